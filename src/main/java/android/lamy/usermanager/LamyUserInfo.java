/*
 * Holds one user's account data (name, password, gesture flag, fingerprint and face ID lists, and
 * authority entries) and converts it to and from JSON using the same keys both ways.
 * genLamyUserInfo parses a JSON string and returns null for empty text, invalid JSON, or a missing
 * or empty userName. getJSONObject and toJsonString write the fields back out. hasAuthority
 * reports whether a named authority is present and marked as supported.
 */
package android.lamy.usermanager;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LamyUserInfo {
    private static final String TAG = "LamyUserInfo";

    private String mUserName;
    private String mPassword;
    private List<UserAuthority> mUserAuthorities;
    private List<String> mFingerprintList;
    private List<String> mFaceList;
    private boolean mHasGesture;

    /**
     * A list whose key is absent from the JSON stays null rather than empty, so its getter can
     * return null; a present but empty array gives an empty list.
     */
    public static LamyUserInfo genLamyUserInfo(String userInfo) {
        if (TextUtils.isEmpty(userInfo)) {
            return null;
        }
        JSONObject sourceObj = null;
        try {
            sourceObj = new JSONObject(userInfo);
        } catch (JSONException e) {
            // Invalid JSON leaves sourceObj null, which leads to a null result below.
            e.printStackTrace();
        }
        if (sourceObj == null) {
            return null;
        }
        String userName = sourceObj.optString("userName");
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        LamyUserInfo info = new LamyUserInfo(userName);

        // Missing keys take the opt defaults, so an absent hasGesture reads as false and an absent
        // password as an empty string.
        info.mHasGesture = sourceObj.optBoolean("hasGesture");
        info.mPassword = sourceObj.optString("password");

        JSONArray array = sourceObj.optJSONArray("fingerprintList");
        if (array != null) {
            info.mFingerprintList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // Numbers and other non-string elements are stored in their string form.
                info.mFingerprintList.add(array.optString(i));
            }
        }
        array = sourceObj.optJSONArray("faceList");
        if (array != null) {
            info.mFaceList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                info.mFaceList.add(array.optString(i));
            }
        }
        array = sourceObj.optJSONArray("userAuthorities");
        if (array != null) {
            info.mUserAuthorities = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                UserAuthority authority = new UserAuthority();
                // Each entry becomes a UserAuthority; a missing isSupport reads as false, which
                // hasAuthority treats as not granted.
                authority.mAuthority = obj.optString("authority");
                authority.mIsSupport = obj.optBoolean("isSupport");
                info.mUserAuthorities.add(authority);
            }
        }
        return info;
    }

    public String toJsonString() {
        JSONObject jsonObject = getJSONObject();
        // getJSONObject returns null only for an empty user name, which then serializes as an
        // empty string.
        if (jsonObject == null) {
            return "";
        }
        return jsonObject.toString();
    }

    public JSONObject getJSONObject() {
        if (TextUtils.isEmpty(mUserName)) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        // Each put has its own try, so a failure on one key does not stop the others from being
        // written.
        try {
            jsonObject.put("userName", mUserName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // In Android's org.json, putting a null value removes the key, so a null password is
            // left out of the output rather than written as null.
            jsonObject.put("password", mPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("hasGesture", mHasGesture);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null lists are left out entirely, which matches the parser keeping an absent key as a
        // null list.
        if (mFingerprintList != null) {
            try {
                JSONArray array = new JSONArray();
                for (String id : mFingerprintList) {
                    array.put(id);
                }
                jsonObject.put("fingerprintList", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (mFaceList != null) {
            try {
                JSONArray array = new JSONArray();
                for (String id : mFaceList) {
                    array.put(id);
                }
                jsonObject.put("faceList", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (mUserAuthorities != null) {
            // One try wraps the whole array, so an error on any authority drops the
            // userAuthorities key altogether.
            try {
                JSONArray array = new JSONArray();
                for (UserAuthority a : mUserAuthorities) {
                    JSONObject obj = new JSONObject();
                    obj.put("authority", a.mAuthority);
                    obj.put("isSupport", a.mIsSupport);
                    array.put(obj);
                }
                jsonObject.put("userAuthorities", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    public static class UserAuthority {
        public String mAuthority;
        public boolean mIsSupport;
    }

    /**
     * Only the name is set; the lists stay null and the gesture flag false until they are set or
     * parsed.
     */
    public LamyUserInfo(String userName) {
        mUserName = userName;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String pwd) {
        mPassword = pwd;
    }

    public String getUserName() {
        return mUserName;
    }

    /**
     * Getters and setters hand out and keep the list objects themselves, so changes a caller makes
     * to a list show up in this object.
     */
    public List<UserAuthority> getUserAuthorities() {
        return mUserAuthorities;
    }

    public void setUserAuthorities(List<UserAuthority> authorities) {
        this.mUserAuthorities = authorities;
    }

    public List<String> getFingerprintList() {
        return mFingerprintList;
    }

    public void setFingerprintList(List<String> fingerprintList) {
        this.mFingerprintList = fingerprintList;
    }

    public List<String> getFaceList() {
        return mFaceList;
    }

    public void setFaceList(List<String> faceList) {
        this.mFaceList = faceList;
    }

    public boolean isHasGesture() {
        return mHasGesture;
    }

    public void setIsHasGesture(boolean hasGesture) {
        mHasGesture = hasGesture;
    }

    /**
     * Returns true at the first entry whose name equals the argument and whose mIsSupport is true;
     * TextUtils.equals also matches two nulls. Example: with entries (camera, false) and (camera,
     * true), the first is skipped and the second gives true.
     */
    public boolean hasAuthority(String authority) {
        if (mUserAuthorities != null) {
            for (UserAuthority a : mUserAuthorities) {
                if (!TextUtils.equals(authority, a.mAuthority)) {
                    continue;
                }
                if (!a.mIsSupport) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }
}
