/*
 * Pages through media files on a remote file service and reads or writes a summary for one file,
 * all through an RpcManager created in the constructor. A caller sets a search condition with
 * setCondition. After that, query, queryNext and getCount each call open(), which fetches the
 * remote file manager proxy on first use and opens a search with the stored condition once. Later
 * calls reuse that open search until close or setCondition. A death notification clears the proxy
 * and the open flag under the instance lock, so the next query fetches a new proxy and reopens the
 * search with the kept condition.
 */
package android.lamy.rpcmanager;

import android.lamy.utils.LamyLog;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DVRFileManager {
    private static final String TAG = "DVRFileManager";
    private final boolean DEBUG = true;

    private IRpcFileManager mRpcFileManager = null;
    private DVRFileSearchCondition mFileSearchCondition = null;
    private RpcManager mRpcManager = null;
    /**
     * True while the remote side holds an open search; the synchronized methods and the death
     * callback change it under the instance lock.
     */
    boolean mIsOpened = false;

    public DVRFileManager() {
        super();
        mRpcManager = new RpcManager();
    }

    /**
     * Runs when the server process dies. Locking on DVRFileManager.this keeps it from running at
     * the same time as the synchronized methods. The condition is left in place, so the next query
     * reopens the same search on a new server.
     */
    private IBinder.DeathRecipient mFileManagerDeathNotify = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            if (DEBUG) LamyLog.d(TAG, "RpcServer died, destroy IRpcFileManager");
            synchronized (DVRFileManager.this) {
                if (mRpcFileManager != null) {
                    mRpcFileManager.asBinder().unlinkToDeath(mFileManagerDeathNotify, 0);
                    mRpcFileManager = null;
                }
                mIsOpened = false;
            }
        }
    };

    /**
     * Fetches the proxy on first use and links the death notification once. Always false after
     * release(), and false when linking fails because the server is already dead; that proxy is
     * dropped, so the next call fetches again.
     */
    private synchronized boolean checkFileManagerPrepare () {
        if (mRpcManager == null) {
            if (DEBUG) LamyLog.e(TAG, "Current mRpcManager has been released");
            return false;
        }
        if (mRpcFileManager == null) {
            mRpcFileManager = mRpcManager.getFileManager();

            if (mRpcFileManager == null) {
                if (DEBUG) LamyLog.e(TAG, "RpcFileManager init failed");
                return false;
            } else {
                try {
                    mRpcFileManager.asBinder().linkToDeath(mFileManagerDeathNotify, 0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    mRpcFileManager = null;
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Not synchronized itself, but close() is: close ends any open search and clears the
     * condition. The new condition is sent only when the next query calls open().
     */
    public void setCondition(DVRFileSearchCondition condition) {
        close();

        mFileSearchCondition = condition;
    }

    /**
     * Sends the condition only when no search is open; while mIsOpened is true, a repeated call
     * returns true without a remote call. A RemoteException leaves mIsOpened false, so the next
     * call tries again.
     */
    private synchronized boolean open() {
        if (!checkFileManagerPrepare()) {
            if (DEBUG) LamyLog.e(TAG, "mRpcFileManager is null");
            return false;
        }

        if (!mIsOpened) {
            if (mFileSearchCondition == null) {
                if (DEBUG) LamyLog.e(TAG, "condition is NOT set");
                return false;
            }
            try {
                mIsOpened = mRpcFileManager.open(mFileSearchCondition);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            if (!mIsOpened) {
                if (DEBUG) LamyLog.e(TAG, "mRpcFileManager.open failed");
            }
        }

        return mIsOpened;
    }

    /**
     * Fetches the proxy if needed just to learn whether it can close. When that fails it returns
     * early and leaves mFileSearchCondition set, which is why release clears it again afterwards.
     */
    public synchronized void close() {
        if (!checkFileManagerPrepare()) {
            if (DEBUG) LamyLog.e(TAG, "mRpcFileManager is null");
            return;
        }

        if (mIsOpened) {
            try {
                mRpcFileManager.close();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            mIsOpened = false;
        }

        mFileSearchCondition = null;
    }

    /**
     * Requires start >= 0 and count > 0. Null stands alike for bad arguments, no condition, a
     * failed open and a RemoteException, so it cannot tell these causes apart.
     */
    public synchronized List<DVRMediaFileInfo> query(int start, int count) {
        if (start < 0 || count <= 0) {
            if (DEBUG) LamyLog.e(TAG, "invalid parameter: position = " + start + ", count = " + count);
            return null;
        }

        if (open()) {
            try {
                return mRpcFileManager.findFiles(start, count);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Calls findNextFiles on the current search, opening it first if needed; count <= 0 gives null
     * without any remote call.
     */
    public synchronized List<DVRMediaFileInfo> queryNext(int count) {
        if (count <= 0) {
            if (DEBUG) LamyLog.e(TAG, "invalid parameter: count = " + count);
            return null;
        }

        if (open()) {
            try {
                return mRpcFileManager.findNextFiles(count);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * -1 stands for any failure to open the search or reach the server.
     */
    public synchronized int getCount() {
        if (open()) {
            try {
                return mRpcFileManager.getCount();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Goes straight to RpcManager with no search or condition needed; returns false after release.
     */
    public boolean removeFiles(List<String> fileList) {
        if (mRpcManager != null) {
            return mRpcManager.removeFiles(fileList);
        }
        return false;
    }

    /**
     * File that readSummary and writeSummary address; openSummary and closeSummary only set this
     * field and make no remote call.
     */
    private String mCurrentFile = null;

    public boolean openSummary(String fileName) {
        if (fileName == null) {
            if (DEBUG) LamyLog.e(TAG, "openSummary, invalid parameter: fileName is null");
            return false;
        }

        mCurrentFile = fileName;

        return true;
    }

    public boolean closeSummary() {
        mCurrentFile = null;

        return true;
    }

    /**
     * Reads the "summaryinfo" entry of mCurrentFile. Takes a JSON object, or an array whose first
     * element is used: "[{...},{...}]" yields the first object, while "[]" throws at
     * getJSONObject(0) and so gives null.
     */
    public DVRFileSummary readSummary() {
        String jsonStr = mRpcManager.readSummary(mCurrentFile, "summaryinfo");

        DVRFileSummary instance = null;

        if (jsonStr != null) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonStr);
            } catch (JSONException e) {
                if (DEBUG) LamyLog.w(TAG, "JSONException:readSummary(String), NOT JSONObject object");
            }

            // Fall back to the first element when the summary is stored as an array
            if (jsonObject == null) {
                try {
                    JSONArray jsonArray = new JSONArray(jsonStr);
                    jsonObject = jsonArray.getJSONObject(0);
                } catch (JSONException e) {
                    if (DEBUG) LamyLog.e(TAG, "JSONException:readSummary(String), NOT JSONArray object");
                }
            }

            if (jsonObject != null) {
                instance = DVRFileSummary.genInstatnce(jsonObject);
            }
        }

        return instance;
    }

    public boolean writeSummary(DVRFileSummary summary) {
        if (summary == null) {
            if (DEBUG) LamyLog.e(TAG, "writeSummary, invalid parameter: summary is null");
            return false;
        }

        // Writes under the same "summaryinfo" key that readSummary reads, as the text of
        // summary.getJSONObject().
        return mRpcManager.writeSummary(
            mCurrentFile, "summaryinfo", 
            summary.getJSONObject().toString()
        );
    }

    /**
     * close runs first because it needs both mRpcManager and the proxy. Unlinking before the proxy
     * is dropped stops binderDied from firing later. Once mRpcManager is null,
     * checkFileManagerPrepare returns false, so later searches fail instead of reconnecting.
     */
    public synchronized void release() {
        close();

        mFileSearchCondition = null;
        if (mRpcFileManager != null) {
            mRpcFileManager.asBinder().unlinkToDeath(mFileManagerDeathNotify, 0);
            mRpcFileManager = null;
        }
        closeSummary();
        if (mRpcManager != null) {
            mRpcManager.release();
            mRpcManager = null;
        }
    }
}
