/*
 * Describes the log store as a whole: its capacity, current size, key names, time span, and the
 * types and users it contains. genInstatnce builds it from JSON, and it crosses binder calls as a
 * Parcel. The Parcel constructor and writeToParcel share one field order. Getters return the
 * stored values directly, including the live lists.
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

public class DVRLogSummary implements Parcelable {
    private static final String TAG = "DVRLogSummary";
    private final boolean DEBUG = true;
    public static final Parcelable.Creator<DVRLogSummary> CREATOR = new Parcelable.Creator<DVRLogSummary>() {
        public DVRLogSummary createFromParcel(Parcel in) {
            return new DVRLogSummary(in);
        }

        public DVRLogSummary[] newArray(int size) {
            return new DVRLogSummary[size];
        }
    };
    /**
     * -1 and null mean the JSON lacked that key; the lists stay empty in the same case.
     */
    private int mMaxSize = -1;
    private int mSize = -1;
    private List<String> mKeys = new ArrayList<String>();
    private String mStartTime = null;
    private String mEndTime = null;
    private List<String> mTypes = new ArrayList<String>();
    private List<String> mUsers = new ArrayList<String>();

    public DVRLogSummary() {

    }

    /**
     * Reads in exactly writeToParcel's order: two ints, a list, two strings, then two lists.
     * Reordering either side shifts every later field.
     */
    private DVRLogSummary(Parcel in) {
        if (in != null) {
            mMaxSize = in.readInt();
            mSize = in.readInt();
            in.readStringList(mKeys);
            mStartTime = in.readString();
            mEndTime = in.readString();
            in.readStringList(mTypes);
            in.readStringList(mUsers);
        }
    }

    /**
     * Each key is parsed in its own try, so one bad key leaves only that field at its default.
     * Example: {"MaxSize":100,"Types":["a","b"]} gives max size 100, size -1, null times, types
     * [a, b], and empty keys and users. Returns null only for a null argument.
     */
    public static DVRLogSummary genInstatnce(JSONObject jobolder) {
        if (jobolder != null) {
            DVRLogSummary summary = new DVRLogSummary();
            try {
                summary.mMaxSize = jobolder.getInt("MaxSize");
            } catch (JSONException e) {

            }
            try {
                summary.mSize = jobolder.getInt("Size");
            } catch (JSONException e) {

            }
            try {
                JSONArray jsonArray = jobolder.getJSONArray("Keys");
                // If reading an element throws, the elements already added stay and the rest of
                // this array is skipped; the same holds for Types and Users.
                for (int i = 0; i < jsonArray.length(); i++) {
                    summary.mKeys.add(jsonArray.getString(i));
                }
            } catch (JSONException e) {

            }
            try {
                summary.mStartTime = jobolder.getString("StartTime");
            } catch (JSONException e) {

            }
            try {
                summary.mEndTime = jobolder.getString("EndTime");
            } catch (JSONException e) {

            }
            try {
                JSONArray jsonArray = jobolder.getJSONArray("Types");
                for (int i = 0; i < jsonArray.length(); i++) {
                    summary.mTypes.add(jsonArray.getString(i));
                }
            } catch (JSONException e) {
            }
            try {
                JSONArray jsonArray = jobolder.getJSONArray("Users");
                for (int i = 0; i < jsonArray.length(); i++) {
                    summary.mUsers.add(jsonArray.getString(i));
                }
            } catch (JSONException e) {
            }
            return summary;
        }
        return null;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // Logs on every call, before the null check on out.
        if (DEBUG)
            LamyLog.d(TAG, "writeToParcel()" + toString());
        if (out != null) {
            out.writeInt(mMaxSize);
            out.writeInt(mSize);
            out.writeStringList(mKeys);
            out.writeString(mStartTime);
            out.writeString(mEndTime);
            out.writeStringList(mTypes);
            out.writeStringList(mUsers);
        }
    }

    public int getMaxSize() {
        return mMaxSize;
    }

    public int getSize() {
        return mSize;
    }

    public List<String> getKeys() {
        return mKeys;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public List<String> getTypes() {
        return mTypes;
    }

    public List<String> getUsers() {
        return mUsers;
    }

}
