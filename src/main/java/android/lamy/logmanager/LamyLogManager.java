/*
 * Client for the log service published in LamyServiceManager under "ILamyLogManager". Construction
 * fetches the binder proxy, caches it, links a death recipient to it and sends the log type with
 * initLogManager. Every public query or write asks checkLamyLogServerPrapare for the cached proxy,
 * which looks the service up again if the field was cleared. When the service is missing or a
 * remote call fails, the methods return null, false or 0 instead of throwing. Both release() and
 * the death recipient clear the cached proxy under this object's lock, so later calls reconnect.
 */
package android.lamy.logmanager;

import android.lamy.os.LamyServiceManager;
import android.lamy.utils.LamyLog;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.List;

public class LamyLogManager {

    private static final String TAG                 = LamyLogManager.class.getSimpleName();

    private ILamyLogManager mLamyLogManager;
    /**
     * Set once at construction and sent only during initialisation.
     */
    private int             mLogType;

    /**
     * These two constants are the values passed as the log type to initLogManager.
     */
    public static final int LOCAL_LOG = 1;
    public static final int NETSDK_LOG = 2;

    /**
     * getDeviceLogType always returns NETSDK_LOG, so this constructor uses 2.
     */
    public LamyLogManager() {
        initLamyLogManager(getDeviceLogType());
    }

    public LamyLogManager(int logType) {
        initLamyLogManager(logType);
    }

    /**
     * If the service cannot be reached, the type is stored but never sent, and construction still
     * succeeds.
     */
    private void initLamyLogManager(int logType) {
        mLogType = logType;
        ILamyLogManager lamyLogManager = checkLamyLogServerPrapare();
        if(lamyLogManager != null) {
            try {
                lamyLogManager.initLogManager(mLogType);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the cached proxy, or on first use or after a clear looks up the binder, wraps it and
     * links the death recipient; it returns null when any of these steps fails.
     */
    private ILamyLogManager checkLamyLogServerPrapare() {

        if(mLamyLogManager == null) {
            IBinder binder = LamyServiceManager.getInstance().getService("ILamyLogManager");
            if (binder != null) {
                mLamyLogManager = ILamyLogManager.Stub.asInterface(binder);
            }else{
                LamyLog.d(TAG, "Can't get lamylogserver");
            }
            // A null binder leaves the field null, so this branch also covers a missing service.
            if(mLamyLogManager == null) {
                LamyLog.d(TAG, "LogManager init failed, Can't get lamylogserver");
                return null;
            }
            try {
                // Linking only after a successful lookup keeps the death recipient registered once
                // per cached proxy.
                binder.linkToDeath(mDeathNotify, 0);
            } catch (RemoteException e) {
                // The service is already dead: drop the proxy, so the next call looks it up again.
                e.printStackTrace();
                mLamyLogManager = null;
                return null;
            }
        }
        return mLamyLogManager;
    }

    /**
     * Tells the service to release, then unlinks and clears the proxy even if the remote call
     * failed, so a later call looks the service up again.
     */
    public synchronized void release() {
        if(mLamyLogManager != null) {
            try {
                LamyLog.d(TAG, "mLamyLogManager.release()");
                mLamyLogManager.release();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            mLamyLogManager.asBinder().unlinkToDeath(mDeathNotify, 0);
            mLamyLogManager = null;
        }
    }

    /**
     * Returns null both when the service is unavailable and when the call throws RemoteException,
     * so callers cannot tell these apart from each other.
     */
    public List<String> queryUsers(int type, boolean isAscending) {
        ILamyLogManager lamyLogManager = checkLamyLogServerPrapare();
        if(lamyLogManager != null) {
            try {
                return lamyLogManager.queryUsers(type, isAscending);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public List<String> queryTypes(int type, boolean isAscending) {
        ILamyLogManager lamyLogManager = checkLamyLogServerPrapare();
        if(lamyLogManager != null) {
            try {
                return lamyLogManager.queryTypes(type, isAscending);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public List<String> queryLevels(int type, boolean isAscending) {
        ILamyLogManager lamyLogManager = checkLamyLogServerPrapare();
        if(lamyLogManager != null) {
            try {
                return lamyLogManager.queryLevels(type, isAscending);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Forwards the user list unchanged; the same null-on-failure rule applies.
     */
    public List<String> queryDateListByUser(List<String> users, boolean isAscending) {
        ILamyLogManager lamyLogManager = checkLamyLogServerPrapare();
        if(lamyLogManager != null) {
            try {
                return lamyLogManager.queryDateListByUser(users, isAscending);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The condition is sent as a Parcelable, so only the fields its writeToParcel writes reach the
     * service.
     */
    public List<LamyLogInfo> queryLogs(LamyLogQueryCondition logQueryCondition) {
        ILamyLogManager lamyLogManager = checkLamyLogServerPrapare();
        if(lamyLogManager != null) {
            try {
                return lamyLogManager.queryLogs(logQueryCondition);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns false when the service is unreachable, the same as a rejected insert.
     */
    public boolean insertLog(LamyLogInfo log) {
        ILamyLogManager lamyLogManager = checkLamyLogServerPrapare();
        if(lamyLogManager != null) {
            try {
                return lamyLogManager.insertLog(log);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns 0 on failure as well, which looks the same as nothing being cleared.
     */
    public int clearLogs() {
        ILamyLogManager lamyLogManager = checkLamyLogServerPrapare();
        if(lamyLogManager != null) {
            try {
                return lamyLogManager.clearLogs();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    private int getDeviceLogType() {
        return NETSDK_LOG;
    }

    /**
     * Runs on a binder thread when the service process dies; it unlinks itself so the stale proxy
     * keeps no reference to it.
     */
    private IBinder.DeathRecipient mDeathNotify = new IBinder.DeathRecipient() {
        /*
         * @see android.os.IBinder.DeathRecipient#binderDied()
         */
        @Override
        public void binderDied() {
            // Clearing the field makes the next call look the service up again instead of using
            // the dead proxy. It is cleared under the lock of release(), which reads it twice.
            synchronized (LamyLogManager.this) {
                if(mLamyLogManager != null) {
                    LamyLog.d(TAG, "LamyLogServer died, destroy ILamyLogManager");
                    mLamyLogManager.asBinder().unlinkToDeath(mDeathNotify, 0);
                    mLamyLogManager = null;
                }
            }
        }
    };
}
