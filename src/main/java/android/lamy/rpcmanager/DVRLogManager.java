/*
 * Client wrapper around the remote log service that appends records, fetches a summary and runs
 * searches. Every public method is synchronized, and the ones that talk to the server first call
 * checkPrepare. A search goes setCondition, then query one or more times, then close. The first
 * query opens a server session with the stored condition and keeps its token in mToken, and later
 * queries reuse that token. release closes any session and unlinks the death watcher.
 */
package android.lamy.rpcmanager;

import android.lamy.utils.LamyLog;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.List;

public class DVRLogManager {
	private static final String TAG = "DVRLogManager";
	private final boolean DEBUG = true;

	private IRpcLogManager mLogManager;
	private DVRLogFindCondition mLogFindCondition;
	/**
	 * Drops the proxy and the dead server's session token on remote death, so the next checkPrepare
	 * fetches a new proxy and the next query opens a new session with the kept condition.
	 */
	private IBinder.DeathRecipient mDeathNotify = new IBinder.DeathRecipient() {
		public void binderDied() {
			LamyLog.d(TAG, "RpcServer died, destroy IRpcLogManager");
			synchronized (DVRLogManager.this) {
				if (mLogManager != null) {
					mLogManager.asBinder().unlinkToDeath(mDeathNotify, 0);
					mLogManager = null;
				}
				mToken = -1;
			}
		}
	};
	/**
	 * -1 means no open session. query opens one on demand; setCondition, close and server death
	 * reset it.
	 */
	private int mToken = -1;

	public DVRLogManager() {
		// The result is ignored; any later call retries the fetch.
		checkPrepare();
	}

	/**
	 * Fetches the proxy lazily. It returns false when none is available or linkToDeath fails because
	 * the server is already dead; that proxy is dropped, so the next call fetches again.
	 */
	private synchronized boolean checkPrepare() {
		if (mLogManager == null) {
			RpcManager rpcManager = new RpcManager();
			mLogManager = rpcManager.getLogManager();
			rpcManager.release();
			
			if (mLogManager == null) {
				LamyLog.e(TAG, "mLogManager init failed");
				return false;
			}
			try {
				mLogManager.asBinder().linkToDeath(mDeathNotify, 0);
			} catch (RemoteException e) {
				e.printStackTrace();
				mLogManager = null;
				return false;
			}
		}
		return true;
	}


	public synchronized boolean append(DVRLogAppend log) {
		if (checkPrepare() && log != null) {
			try {
				return mLogManager.append(log);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	public synchronized DVRLogSummary getSummary() {
		if (checkPrepare()) {
			try {
				return mLogManager.getSummary();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * Closes any open session first, so the next query opens a new one with the new condition.
	 * Always returns true.
	 */
	public synchronized boolean setCondition(DVRLogFindCondition condition) {
		if (checkPrepare() && mToken != -1) {
			try {
				mLogManager.close(mToken);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			mToken = -1;
		}
		
		this.mLogFindCondition = condition;
		return true;
	}
	
	public synchronized List<DVRLogItem> query(int count) {

		if (!checkPrepare()) {
			return null;
		}

		if (count <= 0) {
			LamyLog.e(TAG, "invalid parameter: count = " + count);
			return null;
		}

		// If open throws, mToken keeps -1, and the negative check below treats that as a failed
		// open.
		if (mToken == -1) {			
			if (mLogFindCondition == null) {
				LamyLog.e(TAG, "log condition is NOT set");
				return null;
			}
			
			try {
				mToken = mLogManager.open(mLogFindCondition);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			if (mToken < 0) {
				mToken = -1;
				LamyLog.e(TAG, "mLogManager.open failed");
				return null;
			}
		}
		
		try {
			return mLogManager.query(mToken, count);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return null;
	}

	public synchronized void close() {
		
		if (!checkPrepare()) {		
			return;
		}
		
		if (mToken != -1) {
			try {
				mLogManager.close(mToken);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			mToken = -1;
		}
		mLogFindCondition = null;
	}

	/**
	 * Clears the condition even when close returned early for lack of a proxy. It then unlinks the
	 * death watcher so the dropped proxy no longer calls back.
	 */
	public synchronized void release() {
		close();
		this.mLogFindCondition = null;
		if (mLogManager != null) {
			mLogManager.asBinder().unlinkToDeath(mDeathNotify, 0);
			mLogManager = null;
		}
	}

}
