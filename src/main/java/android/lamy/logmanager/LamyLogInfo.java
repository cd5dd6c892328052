/*
 * Holds one log entry (user, type, integer level, detail text and time) and moves it across
 * process boundaries as a Parcelable. The static factories build entries whose detail is a JSON
 * object string with keys such as Name, Action, Status, Info, Type and Dir. The overloads that
 * take a user first call the shorter factory and then set the user, and some of them also set the
 * level. The Parcel constructor must read the five fields in exactly the order writeToParcel
 * writes them.
 */
package android.lamy.logmanager;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class LamyLogInfo implements Parcelable {

    private String mUser;
    private String mType;
    /**
     * Stays 0 unless set; the user-taking device-status and file factories set it to 128.
     */
    private int    mLevel;
    /**
     * When built by a factory this is a JSON object string, for example
     * {"Name":"disk","Action":"mount"}.
     */
    private String mDetail;
    private String mTime;

    public LamyLogInfo() {
    }

    /**
     * A null parcel leaves every field at its default: the strings null and the level 0.
     */
    public LamyLogInfo(Parcel p) {
        if (p == null) {
            return;
        }

        mUser = p.readString();
        mType = p.readString();
        mLevel = p.readInt();
        mDetail = p.readString();
        mTime = p.readString();
    }

    public String getUser() {
        return mUser;
    }

    public void setUser(String user) {
        mUser = user;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public String getDetail() {
        return mDetail;
    }

    public void setDetail(String detail) {
        mDetail = detail;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // With no destination nothing is written, so a reader expecting five values would get none
        // from this object.
        if (null == dest) {
            return;
        }

        dest.writeString(mUser);
        dest.writeString(mType);
        dest.writeInt(mLevel);
        dest.writeString(mDetail);
        dest.writeString(mTime);
    }

    /**
     * Parcel uses this to rebuild entries on the receiving side; newArray only allocates an array
     * of null slots.
     */
    public static final Parcelable.Creator<LamyLogInfo> CREATOR = new Parcelable.Creator<LamyLogInfo>() {
        @Override
        public LamyLogInfo createFromParcel(final Parcel source) {
            return new LamyLogInfo(source);
        }

        @Override
        public LamyLogInfo[] newArray(final int size) {
            return new LamyLogInfo[size];
        }
    };

    /**
     * The detail always has a Name key, and gets Action only when action is neither null nor
     * empty; createCommonLog("Login", "user1", "") yields {"Name":"user1"}.
     */
    public static LamyLogInfo createCommonLog(String type, String name, String action) {

        LamyLogInfo log = new LamyLogInfo();
        log.setType(type);

        JSONObject detail = new JSONObject();
        try {
            detail.put("Name", name);
            if (!TextUtils.isEmpty(action)) {
                detail.put("Action", action);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        log.setDetail(detail.toString());
        return log;
    }

    /**
     * A four-String overload named createCommonLog already exists with the user first, so callers
     * must not mix the two argument orders.
     */
    public static LamyLogInfo createCommonLog1(String type, String name, String status, String info) {

        LamyLogInfo log = new LamyLogInfo();
        log.setType(type);

        JSONObject detail = new JSONObject();
        try {
            detail.put("Name", name);

            if (!TextUtils.isEmpty(status)) {
                detail.put("Status", status);
            }
            if (!TextUtils.isEmpty(info)) {
                detail.put("Info", info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        log.setDetail(detail.toString());
        return log;
    }

    /**
     * The level is left at 0 here, unlike the device-status and file overloads that take a user.
     */
    public static LamyLogInfo createCommonLog(String user, String type, String name, String action) {
        LamyLogInfo log = createCommonLog(type, name, action);
        log.setUser(user);
        return log;
    }

    /**
     * The type is fixed to "Device.Status" and the level stays 0.
     */
    public static LamyLogInfo createDeviceStatusLog(String name, String status, String info) {

        LamyLogInfo log = new LamyLogInfo();
        log.setType("Device.Status");

        JSONObject detail = new JSONObject();
        try {
            detail.put("Name", name);
            // Status is put even when empty, while Info is skipped when null or empty.
            detail.put("Status", status);

            if (!TextUtils.isEmpty(info)) {
                detail.put("Info", info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        log.setDetail(detail.toString());
        return log;
    }

    /**
     * Delegates to the three-argument form, then adds the user and level 128.
     */
    public static LamyLogInfo createDeviceStatusLog(String user, String name, String status, String info) {
        LamyLogInfo log = createDeviceStatusLog(name, status, info);
        log.setUser(user);
        log.setLevel(128);
        return log;
    }

    /**
     * The log type is always "File.Access"; the type argument goes into the detail instead, and a
     * null name throws NullPointerException at lastIndexOf.
     */
    public static LamyLogInfo createFileLog(String type, String name) {

        LamyLogInfo log = new LamyLogInfo();
        log.setType("File.Access");

        String file;
        // "/sdcard/docs/a.txt" gives "a.txt", and a name with no separator gives an empty file
        // name.
        int pos = name.lastIndexOf(File.separator);
        if (pos >= 0) {
            file = name.substring(pos + 1);
        } else {
            file = "";
        }

        // Directory part up to the second separator; it is not reported.
        int end = 0;
        for (int i = 0; i < 2; i++) {
            end = name.indexOf(File.separator, end+1);
            if (end < 0) {
                break;
            }
        }
        if (end >= 0) {
            name = name.substring(0, end);
        }

        JSONObject detail = new JSONObject();
        try {
            detail.put("Type", type);
            detail.put("Dir", "");
            detail.put("Name", file);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        log.setDetail(detail.toString());
        return log;
    }

    /**
     * Delegates to the two-argument form, then adds the user and level 128.
     */
    public static LamyLogInfo createFileLog(String user, String type, String name) {
        LamyLogInfo log = createFileLog(type, name);
        log.setUser(user);
        log.setLevel(128);
        return log;
    }

    @Override
    public String toString() {
        return "LamyLogInfo [mUser=" + mUser + ", mType=" + mType + ", mLevel=" + mLevel + ", mDetail=" + mDetail + ", mTime=" + mTime + "]";
    }
}
