package android.lamy.system;

import org.json.JSONObject;

/**
 * System facts as the system channel's "getSystemInfo" answers them ("androidVersion",
 * "serialNum"). Magicbox fills in the two internal storage figures, in MB, from the data
 * directory.
 */
public class SystemInfo {
    public String androidVersion;
    public String serialNo;
    public float internalStorageCap;
    public float remainingInternalStorageCap;

    /**
     * Missing keys become "". A null json gives null.
     */
    public static SystemInfo importFromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        SystemInfo info = new SystemInfo();
        info.androidVersion = json.optString("androidVersion");
        info.serialNo = json.optString("serialNum");
        return info;
    }
}
