/*
 * Holds a sign-in or sign-out record and turns it into JSON through getJSONObject, which toString
 * also uses. The record carries the time, user ID and name, a GPS position and customer details.
 * The position is rewritten as degree, minute and second arrays. The customer details are packed
 * into a nested object that is sent as a string under Comment.
 */
package android.lamy.rpcmanager;

import android.lamy.utils.LamyLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implement class for CheckInOut event.
 */

public class DVRCheckInOutInfo {
    private static final String TAG = "DVRCheckInOutInfo";

    private long mUtc;
    private String mId;
    private String mUsername;
    private double mLo;
    private double mLa;

    private String mCustomerName;
    private String mCustomerAddress;
    private String mCustomerID;
    private String mShop;
    private String mLicenseNO;
    private int mDuration;

    // 0: signin; otherwise signout
    private int mType;

    /**
     * Null ID and user name become empty strings. mType 0 gives Type "Signin" and any other value
     * gives "Signout". EventID is always 0.
     */
    public JSONObject getJSONObject() {
        JSONObject checkInOutObj = null;
        try {
            checkInOutObj = new JSONObject();

            // These offsets are added to non-negative coordinates. A negative coordinate instead
            // has its sign dropped and its offset set to 0. For mLo 10.25 the longitude becomes
            // 190.25; for mLo -10.25 it becomes 10.25.
            int latIndex = 90;
            int longIndex = 180;
            double lo = mLo, la = mLa; // the steps below work on copies of the fields

            checkInOutObj.put("EventID", 0);
            checkInOutObj.put("UTC", mUtc);

            if(null == mId) checkInOutObj.put("ID", "");
            else checkInOutObj.put("ID", mId);

            if(null == mUsername) checkInOutObj.put("Name", "");
            else checkInOutObj.put("Name", mUsername);

            if (mType == 0) {
                checkInOutObj.put("Type",
                        "Signin");
            } else {
                checkInOutObj.put("Type",
                        "Signout");
            }

            JSONObject GPSObject = new JSONObject();
            if(lo < 0){
                lo = 0 - lo;
                longIndex = 0;
            }
            if(la < 0){
                la = 0 - la;
                latIndex = 0;
            }

            JSONArray loArray = new JSONArray();
            JSONArray laArray = new JSONArray();
            double loDegrees = lo + longIndex;
            lo = loDegrees;
            la = la + latIndex;
            // Longitude: degrees, minutes, seconds.
            int loDeg = (int) loDegrees;
            lo = loDegrees - loDeg;
            lo = lo * 60;
            int loMin = (int) lo;
            lo = lo - loMin;
            lo = lo * 60;
            loArray.put(loDeg);
            loArray.put(loMin);
            loArray.put(lo);

            // Latitude: degrees, minutes, seconds.
            int laDeg = (int) la;
            la = la - laDeg;
            la = la * 60;
            int laMin = (int) la;
            la = la - laMin;
            la = la * 60;
            laArray.put(laDeg);
            laArray.put(laMin);
            laArray.put(la);

            GPSObject.put("Longitude", loArray);
            GPSObject.put("Latitude", laArray);
            checkInOutObj.put("GPS", GPSObject);

            JSONObject commentObj = new JSONObject();
            commentObj.put("CustomerName", mCustomerName);
            commentObj.put("CustomerAddress", mCustomerAddress);
            commentObj.put("CustomerID", mCustomerID);
            commentObj.put("Shop", mShop);
            commentObj.put("LicenseNO", mLicenseNO);
            commentObj.put("Duration", mDuration);

            // The customer object is stored as a JSON string, so readers must parse the Comment
            // value again. Null customer fields are left out, because org.json's put with a null
            // value removes the key.
            checkInOutObj.put("Comment", commentObj.toString());
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: getJSONObject()");
        }

        return checkInOutObj;
    }

    @Override
    public String toString() {
        JSONObject obj = getJSONObject();
        return obj != null ? obj.toString() : null;
    }

    public long getUtc() {
        return mUtc;
    }

    public void setUtc(long utc) {
        this.mUtc = utc;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public double getLo() {
        return mLo;
    }

    public void setLo(double lo) {
        this.mLo = lo;
    }

    public double getLa() {
        return mLa;
    }

    public void setLa(double la) {
        this.mLa = la;
    }

    public String getCustomerName() {
        return mCustomerName;
    }

    public void setCustomerName(String customerName) {
        mCustomerName = customerName;
    }

    public String getCustomerAddress() {
        return mCustomerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        mCustomerAddress = customerAddress;
    }

    public String getCustomerID() {
        return mCustomerID;
    }

    public void setCustomerID(String customerID) {
        mCustomerID = customerID;
    }

    public String getShop() {
        return mShop;
    }

    public void setShop(String shop) {
        mShop = shop;
    }

    public String getLicenseNO() {
        return mLicenseNO;
    }

    public void setLicenseNO(String licenseNO) {
        mLicenseNO = licenseNO;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }
}
