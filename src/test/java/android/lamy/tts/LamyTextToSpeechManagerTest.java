/*
 * Checks that LamyTextToSpeechManager numbers each utterance, passes the text to the host TTS
 * service and reports progress through the listener.
 */
package android.lamy.tts;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class LamyTextToSpeechManagerTest {
    @Before
    public void setUp() {
        Device.install();
    }

    @Test
    public void speechReportsStartAndDone() {
        List<String> progress = new ArrayList<>();
        ILamyTextSpeechProgressListener listener = new ILamyTextSpeechProgressListener.Stub() {
            @Override
            public void onStart(String utteranceId) {
                progress.add("start " + utteranceId);
            }

            @Override
            public void onDone(String utteranceId) {
                progress.add("done " + utteranceId);
            }

            @Override
            public void onError(String utteranceId) {
                progress.add("error " + utteranceId);
            }
        };
        LamyTextToSpeechManager manager = new LamyTextToSpeechManager();

        // The first utterance gets id 1, and the listener sees start and then done.
        assertEquals(1, manager.startToSpeak("speaker", "Recording started", listener));
        // Empty text returns -1 but still uses id 2, which reaches the listener only as an error.
        assertEquals(-1, manager.startToSpeak("speaker", "", listener));
        assertEquals(List.of("start 1", "done 1", "error 2"), progress);
        // Index 1 of each spoken entry holds the text.
        assertEquals("Recording started", Device.tts.spoken.get(0)[1]);
    }
}
