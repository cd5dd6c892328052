package android.lamy.tts;

import android.lamy.os.LamyServiceManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

/**
 * @ingroup dhtext
 *
 * @defgroup dhtexttospeech
 * @{
 * <b>文本转语音</b>
 * @}
 */

public class LamyTextToSpeechManager {

    private static final String LOG_TAG = "DHTextToSpeechManager";

    private ILamyTextToSpeechManager mTextToSpeechService = null;

    /**
     * On death the cached service is cleared, so the next checkPrepare looks the service up again.
     * It is cleared under the manager's lock, so a call in progress keeps it until it returns.
     */
    private IBinder.DeathRecipient mDeathNotify = new IBinder.DeathRecipient() {
        public void binderDied() {
            Log.d(LOG_TAG, "LamyTextToSpeechManager Died");
            synchronized (LamyTextToSpeechManager.this) {
                if (mTextToSpeechService != null) {
                    mTextToSpeechService.asBinder().unlinkToDeath(mDeathNotify, 0);
                    mTextToSpeechService = null;
                }
            }
        }
    };

    /**
     * @ingroup dhtexttospeech
     *
     */
    public LamyTextToSpeechManager() {
        checkPrepare();
    }

    /**
     * This looks up and caches the service on the first call or after a death. It returns false
     * when the lookup fails, and when linkToDeath fails (the service is already dead), in which
     * case the service is dropped and the next call looks it up again.
     */
    private boolean checkPrepare() {
        if (mTextToSpeechService == null) {
            IBinder binder = LamyServiceManager.getInstance().getService("ILamyTtsManager");
            if (binder != null) {
                mTextToSpeechService = ILamyTextToSpeechManager.Stub.asInterface(binder);
            } else {
                Log.e(LOG_TAG, "Can't get tts server");
            }

            if (mTextToSpeechService == null) {
                Log.e(LOG_TAG, "LamyTextToSpeechManager init failed");
                return false;
            }

            try {
                // binder is non-null here, because a null lookup already returned above.
                binder.linkToDeath(mDeathNotify, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
                mTextToSpeechService = null;
                return false;
            }
        }

        return true;
    }

    /**
     * @ingroup dhtexttospeech
     */
    public synchronized int startToSpeak(String strDeviceID, String texToSpeak, ILamyTextSpeechProgressListener handler) {
        if (checkPrepare()) {
            try {
                return mTextToSpeechService.startToSpeak(strDeviceID, texToSpeak, handler);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // -1 means the service was unavailable or the call threw RemoteException.
        return -1;
    }
}
