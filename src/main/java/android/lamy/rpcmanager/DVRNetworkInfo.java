package android.lamy.rpcmanager;

import android.lamy.utils.LamyLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * the class to express the device network info, such as "eth0"
 */
public class DVRNetworkInfo {
    private static final String TAG = "DVRNetworkInfo";

    /**
     * The interface name, such as eth0, which it starts as. getJSONObject writes it under
     * "DefaultInterface" and as the key of the interface's object; genNetworkInfo reads it back.
     */
    private String mType = "eth0";
    private boolean mEnable = true;
    private String mIpAddress = null;
    private String mSubMask = null;
    private String mHardwareAddress = null;
    private int mMtu = 0;

    public DVRNetworkInfo() {

    }

    /**
     * mEnable is not taken here and stays true.
     */
    public DVRNetworkInfo(String iType, String iIpAddr, String iSubMask,String iMacAddr, int iMtu) {
        mType = iType;
        mIpAddress = iIpAddr;
        mSubMask = iSubMask;
        mHardwareAddress = iMacAddr;
        mMtu = iMtu;
    }

    /**
     * Builds {"DefaultInterface": name, name: {...}} using this instance's interface name. MTU is
     * written only when positive, so mMtu 0 leaves the key out. Missing addresses are written as
     * empty strings rather than omitted.
     */
    public JSONObject getJSONObject() {
        JSONObject jsobj = new JSONObject();
        JSONObject jsetherIf = new JSONObject();
        try {
            jsobj.put("DefaultInterface", mType);
            jsetherIf.put("Enable", mEnable);

            if (mMtu > 0) {
                jsetherIf.put("MTU", mMtu);
            }

            if (mIpAddress != null) {
                jsetherIf.put("IPAddress", mIpAddress);
            } else {
                jsetherIf.put("IPAddress", "");
            }
            if (mSubMask != null) {
                jsetherIf.put("SubnetMask", mSubMask);
            } else {
                jsetherIf.put("SubnetMask", "");
            }
            if (mHardwareAddress != null) {
                jsetherIf.put("PhysicalAddress", mHardwareAddress);
            } else {
                jsetherIf.put("PhysicalAddress", "");
            }

            jsobj.put(mType, jsetherIf);
        } catch (JSONException ex) {
            LamyLog.w(TAG, "JSONException: getJSONObject()");
        }

        return jsobj;
    }

    /**
     * @param str network's json string
     * @return DVRNetworkInfo
     */
    public static DVRNetworkInfo genNetworkInfo(String str) {
        // Returns null when the text is not valid JSON or has no object under the interface
        // name it gives in "DefaultInterface" (eth0 when that is missing).
        try {
            JSONObject jsobj = new JSONObject(str);
            return genNetworkInfo(jsobj);
        } catch (JSONException ex) {
            LamyLog.w(TAG, "JSONException: genNetworkInfo(String) End!");
        }
        return null;
    }

    /**
     * @param jsobj network's json object
     * @return DVRNetworkInfo
     */
    public static DVRNetworkInfo genNetworkInfo(JSONObject jsobj) {
        if (jsobj == null)
            return null;

        JSONObject jsetherIf = null;
        String type = jsobj.optString("DefaultInterface", "eth0");
        try {
            jsetherIf = jsobj.getJSONObject(type);
        } catch (JSONException ex) {
            LamyLog.w(TAG, "JSONException: genNetworkInfo() " + type + " is not found!");
        }

        if (jsetherIf == null)
            return null;

        DVRNetworkInfo netInfo = new DVRNetworkInfo();
        netInfo.mType = type;

        try {
            netInfo.mMtu = jsetherIf.getInt("MTU");
        } catch (JSONException ex) {
            LamyLog.w(TAG, "JSONException: genNetworkInfo() IPAddress is not found!");
        }

        try {
            netInfo.mIpAddress = jsetherIf.getString("IPAddress");
        } catch (JSONException ex) {
            LamyLog.w(TAG, "JSONException: genNetworkInfo() IPAddress is not found!");
        }

        try {
            netInfo.mSubMask = jsetherIf.getString("SubnetMask");
        } catch (JSONException ex) {
            LamyLog.w(TAG, "JSONException: genNetworkInfo() SubnetMask is not found!");
        }

        try {
            netInfo.mHardwareAddress = jsetherIf.getString("PhysicalAddress");
        } catch (JSONException ex) {
            LamyLog.w(TAG, "JSONException: genNetworkInfo() PhysicalAddress is not found!");
        }

        return netInfo;
    }

    /**
     * The text follows the layout written by getJSONObject.
     */
    public String toString() {
        JSONObject jsobj = getJSONObject();

        if (jsobj == null)
            return null;

        return jsobj.toString();
    }

    public String getIpAddress() {
        return mIpAddress;
    }

    public void setIpAddress(String address) {
        mIpAddress = address;
    }

    public String getMaskAddress() {
        return mSubMask;
    }

    public void setMaskAddress(String address) {
        mSubMask = address;
    }

    public String getHardwareAddress() {
        return mHardwareAddress;
    }

    public void setHardwareAddress(String address) {
        mHardwareAddress = address;
    }

}
