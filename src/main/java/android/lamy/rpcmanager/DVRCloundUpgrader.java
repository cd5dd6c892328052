/*
 * Client wrapper around a remote cloud upgrader obtained from RpcManager. Each public call first
 * runs checkPrepare, which fetches the binder proxy on demand and registers a death recipient,
 * then forwards the call. Remote failures and unparsable replies become false or null instead of
 * exceptions. Every public method and the death callback lock the same instance, so the proxy
 * field only changes under that lock.
 */
package android.lamy.rpcmanager;

import android.lamy.utils.LamyLog;
import android.os.IBinder;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class provide update interfaces for client module.
 */
public class DVRCloundUpgrader {
    private static final String TAG = "DVRCloundUpgrader";
    private IRpcCloudUpgrader mRemoteUpgrader;
    private RpcManager mRpcManager;
    private final boolean DEBUG = true;

    /**
     * When the server process dies, the proxy is unlinked and cleared, so the next public call's
     * checkPrepare fetches a fresh one.
     */
    private IBinder.DeathRecipient mRemoteUpgraderDeathNotify = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            LamyLog.d(TAG, "RpcServer died, destroy RpcCloudUpgrader");
            // Locks the same monitor as the synchronized methods, so the proxy is not cleared
            // while a call is using it.
            synchronized (DVRCloundUpgrader.this) {
                mRemoteUpgrader.asBinder().unlinkToDeath(mRemoteUpgraderDeathNotify, 0);
                mRemoteUpgrader = null;
            }
        }
    };

    public DVRCloundUpgrader(){
        mRemoteUpgrader = null;
        mRpcManager = new RpcManager();
    }

    /**
     * Fetches the remote upgrader on first use and links the death recipient once for each fetched
     * proxy. Returns false when no proxy can be obtained or linkToDeath fails because the server is
     * already dead; that proxy is dropped, so the next call fetches again.
     */
    private synchronized boolean checkPrepare() {
        if (null == mRpcManager) {
            LamyLog.e(TAG, "Current mRpcManager has been released");
            return false;
        }

        if (null == mRemoteUpgrader) {
            mRemoteUpgrader = mRpcManager.getCloudUpgrader();
            if (null == mRemoteUpgrader) {
                LamyLog.e(TAG, "init failed");
                return false;
            }

            try {
                mRemoteUpgrader.asBinder().linkToDeath(mRemoteUpgraderDeathNotify, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
                mRemoteUpgrader = null;
                return false;
            }
        }

        return true;
    }

    /**
     * Returns false when no proxy is available or the remote call throws; otherwise returns the
     * server's own result.
     */
    public synchronized boolean configServer(int type, String addr, int port) {
        boolean result;

        if (!checkPrepare()) {
            LamyLog.e(TAG, "mRemoteUpgrader is null");
            return false;
        }

        try {
            result = mRemoteUpgrader.configServer(type, addr, port);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }

        return result;
    }

    /**
     * Returns the server's check reply as JSON, or null on failure.
     */
    public synchronized JSONObject check() {
        JSONObject jsonObject;
        if (!checkPrepare()) {
            LamyLog.e(TAG, "mRemoteUpgrader is null");
            return null;
        }

        try {
            // A reply that does not parse as a JSON object yields null, the same as a remote
            // failure.
            jsonObject = new JSONObject(mRemoteUpgrader.check());
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return jsonObject;
    }

    public synchronized boolean execute(String version, JSONObject extras) {
        boolean result;

        if (!checkPrepare()) {
            LamyLog.e(TAG, "mRemoteUpgrader is null");
            return false;
        }

        // extras is checked only after checkPrepare, so a null extras still fetches the proxy but
        // returns false without calling the server.
        if (null == extras)
        {
            return false;
        }

        try {
            // extras crosses the binder as its JSON text.
            result = mRemoteUpgrader.execute(version, extras.toString());
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }

        return result;
    }

    public synchronized JSONObject getState() {
        JSONObject jsonObject;

        if (!checkPrepare()) {
            LamyLog.e(TAG, "mRemoteUpgrader is null");
            return null;
        }

        try {
            // As in check, a reply that does not parse as a JSON object returns null.
            jsonObject = new JSONObject(mRemoteUpgrader.getState());
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return jsonObject;
    }

    /**
     * Returns false both when the server reports failure and when the cancel cannot reach it.
     */
    public synchronized boolean cancel() {
        boolean result;

        if (!checkPrepare()) {
            LamyLog.e(TAG, "mRemoteUpgrader is null");
            return false;
        }

        try {
            result = mRemoteUpgrader.cancel();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }

        return result;
    }
}
