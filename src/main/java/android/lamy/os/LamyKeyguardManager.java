package android.lamy.os;

import android.lamy.utils.LamyLog;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;

/**
 * Client wrapper for the keyguard service. Each query reconnects lazily through checkPrepare, and
 * it returns a fallback value (false or -1) when the service cannot be reached.
 */
public class LamyKeyguardManager {

    private static final String TAG = "LamyKeyguardManager";
    private static LamyKeyguardManager sServiceManager;
    private ILamyKeyguard mLamyKeyguardManager = null;

    /**
     * When the service dies, drop the proxy so that the next checkPrepare looks the service up
     * again instead of calling a dead binder. It is dropped under the manager's lock, so a query in
     * progress keeps it until it returns.
     */
    private IBinder.DeathRecipient mDeathNotify = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            synchronized (LamyKeyguardManager.this) {
                if (mLamyKeyguardManager != null) {
                    mLamyKeyguardManager.asBinder().unlinkToDeath(mDeathNotify, 0);
                    mLamyKeyguardManager = null;
                }
            }
        }
    };

    private LamyKeyguardManager() {
        checkPrepare();
    }

    /**
     * Created on first call and then shared by every caller in the process.
     */
    public static LamyKeyguardManager getInstance() {
        if (sServiceManager == null) {
            sServiceManager = new LamyKeyguardManager();
        }
        return sServiceManager;
    }

    /**
     * Returns true only while a proxy is held. While the proxy is null, every call repeats the
     * lookup, so queries after a service death or release reconnect on their own.
     */
    private boolean checkPrepare() {
        if (mLamyKeyguardManager == null) {
            // get Lamy keyguard service
            IBinder boundKeyguard = ServiceManager.getService(LamyServiceManager.LAMYKEYGUARDMANAGER);
            if (boundKeyguard != null) {
                mLamyKeyguardManager = ILamyKeyguard.Stub.asInterface(boundKeyguard);
            } else {
                LamyLog.d(TAG, "Can not get LamyKeyguardManagerService");
            }
            if (mLamyKeyguardManager == null) {
                LamyLog.d(TAG, "LamyKeyguardManager init failed, not get LamyKeyguardManagerService");
                return false;
            } else {
                try {
                    boundKeyguard.linkToDeath(mDeathNotify, 0);
                } catch (RemoteException e) {
                    // The service is already dead: drop the proxy, so the next query looks it up
                    // again.
                    e.printStackTrace();
                    mLamyKeyguardManager = null;
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Unlinks and drops the proxy. The instance stays usable, because the next query reconnects.
     */
    public synchronized void release() {
        if (mLamyKeyguardManager != null) {
            mLamyKeyguardManager.asBinder().unlinkToDeath(mDeathNotify, 0);
            mLamyKeyguardManager = null;
        }
    }

    /**
     * get Keyguard Window is visable or not
     *
     * @return true or false
     */
    public synchronized boolean getKeyguardWindowVisable() {
        // False means the service is unavailable, the call failed, or the window is not visible.
        // Callers cannot tell these cases apart.
        if (checkPrepare()) {
            try {
                return mLamyKeyguardManager.getKeyguardWindowVisable();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * get Keyguard ScreenSaver is visable or not
     *
     * @return true or false
     */
    public synchronized boolean getKeyguardScreenSaverVisable() {
        if (checkPrepare()) {
            try {
                return mLamyKeyguardManager.getKeyguardScreenSaverVisable();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * get Keyguard FaceRecognition is visable or not
     *
     * @return true or false
     */
    public synchronized boolean getKeyguardFaceRecognitionVisable() {
        if (checkPrepare()) {
            try {
                return mLamyKeyguardManager.getKeyguardFaceRecognitionVisable();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * get Keyguard PassCode is visable or not
     *
     * @return true or false
     */
    public synchronized boolean getKeyguardPassCodeVisable() {
        if (checkPrepare()) {
            try {
                return mLamyKeyguardManager.getKeyguardPassCodeVisable();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * get Keyguard Lockminutes is visable or not
     *
     * @return true or false
     */
    public synchronized boolean getKeyguardLockminutesVisable() {
        if (checkPrepare()) {
            try {
                return mLamyKeyguardManager.getKeyguardLockminutesVisable();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * show ScreenSaver
     *
     * @return the service result, or -1 if the service is unavailable
     */
    public synchronized int showScreenSaver() {
        if (checkPrepare()) {
            try {
                return mLamyKeyguardManager.showScreenSaver();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // -1 covers both an unavailable service and a failed remote call.
        return -1;
    }
}
