/*
 * Holds the description of one recorded media file, built from a JSON record by
 * genDVRMediaFileInfo and passed between processes as a Parcelable. Both constructors first set
 * the same defaults, so any field the JSON lacks, or every field when the parcel is null, keeps
 * them: -1 for numbers, null for most strings, empty strings for the three location fields, and
 * compressed true. writeToParcel and the parcel constructor must handle the fields in exactly the
 * same order and types, because a Parcel carries no field names, so adding a field means editing
 * both at the same position. Apart from setUserMemo, the object is filled once and then only read
 * through its getters.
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

/**
 * the class to express the media file
 */
public class DVRMediaFileInfo implements Parcelable {
    private static final String TAG = "DVRMediaFileInfo";
    private final boolean DEBUG = false;

    /**
     * Neither default block sets mId, so it is 0 unless the JSON gives "id" or a parcel supplies
     * it.
     */
    private int mId;
    private int mChannel;
    private String mDevice;
    private String mStartTime;
    private String mEndTime;
    private int mDuration;
    private String mType;
    private String mVideoStream;
    /**
     * Flags and Events start as empty lists and are only appended to, never replaced; the getters
     * hand out these same list objects, so a caller's edits change this object and travel in the
     * next writeToParcel.
     */
    private List<String> mFlags;
    private List<String> mEvents;
    private int mSummaryOffset;
    private int mRepeat;
    private String mWorkDir;
    private int mWorkDirSN;
    private int mOverwrites;
    private int mDisk;
    private int mPartition;
    private int mCluster;
    private String mFilePath;
    private long mLength;
    private boolean mCompressed;
    private boolean mRedundant;
    private String mUserName;
    private String mUserMemo;
    private int mBackUp;
    private String mLongitude;
    private String mLatitude;
    private String mAddress;

    /**
     * Only genDVRMediaFileInfo calls this, and it then overwrites these defaults with whatever
     * keys the JSON holds.
     */
    private DVRMediaFileInfo() {
        mChannel = -1;
        mDevice = null;
        mStartTime = null;
        mEndTime = null;
        mDuration = -1;
        mType = null;
        mVideoStream = null;
        mFlags = new ArrayList<String>();
        mEvents = new ArrayList<String>();
        mSummaryOffset = -1;
        mRepeat = -1;
        mWorkDir = null;
        mWorkDirSN = -1;
        mOverwrites = -1;
        mDisk = -1;
        mPartition = -1;
        mCluster = -1;
        mFilePath = null;
        mLength = -1;
        mCompressed = true;
        mRedundant = false;
        mUserName = null;
        mUserMemo = null;
        mBackUp = 0;
        mLongitude = "";
        mLatitude = "";
        mAddress = "";
    }

    /**
     * The defaults are set before the null check so that a null parcel yields a usable default
     * object instead of one with unset fields.
     */
    private DVRMediaFileInfo(Parcel parcel) {
        mChannel = -1;
        mDevice = null;
        mStartTime = null;
        mEndTime = null;
        mDuration = -1;
        mType = null;
        mVideoStream = null;
        mFlags = new ArrayList<String>();
        mEvents = new ArrayList<String>();
        mSummaryOffset = -1;
        mRepeat = -1;
        mWorkDir = null;
        mWorkDirSN = -1;
        mOverwrites = -1;
        mDisk = -1;
        mPartition = -1;
        mCluster = -1;
        mFilePath = null;
        mLength = -1;
        mCompressed = true;
        mRedundant = false;
        mUserName = null;
        mUserMemo = null;
        mBackUp = 0;
        mLongitude = "";
        mLatitude = "";
        mAddress = "";

        if (parcel == null)
            return;

        mId = parcel.readInt();
        mChannel = parcel.readInt();
        mDevice = parcel.readString();
        mStartTime = parcel.readString();
        mEndTime = parcel.readString();
        mDuration = parcel.readInt();
        mType = parcel.readString();
        mVideoStream = parcel.readString();
        // readStringList appends into the lists created just above, so they hold only what the
        // parcel carried.
        parcel.readStringList(mFlags);
        parcel.readStringList(mEvents);
        mSummaryOffset = parcel.readInt();
        mRepeat = parcel.readInt();
        mWorkDir = parcel.readString();
        mWorkDirSN = parcel.readInt();
        mOverwrites = parcel.readInt();
        mDisk = parcel.readInt();
        mPartition = parcel.readInt();
        // FilePath is read before Cluster here and written before it in writeToParcel, although
        // the fields are declared the other way round; moving either call alone would shift every
        // later value.
        mFilePath = parcel.readString();
        mCluster = parcel.readInt();
        mLength = parcel.readLong();
        // Booleans travel as ints, and only 1 reads as true, matching the 1 or 0 that
        // writeToParcel writes.
        mCompressed = (parcel.readInt() == 1) ? true : false;
        mRedundant = (parcel.readInt() == 1) ? true : false;
        mUserName = parcel.readString();
        mUserMemo = parcel.readString();
        mBackUp = parcel.readInt();
        mLongitude = parcel.readString();
        mLatitude = parcel.readString();
        mAddress = parcel.readString();

    }

    /**
     * Returns null when the text is null, is not valid JSON, or has no FilePath; otherwise returns
     * an object with FilePath set plus every other key that parses. For example,
     * {"FilePath":"a","Channel":2} gives Channel 2 while Duration stays -1 and Flags stays empty.
     */
    public static DVRMediaFileInfo genDVRMediaFileInfo(String str) {
        DVRMediaFileInfo info = null;
        if (str == null) {
            return info;
        }

        JSONObject jsobj = null;
        try {
            jsobj = new JSONObject(str);
            // getString throws when the key is absent, which lands in the catch below and leaves
            // info null.
            String filePath = jsobj.getString("FilePath");
            if (filePath != null) {
                info = new DVRMediaFileInfo();
                info.mFilePath = filePath;
            }
        } catch (JSONException ex) {
            LamyLog.w(TAG, "JSONException:genDVRMediaFileInfo(String) FilePath is not found!");
        }
        // jsobj is also null here when parsing failed, and info is then null too, so this return
        // keeps the reads below from touching it.
        if (info == null) {
            return info;
        }

        // Each key has its own try, so a missing or wrongly typed value leaves only that field at
        // its default and the rest are still read; key names are case-sensitive and this one alone
        // is lowercase.
        try {
            info.mId = jsobj.getInt("id");
        } catch (JSONException ex) {
        }

        try {
            info.mChannel = jsobj.getInt("Channel");
        } catch (JSONException ex) {
        }

        try {
            info.mDevice = jsobj.getString("Device");
        } catch (JSONException ex) {
        }

        try {
            info.mStartTime = jsobj.getString("StartTime");
        } catch (JSONException ex) {
        }

        try {
            info.mEndTime = jsobj.getString("EndTime");
        } catch (JSONException ex) {
        }

        try {
            info.mDuration = jsobj.getInt("Duration");
        } catch (JSONException ex) {
        }

        try {
            info.mType = jsobj.getString("Type");
        } catch (JSONException ex) {
        }

        try {
            info.mVideoStream = jsobj.getString("VideoStream");
        } catch (JSONException ex) {
        }

        // An empty array adds nothing, and if reading an element fails partway, the elements
        // already added stay in the list.
        try {
            JSONArray jsarr = jsobj.getJSONArray("Flags");
            if (jsarr != null && jsarr.length() > 0) {
                for (int i = 0; i < jsarr.length(); i++) {
                    info.mFlags.add(jsarr.getString(i));
                }
            }
        } catch (JSONException ex) {
        }

        try {
            JSONArray jsarr = jsobj.getJSONArray("Events");
            if (jsarr != null && jsarr.length() > 0) {
                for (int i = 0; i < jsarr.length(); i++) {
                    info.mEvents.add(jsarr.getString(i));
                }
            }
        } catch (JSONException ex) {
        }

        try {
            info.mSummaryOffset = jsobj.getInt("SummaryOffset");
        } catch (JSONException ex) {
        }

        try {
            info.mRepeat = jsobj.getInt("Repeat");
        } catch (JSONException ex) {
        }

        try {
            info.mWorkDir = jsobj.getString("WorkDir");
        } catch (JSONException ex) {
        }

        try {
            info.mWorkDirSN = jsobj.getInt("WorkDirSN");
        } catch (JSONException ex) {
        }

        try {
            info.mOverwrites = jsobj.getInt("Overwrites");
        } catch (JSONException ex) {
        }

        try {
            info.mDisk = jsobj.getInt("Disk");
        } catch (JSONException ex) {
        }

        try {
            info.mPartition = jsobj.getInt("Partition");
        } catch (JSONException ex) {
        }

        try {
            info.mCluster = jsobj.getInt("Cluster");
        } catch (JSONException ex) {
        }

        try {
            info.mLength = jsobj.getLong("Length");
        } catch (JSONException ex) {
        }

        try {
            info.mCompressed = jsobj.getBoolean("Compressed");
        } catch (JSONException ex) {
        }

        try {
            info.mRedundant = jsobj.getBoolean("Redundant");
        } catch (JSONException ex) {
        }

        // The JSON key is "Backup", spelled differently from the field.
        try {
            info.mBackUp = jsobj.getInt("Backup");
        } catch (JSONException ex) {
        }
        // Only the first entry of Summary.User is used, and its UserInfo and the Location inside
        // it are JSON text held in strings, so each is parsed again. The fields are assigned one
        // by one inside a single try, so a failure keeps what was already read: a missing Location
        // keeps Name and Memo and leaves the three location strings empty, while an empty User
        // array leaves all of them at their defaults.
        try {
            JSONObject summaryObjet = jsobj.getJSONObject("Summary");
            JSONArray userInfoArray = summaryObjet.getJSONArray("User");
            JSONObject firstUserInfo = userInfoArray.getJSONObject(0);
            JSONObject userInfoObjet = new JSONObject(firstUserInfo.getString("UserInfo"));
            info.mUserName = userInfoObjet.getString("Name");
            info.mUserMemo = userInfoObjet.getString("Memo");
            JSONObject locationObject = new  JSONObject(userInfoObjet.getString("Location"));
            info.mLongitude = locationObject.getString("Longitude");
            info.mLatitude = locationObject.getString("Latitude");
            info.mAddress = locationObject.getString("Address");
        } catch (JSONException ex) {
        }

        return info;
    }

    public int getId() {
        return mId;
    }

    public int getChannel() {
        return mChannel;
    }

    public String getDevice() {
        return mDevice;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public int getDuration() {
        return mDuration;
    }

    public String getType() {
        return mType;
    }

    public String getVideoStream() {
        return mVideoStream;
    }

    public List<String> getFlags() {
        return mFlags;
    }

    public List<String> getEvents() {
        return mEvents;
    }

    public int getSummaryOffset() {
        return mSummaryOffset;
    }

    public int getRepeat() {
        return mRepeat;
    }

    public String getWorkDir() {
        return mWorkDir;
    }

    public int getWorkDirSN() {
        return mWorkDirSN;
    }

    public int getOverwrites() {
        return mOverwrites;
    }

    public int getDisk() {
        return mDisk;
    }

    public int getPartition() {
        return mPartition;
    }

    public int getCluster() {
        return mCluster;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public long getLength() {
        return mLength;
    }

    public boolean isCompressed() {
        return mCompressed;
    }

    public boolean isRedundant() {
        return mRedundant;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getUserMemo() {
        return mUserMemo;
    }

    /**
     * This is the only setter; the new memo goes out with the next writeToParcel.
     */
    public void setUserMemo(String userMemo) {
        this.mUserMemo = userMemo;
    }

    public int getBackup() {
        return mBackUp;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public String getAddress() {
        return mAddress;
    }

    /**
     * The Parcelable framework looks up this static field to rebuild instances, and it hands the
     * parcel to the private parcel constructor.
     */
    public static final Parcelable.Creator<DVRMediaFileInfo> CREATOR =
            new Parcelable.Creator<DVRMediaFileInfo>() {
        @Override
        public DVRMediaFileInfo createFromParcel(Parcel parcel) {
            return new DVRMediaFileInfo(parcel);
        }

        @Override
        public DVRMediaFileInfo[] newArray(int size) {
            return new DVRMediaFileInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null parcel gets nothing written, and the method simply returns.
        if (parcel == null)
            return;

        parcel.writeInt(mId);
        parcel.writeInt(mChannel);
        parcel.writeString(mDevice);
        parcel.writeString(mStartTime);
        parcel.writeString(mEndTime);
        parcel.writeInt(mDuration);
        parcel.writeString(mType);
        parcel.writeString(mVideoStream);
        parcel.writeStringList(mFlags);
        parcel.writeStringList(mEvents);
        parcel.writeInt(mSummaryOffset);
        parcel.writeInt(mRepeat);
        parcel.writeString(mWorkDir);
        parcel.writeInt(mWorkDirSN);
        parcel.writeInt(mOverwrites);
        parcel.writeInt(mDisk);
        parcel.writeInt(mPartition);
        parcel.writeString(mFilePath);
        parcel.writeInt(mCluster);
        parcel.writeLong(mLength);
        parcel.writeInt(mCompressed ? 1 : 0);
        parcel.writeInt(mRedundant ? 1 : 0);
        parcel.writeString(mUserName);
        parcel.writeString(mUserMemo);
        parcel.writeInt(mBackUp);
        parcel.writeString(mLongitude);
        parcel.writeString(mLatitude);
        parcel.writeString(mAddress);
    }

    /**
     * Meant for logging: the text spans several lines and prints every field, with unset strings
     * shown as null.
     */
    public String toString() {
        return ("ID=" + mId + " FilePath=" + mFilePath + " Device=" + mDevice + " StartTime=" + mStartTime + " EndTime="
                + mEndTime + "\nDuration=" + mDuration + " Type=" + mType + " VideoStream=" + mVideoStream + " Flags="
                + mFlags + "\nEvents=" + mEvents + " SummaryOffset=" + mSummaryOffset + " Repeat=" + mRepeat
                + " WorkDir=" + mWorkDir + "\nWorkDirSN=" + mWorkDirSN + " Overwrites=" + mOverwrites + " Disk="
                + mDisk + "\nPartition=" + mPartition + "Channel=" + mChannel + " Cluster=" + mCluster + " Length=" + mLength
                + "\nCompressed=" + mCompressed + " Redundant=" + mRedundant + " UserName=" + mUserName + " UserMemo=" + mUserMemo
                + "\nmBackUp=" + mBackUp + "\nmLongitude=" + mLongitude + "\nmLatitude=" + mLatitude + "\nmAddress=" + mAddress);
    }

}
