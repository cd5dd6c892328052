/*
 * Client-side wrapper for a binder service that it finds by name through ServiceManager and
 * reaches through the cached IRpcManager proxy held in mRpcService. Each public call except
 * getCarCommunicationManager first runs checkPrepare, which looks up the service only when no
 * proxy is cached, stores the proxy and registers mDeathNotify on it. When the remote process
 * dies, the death recipient clears the cache, so the next call looks the service up again. Those
 * wrappers catch RemoteException, print its stack trace and return a fallback value (false, null,
 * 0 or -1) instead of throwing. Some of them turn the server's JSON text into org.json objects, or
 * turn a JSONObject argument into text before sending it. release drops the proxy by hand, and any
 * later call reconnects the same way.
 */
package android.lamy.rpcmanager;

import android.lamy.utils.LamyLog;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RpcManager {

    private static final String TAG = "RpcManager";
    private final boolean DEBUG = true;

    /**
     * Status words for callers to compare against; no method in this class reads or returns them.
     */
    public static final String STATE_SUCCESS = "SUCCESS";
    public static final String STATE_FAILED = "FAILED";
    public static final String STATE_PROGRESS = "PROGRESS";
    public static final String STATE_BUSY = "BUSY";

    /**
     * Intent action and extra key strings that callers share; this class only declares them and
     * never sends, receives or reads them itself.
     */
    public static final String ACTION_RPC_READY = "android.dahua.rpcmanager.action.RPC_READY";
    public static final String ACTION_CAPACITY_CHANGE = "android.dahua.rpcmanager.action.CAPACITY_CHANGE";
    public static final String EXTRA_TOTAL_SPACE = "android.dahua.rpcmanager.extra.TOTAL_SPACE";
    public static final String EXTRA_FREE_SPACE = "android.dahua.rpcmanager.extra.FREE_SPACE";

    public static final String ACTION_PLATFORM_CHANGE = "android.dahua.rpcmanager.action.PLATFORM_CHANGE";
    public static final String EXTRA_PLATFORM_CONNECTION_STATE = "android.dahua.rpcmanager.extra.PLATFORM_CONNECTION_STATE";

    public static final String ACTION_STORAGE_STATE_CHANGE = "android.dahua.rpcmanager.action.STORAGE_STATE_CHANGE";
    public static final String EXTRA_STORAGE_FULL = "android.dahua.rpcmanager.extra.STORAGE_FULL";

    public static final String ACTION_USER_LOGIN = "android.dahua.rpcmanager.action.USER_LOGIN";
    public static final String ACTION_USER_LOGOUT = "android.dahua.rpcmanager.action.USER_LOGOUT";
    public static final String EXTRA_USER = "android.dahua.rpcmanager.extra.USER";

    public static final String ACTION_USER_INFO_CHANGED = "android.dahua.rpcmanager.action.USER_INFO_CHANGED";

    public static final String ACTION_ENCODE_PARAM_CHANGED = "android.dahua.rpcmanager.action.ENCODE_PARAM_CHANGED";

    public static final String EXTRA_GB28181_CONNECTION_STATE = "android.dahua.rpcmanager.extra.GB28181_CONNECTION_STATE";

    /**
     * The safety alarm action and its two extras use a different prefix from most other names
     * here, so a receiver must match these exact strings.
     */
    public static final String ACTION_SAFETY_ALARM_ACTION = "android.lamy.rpcmanager.action_SAFETY_AlARM";

    public static final String EXTRA_SAFETY_ALARM_CODE = "android.lamy.rpcmanager.extra.SAFETY_ALARM_CODE";
    public static final String EXTRA_SAFETY_ALARM_DATA = "android.lamy.rpcmanager.extra.SAFETY_ALARM_DATA";

    public static final String ACTION_NET_VIDEO_CHANGE = "android.dahua.rpcmanager.action.NETVIDEO_CHANGE";
    public static final String EXTRA_NET_VIDEO_START = "android.dahua.rpcmanager.extra.NETVIDEO_START";
    public static final String EXTRA_NET_VIDEO_CHANNEL = "android.dahua.rpcmanager.extra.NETVIDEO_CHANNEL";
    public static final String EXTRA_NET_VIDEO_TYPE = "android.dahua.rpcmanager.extra.NETVIDEO_TYPE";

    public static final String ACTION_NET_TALK_CHANGE = "android.dahua.rpcmanager.action.NETTALK_CHANGE";
    public static final String EXTRA_NET_TALK_START = "android.dahua.rpcmanager.extra.NETTALK_START";
    public static final String EXTRA_NET_TALK_CHANNEL = "android.dahua.rpcmanager.extra.NETTALK_CHANNEL";
    public static final String EXTRA_NET_TALK_TYPE = "android.dahua.rpcmanager.extra.NETTALK_TYPE";

    public static final String ACTION_FREE_SET_CHANGE = "android.dahua.rpcmanager.action.FREESET_CHANGE";
    public static final String EXTRA_FREESET_COUNT = "android.dahua.rpcmanager.extra.FREESET_COUNT";

    public static final String ACTION_INVITE_CONFIRM = "android.dahua.rpcmanager.action.INVITE_CONFIRM";

    public static final String ACTION_FILE_CREATE = "android.dahua.rpcmanager.action.FILE_CREATE";

    public static final String ACTION_DATABASE_REBUILD = "android.dahua.rpcmanager.action.DATABASE_REBUILD";

    public static final String ACTION_REMOTE_AUDIO_RECORDER = "android.dahua.rpcmanager.action.REMOTE_AUDIO_RECORDER";
    public static final String EXTRA_STATE = "android.dahua.rpcmanager.extra.STATE";

    public static final String ACTION_SYSTEM_UPGRADE = "android.dahua.appserver.action.SYSTEM_UPGRADE";

    public static final String ACTION_REMOTE_VIDEO_RECORDER = "android.dahua.rpcmanager.action.REMOTE_VIDEO_RECORDER";
    public static final String EXTRA_REMOTE_START = "android.dahua.rpcmanager.extra.REMOTE_START";
    public static final String EXTRA_REMOTE_CHANNEL = "android.dahua.rpcmanager.extra.REMOTE_CHANNEL";
    public static final String EXTRA_REMOTE_TYPE = "android.dahua.rpcmanager.extra.REMOTE_TYPE";

    public static final String ACTION_FILE_UPLOAD = "android.dahua.rpcmanager.action.FILE_UPLOAD";
    public static final String ACTION_FILE_REMOVE = "android.dahua.rpcmanager.action.FILE_REMOVE";
    public static final String EXTRA_FILE_PATH = "android.dahua.rpcmanager.extra.FILE_PATH";

    public static final String ACTION_FILE_DOWNLOAD_STATUS = "android.dahua.rpcmanager.action.FILE_DOWNLOAD_STATUS";
    public static final String EXTRA_PROGRESS = "android.dahua.rpcmanager.extra.PROGRESS";

    public static final String ACTION_PC_SOFT_CONNECTION_CHANGED = "android.dahua.rpcmanager.action_PC_SOFT_CONNECTION_CHANGED";
    public static final String EXTRA_PC_SOFT_CONNECTION = "android.dahua.rpcmanager.extra.PC_SOFT_CONNECTION";

    public static final String ACTION_REMOTE_DEVICE_LOGIN_STATUS_CHANGE = "android.dahua.rpcmanager.action.REMOTE_DEVICE_LOGIN_STATUS_CHANGE";
    public static final String EXTRA_REMOTE_DEVIDE_LOGIN_STATE = "android.dahua.rpcmanager.extra.EXTRA_REMOTE_DEVIDE_LOGIN_STATE";

    public static final String EXTRA_EXTERNAL_STORAGE_MOUNT_STATUS = "android.dahua.rpcmanager.extra.EXTERNAL_STORAGE_MOUNT_STATUS";

    /**
     * Plain int codes exposed to callers; no method in this class checks a passed channel, type or
     * platform value against them.
     */
    public static final int TALK_STREAM = 1;
    public static final int MAIN_STREAM = 1;
    public static final int SUB_STREAM = 2;
    public static final int PIC_STREAM = 3;


    /**
     * Alarm code strings offered to callers; this class never compares anything against them.
     */
    public static final String ALARM_CODE_SAFETY = "SafetyAbnormal";
    public static final String ALARM_CODE_LOGIN = "LoginFailure";

    public static final int ALARM_LOCAL = 0;
    public static final int ALARM_FALLING = 1;

    public static final int DSS_PLATFORM = 0;
    public static final int GB28181_PLATFORM = 1;

    /**
     * Cached proxy to the remote service, where null means not connected. checkPrepare sets it,
     * and both binderDied and release clear it. Every wrapper reads it only after checkPrepare has
     * returned true.
     */
    private IRpcManager mRpcService;

    /**
     * Tries to connect at once, but a failure here is not fatal, because each wrapper call retries
     * through checkPrepare.
     */
    public RpcManager() {

        mRpcService = null;

        checkPrepare();
    }

    /**
     * Unlike the wrappers below, this method skips checkPrepare and uses the cached proxy
     * directly, so a RemoteException reaches the caller instead of being turned into a fallback
     * value.
     */
    public ICarCommunicationManager getCarCommunicationManager() throws RemoteException
    {
        LamyLog.i(TAG, "getCarCommunicationManager: start");
        return mRpcService.getCarCommunicationManager();
    }

    /**
     * Called by the binder framework when the server process dies. It is registered in
     * checkPrepare and removed in release.
     */
    private IBinder.DeathRecipient mDeathNotify = new IBinder.DeathRecipient() {

        @Override
        public void binderDied() {
            LamyLog.d(TAG, "RpcServer Died");
            // The recipient is unlinked from the dead binder before the reference is dropped.
            // Clearing the field makes the next checkPrepare perform a fresh lookup instead of
            // calling a dead proxy.
            mRpcService.asBinder().unlinkToDeath(mDeathNotify, 0);
            mRpcService = null;
        }

    };

    /**
     * Returns true when a proxy is already cached, or when one can be obtained and linked now. For
     * example, if the service is not registered yet, getService returns null, both errors are
     * logged and false is returned, so a wrapper such as isStorageFull returns its fallback
     * without making any IPC call. The lookup is repeated on every call until it succeeds, and
     * from then on calls are cheap until the server dies or release is called.
     */
    public boolean checkPrepare() {
        if (mRpcService == null) {
            // ServiceManager.getService returns null when nothing is registered under the name,
            // and the branch below handles that case.
            IBinder rpcBinder = ServiceManager.getService("rpcserver");
            if (rpcBinder != null) {
                // asInterface gives back the local object when the service runs in the same
                // process, and a proxy otherwise.
                mRpcService = IRpcManager.Stub.asInterface(rpcBinder);
            }else{
                LamyLog.e(TAG, "Can't get rpcserver");
            }

            // This check catches the failed lookup above, because asInterface returns null for a
            // null binder. Returning here also keeps linkToDeath from being called on a null
            // rpcBinder.
            if (mRpcService == null) {
                LamyLog.e(TAG, "RpcManager init failed, NOT get rpcserver");
                return false;
            }

            // Linked only after the proxy has been stored. A failure to link means the server
            // already died, so the proxy is dropped and false is returned, as for a failed lookup.
            try {
                rpcBinder.linkToDeath(mDeathNotify, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
                mRpcService = null;
                return false;
            }
        }
        return true;
    }

    /**
     * Unlinks the death recipient before dropping the proxy, so no death notification arrives for
     * a manager that has been released. The object stays usable, because the next wrapper call
     * runs checkPrepare and reconnects. Calling release twice is harmless, since the null check
     * skips the second call.
     */
    public void release() {
        if (mRpcService != null) {
            mRpcService.asBinder().unlinkToDeath(mDeathNotify, 0);
            mRpcService = null;
        }
    }

    /**
     * Like the wrappers that follow, this one calls the server only after checkPrepare succeeds. A
     * RemoteException is printed and swallowed, so the caller cannot tell "service unreachable",
     * "call failed" and "server said false" apart.
     */
    public boolean setupWorkDirs(List<String> dirs) {
        if (checkPrepare()) {
            try {
                // The server's answer is returned directly from inside the try block. Only a
                // missing service or a thrown exception reaches the false below.
                return mRpcService.setupWorkDirs(dirs);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean setWorkDirGroup(String dir, String group) {
        if (checkPrepare()) {
            try {
                return mRpcService.setWorkDirGroup(dir, group);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns false both when the server refuses the request and when no call could be made.
     */
    public boolean formatWorkDir(String dir) {
        boolean ret = false;

        if (checkPrepare()) {
            try {
                ret = mRpcService.formatWorkDir(dir);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Returns 0 when the service is unreachable, which is the same value as an empty store. If
     * both space calls fail, a caller sees 0 free out of 0 total.
     */
    public long getStorageTotalSpace() {
        long totalSpace = 0;

        if (checkPrepare()) {
            try {
                totalSpace = mRpcService.getStorageTotalSpace();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return totalSpace;
    }

    /**
     * Falls back to 0 in the same way as getStorageTotalSpace, so an unreachable server looks like
     * a store with no free space.
     */
    public long getStorageFreeSpace() {
        long freeSpace = 0;

        if (checkPrepare()) {
            try {
                freeSpace = mRpcService.getStorageFreeSpace();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return freeSpace;
    }

    /**
     * Returns the server's text unchanged, or null when the service is unreachable or the call
     * throws. No JSON parsing happens here.
     */
    public String getVideoEncodeParam(int channel) {
        if (checkPrepare()) {
            try {
                return mRpcService.getVideoEncodeParam(channel);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Passes the JSON text through without checking it here. Any validation is left to the server.
     */
    public boolean setVideoEncodeParam(int channel, String json) {
        if (checkPrepare()) {
            try {
                return mRpcService.setVideoEncodeParam(channel, json);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * When the service is unreachable this returns false, so the platform reads as disconnected.
     */
    public boolean isPlatformConnected(int platform) {
        boolean connected = false;

        if (checkPrepare()) {
            try {
                connected = mRpcService.isPlatformConnected(platform);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return connected;
    }

    /**
     * Falls back to false, so an unreachable server reads as storage that is not full.
     */
    public boolean isStorageFull() {
        boolean full = false;

        if (checkPrepare()) {
            try {
                full = mRpcService.isStorageFull();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return full;
    }

    /**
     * The no-argument form maps to the server's startRecord, and the channel overload below maps
     * to startRecordEx.
     */
    public boolean startRecord() {
        boolean started = false;

        if (checkPrepare()) {
            try {
                started = mRpcService.startRecord();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return started;
    }

    /**
     * Passes the channel unchanged to startRecordEx. No range check is made on this side.
     */
    public boolean startRecord(int channel) {
        boolean started = false;

        if (checkPrepare()) {
            try {
                started = mRpcService.startRecordEx(channel);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return started;
    }

    /**
     * Mirrors startRecord(): the no-argument form calls stopRecord and the overload calls
     * stopRecordEx.
     */
    public boolean stopRecord() {
        boolean stopped = false;

        if (checkPrepare()) {
            try {
                stopped = mRpcService.stopRecord();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return stopped;
    }

    public boolean stopRecord(int channel) {
        boolean stopped = false;

        if (checkPrepare()) {
            try {
                stopped = mRpcService.stopRecordEx(channel);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return stopped;
    }

    /**
     * Returns false on failure or refusal. The username is passed through as given.
     */
    public boolean userCheckIn(String username) {
        boolean success = false;

        if (checkPrepare()) {
            try {
                success = mRpcService.userCheckIn(username);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    public boolean userCheckOut(String username) {
        boolean success = false;

        if (checkPrepare()) {
            try {
                success = mRpcService.userCheckOut(username);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * The accepted flag is the server's answer. It is false whenever no call could be made.
     */
    public boolean inviteTalk(String phone) {
        boolean accepted = false;

        if (checkPrepare()) {
            try {
                accepted = mRpcService.inviteTalk(phone);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return accepted;
    }

    public boolean hangupTalk() {
        boolean accepted = false;

        if (checkPrepare()) {
            try {
                accepted = mRpcService.hangupTalk();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return accepted;
    }

    /**
     * Starts from -1 rather than 0, so the fallback differs from a real count of zero. A server
     * reply of -1 still looks the same as a failed call.
     */
    public int getFreeSetNum() {
        int freeset = -1;

        if (checkPrepare()) {
            try {
                freeset = mRpcService.getFreeSetNum();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return freeset;
    }

    /**
     * Uses the same overload pattern as recording: no argument calls startAudio, and a channel
     * calls startAudioEx.
     */
    public boolean startAudio() {
        boolean started = false;

        if (checkPrepare()) {
            try {
                started = mRpcService.startAudio();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return started;
    }

    public boolean startAudio(int channel) {
        boolean started = false;

        if (checkPrepare()) {
            try {
                started = mRpcService.startAudioEx(channel);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return started;
    }

    public boolean stopAudio() {
        boolean stopped = false;

        if (checkPrepare()) {
            try {
                stopped = mRpcService.stopAudio();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return stopped;
    }

    /**
     * The channel overload calls stopAudioEx. This matters because stopAudio() takes no channel at
     * all.
     */
    public boolean stopAudio(int channel) {
        boolean stopped = false;

        if (checkPrepare()) {
            try {
                stopped = mRpcService.stopAudioEx(channel);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return stopped;
    }

    /**
     * snap() and snap(int) map to the server's snap and snapEx calls.
     */
    public boolean snap() {
        boolean success = false;

        if (checkPrepare()) {
            try {
                success = mRpcService.snap();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    public boolean snap(int channel) {
        boolean success = false;

        if (checkPrepare()) {
            try {
                success = mRpcService.snapEx(channel);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * The type value is forwarded unchanged. startAlarm and stopAlarm each return the server's
     * answer, or false when no call could be made.
     */
    public boolean startAlarm(int type) {
        boolean ret = false;

        if (checkPrepare()) {
            try {
                ret = mRpcService.startAlarm(type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public boolean stopAlarm(int type) {
        boolean ret = false;

        if (checkPrepare()) {
            try {
                ret = mRpcService.stopAlarm(type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public boolean sendLicenseNO(String licenseNO) {
        boolean ret = false;

        if (checkPrepare()) {
            try {
                ret = mRpcService.sendLicenseNO(licenseNO);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Despite its name, this method hands the string unchanged to the server's sendNotification
     * call and returns that call's result.
     */
    public boolean sendFaceImage(String faceJson) {
        if (checkPrepare()) {
            try {
                return mRpcService.sendNotification(faceJson);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * setConfigs and setConfigsWithoutMix reach two separate server calls with the same arguments.
     * Either one returns false when no call could be made.
     */
    public boolean setConfigs(String json, String user) {
        if (checkPrepare()) {
            try {
                return mRpcService.setConfigs(json, user);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean setConfigsWithoutMix(String json, String user) {
        if (checkPrepare()) {
            try {
                return mRpcService.setConfigsWithoutMix(json, user);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Returns the server's JSON text for the given user, or null on failure.
     */
    public String getConfigs(String user) {
        String json = null;

        if (checkPrepare()) {
            try {
                json = mRpcService.getConfigs(user);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Sends the whole list in one call, so the single boolean covers all the files. Which files
     * failed is not reported.
     */
    public boolean removeFiles(List<String> files) {
        if (checkPrepare()) {
            try {
                return mRpcService.removeFiles(files);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * These getters return further remote interfaces that the server hands out, or null when
     * unreachable. The returned objects are not tracked here, so release and mDeathNotify leave
     * them as they are, and a caller holding one after a server death must fetch it again.
     */
    public IRpcUserManager getUserManager() {
        if (checkPrepare()) {
            try {
                return mRpcService.getUserManager();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public IRpcLogManager getLogManager() {
        if (checkPrepare()) {
            try {
                return mRpcService.getLogManager();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    public IRpcFileManager getFileManager() {
        if (checkPrepare()) {
            try {
                return mRpcService.getFileManager();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    public IRpcRemoteCloudUpgrader getRemoteCloudUpgrader() {
        if (checkPrepare()) {
            try {
                return mRpcService.getRemoteCloudUpgrader();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public IRpcCloudUpgrader getCloudUpgrader() {
        if (checkPrepare()) {
            try {
                return mRpcService.getCloudUpgrader();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public IOnvifUserManager getOnvifUserManager() {
        if (checkPrepare()) {
            try {
                return mRpcService.getOnvifUserManager();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Follows the same pattern as the other manager getters, returning null when no call could be
     * made.
     */
    public IRpcRepeaterManager getRemoteRepeaterMgr() {
        if (checkPrepare()) {
            try {
                return mRpcService.getRemoteRepeaterMgr();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * The path, table name and JSON are passed through unchanged. Returns false on failure.
     */
    public boolean writeSummary(String filePath, String tableName, String json) {
        boolean ret = false;

        if (checkPrepare()) {
            try {
                ret = mRpcService.writeSummary(filePath, tableName, json);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Returns the server's text, or null when unreachable. A null result cannot be told apart from
     * a server reply of null.
     */
    public String readSummary(String filePath, String tableName) {
        String content = null;

        if (checkPrepare()) {
            try {
                content = mRpcService.readSummary(filePath, tableName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return content;
    }

    /**
     * Generic pass-through: the method name and JSON payload go to the server as given, and its
     * text reply comes back unparsed, or null on failure.
     */
    public String sendMessage(String method, String json) {
        String content = null;

        if (checkPrepare()) {
            try {
                content = mRpcService.sendMessage(method, json);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return content;
    }

    /**
     * num and interval are forwarded without range checks. Any limits are enforced, if at all, by
     * the server.
     */
    public boolean continuousShot(int num, int interval) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.continuousShot(num, interval);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }
    /**
     * Pre-record start and stop each return false when the service is unreachable.
     */
    public boolean startPreRecord() {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.startPreRecord();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    public boolean stopPreRecord() {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.stopPreRecord();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * isMark selects marking or unmarking on the server side through a single call.
     */
    public boolean markFile(String file, boolean isMark) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.markFile(file, isMark);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * The message and flag go to the server unchanged.
     */
    public boolean setBackup(String msg, int flag) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.setBackup(msg, flag);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * All four strings are forwarded as given, and a null argument is passed on as null.
     */
    public boolean setFileLocation(String path, String church, String plate, String note) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.setFileLocation(path, church, plate, note);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Registers the listener with the server under the given name. This class keeps no record of
     * attached listeners, so release does not detach them, and after a server death they are not
     * re-attached automatically.
     */
    public boolean attachConfig(String name, IConfigListener listener) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.attachConfig(name, listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * The detach counterpart to attachConfig, returning false when no call could be made.
     */
    public boolean detachConfig(String name, IConfigListener listener) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.detachConfig(name, listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * The memo setter and getter work on the same file key. The getter returns null when
     * unreachable.
     */
    public boolean setFileMemo(String file, String memo) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.setFileMemo(file, memo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    public String getFileMemo(String file) {
        String memo = null;
        if (checkPrepare()) {
            try {
                memo = mRpcService.getFileMemo(file);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return memo;
    }

    /**
     * The police-number and plate-number pairs follow the setter and getter pattern above.
     */
    public boolean setPoliceNumber(String file, String policeid) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.setPoliceNumber(file, policeid);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    public String getPoliceNumber(String file) {
        String policeid = null;
        if (checkPrepare()) {
            try {
                policeid = mRpcService.getPoliceNumber(file);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return policeid;
    }

    public boolean setPlateNumber(String file, String plate) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.setPlateNumber(file, plate);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    public String getPlateNumber(String file) {
        String plate = null;
        if (checkPrepare()) {
            try {
                plate = mRpcService.getPlateNumber(file);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return plate;
    }

    /**
     * Falls back to false, so an unreachable server reads as not recording.
     */
    public boolean getRecordState() {
        boolean recording = false;
        if (checkPrepare()) {
            try {
                recording = mRpcService.getRecordState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return recording;
    }

    /**
     * Forwards the file and task id unchanged to the server.
     */
    public boolean setTaskId(String file, String taskId) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.setTaskId(file, taskId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * All five values are forwarded unchanged. The float sensitivity is not range-checked here.
     */
    public boolean setPowerConnection(boolean connect, String channelID, int channel, boolean supportAlarm, float sensitivity) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.setPowerConnection(connect, channelID, channel, supportAlarm, sensitivity);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * The event fields are forwarded as given. Returns the server's answer, or false.
     */
    public boolean sendEventMessage(String topic, String eventType, int level, String deviceCode, String imeiCode) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.sendEventMessage(topic, eventType, level, deviceCode, imeiCode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * The timeout value is passed through to the server, and its unit is whatever the server
     * expects.
     */
    public boolean startNetRecord(int timeout) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.startNetRecord(timeout);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    public boolean stopNetRecord(int timeout) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.stopNetRecord(timeout);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * The camera JSON is sent as text, and the result is the server's boolean.
     */
    public boolean logicDeviceManagerSetCamera(String json) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.logicDeviceManagerSetCamera(json);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Returns the raw JSON text for all cameras without parsing it, or null on failure.
     */
    public String logicDeviceManagerGetCameraAll() {
        String json = null;
        if (checkPrepare()) {
            try {
                json = mRpcService.logicDeviceManagerGetCameraAll();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Fetches the state as text and then parses it. Null comes back in three cases: the service is
     * unreachable, the server returns null, or the text is not a JSON array. For example, a reply
     * of "[{}]" gives a JSONArray with one element, while "{}" makes the constructor throw
     * JSONException, which is printed before null is returned.
     */
    public JSONArray getCameraState(int[] channels) {
        String json = null;
        if (checkPrepare()) {
            try {
                json = mRpcService.getCameraState(channels);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (json != null) {
            try {
                return new JSONArray(json);
            } catch (JSONException e) { e.printStackTrace(); }
        }
        return null;
    }

    /**
     * Subscribes one listener for the given channels. The array is passed as is, and like the
     * other listener registrations it is not recorded here.
     */
    public boolean attachCameraState(int[] channels, ICameraStateListener listener) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.attachCameraState(channels, listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Detaching takes only the listener, with no channel list.
     */
    public boolean detachCameraState(ICameraStateListener listener) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.detachCameraState(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Starts discovery with the given timeout in seconds. Stop, attach and detach below follow the
     * same false-on-failure pattern.
     */
    public boolean deviceDiscoveryStart(int timeOutSeconds) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.deviceDiscoveryStart(timeOutSeconds);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    public boolean deviceDiscoveryStop() {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.deviceDiscoveryStop();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    public boolean deviceDiscoveryAttach(IDeviceDiscoveryListener listener) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.deviceDiscoveryAttach(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    public boolean deviceDiscoveryDetach(IDeviceDiscoveryListener listener) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.deviceDiscoveryDetach(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Returns the server's response object, or null when unreachable. Callers must handle null
     * before reading it.
     */
    public SetVirtualDisksResponse storageAssistantSetVirtualDisks(List<SetVirtualDisksInfo> info) {
        SetVirtualDisksResponse response = null;
        if (checkPrepare()) {
            try {
                response = mRpcService.storageAssistantSetVirtualDisks(info);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    /**
     * The machine name getter and setter fall back to null and false respectively.
     */
    public String getMachineName() {
        String machineName = null;
        if (checkPrepare()) {
            try {
                machineName = mRpcService.getMachineName();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return machineName;
    }

    public boolean setMachineName(String machineName) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.setMachineName(machineName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Starts pairing-information sending for a serial number. stopSendPairInfo ends it with that
     * serial number alone.
     */
    public boolean startSendPairInfo(String sn, String deviceName, int devType) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.startSendPairInfo(sn, deviceName, devType);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    public boolean stopSendPairInfo(String sn) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.stopSendPairInfo(sn);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * The three ints are forwarded unchanged to the server.
     */
    public boolean controlIO(int index, int nChannel, int nIOState) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.controlIO(index, nChannel, nIOState);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Both status getters return the server's text, or null when unreachable.
     */
    public String getSpeakerStatus(int channel) {
        String state = null;
        if (checkPrepare()) {
            try {
                state = mRpcService.getSpeakerStatus(channel);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return state;
    }

    public String getWhiteLightStatus(int channel) {
        String state = null;
        if (checkPrepare()) {
            try {
                state = mRpcService.getWhiteLightStatus(channel);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return state;
    }

    /**
     * The scan runs asynchronously on the server side. The boolean reports only whether the
     * request was accepted, and results are presumably read through getScanBTDevList or a
     * listener.
     */
    public boolean scanBTDevAsync(int timeOutSeconds) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.scanBTDevAsync(timeOutSeconds);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Listener registration for device state, with the same untracked-listener behaviour as
     * attachConfig.
     */
    public boolean attachBTDevState(IBlueToothStateListener listener) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.attachBTDevState(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    public boolean detachBTDevState(IBlueToothStateListener listener) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.detachBTDevState(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * The JSON text is parsed by BTDevInfo.getDevInfo, which is called even when json is null.
     * What a caller receives on failure therefore depends on that method.
     */
    public BTDevInfo getBTDevInfo(String sn) {
        String json = null;
        if (checkPrepare()) {
            try {
                json = mRpcService.getBTDevInfo(sn);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return BTDevInfo.getDevInfo(json);
    }

    /**
     * A null rules object is sent as null, and any other value is sent as its JSON text.
     */
    public boolean setBTDevInfo(String sn, String deviceName, String user, JSONObject rules) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.setBTDevInfo(sn, deviceName, user, rules == null?null:rules.toString());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Pair and unpair each take only the serial number and return the server's boolean.
     */
    public boolean pairBTDev(String sn) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.pairBTDev(sn);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    public boolean unPairBTDev(String sn) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.unPairBTDev(sn);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Like getBTDevInfo, the list is built by BTDevInfo.getDevList from text that may be null.
     */
    public List<BTDevInfo> getBTDevList() {
        String json = null;
        if (checkPrepare()) {
            try {
                json = mRpcService.getBTDevList();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return BTDevInfo.getDevList(json);
    }

    /**
     * Scan results are parsed by BTDevScanInfo.getDevList, again from text that may be null.
     */
    public List<BTDevScanInfo> getScanBTDevList() {
        String json = null;
        if (checkPrepare()) {
            try {
                json = mRpcService.getScanBTDevList();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return BTDevScanInfo.getDevList(json);
    }

    /**
     * Falls back to -1, which a caller cannot tell apart from a server reply of -1.
     */
    public int getBTDevConnectState(String sn) {
        int state = -1;
        if (checkPrepare()) {
            try {
                state = mRpcService.getBTDevConnectState(sn);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return state;
    }

    public boolean rebootRemoteDevice(String sn) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.rebootRemoteDevice(sn);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Parses the reply into a JSONObject. Null means the service was unreachable, the reply was
     * null, or the text was not a JSON object.
     */
    public JSONObject getRemoteDevLightParam(int index, int nChannel) {
        String json = null;
        if (checkPrepare()) {
            try {
                json = mRpcService.getRemoteDevLightParam(index, nChannel);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (json != null) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) { e.printStackTrace(); }
        }
        return null;
    }

    /**
     * A null param is sent as null, and anything else as its JSON text.
     */
    public boolean setRemoteDevLightParam(int index, int nChannel, JSONObject param) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.setRemoteDevLightParam(index, nChannel, param == null?null:param.toString());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Returns the server's value for the named property, or null on failure.
     */
    public String getBootParameter(String property) {
        String value = null;
        if (checkPrepare()) {
            try {
                value = mRpcService.getBootParameter(property);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Returns raw JSON text without parsing it, unlike the setter below, which parses its reply.
     */
    public String getRemoteDeviceConfig(String sn, String key) {
        String json = null;
        if (checkPrepare()) {
            try {
                json = mRpcService.getRemoteDeviceConfig(sn, key);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * args is passed as is, and the reply is parsed as a JSON array. A reply that is an object or
     * invalid text is printed and turned into null.
     */
    public JSONArray setRemoteDeviceConfig(String sn, String key, String json, List<String> args) {
        String response = null;
        if (checkPrepare()) {
            try {
                response = mRpcService.setRemoteDeviceConfig(sn, key, json, args);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        if (response != null) {
            try {
                return new JSONArray(response);
            } catch (JSONException e) { e.printStackTrace(); }
        }
        return null;
    }

    /**
     * Maps to the server's logicDeviceManagerSecModifyPassword call.
     */
    public boolean secModifyPassword(String username) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.logicDeviceManagerSecModifyPassword(username);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Maps to logicDeviceManagerModifyPassword, with the JSON text passed unchanged.
     */
    public boolean modifyPassword(String json) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.logicDeviceManagerModifyPassword(json);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Starts from -1, so a failed call and a server reply of -1 look the same.
     */
    public int pwdAgentinitAccount(String password) {
        int result = -1;
        if (checkPrepare()) {
            try {
                result = mRpcService.pwdAgentInitAccount(password);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * The type is forwarded, and the progress comes back as unparsed JSON text, or null.
     */
    public String pwdAgentGetInitProgress(int type) {
        String json = null;
        if (checkPrepare()) {
            try {
                json = mRpcService.pwdAgentGetInitProgress(type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Sends the text as given and returns the server's boolean, or false.
     */
    public boolean pwdAgentModifyPwd(String pwds) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.pwdAgentModifyPwd(pwds);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * The caps and param getters both parse the reply as a JSONObject and return null on any
     * failure, including text that is not a JSON object.
     */
    public JSONObject getIVSAttributeCaps(int channel) {
        String json = null;
        if (checkPrepare()) {
            try {
                json = mRpcService.getIVSAttributeCaps(channel);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (json != null) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) { e.printStackTrace(); }
        }
        return null;
    }

    public JSONObject getIVSAttributeParam(int channel) {
        String json = null;
        if (checkPrepare()) {
            try {
                json = mRpcService.getIVSAttributeParam(channel);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (json != null) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) { e.printStackTrace(); }
        }
        return null;
    }

    /**
     * A null rules object is sent as null, and any other value as its JSON text, matching
     * setBTDevInfo.
     */
    public boolean setIVSAttributeParam(int channel, JSONObject rules) {
        boolean success = false;
        if (checkPrepare()) {
            try {
                success = mRpcService.setIVSAttributeParam(channel, rules == null?null:rules.toString());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return success;
    }
}
