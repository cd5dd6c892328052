/*
 * Holds one summary record of user, case id, start and end time text, float coordinates, comment
 * and reserved text, with getters and setters. getJSONObject packs the fields into a single JSON
 * object wrapped in a one-element JSON array, and toString gives a readable dump.
 */
package android.lamy.rpcmanager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DVRSummaryNew {

    private String mUser = null;
    private String mCaseId = null;
    private String mStartTime = null;
    private String mEndTime = null;
    /**
     * Stored as float even though the getters return double, so precision is limited to float.
     */
    private float mLongitude;
    private float mLatitude;
    private String mComment = null;
    private String mReserved = null;


    public DVRSummaryNew(){

    }

    public DVRSummaryNew(String mUser, String mCaseId, String mStartTime,
                         String mEndTime, float mLongitude, float mLatitude,
                         String mComment, String mReserved) {
        this.mUser = mUser;
        this.mCaseId = mCaseId;
        this.mStartTime = mStartTime;
        this.mEndTime = mEndTime;
        this.mLongitude = mLongitude;
        this.mLatitude = mLatitude;
        this.mComment = mComment;
        this.mReserved = mReserved;
    }

    public String getUser() {
        return mUser;
    }

    public void setUser(String mUser) {
        this.mUser = mUser;
    }

    public String getCaseId() {
        return mCaseId;
    }

    public void setCaseId(String mCaseId) {
        this.mCaseId = mCaseId;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public void setStartTime(String mStartTime) {
        this.mStartTime = mStartTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public void setEndTime(String mEndTime) {
        this.mEndTime = mEndTime;
    }

    /**
     * The float is widened to double on return, so 0.1f reads back as about 0.10000000149011612
     * rather than 0.1.
     */
    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(float mLongitude) {
        this.mLongitude = mLongitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(float mLatitude) {
        this.mLatitude = mLatitude;
    }

    public String getComment() {
        return mComment;
    }

    public void setComment(String mComment) {
        this.mComment = mComment;
    }

    public String getReserved() {
        return mReserved;
    }

    public void setReserved(String mReserved) {
        this.mReserved = mReserved;
    }

    @Override
    public String toString() {
        return "DVRSummaryNew [mUser=" + mUser + ", mCaseId=" + mCaseId + ", mStartTime=" + mStartTime +
                ", mEndTime=" + mEndTime + ", mLongitude=" + mLongitude
                + ", mLatitude=" + mLatitude + ", mComment=" + mComment + ", mReserved=" + mReserved + "]";
    }

    /**
     * Returns a JSON array holding one object, not a bare object. If a put throws, the exception
     * is printed and the array is returned empty, so callers never get null.
     */
    public JSONArray getJSONObject() {
        JSONObject json = null;
        JSONArray jsonArray = new JSONArray();
        try {
            json = new JSONObject();
            json.put("User", mUser);
            json.put("CaseID", mCaseId);
            json.put("StartTime", mStartTime);
            json.put("EndTime", mEndTime);
            // The float fields reach put(String, double) after widening, so the same float
            // rounding shows up in the JSON text.
            json.put("Longitude", mLongitude);
            json.put("Latitude", mLatitude);
            json.put("Comment", mComment);
            json.put("Reserved", mReserved);

            jsonArray.put(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }
}
