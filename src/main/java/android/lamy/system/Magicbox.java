package android.lamy.system;

import android.content.Context;
import android.lamy.baseservice.BaseService;
import android.lamy.baseservice.LamyProxyService;
import android.lamy.baseservice.exception.LamyException;
import android.lamy.constant.StorageType;
import android.lamy.utils.LamyLog;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A class provides lamy system API
 * @hide
 */
public class Magicbox {

    private final static String TAG = "LamyMagicbox";
    private static final String sSrvName = "system";

    /**
     * These are the only values getStorageType returns, and getStoragePath compares against them.
     * Changing one changes what both methods agree on.
     */
    private static final String MAGICBOX_TF = "TF";
    private static final String MAGICBOX_USB = "USB";
    private static final String MAGICBOX_SSD = "SSD";

    /**
     * Both services are looked up once at class initialization and shared by every static method.
     */
    private static BaseService mService = BaseService.getService();
    private static LamyProxyService mLamyProxyService = LamyProxyService.getService();

    /**
     * Get lamy api version.
     * @return version if no exception catched , else return null
     */
    public static String getApiVersion() {
        try {
            return mService.request(sSrvName, "getApiVersion", null).getString("version");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (LamyException e) {
            e.printStackTrace();
        }
        LamyLog.e(TAG, "getApiVersion failed");
        return null;
    }

    /**
     * Get lamy Sdk version
     * @return sdk version if no exception catched , else return null
     */
    public static String getSdkVersion() {
        try {
            return mService.request(sSrvName, "getSdkVersion", null).getString("version");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (LamyException e) {
            e.printStackTrace();
        }
        LamyLog.e(TAG, "getApiVersion failed");
        return null;
    }

    /**
     * Get android system version
     * @return android version if no exception catched , else return null
     */
    public static String getAndroidVersion() {
        // This runs a full getSystemInfo request, including both StatFs queries, just to read one
        // field. The same holds for getSerialNo.
        SystemInfo sysInfo = getSystemInfo();
        if (sysInfo != null) {
            return sysInfo.androidVersion;
        }
        LamyLog.e(TAG, "getAndroidVersion failed");
        return null;
    }

    /**
     * Get internal Storage totle space
     * @return storage space in MB, or -1f if the data directory is unavailable
     */
    public static float getInternalStorageTotalSpace() {
        File path = Environment.getDataDirectory();
        if (path != null) {
            StatFs stat = new StatFs(path.getPath());
            long totalBytes = stat.getTotalBytes();
            // Dividing by 1024 * 1024.f converts bytes to MB as a float, for example 8589934592
            // bytes gives 8192.0.
            return totalBytes / (1024 * 1024.f);
        } else {
            return -1f;
        }
    }

    /**
     * Get internal Storage free space
     * @return storage space in MB, or -1f if the data directory is unavailable
     */
    public static float getInternalStorageFreeSpace() {
        File path = Environment.getDataDirectory();
        if (path != null) {
            StatFs stat = new StatFs(path.getPath());
            long freeBytes = stat.getFreeBytes();
            return freeBytes / (1024 * 1024.f);
        } else {
            return -1f;
        }
    }

    /**
     * Get system information
     * @return SystemInfo if no exception catched , else return null
     */
    public static SystemInfo getSystemInfo() {
        try {
            // The two storage capacities are always overwritten locally from StatFs on the data
            // directory, whatever the service sent.
            SystemInfo info = SystemInfo.importFromJson(mService.request(sSrvName, "getSystemInfo", null).getJSONObject("info"));
            if(info != null){
                info.remainingInternalStorageCap = getInternalStorageFreeSpace();
                info.internalStorageCap = getInternalStorageTotalSpace();
            }
            
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (LamyException e) {
            e.printStackTrace();
        }
        LamyLog.e(TAG, "getSystemInfo failed");
        return null;
    }

    /**
     * Get device serial number.
     * @return serial number if no exception catched , else return null.
     */
    public static String getSerialNo() {
        SystemInfo sysInfo = getSystemInfo();
        if (sysInfo != null) {
            return sysInfo.serialNo;
        }
        LamyLog.e(TAG, "getSerialNo failed");
        return null;
    }

    /**
     * SetSetial number
     * @param serNum serial number
     * @return true if successed
     * @hide
     */
    public static boolean setSerialNo(String serNum) {
        try {
            JSONObject args = new JSONObject();
            args.put("sn", serNum);
            // The response body is ignored. Success only means request threw no exception.
            mService.request(sSrvName, "setSerialNum", args);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (LamyException e) {
            e.printStackTrace();
        }
        LamyLog.e(TAG, "setSerialNo as "+serNum+" failed");
        return false;
    }

    /**
     * Set trace code of system
     * @para val
     *   trace code
     * @return true if sucessed, false if failed.
     * @hide
     */
    public static boolean setTraceCode(String val) {
        try {
            JSONObject data = new JSONObject();
            // The value is sent as a JSON number, not a string. Non-numeric text, text outside the
            // int range, or null makes Integer.valueOf throw NumberFormatException, which ends in
            // false without a request.
            data.put("val", Integer.valueOf(val));
            mService.request(sSrvName, "setTraceCode", data);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (LamyException e) {
            e.printStackTrace();
        } catch (NumberFormatException e){
            e.printStackTrace();
        }
        LamyLog.e(TAG, "setTraceCode as "+val+" failed");
        return false;
    }

    /**
     * Get trace code of system
     * @return trace code if no exception catched , else return null.
     */
    public static String getTraceCode() {
        try {
            return mService.request(sSrvName, "getTraceCode", null).getString("val");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (LamyException e) {
            e.printStackTrace();
        }
        LamyLog.e(TAG, "getTraceCode failed");
        return null;
    }

    /**
     * Set product sub type
     * @param val
     *   sub type
     * @return true if sucessed, false if failed.
     * @hide
     */
    public static boolean setProductSubType(String val) {
        try {
            JSONObject data = new JSONObject();
            data.put("type", val);
            mService.request(sSrvName, "setProductSubType", data);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (LamyException e) {
            e.printStackTrace();
        }
        LamyLog.e(TAG, "setProductSubType as "+val+" failed");
        return false;
    }

    /**
     * Get product sub type
     * @return sub type if no exception catched , else return null.
     */
    public static String getProductSubType() {
        try {
            return mService.request(sSrvName, "getProductSubType", null).getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (LamyException e) {
            e.printStackTrace();
        }
        LamyLog.e(TAG, "getProductSubType failed");
        return null;
    }

    /**
     * Set product part number
     * @para val
     *   part number
     * @return true if sucessed, false if failed.
     * @hide
     */
    public static boolean setProductPartNumber(String val) {
        try {
            JSONObject data = new JSONObject();
            // Part number and device ID are sent under the key "type", the same key as the sub
            // type. Their getters read "type" back, so both sides must change together.
            data.put("type", val);
            mService.request(sSrvName, "setProductPartNumber", data);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (LamyException e) {
            e.printStackTrace();
        }
        LamyLog.e(TAG, "setProductPartNumber as "+val+" failed");
        return false;
    }

    /**
     * Get product part number
     * @return part number if no exception catched , else return null
     */
    public static String getProductPartNumber() {
        try {
            return mService.request(sSrvName, "getProductPartNumber", null).getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (LamyException e) {
            e.printStackTrace();
        }
        LamyLog.e(TAG, "getProductPartNumber failed");
        return null;
    }

    /**
     * SetDeviceID info
     * @para val
     *   device ID
     * @return true if sucessed, false if failed.
     * @hide
     */
    public static boolean setDeviceID(String val) {
        try {
            JSONObject data = new JSONObject();
            data.put("type", val);
            mService.request(sSrvName, "setDeviceID", data);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (LamyException e) {
            e.printStackTrace();
        }
        LamyLog.e(TAG, "setDeviceID as "+val+" failed");
        return false;
    }

    /**
     * Get device ID
     * @return device ID if no exception catched , else return null
     */
    public static String getDeviceID() {
        try {
            return mService.request(sSrvName, "getDeviceID", null).getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (LamyException e) {
            e.printStackTrace();
        }
        LamyLog.e(TAG, "setDeviceID failed");
        return null;
    }

    /**
     * Shutdown
     * @para force
     *        if true will force to shutdown, otherwize false
     * @return true if sucessed, false if failed.
     */
    public static boolean shutdown(boolean force) {
        return mLamyProxyService.shutdown(force);
    }

    /**
     * Reboot
     * @para force
     *        if true will force to reboot, otherwize false
     *  @return true if sucessed, false if failed.
     */
    public static boolean reboot(boolean force) {
        return mLamyProxyService.reboot(force);
    }

    /**
     * Enable timming power on
     * @param timeStr
     *   time to power on, format as "yyyy-MM-dd HH:mm:ss"
     * @return true if sucessed, false if failed.
     */
    public static boolean enableTimmingPoweron(String timeStr) {
        Calendar tc = Calendar.getInstance();
        try {
            // SimpleDateFormat parses in the default time zone and is lenient by default, so the
            // string is taken as local time and out-of-range fields roll over (month 13 becomes
            // January of the next year). getTimeInMillis then yields epoch milliseconds for the
            // proxy.
            tc.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timeStr));
        } catch (ParseException e) {
            e.printStackTrace();
            LamyLog.e(TAG, "Bad format time string: "+timeStr);
            return false;
        }
        return mLamyProxyService.enableTimmingPowerOn(tc.getTimeInMillis());
    }

    /**
     * Cancel the timming power on
     * @return true if sucessed, false if failed.
     */
    public static boolean disableTimmingPoweron() {
        return mLamyProxyService.disableTimmingPowerOn();
    }

    /**
     * Enable watchdog
     * @return  true if sucessed, false if failed.
     */
    public static boolean enableWatchdog() {
        try {
            JSONObject args = new JSONObject();
            args.put("enable", true);
            // Enable and disable use the same remote method and differ only in the boolean
            // argument.
            mService.request(sSrvName, "setWatchdogEnable", args);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (LamyException e) {
            e.printStackTrace();
        }
        LamyLog.e(TAG, "enable watchdog failed");
        return false;
    }

    /**
     * Disable watchdog
     * @return  true if sucessed, false if failed.
     */
    public static boolean disableWatchdog() {
        try {
            JSONObject args = new JSONObject();
            args.put("enable", false);
            mService.request(sSrvName, "setWatchdogEnable", args);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (LamyException e) {
            e.printStackTrace();
        }
        LamyLog.e(TAG, "disable watchdog failed");
        return false;
    }

    /**
     * Feed watchdog
     * @return  true if sucessed, false if failed.
     */
    public static boolean feedWatchdog() {
        try {
            // No arguments are built, so only LamyException can occur here.
            mService.request(sSrvName, "feedWatchdog", null);
            return true;
        } catch (LamyException e) {
            e.printStackTrace();
            LamyLog.e(TAG, "feedWatchdog failed");
            return false;
        }
    }

    /**
     * System sleep
     * @return true if sucessed, false if failed.
     */
    public static boolean sleep() {
        return mLamyProxyService.sleep();
    }

    /**
     * system wakeup
     * @return true if sucessed, false if failed.
     */
    public static boolean wakeup() {
        return mLamyProxyService.wakeup();
    }

    /**
     * Set system time
     * @param sysTime
     *   system time
     * @return true if sucessed, false if failed.
     */
    public static boolean setTime(long sysTime) {
        return mLamyProxyService.setTime(sysTime);
    }

    /**
     * Set timezone
     * @para tz
     *   timezone
     * @return true if sucessed, false if failed.
     */
    public static boolean setTimeZone(TimeZone tz) {
        if (tz != null) {
            // Only the zone ID string reaches the proxy. A null zone returns false without a call.
            return mLamyProxyService.setTimeZone(tz.getID());
        } else {
            return false;
        }
    }

    /**
     * Set time calibration mode
     * @param mode
     *   calibration mode
     * @return true if sucessed, false if failed.
     * @hide
     */
    public static boolean setTimeCalibrationMode(int mode) {
        return mLamyProxyService.setTimeCalibrationMode(mode);
    }

    /**
     * Set Default laucher app
     * @param packageName
     *        package of laucher app
     * @param className
     * 	   class of laucher activity
     * @return true if success, otherwize false
     * @hide
     */
    public static boolean setDefaultLaucher(String packageName, String className) {
        return mLamyProxyService.setDefaultLaucher(packageName, className);
    }

    /**
     * install a package
     * @param pkgUri
     *     uri of app package
     * @return true if success, otherwize false
     * @hide
     */
    public static boolean installPackageSlient(Uri pkgUri) {
        return mLamyProxyService.installPackageSlient(pkgUri);
    }

    /**
     * install a package
     * @param pkgUri
     *     uri of app package
     * @return true if success, otherwize false
     */
    public static boolean installPackage(Uri pkgUri) {
        return mLamyProxyService.installPackage(pkgUri);
    }

    /**
     * Show navigation bar
     * @return true if success, otherwize false
     * @hide
     */
    public static boolean showNavigationBar() {
        return mLamyProxyService.showNavigationBar();
    }

    /**
     * Hide navigation bar
     * @return true if success, otherwize false
     * @hide
     */
    public static boolean hideNavigationBar() {
        return mLamyProxyService.hideNavigationBar();
    }

    /**
     * Get storage device type
     * @param rootPath  the mounted path
     * @return Device type
     * @hide
     */
    public static String getStorageType(String rootPath) {
        try {
            JSONObject args = new JSONObject();
            args.put("path", rootPath);
            String type = mService.request(sSrvName, "getStorageType", args).getString("type");
            // Matching is case-insensitive. Any other reported type is logged and falls through to
            // the null return.
            if ("SDCard".equalsIgnoreCase(type)) {
                return MAGICBOX_TF;
            } else if ("Udisk".equalsIgnoreCase(type)) {
                return MAGICBOX_USB;
            } else if("SSD".equalsIgnoreCase(type)){
                return MAGICBOX_SSD;
            } else {
                LamyLog.e(TAG, "getStorageType unknown type: "+type);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (LamyException e) {
            e.printStackTrace();
        }
        LamyLog.e(TAG, "getStorageType failed");
        return null;
    }

    /**
     * Get firmware software version
     *@return the software version
     */
    public static String getSoftwareVersion(){
        // This is the build display ID of the running firmware.
        return Build.DISPLAY;
    }
    
    /**
     * Get firmware hardware version
     *@return the Hardware version
     */
    public static String getHardwareVersion(){
        // This is a fixed string, not read from the device or the service.
        return "V1.0";
    }
    
    /**
     * Get firmware security base line version
     *@return the security base line version
     */
    public static String getSecurityBaseLineVersion(){
        // This is a fixed string, not read from the device or the service.
        return "V2.1";
    }
    
    /**
     * Get firmware vendor name
     *@return the vendor name
     */
    public static String getVendor(){
        // This is a fixed string, not read from the device or the service.
        return "examplevendor";
    }

    /**
     * Get storage media path list
     * @param context context
     * @param type storage type,such as SD card,U disk,SSD disk
     * @return list of mounted paths of the given storage type
     * @hide
     */
    public static List<String> getStoragePath(Context context, StorageType type) {
        List<String> pathList = new ArrayList<>();
        try {
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            // getVolumes and VolumeInfo.path are hidden framework members reached by reflection.
            // Any failure here or later in the loop is caught as Throwable and only logged, so the
            // caller gets an empty list, or the paths collected before the failure, never an
            // exception.
            Method getVolumesMethod = storageManager.getClass().getMethod("getVolumes");
            Class volumeInfoClass = Class.forName("android.os.storage.VolumeInfo");
            Field pathField = volumeInfoClass.getField("path");

            List<Object> volumes = (List<Object>) getVolumesMethod.invoke(storageManager);
            for (int i = 0; i < volumes.size(); i++) {
                Object volume = volumes.get(i);
                String path = (String) pathField.get(volume);
                String storageType = null;
                // The switch depends only on the requested type, not on the volume. A type other
                // than TF, USB or SSD hits continue for every volume and yields an empty list. A
                // null type throws inside the try and also yields an empty list.
                switch (type) {
                    case TF:
                        storageType = MAGICBOX_TF ;
                        break;
                    case USB:
                        storageType = MAGICBOX_USB ;
                        break;
                    case SSD:
                        storageType = MAGICBOX_SSD ;
                        break;
                    default:
                        continue;
                }
                // This makes one remote getStorageType request per volume. Calling equals on the
                // constant keeps a null result (unknown type or failed request) from matching, so
                // such volumes are skipped.
                if (storageType.equals(getStorageType(path))) {
                    pathList.add(path);
                }
            }
        } catch (Throwable e) {
            LamyLog.w(TAG, Log.getStackTraceString(e));
        }
        return pathList;
    }

    // test case
    public static void main(String args[]){
        System.out.println("test pass");
    }
}
