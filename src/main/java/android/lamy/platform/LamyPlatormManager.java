/*
 * Client for the "LamyPlatform" service, which it obtains through LamyServiceManager rather than
 * the system registry. Each synchronized public call runs checkPrepare, which fetches the proxy
 * lazily and links a death recipient to it. When the service dies, binderDied calls release to
 * unlink and clear the proxy, so the next call fetches a new one. Replies are JSON text, parsed
 * into UploadPlatformInfo or VersionInfo. A failure yields null, or -1 for sendRecord.
 * getFileRecordContent builds the JSON record text that callers can pass to sendRecord.
 */
package android.lamy.platform;

import android.lamy.media.utils.LogUtils;
import android.lamy.os.LamyServiceManager;
import android.lamy.utils.LamyLog;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class LamyPlatormManager {

    private static final String TAG = "LamyPlatormManager";
    private ILamyPlatform mILamyPlatform = null;

    private IBinder.DeathRecipient mDeathNotify = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            LamyLog.d(TAG, "LAMYCAMERA is Died");
            // Clears the proxy so that the next call fetches the service again. release() is
            // synchronized like the calls, so it waits for a call in progress.
            release();
        }
    };

    /**
     * Called only from synchronized methods, so the null check and the assignment do not race with
     * release.
     */
    private boolean checkPrepare() {
        if (mILamyPlatform == null) {
            IBinder boundLamyPlatform = LamyServiceManager.getInstance().getService("LamyPlatform");
            if (boundLamyPlatform != null) {
                // If linkToDeath throws, the service is already dead: the proxy is dropped and
                // false is returned, so the next call looks it up again.
                try {
                    mILamyPlatform = ILamyPlatform.Stub.asInterface(boundLamyPlatform);
                    mILamyPlatform.asBinder().linkToDeath(mDeathNotify, 0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    mILamyPlatform = null;
                    return false;
                }
                return true;
            } else {
                LamyLog.e(TAG, "Can't get LamyPlatorm");
                return false;
            }
        }
        return true;
    }

    public synchronized void release() {
        if (mILamyPlatform != null) {
            mILamyPlatform.asBinder().unlinkToDeath(mDeathNotify, 0);
            mILamyPlatform = null;
        }
    }

    /**
     * Passes the service's reply text to UploadPlatformInfo. A remote failure or a JSONException
     * from parsing is logged, and null is returned.
     */
    public synchronized UploadPlatformInfo getFileServer() {
        if (checkPrepare()) {
            try {
                return new UploadPlatformInfo(mILamyPlatform.getFileServer());
            } catch (RemoteException | JSONException e) {
                e.printStackTrace();
            }
        }
        LogUtils.e(TAG, "getVerviceInfo failed");

        return null;
    }

    public synchronized VersionInfo getVersion(String productName) {
        // A null or empty product name returns null without contacting the service.
        if (TextUtils.isEmpty(productName)) {
            return null;
        }

        if (checkPrepare()) {
            try {
                return new VersionInfo(mILamyPlatform.getVersion(productName));
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogUtils.e(TAG, "getVerviceInfo failed");
        return null;
    }

    /**
     * Builds a new SimpleDateFormat on each call, because a shared instance is not safe to use
     * from several threads. The result uses the default time zone.
     */
    private static String formatyyyyMMDDHHmmss(long mills) {
        Date date = new Date(mills);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    /**
     * Takes the file name from the text after the last '/'. For example, "/data/a/b.mp4" gives
     * "b.mp4", and a path with no slash gives lastIndexOf -1, so the whole path is used. With
     * org.json, a null value passed to put removes that key, so null arguments leave their keys
     * out of the record.
     */
    public static String getFileRecordContent(int type, String uploadPerson, String uploadPath, String carNumber, String memo, String serverAddress, String port, String userName, String password) {
        int loc = uploadPath.lastIndexOf("/");
        String file_name = uploadPath.substring(loc+1);
        JSONObject recordContent = new JSONObject();
        try {
            recordContent.put("uploadPerson",uploadPerson);
            recordContent.put("uploadSite","");
            recordContent.put("uploadDateStr",formatyyyyMMDDHHmmss(System.currentTimeMillis()));
            recordContent.put("hostName",serverAddress);
            recordContent.put("port", port);
            recordContent.put("userName", userName);
            recordContent.put("passWord", password);
            recordContent.put("pathName",uploadPath);
            recordContent.put("fileName",file_name);
            recordContent.put("carNumber", carNumber);
            recordContent.put("type", type);
            recordContent.put("memo", memo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return recordContent.toString();
    }

    /**
     * Returns -1 when either argument is null or empty, when the service is unavailable, or when
     * the remote call throws. Otherwise it returns the service's own integer.
     */
    public synchronized int sendRecord(String recordDataType, String recordData) {
        int result = -1;

        if (TextUtils.isEmpty(recordDataType) || TextUtils.isEmpty(recordData)) {
            return result;
        }

        if (checkPrepare()) {
            try {
                result = mILamyPlatform.sendRecord(recordDataType, recordData);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
