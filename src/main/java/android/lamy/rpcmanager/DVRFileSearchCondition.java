package android.lamy.rpcmanager;

import android.lamy.utils.LamyLog;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Summary:
 * "Channel"             : int32.  The video channel, starting from 0. -1 indicates all the channels.
 * "Device"              : string. Query condition for device ID. Also support the format of @range.
 * "StartTime"           : string. Start time, format is CCYY-MM-DD hh:mm:ss.
 * "EndTime"             : string. End time, format is CCYY-MM-DD hh:mm:ss.
 * "Dirs"                : string array. Directory defined in configuration table "record.path".
 * "File"                : string array. File name.
 * "Types"               : string array. Recording type. ex: Timing.
 * "VideoStream"         : string.  Video stream type. ex: Master, Extra1, Extra2, Extra3.
 * "Flags"               : string array.  Recording flags. ex: Timing, Manual.
 * "Events"              : string array. Event types. ex: AlarmLocal.
 * "Redundant"           : string. Whether a video or its redundant copy, could be true or false.
 * "RealtimeCompress"    : string. Whether a video or its image copy with lower resolution, could be true or false.
 * "DB"                  : object. Holds the "Group" entry.
 * "Order"               : string.  Order. Ascent or Descent.
 * "Users"               : string array. Names of users who lock the videos.
 *   "Group"             : string. Group name, placed inside "DB".
 */
public class DVRFileSearchCondition implements Parcelable {

    private static final String TAG = "DVRFileSearchCondition";
    private final boolean DEBUG = true;

    /**
     * Default -1 selects all channels. Channel is always written to the JSON, so there is no
     * "unset" value.
     */
    private int mChannel = -1;
    private String mDevice = null;
    private String mStartTime = null;
    private String mEndTime = null;
    private List<String> mDirs = new ArrayList<String>();
    private List<String> mFile = new ArrayList<String>();
    private List<String> mTypes = new ArrayList<String>();
    private String mVideoStream = null;
    private List<String> mFlags = new ArrayList<String>();
    private List<String> mEvents = new ArrayList<String>();
    private String mRedundant = null;
    private String mRealtimeCompress = null;
    /**
     * Parceled and exposed by getter and setter, but getJSONObject never reads it. The "DB" key
     * there is built from mGroup.
     */
    private String mDB = null;
    private boolean mAscent = true;
    private List<String> mUsers = new ArrayList<String>();
    private String mGroup = null;

    public DVRFileSearchCondition() {

    }

    /**
     * Reads must follow writeToParcel's order exactly; adding or reordering a field in one place
     * shifts every later read. The list fields are already non-null here because field
     * initializers run before this body.
     */
    private DVRFileSearchCondition(Parcel in) {
        if (in != null) {
            mChannel = in.readInt();
            mDevice = in.readString();

            mStartTime = in.readString();
            mEndTime = in.readString();

            in.readStringList(mDirs);
            in.readStringList(mFile);
            in.readStringList(mTypes);

            mVideoStream = in.readString();

            in.readStringList(mFlags);
            in.readStringList(mEvents);

            mRedundant = in.readString();
            mRealtimeCompress = in.readString();
            mDB = in.readString();

            // Any nonzero int counts as ascending; writeToParcel only ever writes 1 or 0.
            mAscent = (in.readInt() == 0) ? false : true;

            in.readStringList(mUsers);
            mGroup = in.readString();

        }
    }

    /**
     * Builds the RPC query. Channel and Order are always present. Null strings and null or empty
     * lists are left out, so setting an empty list does not filter. Returns null if any put
     * throws.
     */
    public JSONObject getJSONObject() {
        JSONObject jObj = null;
        try {
            jObj = new JSONObject();
            jObj.put("Channel", mChannel);
            if (mDevice != null) {
                jObj.put("Device", mDevice);
            }
            if (mStartTime != null) {
                jObj.put("StartTime", mStartTime);
            }
            if (mEndTime != null) {
                jObj.put("EndTime", mEndTime);
            }
            // Setters accept null lists, so each list is checked for null as well as emptiness.
            if (mDirs != null && !mDirs.isEmpty()) {
                jObj.put("Dirs", new JSONArray(mDirs));
            }
            if (mFile != null && !mFile.isEmpty()) {
                jObj.put("File", new JSONArray(mFile));
            }
            if (mTypes != null && !mTypes.isEmpty()) {
                jObj.put("Types", new JSONArray(mTypes));
            }
            if (mVideoStream != null) {
                jObj.put("VideoStream", mVideoStream);
            }
            if (mFlags != null && !mFlags.isEmpty()) {
                jObj.put("Flags", new JSONArray(mFlags));
            }
            if (mEvents != null && !mEvents.isEmpty()) {
                jObj.put("Events", new JSONArray(mEvents));
            }
            if (mRedundant != null) {
                jObj.put("Redundant", mRedundant);
            }
            if (mRealtimeCompress != null) {
                jObj.put("RealtimeCompress", mRealtimeCompress);
            }
            // Order is always sent; without setAscent(false) the query asks for "Ascent".
            jObj.put("Order", mAscent ? "Ascent" : "Descent");
            if (mUsers != null && !mUsers.isEmpty()) {
                jObj.put("Users", new JSONArray(mUsers));
            }
            // Group is nested rather than top-level; mGroup "g1" gives "DB": {"Group": "g1"}.
            if (mGroup != null) {
                JSONObject dbObj = new JSONObject();
                dbObj.put("Group", mGroup);
                jObj.put("DB", dbObj);
            }
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException:getJSONObject()");
            jObj = null;
        }
        return jObj;
    }

    public int getChannel() {
        return mChannel;
    }

    public void setChannel(int mChannel) {
        this.mChannel = mChannel;
    }

    public String getDevice() {
        return mDevice;
    }

    /**
     * The query condition for device ID, which also supports '@range'
     * 
     * @param mDevice
     */
    public void setDevice(String mDevice) {
        this.mDevice = mDevice;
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

    public List<String> getDirs() {
        return mDirs;
    }

    /**
     * Stores the caller's list itself, so later changes to that list alter this condition. The
     * same holds for the other list setters.
     */
    public void setDirs(List<String> mDirs) {
        this.mDirs = mDirs;
    }

    public List<String> getFile() {
        return mFile;
    }

    public void setFile(List<String> mFile) {
        this.mFile = mFile;
    }

    public List<String> getTypes() {
        return mTypes;
    }

    /**
     * The recording type. Such as Timing, Manual or Event etc.
     * 
     * @param mTypes
     */
    public void setTypes(List<String> mTypes) {
        this.mTypes = mTypes;
    }

    public String getVideoStream() {
        return mVideoStream;
    }

    /**
     * Video stream type, Can be Master, Extra1, Extra2 or Extra3
     * 
     * @param mVideoStream
     */
    public void setVideoStream(String mVideoStream) {
        this.mVideoStream = mVideoStream;
    }

    public List<String> getFlags() {
        return mFlags;
    }

    /**
     * The recording flag. Such as Timing, Manual or Event etc.
     * 
     * @param mFlags
     */
    public void setFlags(List<String> mFlags) {
        this.mFlags = mFlags;
    }

    public List<String> getEvents() {
        return mEvents;
    }

    /**
     * The event type, such as AlarmLocal or VideoMotion etc.
     * 
     * @param mEvents
     */
    public void setEvents(List<String> mEvents) {
        this.mEvents = mEvents;
    }

    public String getRedundant() {
        return mRedundant;
    }

    /**
     * Whether a video or its redundant copy, could be true or false.
     * 
     * @param mRedundant
     */
    public void setRedundant(String mRedundant) {
        this.mRedundant = mRedundant;
    }

    public String getRealtimeCompress() {
        return mRealtimeCompress;
    }

    /**
     * Whether a video or its image copy with lower resolution, could be true or false.
     * 
     * @param mRealtimeCompress
     */
    public void setRealtimeCompress(String mRealtimeCompress) {
        this.mRealtimeCompress = mRealtimeCompress;
    }

    public String getDB() {
        return mDB;
    }

    public void setDB(String mDB) {
        this.mDB = mDB;
    }

    /**
     * Getter for mAscent; the pairing setter is setAscent.
     */
    public boolean ismAscent() {
        return mAscent;
    }

    public void setAscent(boolean ascent) {
        this.mAscent = ascent;
    }

    /**
     * the names of users who lock the videos
     * 
     * @param mUsers
     */
    public void setUsers(List<String> mUsers) {
        this.mUsers = mUsers;
    }

    /**
     * Device Group name
     * 
     * @param mGroup
     */
    public void setGroup(String mGroup) {
        this.mGroup = mGroup;
    }

    public List<String> getUsers() {
        return mUsers;
    }

    public String getGroup() {
        return mGroup;
    }

    /**
     * Returns null, not an empty string, when getJSONObject fails.
     */
    @Override
    public String toString() {
        JSONObject jObj = getJSONObject();
        String str = null;
        if (jObj != null) {
            str = jObj.toString();
        }
        return str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {
        // Logs the whole condition as JSON on every parcel write.
        LamyLog.d(TAG, "writeToParcel()" + toString());

        // Field order here is the wire format read by the Parcel constructor; keep both in step.
        if (out != null) {
            out.writeInt(mChannel);
            out.writeString(mDevice);

            out.writeString(mStartTime);
            out.writeString(mEndTime);

            out.writeStringList(mDirs);
            out.writeStringList(mFile);
            out.writeStringList(mTypes);

            out.writeString(mVideoStream);

            out.writeStringList(mFlags);
            out.writeStringList(mEvents);

            out.writeString(mRedundant);
            out.writeString(mRealtimeCompress);
            out.writeString(mDB);

            out.writeInt((mAscent == true) ? 1 : 0);

            out.writeStringList(mUsers);
            out.writeString(mGroup);

        }
    }

    /**
     * Android looks up this exact field name to unparcel the class.
     */
    public static final Parcelable.Creator<DVRFileSearchCondition> CREATOR = new Parcelable.Creator<DVRFileSearchCondition>() {
        public DVRFileSearchCondition createFromParcel(Parcel in) {
            return new DVRFileSearchCondition(in);
        }

        public DVRFileSearchCondition[] newArray(int size) {
            return new DVRFileSearchCondition[size];
        }
    };

}
