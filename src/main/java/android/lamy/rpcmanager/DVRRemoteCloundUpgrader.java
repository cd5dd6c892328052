/*
 * Forwards cloud upgrade requests to a remote upgrader service obtained through RpcManager:
 * checks, execution, state polling, cancellation and reset. Each public method first calls
 * checkPrepare, which fetches the proxy on first use and again after the server dies, and then
 * makes one remote call. Failures in preparing, in the remote call or in JSON parsing are logged
 * and returned as -1, null or false rather than thrown. The public methods and the death handler
 * all lock this instance, so the proxy cannot be cleared in the middle of a call.
 */
package android.lamy.rpcmanager;

import android.lamy.utils.LamyLog;
import android.os.IBinder;
import android.os.RemoteException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DVRRemoteCloundUpgrader {
    private static final String TAG = "DVRRemoteCloundUpgrader";
    private final boolean DEBUG = true;

    /**
     * Null until checkPrepare fetches it, and null again after binderDied clears it.
     */
    private IRpcRemoteCloudUpgrader mRemoteUpgrader;

    private RpcManager mRpcManager;

    /**
     * Runs when the server process dies; clearing the proxy makes the next public call fetch a
     * fresh one and link this recipient to it.
     */
    private IBinder.DeathRecipient mRemoteUpgraderDeathNotify = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            if (DEBUG) {
                LamyLog.d(TAG, "RpcServer died, destroy RpcRemoteCloudUpgrader");
            }
            synchronized (DVRRemoteCloundUpgrader.this) {
                // The recipient is unlinked from the dead proxy before the reference is dropped,
                // because checkPrepare links it again to any newly fetched proxy.
                mRemoteUpgrader.asBinder().unlinkToDeath(mRemoteUpgraderDeathNotify, 0);
                mRemoteUpgrader = null;
            }
        }
    };

    public DVRRemoteCloundUpgrader() {
        mRemoteUpgrader = null;
        mRpcManager = new RpcManager();
    }

    /**
     * Fetches the remote upgrader lazily and links the death notice once per fetched proxy. Every
     * public method calls this first and gives up when it returns false. If linking fails because
     * the server is already dead, that proxy is dropped and false is returned.
     */
    private synchronized boolean checkPrepare() {
        if (mRpcManager == null) {
            LamyLog.e(TAG, "Current mRpcManager has been released");
            return false;
        }
        if (mRemoteUpgrader == null) {
            mRemoteUpgrader = mRpcManager.getRemoteCloudUpgrader();
            if (mRemoteUpgrader == null) {
                LamyLog.e(TAG, "DVRRemoteCloundUpgrader init failed");
                return false;
            } else {
                try {
                    mRemoteUpgrader.asBinder().linkToDeath(mRemoteUpgraderDeathNotify, 0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    mRemoteUpgrader = null;
                    return false;
                }
            }
        }

        return true;
    }

    public synchronized int check(int[] channels) {
        if (!checkPrepare()) {
            LamyLog.e(TAG, "mRemoteUpgrader is null");
            return -1;
        }

        try {
            // Channel mode sends null for the device IDs, and the third argument tells the server
            // which list to use; the server's int is returned as is, and -1 also marks a local
            // failure.
            return mRemoteUpgrader.check(channels, null, "channel");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public synchronized int check(String[] deviceIDs) {
        if (!checkPrepare()) {
            LamyLog.e(TAG, "mRemoteUpgrader is null");
            return -1;
        }

        try {
            return mRemoteUpgrader.check(null, deviceIDs, "deviceID");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public synchronized JSONObject getCheckState(int token, String resultArgs) {
        if (!checkPrepare()) {
            LamyLog.e(TAG, "mRemoteUpgrader is null");
            return null;
        }

        // -1 is what check and execute return on failure, so passing such a result straight in
        // gives null without a remote call.
        if (token == -1) {
            LamyLog.e(TAG, "invalid token = " + token);
            return null;
        }

        try {
            // The reply is parsed as a JSON object, and a reply that does not parse gives null
            // just as a remote failure does.
            return new JSONObject(mRemoteUpgrader.getCheckState(token, resultArgs));
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public synchronized int execute(JSONArray jsarr, String resultArgs) {
        if (!checkPrepare()) {
            LamyLog.e(TAG, "mRemoteUpgrader is null");
            return -1;
        }

        // This runs after checkPrepare, so a null array still fetches the proxy before -1 is
        // returned.
        if (jsarr == null)
            return -1;

        try {
            // The array is sent as its JSON text.
            return mRemoteUpgrader.execute(jsarr.toString(), resultArgs);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public synchronized JSONObject getUpgradeState(int token, String resultArgs) {
        if (!checkPrepare()) {
            LamyLog.e(TAG, "mRemoteUpgrader is null");
            return null;
        }

        if (token == -1) {
            LamyLog.e(TAG, "invalid token = " + token);
            return null;
        }

        try {
            return new JSONObject(mRemoteUpgrader.getUpgradeState(token, resultArgs));
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public synchronized boolean cancel(int token){
        if (!checkPrepare()) {
            LamyLog.e(TAG, "mRemoteUpgrader is null");
            return false;
        }

        try {
            // Cancels by token in channel mode with no device ID.
            return mRemoteUpgrader.cancel(token, null, "channel");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public synchronized boolean cancel(String deviceID){
        if (!checkPrepare()) {
            LamyLog.e(TAG, "mRemoteUpgrader is null");
            return false;
        }

        try {
            // Device mode sends -1 as the token, so only the device ID picks what to cancel.
            return mRemoteUpgrader.cancel(-1, deviceID,"deviceID");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public synchronized boolean resetState(int channel) {
        if (!checkPrepare()) {
            LamyLog.e(TAG, "mRemoteUpgrader is null");
            return false;
        }

        try {
            // Resets by channel number alone, with no token or mode argument.
            return mRemoteUpgrader.resetState(channel);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

}
