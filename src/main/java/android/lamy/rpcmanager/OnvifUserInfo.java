/*
 * Describes one ONVIF user account: name, password, password modification time, group, reserved
 * flag and a list of authority names. The account moves between three forms: JSON via genUserInfo
 * and getJSONObject, text via toString, and Android Parcels via writeToParcel and CREATOR. A new
 * object starts with the built-in authority list unless it is given a JSON array of names or built
 * from a Parcel. The Parcel constructor and writeToParcel must read and write the fields in the
 * same order.
 */
package android.lamy.rpcmanager;

import android.lamy.utils.LamyLog;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnvifUserInfo implements Parcelable {
    private static final String TAG = "OnvifUserInfo";

    private String mName = null;
    private String mPassword = null;
    private String mPasswordModifiedTime = null;
    private String mGroup = null;
    private boolean mReserved = false;  // 默认为False

    /**
     * getAuthorityList returns this live list, so changes a caller makes to it show up in later
     * JSON and Parcel output. setAuthorityList replaces the reference itself.
     */
    private List<String> mAuthorityList = new ArrayList<String>();

    /**
     * Default authority names, copied by the no-argument constructor, and by the string
     * constructor when its text is empty.
     */
    private String[] mDockUserAuthority = new String[] {
            "Monitor_01",
            "Monitor_02",
            "Replay_01",
            "Replay_02",
            "AuthUserMag",
            "AuthSysCfg",
            "AuthSysInfo",
            "AuthBackup",
            "AuthStoreCfg",
            "AuthEventCfg",
            "AuthAVParam",
            "AuthSecurity",
            "AuthMaintence",
            "AuthNetCfg",
            "AuthManuCtr",
            "AuthRmtDevice",
            "AuthPeripheral",
            "AuthDisplay",
            "AuthPTZ"
    };

    public OnvifUserInfo() {
        for (int i = 0; i < mDockUserAuthority.length; i ++) {
            mAuthorityList.add(mDockUserAuthority[i]);
        }
    }

    /**
     * Non-empty text must be a JSON array of strings; for example ["Monitor_01","AuthPTZ"] gives a
     * list of those two names. Text that fails to parse leaves the list empty. A failure on one
     * element keeps the names added before it.
     */
    public OnvifUserInfo(String authorityList) {
        if (TextUtils.isEmpty(authorityList)) {
            for (int i = 0; i < mDockUserAuthority.length; i ++) {
                mAuthorityList.add(mDockUserAuthority[i]);
            }
        }
        else {
            try {
                JSONArray array = new JSONArray(authorityList);
                for (int i = 0; i < array.length(); i ++) {
                    mAuthorityList.add(array.getString(i));
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Logs the raw argument, not the resulting list.
        LamyLog.i(TAG, "AuthorityList =" + authorityList);
    }

    /**
     * Returns null when the name is null or only whitespace, so callers must check the result.
     * Null password and modified time are left out rather than written as null; a user with no
     * group set is sent as admin.
     */
    public JSONObject getJSONObject() {
        if (mName == null || mName.trim().equals("")) {
            return null;
        }

        JSONObject onvifObj = new JSONObject();
        try {
            onvifObj.put("Name", mName);
            if(mPassword != null)
                onvifObj.put("Password", mPassword);

            if(mPasswordModifiedTime != null)
                onvifObj.put("PasswordModifiedTime", mPasswordModifiedTime);

            // The list is null only after setAuthorityList(null), and in that case the key is left
            // out.
            if(mAuthorityList != null) {
                JSONArray array = new JSONArray();
                for(String item : mAuthorityList) {
                    array.put(item);
                }
                onvifObj.put("AuthorityList", array);
            }

            onvifObj.put("Group", mGroup != null ? mGroup : "admin");

            // Always written, as false unless it was set or parsed.
            onvifObj.put("Reserved", mReserved);

        } catch (JSONException e) {
            // On an exception the partly filled object is returned, not null.
            LamyLog.w(TAG, "JSONException: getJSONObject()");
        }
        return onvifObj;
    }

    /**
     * Text that does not parse as a JSON object gives null, not a user.
     */
    public static OnvifUserInfo genUserInfo(String param) {
        try {
            return genUserInfo(new JSONObject(param));
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genUserInfo(String) End!");
            return null;
        }
    }

    /**
     * Each field is read on its own. A missing or mistyped field only logs and keeps its default
     * (null, or false for Reserved). A given "AuthorityList" replaces the full default list from
     * the no-argument constructor; without one the defaults stay.
     */
    public static OnvifUserInfo genUserInfo(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }

        // Uses the no-argument constructor so the default authorities are already in place before
        // any field is read.
        OnvifUserInfo userInfo = new OnvifUserInfo();
        try {
            userInfo.mName = jsonObj.getString("Name");
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genUserInfo(String) Name is not found!");
        }
        try {
            userInfo.mPassword = jsonObj.getString("Password");
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genUserInfo(String) Password is not found!");
        }
        try {
            userInfo.mPasswordModifiedTime = jsonObj.getString("PasswordModifiedTime");
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genUserInfo(String) ModifiedTime is not found!");
        }
        try {
            userInfo.mGroup = jsonObj.getString("Group");
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genUserInfo(String) Group is not found!");
        }
        try {
            JSONArray array = jsonObj.getJSONArray("AuthorityList");
            // Runs only after getJSONArray succeeds, so a missing or non-array "AuthorityList"
            // keeps the defaults. If an element fails partway through the loop, only the names
            // before it remain.
            userInfo.mAuthorityList.clear();
            for (int i = 0; i < array.length(); i ++) {
                userInfo.mAuthorityList.add(array.getString(i));
            }
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genUserInfo(String) AuthorityList is not found!");
        }
        try {
            userInfo.mReserved = jsonObj.getBoolean("Reserved");
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genUserInfo(String) Reserved is not found!");
        }
        return userInfo;
    }

    public String toString() {
        // A blank or null name makes getJSONObject return null, so this falls back to Object's
        // default text.
        JSONObject obj = getJSONObject();
        if (obj != null) {
            return obj.toString();
        } else {
            return super.toString();
        }
    }

    public String getName() {
        return mName;
    }
    public void setName(String name) {
        mName = name;
    }

    public String getPassword() {
        return mPassword;
    }
    public void setPassword(String password) {
        mPassword = password;
    }

    public String getPasswordModifiedTime() {
        return mPasswordModifiedTime;
    }
    public void setPasswordModifiedTime(String time) {
        mPasswordModifiedTime = time;
    }

    public String getGroup() {
        return mGroup;
    }
    public void setGroup(String group) {
        mGroup = group;
    }

    public boolean isReserved() {
        return mReserved;
    }
    public void setReserved(boolean reserved) {
        mReserved = reserved;
    }

    public List<String> getAuthorityList() {
        return mAuthorityList;
    }
    public void setAuthorityList(List<String> authorityList) {
        mAuthorityList = authorityList;
    }


    /**
     * Adds no default authorities, so readStringList fills the empty list with exactly what was
     * written and a round trip keeps the list unchanged. A null Parcel leaves every string null
     * and the list empty.
     */
    public OnvifUserInfo(Parcel in) {
        if(in != null) {
            mName = in.readString();
            mPassword = in.readString();
            mPasswordModifiedTime = in.readString();
            mGroup = in.readString();
            // The flag travels as an int, 1 for true and 0 for false, matching writeToParcel.
            mReserved = (in.readInt() != 0);
            in.readStringList(mAuthorityList);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A null Parcel writes nothing.
        if(out == null)
            return;

        out.writeString(mName);
        out.writeString(mPassword);
        out.writeString(mPasswordModifiedTime);
        out.writeString(mGroup);
        out.writeInt(mReserved ? 1 : 0);
        // Last in the order, matching the Parcel constructor, which reads it after the flag.
        out.writeStringList(mAuthorityList);
    }

    /**
     * Parcelable needs this static field to rebuild objects and arrays on the receiving side.
     */
    public static final Parcelable.Creator<OnvifUserInfo> CREATOR = new Parcelable.Creator<OnvifUserInfo>() {
        @Override
        public OnvifUserInfo createFromParcel(Parcel in) {
            return new OnvifUserInfo(in);
        }

        @Override
        public OnvifUserInfo[] newArray(int size) {
            return new OnvifUserInfo[size];
        }
    };
}
