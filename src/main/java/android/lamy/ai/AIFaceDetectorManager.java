/*
 * Client for a face-detector service that LamyServiceManager finds under the name
 * "IAIFaceDetectorManager". checkPrepare looks up the binder lazily, wraps it in a proxy and
 * registers a death recipient. When the service dies, the recipient clears the proxy so the next
 * call looks it up again. The public methods are synchronized and return null or do nothing while
 * no service can be reached.
 */
package android.lamy.ai;

import android.lamy.os.LamyServiceManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

public class AIFaceDetectorManager {

    private static final String TAG = "AIFaceDetectorManager";

    private IAIFaceDetectorManager mDetectorManager;

    public AIFaceDetectorManager() {
        checkPrepare();
    }

    /**
     * Returns true only when a proxy is held; a proxy already held skips the lookup entirely.
     */
    private boolean checkPrepare() {
        if (mDetectorManager == null) {
            LamyServiceManager manager = LamyServiceManager.getInstance();
            // The key is the interface's simple class name, so renaming the interface changes the
            // service name queried.
            IBinder binder = manager.getService(IAIFaceDetectorManager.class.getSimpleName());
            if (binder != null) {
                mDetectorManager = IAIFaceDetectorManager.Stub.asInterface(binder);
            } else {
                Log.e(TAG, "Can't get InitService server");
            }
            if (mDetectorManager == null) {
                Log.e(TAG, "AIFaceDetectorManager init failed");
                return false;
            } else {
                try {
                    binder.linkToDeath(mDeathNotify, 0);
                } catch (RemoteException e) {
                    // The service is already dead: drop the proxy, so the next call looks it up
                    // again.
                    e.printStackTrace();
                    mDetectorManager = null;
                    return false;
                }
            }
        }
        return true;
    }

    private IBinder.DeathRecipient mDeathNotify = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            // Under the manager's lock, so a call in progress keeps the field until it returns.
            synchronized (AIFaceDetectorManager.this) {
                if (mDetectorManager != null) {
                    Log.d(TAG, "InitService died, destroy AIFaceDetectorManager");
                    mDetectorManager.asBinder().unlinkToDeath(mDeathNotify, 0);
                    mDetectorManager = null;
                }
            }
        }
    };

    /**
     * 获取本地人脸抓拍库
     *
     * @return String[]
     */
    public synchronized String[] getAIFaceDetector(byte[] i420Data, int width, int height, int[] options) throws RemoteException {
        // Null comes back both when no service is reachable and when the service itself returns
        // null; a failed remote call throws RemoteException.
        if (checkPrepare()) {
            return mDetectorManager.getAIFaceDetector(i420Data, width, height, options);
        }
        return null;
    }

    public synchronized void startAiFaceDetector() throws RemoteException {
        // Does nothing if the service cannot be found; a failed remote call throws RemoteException
        // to the caller.
        if (checkPrepare()) {
            mDetectorManager.startFaceAlgorithm();
        }
    }
}
