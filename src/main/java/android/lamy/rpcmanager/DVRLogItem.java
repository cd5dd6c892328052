/*
 * Represents one log record from a query: its time, user, type and a map of details. genInstatnce
 * builds it from JSON and tolerates missing keys. It crosses binder calls as a Parcel whose field
 * order is shared by writeToParcel and the private constructor. Both text forms pass the details
 * map to DVRTools for formatting.
 */
package android.lamy.rpcmanager;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DVRLogItem implements Parcelable {
    private static final String TAG = "DVRLogItem";
    private final boolean DEBUG = true;

    public static final Parcelable.Creator<DVRLogItem> CREATOR = new Parcelable.Creator<DVRLogItem>() {
        public DVRLogItem createFromParcel(Parcel in) {
            return new DVRLogItem(in);
        }

        public DVRLogItem[] newArray(int size) {
            return new DVRLogItem[size];
        }
    };

    private String mTime = null;
    private String mUser = null;
    private String mType = null;
    /**
     * Starts empty. The Parcel constructor and the plain-string Detail case add to it, while an
     * object-valued Detail replaces it with the map DVRTools returns.
     */
    private Map<String, Object> mDetails = new HashMap<String, Object>();

    public DVRLogItem() {

    }

    /**
     * Reads in writeToParcel's order; readMap fills the existing map.
     */
    private DVRLogItem(Parcel in) {
        if (in != null) {
            mTime = in.readString();
            mUser = in.readString();
            mType = in.readString();
            in.readMap(mDetails, null);
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        if (out != null) {
            out.writeString(mTime);
            out.writeString(mUser);
            out.writeString(mType);
            out.writeMap(mDetails);
        }
    }

    /**
     * Each key is read in its own try, so a missing or mistyped key leaves that field at its
     * default and the rest still parse. Returns null only for a null argument.
     */
    public static DVRLogItem genInstatnce(JSONObject jsonObject) {
        if (jsonObject != null) {
            DVRLogItem item = new DVRLogItem();
            try {
                item.mTime = jsonObject.getString("Time");
            } catch (JSONException e) {

            }
            try {
                item.mUser = jsonObject.getString("User");
            } catch (JSONException e) {

            }
            try {
                item.mType = jsonObject.getString("Type");
            } catch (JSONException e) {

            }
            try {
                item.mDetails = DVRTools.parserToMap(jsonObject
                        .getJSONObject("Detail"));
            } catch (JSONException e) {
                // A Detail that is not an object is kept as one entry under the empty-string key;
                // for example, Detail "disk full" gives a map of "" to "disk full". If Detail is
                // absent, the map stays empty.
                try {
                    String detail = jsonObject.getString("Detail");
                    item.mDetails.put("", detail);
                } catch (JSONException e2) {

                }
            }
            return item;
        }
        return null;
    }

    public String getTime() {
        return mTime;
    }

    public String getUser() {
        return mUser;
    }

    public String getType() {
        return mType;
    }

    public Map<String, Object> getDetails() {
        return mDetails;
    }

    public String getDetailsString() {
        return DVRTools.transMapToString(mDetails);
    }

    public String toString() {
        return "Type:" + mType + "," + "User:" + mUser + "," + "Time:"
                + mTime + "\nDetail:"
                + DVRTools.transMapToString(mDetails);
    }
}
