/*
 * Drives the audio manager against the audio service that Device installs. One test covers source
 * selection, AEC toggling and the sampling rate. It then writes PCM frames into the microphone
 * channel and checks that the listener only receives them between startEngine() and stopEngine(),
 * and that the maximum amplitude tracks them. Another test checks recovery from a service that was
 * dead when the manager linked to it.
 */
package android.lamy.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.lamy.DeadBinder;

import android.lamy.dvrchannel.DvrChannelWriter;
import android.os.Looper;
import android.lamy.os.LamyServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class LamyAudioManagerTest {
    @Before
    public void setUp() {
        Device.install();
    }

    @Test
    public void sourceAecAndPcmFramesWhileTheEngineRuns() {
        LamyAudioManager audio = new LamyAudioManager();
        // Two sources exist, so only ids 0 and 1 are accepted; 5 is refused and the current source
        // stays 1.
        assertArrayEquals(new int[] {0, 1}, audio.getAudioSourceArray());
        assertTrue(audio.setAudioSource(1));
        assertFalse(audio.setAudioSource(5));
        assertEquals(1, audio.getCurAudioSource());
        assertTrue(audio.enableAEC());
        assertTrue(audio.disableAEC());
        // A second disable in a row returns false, so AEC state is tracked and repeat requests are
        // refused.
        assertFalse(audio.disableAEC());
        assertEquals(8000, audio.getAudioSamplingRate());

        List<byte[]> pcm = new ArrayList<>();
        audio.setOnPCMDataCbListener(pcm::add);
        // The writer feeds the first audio encoder channel with PCM, the stream the listener above
        // is fed from.
        DvrChannelWriter microphone = new DvrChannelWriter(ChannelType.AUDIO_ENC_CHANNEL_0, StreamType.PCM_STREAM);
        microphone.start();
        byte[] frame = {0x10, 0x27, (byte) 0xF0, (byte) 0xD8}; // 10000, -10000
        microphone.writeAudioRawData(0, frame, 0, frame.length);
        // Runs the tasks pending on the main looper, where frame delivery is expected to land,
        // before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The engine is not running yet, so the first frame is not delivered.
        assertTrue(pcm.isEmpty());

        assertEquals(0, audio.startEngine());
        microphone.writeAudioRawData(20, frame, 0, frame.length);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(frame, pcm.get(0));
        // Both samples of the frame have magnitude 10000, so that is the peak reported.
        assertEquals(10000, audio.getMaxAmplitude());
        assertEquals(0, audio.stopEngine());
        microphone.writeAudioRawData(40, frame, 0, frame.length);
        shadowOf(Looper.getMainLooper()).idle();
        // The frame written after stopEngine() is not delivered, so the list still holds one
        // frame.
        assertEquals(1, pcm.size());
    }

    @Test
    public void aServiceDeadWhenLinkedIsLookedUpAgain() {
        Device.registry.addService(LamyServiceManager.LAMYAUDIO, new DeadBinder());
        LamyAudioManager audio = new LamyAudioManager();
        // A dead service makes the getter fall back to -1; the real service registered afterwards
        // is found by the same manager.
        assertEquals(-1, audio.getAudioSamplingRate());
        Device.registry.addService(LamyServiceManager.LAMYAUDIO, Device.audio);
        assertEquals(8000, audio.getAudioSamplingRate());
    }
}
