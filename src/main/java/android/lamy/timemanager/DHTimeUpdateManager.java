/*
 * Client for the time-update binder service registered as "ILamyTimeManager", forwarding time,
 * sync-mode, time-zone, push-time and NTP-server calls to it. Every public method first calls
 * checkPrepare, which looks up the binder and caches its proxy only when the cache is empty. The
 * death recipient clears that cache when the remote side dies, so the next call looks the service
 * up again. Remote exceptions are printed and swallowed: setters then do nothing, and getters
 * return -1, -1L or false.
 */
package android.lamy.timemanager;

import android.lamy.os.LamyServiceManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

public class DHTimeUpdateManager {
    private static final String TAG = "DHTimeUpdateManager";

    private IDHTimeUpdateManager mTimeUpdateService = null;
    /**
     * Runs when the remote process dies; it unlinks itself and nulls the proxy, which makes the
     * next checkPrepare reconnect instead of using a dead proxy.
     */
    private IBinder.DeathRecipient mDeathNotify = new IBinder.DeathRecipient() {
        public void binderDied() {
            Log.d(TAG, "DHTimeUpdateManager Died");
            mTimeUpdateService.asBinder().unlinkToDeath(mDeathNotify, 0);
            mTimeUpdateService = null;
        }
    };

    /**
     * Connects eagerly, but the result is ignored: if the service is not up yet, each later call
     * retries through checkPrepare.
     */
    public DHTimeUpdateManager() {
        checkPrepare();
    }

    /**
     * Returns true only while a proxy is cached; once one is, it returns true at once without
     * contacting the service.
     */
    private boolean checkPrepare() {
        if (mTimeUpdateService == null) {
            IBinder binder = LamyServiceManager.getInstance().getService("ILamyTimeManager");
            if (binder != null)
                mTimeUpdateService = IDHTimeUpdateManager.Stub.asInterface(binder);
            else
                Log.e(TAG, "Can't get timeUp server");

            // Also covers a null binder, since asInterface was then never called; returning here
            // keeps linkToDeath from running on a null binder.
            if (mTimeUpdateService == null) {
                Log.e(TAG, "DHTimeUpdateManager init failed");
                return false;
            }
            try {
                binder.linkToDeath(mDeathNotify, 0);
            } catch (RemoteException e) {
                // The service is already dead: drop the proxy, so the next call looks it up again.
                e.printStackTrace();
                mTimeUpdateService = null;
                return false;
            }
        }
        return true;
    }

    public void setSystemTime(long millis) {
        if (checkPrepare()) {
            try {
                mTimeUpdateService.setSystemTime(millis);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns -1L both when the service cannot be reached and when the remote call throws.
     */
    public long getCurrentTime() {
        if (checkPrepare())
            try {
                return mTimeUpdateService.getCurrentTime();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        return -1L;
    }

    public long getElapsedRealtime() {
        if (checkPrepare())
            try {
                return mTimeUpdateService.getElapsedRealtime();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        return -1L;
    }

    public void setTimeSyncMode(int mode) {
        if (checkPrepare()) {
            try {
                mTimeUpdateService.setTimeSyncMode(mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns -1 when the service cannot be reached or the remote call throws; other values come
     * from the service unchanged.
     */
    public int getTimeSyncMode() {
        if (checkPrepare())
            try {
                return mTimeUpdateService.getTimeSyncMode();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        return -1;
    }

    public void setTimeZoneAutoEnable(boolean autoEnable) {
        if (checkPrepare())
            try {
                mTimeUpdateService.setTimeZoneAutoEnable(autoEnable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    /**
     * Returns false when the service cannot be reached or the remote call throws, the same value
     * as when automatic time zone is off.
     */
    public boolean getTimeZoneAutoEnable() {
        if (checkPrepare())
            try {
                return mTimeUpdateService.getTimeZoneAutoEnable();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        return false;
    }

    public void setTimeZone(String zoneId) {
        if (checkPrepare())
            try {
                mTimeUpdateService.setTimeZone(zoneId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    public void setPcToolsSupported(boolean supported) {
        if (checkPrepare())
            try {
                mTimeUpdateService.setPcToolsSupported(supported);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    public void setUsbConnected(boolean isConnected) {
        if (checkPrepare())
            try {
                mTimeUpdateService.setUsbConnected(isConnected);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    /**
     * Passes all three values to the service unchanged, with no checks on this side.
     */
    public void setPushTime(long timeNanos, long timestamp, long err) {
        if (checkPrepare())
            try {
                mTimeUpdateService.setPushTime(timeNanos, timestamp, err);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    public void setCustomNtpServer(String hostUrl) {
        if (checkPrepare())
            try {
                mTimeUpdateService.setCustomNtpServer(hostUrl);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }
}
