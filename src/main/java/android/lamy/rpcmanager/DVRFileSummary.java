/*
 * Holds the summary fields of a recorded file: start and end time, channel, event code and a
 * custom comment. genInstatnce reads them from a JSON reply and keeps that JSON object, and
 * getJSONObject writes the current field values back into the same object, so keys the class does
 * not model survive the round trip. The five fields also travel across a Parcel, but the kept JSON
 * object does not, so an instance rebuilt from a Parcel produces a fresh JSON object with only the
 * modelled keys.
 */
package android.lamy.rpcmanager;

import android.lamy.utils.LamyLog;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Summary:
 * "StartTime"     : string. Start Time,format is CCYY-MM-DD hh:mm:ss.
 * "EndTime"       : string. End Time,format is CCYY-MM-DD hh:mm:ss.
 * "Channel"       : int.    Event triggered channel. 0-based. Use the local number if the device is virtual
 * "Event"         : string. Event code.
 */
public class DVRFileSummary implements Parcelable {

    private static final String TAG = "DVRFileSummary";
    private final boolean DEBUG = true;

    private String mStartTime = null;
    private String mEndTime = null;
    /**
     * -1 marks the channel as unset, and getJSONObject leaves ExtInfo alone while the channel is
     * -1 and the event is null.
     */
    private int mChannel = -1;
    private String mEvent = null;
    private String mCustomComment = null;

    /**
     * Only genInstatnce sets this, and getJSONObject writes its output into it.
     */
    private JSONObject mOriginalJsonObj = null;

    public DVRFileSummary() {

    }

    /**
     * The read order must match writeToParcel exactly: StartTime, EndTime, Channel, Event,
     * CustomComment.
     */
    private DVRFileSummary(Parcel in) {
        if (in != null) {
            mStartTime = in.readString();
            mEndTime = in.readString();
            mChannel = in.readInt();
            mEvent = in.readString();
            mCustomComment = in.readString();
        }
    }

    /**
     * Returns null for a null argument. Each top-level key is read in its own try block, so a
     * missing key is logged and its field keeps its default while the other fields are still
     * filled.
     */
    public static DVRFileSummary genInstatnce(JSONObject jsonObj) {
        DVRFileSummary instance = null;
        if (jsonObj != null) {
            instance = new DVRFileSummary();

            try {
                instance.mStartTime = jsonObj.getString("StartTime");
            } catch (JSONException e) {
                LamyLog.w(TAG, "JSONException:DVRFileSummary(String) StartTime is not found!");
            }

            try {
                instance.mEndTime = jsonObj.getString("EndTime");
            } catch (JSONException e) {
                LamyLog.w(TAG, "JSONException:DVRFileSummary(String) EndTime is not found!");
            }

            try {
                instance.mCustomComment = jsonObj.getString("CustomComment");
            } catch (JSONException e) {
                LamyLog.w(TAG, "JSONException:DVRFileSummary(String) CustomComment is not found!");
            }

            try {
                JSONObject extObj = jsonObj.getJSONObject("ExtInfo");
                if (extObj != null) {
                    // getInt throws before Event is read, so if ExtInfo lacks Channel the event
                    // also stays null, even when Event is present.
                    instance.mChannel = extObj.getInt("Channel");
                    instance.mEvent = extObj.getString("Event");
                }
            } catch (JSONException e) {
                LamyLog.w(TAG, "JSONException:DVRFileSummary(String) ExtInfo is not found!");
            }

            // keep the original json object
            instance.mOriginalJsonObj = jsonObj;
        }
        return instance;
    }

    public JSONObject getJSONObject() {
        JSONObject jObj = null;
        // With a kept object the fields are put into it in place, so the returned object is the
        // very one given to genInstatnce and later calls see those changes.
        if (mOriginalJsonObj == null) {
            jObj = new JSONObject();
        } else {
            jObj = mOriginalJsonObj;
        }

        try {
            if (mStartTime != null) {
                jObj.put("StartTime", mStartTime);
            }
            if (mEndTime != null) {
                jObj.put("EndTime", mEndTime);
            }

            // Entering the branch writes both keys even if only one is set. For example, with
            // channel 2 and event null, ExtInfo gets Channel 2 and Event null.
            if (mChannel != -1 || mEvent != null) {
                JSONObject extObject = null;
                try {
                    extObject = jObj.getJSONObject("ExtInfo");
                } catch (JSONException e) {
                    LamyLog.w(TAG, "JSONException:getJSONObject(String) ExtInfo is not found!");
                }
                // The existing ExtInfo object is reused so that any other keys it holds are kept.
                if (extObject == null) {
                    extObject = new JSONObject();
                }
                extObject.put("Channel", mChannel);
                extObject.put("Event", mEvent);
                jObj.put("ExtInfo", extObject);
            }

            if (mCustomComment != null) {
                jObj.put("CustomComment", mCustomComment);
            }
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: setReturn()");
        }

        return jObj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {
        // The logged text comes from toString, which lists the fields without building JSON.
        LamyLog.d(TAG, "writeToParcel()" + toString());

        if (out != null) {
            out.writeString(mStartTime);
            out.writeString(mEndTime);
            // The write order must match the Parcel constructor's read order.
            out.writeInt(mChannel);
            out.writeString(mEvent);
            out.writeString(mCustomComment);
        }
    }

    public static final Parcelable.Creator<DVRFileSummary> CREATOR = new Parcelable.Creator<DVRFileSummary>() {
        public DVRFileSummary createFromParcel(Parcel in) {
            return new DVRFileSummary(in);
        }

        public DVRFileSummary[] newArray(int size) {
            return new DVRFileSummary[size];
        }
    };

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

    public int getChannel() {
        return mChannel;
    }

    /**
     * Event triggered channel. 0-based. Use 0xFFFFFFFF mean all channel
     * 
     * @param channel
     */
    public void setChannel(int channel) {
        this.mChannel = channel;
    }

    public String getEvent() {
        return mEvent;
    }

    /**
     * Event code. Such as AlarmLocal or VideoMotion etc.
     * 
     * @param event
     */
    public void setEvent(String event) {
        this.mEvent = event;
    }

    public String getCustomComment() {
        return mCustomComment;
    }

    public void setCustomComment(String customComment) {
        this.mCustomComment = customComment;
    }

    @Override
    public String toString() {
        return "DVRFileSummary [ StartTime = " + mStartTime + ", EndTime = " + mEndTime + ", Channel = " + mChannel
                + ", Event = " + mEvent + ", CustomComment = " + mCustomComment + "]";
    }

}
