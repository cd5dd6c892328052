package android.lamy.lightserver;

import android.lamy.os.LamyServiceManager;
import android.lamy.utils.LamyLog;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Light management center.
 */
public class LamyStatusLightManager {
    private static final String TAG = "LamyStatusLightManager";
    private ILamyLightManager mLamyLight;
    private static LamyStatusLightManager sServiceManager = null;

    private IBinder.DeathRecipient mDeathNotify = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            // This runs when the service process dies. Clearing sServiceManager makes the next
            // getInstance build a new manager and look the service up again.
            if (null != sServiceManager) {
                mLamyLight.asBinder().unlinkToDeath(mDeathNotify, 0);
                sServiceManager = null;
            }
        }
    };

    /**
     * sServiceManager is cleared first because checkPrepare only connects while that field is
     * null.
     */
    private LamyStatusLightManager() {
        sServiceManager = null;
        checkPrepare();
    }

    public static LamyStatusLightManager getInstance() {
        if (null == sServiceManager) {
            sServiceManager = new LamyStatusLightManager();
        }
        return sServiceManager;
    }

    /**
     * @return True if LamyStatusLightManager is ready, then you can call function in it.
     */
    private boolean checkPrepare() {
        // A non-null sServiceManager with a service held is taken as a live connection, so the
        // lookup and the null check are skipped.
        if (null == sServiceManager || null == mLamyLight) {
            IBinder lightManagerBinder = LamyServiceManager.getInstance().getService("ILamyLightManager");
            if (null != lightManagerBinder) {
                mLamyLight = ILamyLightManager.Stub.asInterface(lightManagerBinder);
            } else {
                LamyLog.d(TAG, "Can not get LamyStatusLightService");
            }
            // If the service is not registered, the caller gets false, whatever mLamyLight still
            // holds.
            if (null == lightManagerBinder) {
                LamyLog.d(TAG, "LamyKeyguardManager init failed, not get LamyStatusLightService");
                return false;
            }
            try {
                // The death link is what clears the singleton when the service goes away.
                lightManagerBinder.linkToDeath(mDeathNotify, 0);
            } catch (RemoteException e) {
                // The service is already dead: drop it, so the next call looks it up again.
                e.printStackTrace();
                mLamyLight = null;
                return false;
            }
        }
        return true;
    }

    /**
     * Release LamyStatusLightManager.
     */
    public void release() {
        if (sServiceManager != null) {
            if (mLamyLight != null) {
                mLamyLight.asBinder().unlinkToDeath(mDeathNotify, 0);
            }
            sServiceManager = null;
        }
    }

    public void setWakeUpFlash(boolean isWakeUp) {
        // An unreachable service drops the request without telling the caller. A RemoteException
        // is only printed.
        if (checkPrepare()) {
            try {
                mLamyLight.setWakeUpFlash(isWakeUp);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

}
