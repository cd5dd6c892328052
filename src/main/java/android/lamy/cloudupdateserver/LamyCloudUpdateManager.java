/*
 * Gives app code one shared client for the cloud update service, found by name through
 * LamyServiceManager and wrapped with ICloudUpdateServer.Stub.asInterface. Each public call first
 * runs checkPrepare to get or re-get the remote object, then makes the Binder call. It returns a
 * fallback value when the lookup or the call fails. A death recipient linked to the service Binder
 * clears the shared instance when the service dies, so the next getInstance builds a new client.
 */
package android.lamy.cloudupdateserver;

import android.lamy.os.LamyServiceManager;
import android.lamy.utils.LamyLog;
import android.os.IBinder;
import android.os.RemoteException;

public class LamyCloudUpdateManager {
	private static LamyCloudUpdateManager sServiceManager;
	
	private ICloudUpdateServer mCloudUpdateServer;

    private static final String TAG = "LamyCloudUpdateManager";
    
    
    /**
     * On service death this unlinks itself and clears the singleton. The old instance's
     * checkPrepare then finds sServiceManager null and looks the service up again.
     */
    private IBinder.DeathRecipient mDeathNotify = new IBinder.DeathRecipient() {

		@Override
		public void binderDied() {
			if (null != sServiceManager) {
				mCloudUpdateServer.asBinder().unlinkToDeath(mDeathNotify, 0);
				sServiceManager = null;
			}
		}
    };
    
    private LamyCloudUpdateManager() {
    	// Keeping sServiceManager null here makes checkPrepare always do the first lookup.
    	// getInstance sets the field only after the constructor returns.
    	sServiceManager = null;
    	
    	checkPrepare();
    }
    
    
    /**
     * A new instance is created whenever the field is null, including after binderDied or release
     * has cleared it.
     */
    public static LamyCloudUpdateManager getInstance() {
    	if (null == sServiceManager) {
    		sServiceManager = new LamyCloudUpdateManager();
    	}
    	
    	return sServiceManager;
    }
    
    
    /**
     * The lookup runs while sServiceManager or the client is null. Once both are set, this returns
     * true without looking up again.
     */
    private boolean checkPrepare() {
    	if (null == sServiceManager || null == mCloudUpdateServer) {
    		IBinder binder = LamyServiceManager.getInstance().getService("ICloudUpdateServer");
    		if (null != binder) {
    			mCloudUpdateServer = ICloudUpdateServer.Stub.asInterface(binder);
    		} else {
    			LamyLog.d(TAG, "Can not get CloudUpdateServer");
    		}
    		
    		if (null == binder) {
    			LamyLog.d(TAG, "LamyKeyguardManager init failed, not get CloudUpdateServer");
    			return false;
    		}
    		
    		try {
    			binder.linkToDeath(mDeathNotify, 0);
    		} catch (RemoteException e) {
    			// The service is already dead: drop it, so the next call looks it up again.
    			e.printStackTrace();
    			mCloudUpdateServer = null;
    			return false;
    		}
    	}
    	
    	return true;
    }
    
    
    /**
     * Unlinks the death recipient and clears the singleton, so a later getInstance creates a fresh
     * client.
     */
    public void release() {
    	if (null != sServiceManager) {
    		if (null != mCloudUpdateServer) {
    			mCloudUpdateServer.asBinder().unlinkToDeath(mDeathNotify, 0);
    		}
    		sServiceManager = null;
    	}
    }
    
    
    public String checkUpdate() {
    	if (checkPrepare() == true) {
    		try {
				return mCloudUpdateServer.checkUpdate();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
    	}
    	
    	// Returned when the service cannot be reached or the call throws RemoteException.
    	return "";
    }
    
    
    public boolean startUpdate() {
    	if (checkPrepare() == true) {
    		try {
				return mCloudUpdateServer.startUpdate();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
    	}
    	
    	return false;
    }
    

    public boolean cancelUpdate() {
    	if (checkPrepare() == true) {
    		try {
				return mCloudUpdateServer.cancelUpdate();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
    	}
    	
    	return false;
    }
    
    
    public int getProgress() {
    	if (checkPrepare() == true) {
    		try {
				return mCloudUpdateServer.getProgress();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
    	}
    	
    	// -1 signals that the service could not be reached or the call threw RemoteException.
    	return -1;
    }
}
