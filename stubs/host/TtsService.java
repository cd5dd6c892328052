package host;

import android.lamy.tts.ILamyTextSpeechProgressListener;
import android.lamy.tts.ILamyTextToSpeechManager;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the device's speech service "ILamyTtsManager" behind LamyTextToSpeechManager. Each
 * request gets the next utterance id, which is also its result. Its text is spoken (kept in spoken
 * as {device id, text}) between the listener's onStart and onDone; empty text is refused with
 * onError and -1.
 */
public class TtsService extends ILamyTextToSpeechManager.Stub {
    public final List<String[]> spoken = new ArrayList<>();
    private int utterances;

    @Override
    public int startToSpeak(String strDeviceID, String texToSpeak, ILamyTextSpeechProgressListener handler)
            throws RemoteException {
        String id = String.valueOf(++utterances);
        if (texToSpeak == null || texToSpeak.isEmpty()) {
            if (handler != null) {
                handler.onError(id);
            }
            return -1;
        }
        if (handler != null) {
            handler.onStart(id);
        }
        spoken.add(new String[] {strDeviceID, texToSpeak});
        if (handler != null) {
            handler.onDone(id);
        }
        return utterances;
    }
}
