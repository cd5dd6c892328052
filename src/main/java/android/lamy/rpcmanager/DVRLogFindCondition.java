/*
 * Holds the filter for a log search and carries it in two forms: a Parcel for binder calls, and a
 * JSONObject built by getJSONObject. Callers fill it through setters. Unset fields keep marker
 * defaults (null strings, a start number of -1, empty lists) and are left out of the JSON. The
 * Parcel constructor and writeToParcel must use the same field order. toString reuses the JSON
 * form, so a JSON failure also makes toString return null.
 */
package android.lamy.rpcmanager;

import android.lamy.utils.LamyLog;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DVRLogFindCondition implements Parcelable {
    private static final String TAG = "DVRLogFindCondition";
    private final boolean DEBUG = true;

    public static final Parcelable.Creator<DVRLogFindCondition> CREATOR = new Parcelable.Creator<DVRLogFindCondition>() {
        public DVRLogFindCondition createFromParcel(Parcel in) {
            return new DVRLogFindCondition(in);
        }

        public DVRLogFindCondition[] newArray(int size) {
            return new DVRLogFindCondition[size];
        }
    };

    private String mStartTime = null;
    private String mEndTime = null;
    private int mStartNo = -1;
    private List<String> mUsers = new ArrayList<String>();
    private List<String> mTypes = new ArrayList<String>();
    private String mDetailKey = null;
    private String mDetailValue = null;
    private boolean mTranslate = false;
    private boolean mAscent = true;

    public DVRLogFindCondition() {
        mUsers = new ArrayList<String>();
        mTypes = new ArrayList<String>();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value. The lists are filled in place, which relies on the field
     * initializers having created them. Booleans travel as ints, and any nonzero value means true.
     */
    private DVRLogFindCondition(Parcel in) {
        if (in != null) {
            mStartTime = in.readString();
            mEndTime = in.readString();
            mStartNo = in.readInt();
            in.readStringList(mUsers);
            in.readStringList(mTypes);
            mDetailKey = in.readString();
            mDetailValue = in.readString();
            mTranslate = in.readInt() != 0 ? true :false;
            mAscent = in.readInt() != 0 ? true :false;
        }
    }

    /**
     * Builds the request body. Optional fields appear only when set, while Translate, Order and a
     * one-element Orders array always appear, with both order forms sorting on Time. Example: with
     * only setStartNo(0) and setAscent(false), the object holds StartNo 0, Translate false, Order
     * "Descent" and Orders [{Field "Time", Type "Descent"}]. Returns null if any put throws.
     */
    public JSONObject getJSONObject() {
        JSONObject jobolder = null;
        try {
            jobolder = new JSONObject();
            // -1 is the unset marker, so a start number of -1 can't be sent; 0 is sent.
            if (mStartNo != -1) {
                jobolder.put("StartNo", mStartNo);
            }
            if (mStartTime != null) {
                jobolder.put("StartTime", mStartTime);
            }
            if (mEndTime != null) {
                jobolder.put("EndTime", mEndTime);
            }
            // Null and empty lists are both omitted, so a list set to null is tolerated here.
            if (mUsers != null && !mUsers.isEmpty()) {
                jobolder.put("Users", new JSONArray(mUsers));
            }
            if (mTypes != null && !mTypes.isEmpty()) {
                jobolder.put("Types", new JSONArray(mTypes));
            }
            if (mDetailKey != null) {
                jobolder.put("DetailKey", mDetailKey);
            }
            if (mDetailValue != null) {
                jobolder.put("DetailValue", mDetailValue);
            }

            jobolder.put("Translate", mTranslate);
            String order = "Ascent";
            if(!mAscent) {
                order = "Descent";
            }
            jobolder.put("Order",order);

            JSONArray orderArray = new JSONArray();
            JSONObject orderObject = new JSONObject();
            orderObject.put("Field","Time");
            orderObject.put("Type",order);
            orderArray.put(orderObject);
            jobolder.put("Orders",orderArray);
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException:getJSONObject()");
            return null;
        }
        return jobolder;
    }

    /**
     * Returns the JSON text, or null when getJSONObject failed.
     */
    public String toString() {
        JSONObject jsonObject = getJSONObject();
        return jsonObject != null ? jsonObject.toString() : null;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Logs the JSON form before writing, even when out is null, then writes in the order the
     * Parcel constructor reads.
     */
    public void writeToParcel(Parcel out, int flags) {
        if (DEBUG) LamyLog.d(TAG,"writeToParcel()"+toString());
        if (out != null) {
            out.writeString(mStartTime);
            out.writeString(mEndTime);
            out.writeInt(mStartNo);
            out.writeStringList(mUsers);
            out.writeStringList(mTypes);
            out.writeString(mDetailKey);
            out.writeString(mDetailValue);
            out.writeInt(mTranslate ? 1 : 0);
            out.writeInt(mAscent ? 1: 0);
        }
    }

    public String getStartTime() {
        return mStartTime;
    }

    public void setStartTime(String startTime) {
        this.mStartTime = startTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public void setEndTime(String endTime) {
        this.mEndTime = endTime;
    }

    public int getStartNo() {
        return mStartNo;
    }

    public void setStartNo(int startNo) {
        this.mStartNo = startNo;
    }

    /**
     * Returns the live list, so adding to it changes this condition.
     */
    public List<String> getUsers() {
        return mUsers;
    }

    /**
     * Stores the caller's list itself, so later changes to that list alter this condition.
     */
    public void setUsers(List<String> users) {
        this.mUsers = users;
    }

    public List<String> getTypes() {
        return mTypes;
    }

    public void setTypes(List<String> types) {
        this.mTypes = types;
    }

    public String getDetailKey() {
        return mDetailKey;
    }

    public void setDetailKey(String detailKey) {
        this.mDetailKey = detailKey;
    }

    public String getDetailValue() {
        return mDetailValue;
    }

    public void setDetailValue(String detailValue) {
        this.mDetailValue = detailValue;
    }

    public boolean isTranslate() {
        return mTranslate;
    }

    public void setTranslate(boolean translate) {
        this.mTranslate = translate;
    }

    public boolean isAscent() {
        return mAscent;
    }

    public void setAscent(boolean ascent) {
        this.mAscent = ascent;
    }
}
