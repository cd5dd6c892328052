/*
 * Wraps a remote IRpcRepeaterManager obtained from RpcManager, turning repeater add, modify,
 * delete and query calls into JSON strings sent across the binder and parsing the JSON replies.
 * Each operation method is synchronized and first calls checkPrepare, which fetches the remote
 * manager on demand and registers a death recipient on its binder. When the remote process dies,
 * the recipient clears the cached reference under the same lock, so the next call fetches a fresh
 * manager. A missing manager, null id list, RemoteException or unparsable reply is reported as
 * null or false, never thrown to the caller.
 */
package android.lamy.rpcmanager;

import android.lamy.utils.LamyLog;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class DVRRepeaterManager {
    private static final String TAG = "DVRRepeaterManager";
    private final boolean DEBUG = true;

    /**
     * Runs on a binder thread when the remote side dies; locking on the outer instance makes the
     * clear wait for any in-flight synchronized call, and nulling the field makes the next
     * checkPrepare fetch and link a new manager.
     */
    private IBinder.DeathRecipient mRemoteImplDeathNotify = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            LamyLog.d(TAG, "RpcServer died, destroy RpcRepeaterManager");
            synchronized (DVRRepeaterManager.this) {
                mRemoteRepeaterMgr.asBinder().unlinkToDeath(mRemoteImplDeathNotify, 0);
                mRemoteRepeaterMgr = null;
            }
        }
    };

    /**
     * Cached remote manager; null means either not fetched yet or dropped after binder death or a
     * failed link.
     */
    private IRpcRepeaterManager mRemoteRepeaterMgr = null;
    /**
     * Created once per instance; checkPrepare refuses to work if this is ever null.
     */
    private RpcManager mRpcManager = new RpcManager();

    public DVRRepeaterManager() { }

    /*
     *  check mRpcManager and DVRRemoteRepeaterManager prepared ready
     */
    private synchronized boolean checkPrepare() {
        if (mRpcManager == null) {
            LamyLog.e(TAG, "Current mRpcManager has been released");
            return false;
        }

        // Fetch only on first use or after the cached manager was cleared, so a live manager is
        // reused across calls.
        if (mRemoteRepeaterMgr == null) {
            mRemoteRepeaterMgr = mRpcManager.getRemoteRepeaterMgr();
            if (mRemoteRepeaterMgr == null) {
                LamyLog.e(TAG, "DVRRemoteRepeaterManager init failed");
                return false;
            }

            // Death linking happens only when a new manager is fetched, so one recipient is
            // registered per binder. If linking throws, the server is already dead, so the
            // manager is dropped and false is returned, as for a failed fetch.
            try {
                mRemoteRepeaterMgr.asBinder().linkToDeath(mRemoteImplDeathNotify, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
                mRemoteRepeaterMgr = null;
                return false;
            }
        }

        return true;
    }

    /*
     *  add repeater device
     */
    public synchronized JSONArray addRepeater(ArrayList<RepeaterInfo> repInfoList) {
        if (!checkPrepare()) {
            LamyLog.e(TAG, "mRemoteRepeaterMgr is null");
            return null;
        }

        try {
            // The whole list goes across the binder as one JSON string built by
            // RepeaterInfo.asString.
            String jsonAdd = RepeaterInfo.asString(repInfoList);
            String jsonResult = mRemoteRepeaterMgr.addRepeater(jsonAdd);
            // The reply must be a JSON array; an object or malformed text is only logged and the
            // method falls through to return null.
            try {
                return new JSONArray(jsonResult);
            } catch (JSONException e) {
                LamyLog.e(TAG, "addRepeater result is not json array format");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return null;
    }

    /*
     *  modify repeater device info
     */
    public synchronized JSONArray modifyRepeater(ArrayList<RepeaterInfo> repInfoList) {
        if (!checkPrepare()) {
            LamyLog.e(TAG, "mRemoteRepeaterMgr is null");
            return null;
        }

        try {
            String jsonModify = RepeaterInfo.asString(repInfoList);
            String jsonResult = mRemoteRepeaterMgr.modifyRepeater(jsonModify);
            try {
                return new JSONArray(jsonResult);
            } catch (JSONException e) {
                LamyLog.e(TAG, "modifyRepeater result is not json array format");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return null;
    }

    /*
     *  delete repeater
     */
    public synchronized JSONArray deleteRepeater(ArrayList<String> idList) {
        if (!checkPrepare()) {
            LamyLog.e(TAG, "mRemoteRepeaterMgr is null");
            return null;
        }

        // The id list is checked after preparation, so a null list can still trigger the remote
        // fetch and death linking before returning null.
        if (idList == null) {
            return null;
        }

        try {
            // JSONArray(Collection) wraps each id in order, so ids "a" and "b" are sent as the
            // text ["a","b"].
            JSONArray jsonIds = new JSONArray(idList);
            String jsonResult = mRemoteRepeaterMgr.deleteRepeater(jsonIds.toString());
            try {
                return new JSONArray(jsonResult);
            } catch (JSONException e) {
                LamyLog.e(TAG, "deleteRepeater result is not json array format");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return null;
    }

    /*
     *  get repeater info
     */
    public synchronized List<RepeaterInfo> getRepeater(ArrayList<String> idList) {
        if (!checkPrepare()) {
            LamyLog.e(TAG, "mRemoteRepeaterMgr is null");
            return null;
        }

        if (idList == null) {
            return null;
        }

        try {
            JSONArray jsonIds = new JSONArray(idList);
            String jsonResult = mRemoteRepeaterMgr.getRepeater(jsonIds.toString());
            // Parsing of the reply is left to RepeaterInfo.getRepeaterInfos, so unlike the sibling
            // methods no JSONException is caught here.
            return RepeaterInfo.getRepeaterInfos(jsonResult);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return null;
    }

    /*
     *  get repeater device connected state
     */
    public synchronized JSONArray getStateInfo(ArrayList<String> idList) {
        if (!checkPrepare()) {
            LamyLog.e(TAG, "mRemoteRepeaterMgr is null");
            return null;
        }

        if (idList == null) {
            return null;
        }

        try {
            JSONArray jsonIds = new JSONArray(idList);
            String jsonResult = mRemoteRepeaterMgr.getStateInfo(jsonIds.toString());
            try {
                return new JSONArray(jsonResult);
            } catch (JSONException e) {
                LamyLog.e(TAG, "getStateInfo result is not json array format");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return null;
    }

    /*
     *  get repeater device client list
     */
    public synchronized JSONArray getClientList(ArrayList<String> idList) {
        if (!checkPrepare()) {
            LamyLog.e(TAG, "mRemoteRepeaterMgr is null");
            return null;
        }

        if (idList == null) {
            return null;
        }

        try {
            JSONArray jsonIds = new JSONArray(idList);
            String jsonResult = mRemoteRepeaterMgr.getClientList(jsonIds.toString());
            try {
                return new JSONArray(jsonResult);
            } catch (JSONException e) {
                LamyLog.e(TAG, "getClientList result is not json array format");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return null;
    }

    /*
     *  register connect state changed listener
     */
    public synchronized boolean attachStateInfo(IRepeaterStateInfoListener listener) {
        if (!checkPrepare()) {
            LamyLog.e(TAG, "mRemoteRepeaterMgr is null");
            return false;
        }

        if (listener == null) {
            return false;
        }

        try {
            // The listener object itself is passed across the binder and the remote side's boolean
            // is returned unchanged.
            return mRemoteRepeaterMgr.attachStateInfo(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    /*
     *  unregister connect state changed listener
     */
    public synchronized boolean detachStateInfo(IRepeaterStateInfoListener listener) {
        if (!checkPrepare()) {
            LamyLog.e(TAG, "mRemoteRepeaterMgr is null");
            return false;
        }

        if (listener == null) {
            return false;
        }

        try {
            return mRemoteRepeaterMgr.detachStateInfo(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

}
