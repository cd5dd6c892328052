/*
 * Models a user account record that moves between JSON text and Android Parcels. JSON input enters
 * through genUserInfo, which starts from the no-argument constructor's defaults and overwrites
 * each field whose key reads cleanly. getJSONObject and toString go the other way, leaving out
 * values that are unset or out of range. The Parcel constructor and writeToParcel carry every
 * field in one fixed order. The String constructor builds only the authority list, either from
 * JSON array text or from the built-in names.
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

public class PrivateUserInfo implements Parcelable {

    private static final String TAG = "PrivateUserInfo";

    /**
     * Defaults of -1 for mId, mLevel, mMaxMonitorChannels and mPoliceID mark a value as unset.
     * getJSONObject tests each against its own range, so -1 leaves Id, Level and PoliceID out of
     * the JSON but still writes MaxMonitorChannels.
     */
    private int mId = -1;
    private String mName = null;
    private String mPassword = null;
    private String mType = null;
    private String mModifiedTime = null;
    /**
     * Memo starts as an empty string rather than null, so a fresh instance sends an empty Memo.
     */
    private String mMemo = "";
    private String mGroup = null;
    /**
     * Starts empty and only the no-argument and String constructors fill it, so an object read
     * from a null Parcel keeps an empty authority list.
     */
    private List<String> mAuthorityList = new ArrayList<String>();
    private boolean mReserved = false;
    /**
     * Sharable is the only flag that defaults to true.
     */
    private boolean mSharable = true;
    private int     mLevel = -1;
    private int     mMaxMonitorChannels = -1;
    private boolean mAnonymous = false;
    private int     mPoliceID = -1;
    private String     mPoliceName = null;

    /**
     * The Parcelable framework uses this to rebuild instances; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PrivateUserInfo> CREATOR =
            new Parcelable.Creator<PrivateUserInfo>() {
                public PrivateUserInfo createFromParcel(Parcel p) {
                    return new PrivateUserInfo(p);
                }

                public PrivateUserInfo[] newArray(int size) {
                    return new PrivateUserInfo[size];
                }
            };

    // name list of authority can specialize
    private String[] mSoniaAuthority = {
            "Monitor_01", "Monitor_02", "Replay_01", "Replay_02",
            "AuthUserMag", "AuthSysCfg", "AuthSysInfo", "AuthBackup",
            "AuthStoreCfg", "AuthEventCfg", "AuthAVParam", "AuthSecurity",
            "AuthMaintence", "AuthNetCfg", "AuthManuCtr", "AuthRmtDevice",
            "AuthPeripheral", "AuthDisplay", "AuthPTZ"
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them, including the ints that stand
     * for booleans; adding, removing or reordering a field on one side only shifts every later
     * read. A null Parcel leaves all defaults, with an empty authority list.
     */
    public PrivateUserInfo(Parcel p) {
        if (p != null) {
            mId = p.readInt();
            mName = p.readString();
            mPassword = p.readString();
            mType = p.readString();
            mModifiedTime = p.readString();
            mMemo = p.readString();
            mGroup = p.readString();
            // Fills the still-empty list in place with the strings written by writeStringList.
            p.readStringList(mAuthorityList);
            mReserved = p.readInt() != 0;
            mSharable = p.readInt() != 0;
            mLevel = p.readInt();
            mMaxMonitorChannels = p.readInt();
            mAnonymous = p.readInt() != 0;
            mPoliceID = p.readInt();
            mPoliceName = p.readString();
        }
    }

    /**
     * Grants all 19 built-in authority names. mSoniaAuthority is already set here because instance
     * field initializers run before the constructor body.
     */
    public PrivateUserInfo() {
        for (int i = 0; i < mSoniaAuthority.length; i++) {
            mAuthorityList.add(mSoniaAuthority[i]);
        }
    }

    /**
     * Builds only the authority list and every other field keeps its default. Null or empty text
     * gives the 19 built-in names; otherwise each element of the JSON array text is added, so
     * ["AuthPTZ"] gives a one-entry list.
     */
    public PrivateUserInfo(String str) {
        if (TextUtils.isEmpty(str)) {
            for (int i = 0; i < mSoniaAuthority.length; i++) {
                mAuthorityList.add(mSoniaAuthority[i]);
            }
        } else {
            JSONArray array = null;
            try {
                array = new JSONArray(str);
                for (int i = 0; i < array.length(); i++) {
                    mAuthorityList.add(array.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Logs the raw input text, including when it was empty.
        LamyLog.i(TAG, "AuthorityList ="+ str);
    }

    /**
     * Returns null when the name is null or blank, because a user without a name is not
     * serialized. Other nullable fields are omitted instead of being written as null, except the
     * group: a user with no group set is sent as admin.
     */
    public JSONObject getJSONObject() {
        if (mName == null || mName.trim().equals("")) {
            return null;
        }
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("Name", mName);
            // An Id of 0 or below, including the -1 default, is left out.
            if (mId > 0) {
                jObject.put("Id", mId);
            }
            if (mPassword != null) {
                jObject.put("Password", mPassword);
            }
            if (mType != null) {
                jObject.put("Type", mType);
            }
            if (mModifiedTime != null) {
                jObject.put("ModifiedTime", mModifiedTime);
            }
            // Written unconditionally, yet a null memo still drops the key, because org.json's put
            // removes a key when given null.
            jObject.put("Memo", mMemo);
            jObject.put("Group", mGroup != null ? mGroup : "admin");
            // An empty list is still sent, as an empty array.
            if (mAuthorityList != null) {
                JSONArray jArray = new JSONArray();
                for (String s : mAuthorityList) {
                    jArray.put(s);
                }
                jObject.put("AuthorityList", jArray);
            }
            jObject.put("Reserved", mReserved);
            jObject.put("Sharable", mSharable);
            // Only levels 1 to 10 are sent; 0, 11 or the -1 default omit the key.
            if (mLevel > 0 && mLevel < 11) {
                jObject.put("Level", mLevel);
            }
            // Unlike the other ints, -1 passes this test and is sent; only -2 or lower is dropped.
            if (mMaxMonitorChannels >= -1) {
                jObject.put("MaxMonitorChannels", mMaxMonitorChannels);
            }
            jObject.put("Anonymous", mAnonymous);
            if (mPoliceID > 0) {
                jObject.put("PoliceID", mPoliceID);
            }
            if (mPoliceName != null) {
                jObject.put("PoliceName", mPoliceName);
		    }
        } catch (JSONException e) {
            // After this exception the method returns whatever keys were already put, not null.
            LamyLog.w(TAG, "JSONException: getJSONObject()");
        }
        return jObject;
    }

    /**
     * Returns null when the text does not parse as a JSON object; all field handling happens in
     * the JSONObject overload.
     */
    public static PrivateUserInfo genUserInfo(String userString) {
        JSONObject jObject = null;
        try {
            jObject = new JSONObject(userString);
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genUserInfo(String) End!");
            return null;
        }
        return genUserInfo(jObject);
    }

    /**
     * Starts from the no-argument constructor, so each absent or mistyped key keeps its default
     * and only logs a warning. A given AuthorityList replaces the 19 defaults. One bad key never
     * stops the others from being read.
     */
    public static PrivateUserInfo genUserInfo(JSONObject jObject) {
        if (jObject == null) {
            return null;
        }
        PrivateUserInfo userInfo = new PrivateUserInfo();
        try {
            userInfo.mId = jObject.getInt("Id");
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genUserInfo(String) Id is not found!");
        }
        try {
            userInfo.mName = jObject.getString("Name");
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genUserInfo(String) Name is not found!");
        }
        try {
            userInfo.mPassword = jObject.getString("Password");
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genUserInfo(String) Password is not found!");
        }
        try {
            userInfo.mType = jObject.getString("Type");
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genUserInfo(String) Type is not found!");
        }
        try {
            userInfo.mModifiedTime = jObject.getString("ModifiedTime");
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genUserInfo(String) ModifiedTime is not found!");
        }
        try {
            userInfo.mMemo = jObject.getString("Memo");
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genUserInfo(String) Memo is not found!");
        }
        try {
            userInfo.mGroup = jObject.getString("Group");
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genUserInfo(String) Group is not found!");
        }
        try {
            // The defaults are cleared only after the key is found as an array, so a missing key
            // keeps all 19 names. If a later element read fails, the list keeps only the entries
            // read so far: a failure at index 2 leaves two entries.
            JSONArray jArray = jObject.getJSONArray("AuthorityList");
            userInfo.mAuthorityList.clear();
            int i = 0;
            while (i < jArray.length()) {
                userInfo.mAuthorityList.add(jArray.getString(i));
                i++;
            }
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genUserInfo(String) AuthorityList is not found!");
        }
        try {
            userInfo.mReserved = jObject.getBoolean("Reserved");
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genUserInfo(String) Reserved is not found!");
        }
        try {
            userInfo.mSharable = jObject.getBoolean("Sharable");
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genUserInfo(String) Sharable is not found!");
        }
        try {
            userInfo.mLevel = jObject.getInt("Level");
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genUserInfo(String) Level is not found!");
        }
        try {
            userInfo.mMaxMonitorChannels = jObject.getInt("MaxMonitorChannels");
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genUserInfo(String) MaxMonitorChannels is not found!");
        }
        try {
            userInfo.mAnonymous = jObject.getBoolean("Anonymous");
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genUserInfo(String) Anonymous is not found!");
        }
        try {
            userInfo.mPoliceID = jObject.getInt("PoliceID");
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genUserInfo(String) PoliceID is not found!");
        }
        try {
            userInfo.mPoliceName = jObject.getString("PoliceName");
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genUserInfo(String) PoliceName is not found!");
        }
        return userInfo;
    }

    /**
     * Falls back to Object's identity string when the name is null or blank, since getJSONObject
     * then returns null.
     */
    public String toString() {
        JSONObject jObject = getJSONObject();
        if (jObject == null) {
            return super.toString();
        } else {
            return jObject.toString();
        }
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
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

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getModifiedTime() {
        return mModifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        mModifiedTime = modifiedTime;
    }

    public String getMemo() {
        return mMemo;
    }

    public void setMemo(String memo) {
        mMemo = memo;
    }

    public String getGroup() {
        return mGroup;
    }

    public void setGroup(String group) {
        mGroup = group;
    }

    /**
     * Returns the live list, so a caller's changes alter this object and what it serializes.
     */
    public List<String> getAuthorityList() {
        return mAuthorityList;
    }

    /**
     * Stores the given reference without copying it; passing null makes getJSONObject omit
     * AuthorityList.
     */
    public void setAuthorityList(List<String> authorityList) {
        mAuthorityList = authorityList;
    }

    public boolean isReserved() {
        return mReserved;
    }

    public void setReserved(boolean reserved) {
        mReserved = reserved;
    }

    public boolean isSharable() {
        return mSharable;
    }

    public void setSharable(boolean sharable) {
        mSharable = sharable;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public int getMaxMonitorChannels() {
        return mMaxMonitorChannels;
    }

    public void setMaxMonitorChannels(int maxMonitorChannels) {
        mMaxMonitorChannels = maxMonitorChannels;
    }

    public boolean isAnonymous() {
        return mAnonymous;
    }

    public void setAnonymous(boolean anonymous) {
        mAnonymous = anonymous;
    }

    public int getPoliceID() {
        return mPoliceID;
    }

    public void setPoliceID(int policeID) {
        mPoliceID = policeID;
    }

    public String getPoliceName() {
        return mPoliceName;
    }

    public void setPoliceName(String policeName) {
        mPoliceName = policeName;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null destination writes nothing.
        if (dest == null) {
            return;
        }
        dest.writeInt(mId);
        dest.writeString(mName);
        dest.writeString(mPassword);
        dest.writeString(mType);
        dest.writeString(mModifiedTime);
        dest.writeString(mMemo);
        dest.writeString(mGroup);
        dest.writeStringList(mAuthorityList);
        // Booleans go out as 1 or 0 ints, and the Parcel constructor reads any non-zero int as
        // true.
        dest.writeInt(mReserved ? 1 : 0);
        dest.writeInt(mSharable ? 1 : 0);
        dest.writeInt(mLevel);
        dest.writeInt(mMaxMonitorChannels);
        dest.writeInt(mAnonymous ? 1 : 0);
        dest.writeInt(mPoliceID);
        dest.writeString(mPoliceName);
    }

}
