/*
 * Gathers one traffic junction event, with timing, ids, lane and speed data plus optional nested
 * object, vehicle, card and summary parts, and serializes it into one JSONObject. Callers fill it
 * through setters and then call getJSONObject. When an object is attached, getJSONObject stamps it
 * with the next value of the class-wide counter before embedding it, so that call has a side
 * effect on shared state. Nested parts are built by their own getJSONObject or toString methods at
 * the moment of serialization.
 */
package android.lamy.rpcmanager;

import org.json.JSONException;
import org.json.JSONObject;

public class TrafficJunction implements DVRJsonObject {

    private String mName;
    private int mTriggerType;
    private int mGroupID;
    private int mCountInGroup;
    private int mIndexInGroup;

    private float mPTS;
    private long mUTC;
    private int mUTCMS;
    /**
     * Never written at top level; getJSONObject adds it only inside Object, so with no object the
     * path is absent from the output.
     */
    private String mFilePath;

    private int mEventID;
    private ObjInfo mObject;

    /**
     * An untyped value put into the JSON as given under Vehicle; null leaves the key out.
     */
    private Object mVehicle;

    private int mMark;
    private int mSource;
    private int mFrameSequence;
    private int mLane;

    private long mRedLightUTC;
    private int mSequence;
    private int mSpeed;
    private TrafficCar mTrafficCar;
    private String mJunctionDirection;
    private CardInfo mCardInfo;
    /**
     * Has a setter but no getter, and is written only when non-null.
     */
    private DVRSummaryNew mNewSummary;

    /**
     * This counter is static and shared by every instance, with no synchronization. Each
     * getJSONObject with a non-null object takes the next value (toString gives it back), so ids
     * run 0, 1, 2 across all junctions in the process. It wraps to negative after Integer.MAX_VALUE.
     */
    private static int mObjectID = 0;


    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public int getTriggerType() {
        return mTriggerType;
    }

    public void setTriggerType(int mTriggerType) {
        this.mTriggerType = mTriggerType;
    }

    public int getGroupID() {
        return mGroupID;
    }

    public void setGroupID(int mGroupID) {
        this.mGroupID = mGroupID;
    }

    public int getCountInGroup() {
        return mCountInGroup;
    }

    public void setCountInGroup(int mCountInGroup) {
        this.mCountInGroup = mCountInGroup;
    }

    public int getIndexInGroup() {
        return mIndexInGroup;
    }

    public void setIndexInGroup(int mIndexInGroup) {
        this.mIndexInGroup = mIndexInGroup;
    }

    public float getPTS() {
        return mPTS;
    }

    public void setPTS(float pts) {
        this.mPTS = pts;
    }

    public long getUTC() {
        return mUTC;
    }

    public void setUTC(long utc) {
        this.mUTC = utc;
    }

    @Override
    public String getFilePath() {
        return mFilePath;
    }

    @Override
    public void setFilePath(String filePath) {
        this.mFilePath = filePath;
    }

    public int getUTCMS() {
        return mUTCMS;
    }

    public void setUTCMS(int utcms) {
        this.mUTCMS = utcms;
    }

    public int getEventID() {
        return mEventID;
    }

    public void setEventID(int eventID) {
        this.mEventID = eventID;
    }

    public ObjInfo getObject() {
        return mObject;
    }

    public void setObject(ObjInfo object) {
        this.mObject = object;
    }

    public Object getVehicle() {
        return mVehicle;
    }

    public void setVehicle(Object vehicle) {
        this.mVehicle = vehicle;
    }

    public int getMark() {
        return mMark;
    }

    public void setMark(int mark) {
        this.mMark = mark;
    }

    public int getSource() {
        return mSource;
    }

    public void setSource(int source) {
        this.mSource = source;
    }

    public int getFrameSequence() {
        return mFrameSequence;
    }

    public void setFrameSequence(int frameSequence) {
        this.mFrameSequence = frameSequence;
    }

    public int getLane() {
        return mLane;
    }

    public void setLane(int lane) {
        this.mLane = lane;
    }

    public long getRedLightUTC() {
        return mRedLightUTC;
    }

    public void setRedLightUTC(long redLightUTC) {
        this.mRedLightUTC = redLightUTC;
    }

    public int getSequence() {
        return mSequence;
    }

    public void setSequence(int sequence) {
        this.mSequence = sequence;
    }

    public int getSpeed() {
        return mSpeed;
    }

    public void setSpeed(int speed) {
        this.mSpeed = speed;
    }

    public TrafficCar getTrafficCar() {
        return mTrafficCar;
    }

    public void setTrafficCar(TrafficCar trafficCar) {
        this.mTrafficCar = trafficCar;
    }

    public CardInfo getCardInfo() {
        return mCardInfo;
    }

    public void setCardInfo(CardInfo mCardInfo) {
        this.mCardInfo = mCardInfo;
    }

    public String getJunctionDirection() {
        return mJunctionDirection;
    }

    public void setJunctionDirection(String mJunctionDirection) {
        this.mJunctionDirection = mJunctionDirection;
    }

    public void setDVRSummaryNew(DVRSummaryNew summary) {
        this.mNewSummary = summary;
    }

    @Override
    public String toString() {
        // Serializes through getJSONObject but gives the object id back, so logging shows the id
        // that the next getJSONObject sends instead of taking it.
        int objectID = mObjectID;
        JSONObject obj = getJSONObject();
        mObjectID = objectID;
        return obj.toString();
    }

    @Override
    public JSONObject getJSONObject() {
        // A fresh object on each call; apart from the counter and the id set on the held object,
        // no state changes.
        JSONObject result = new JSONObject();

        try {
            // data
            {
                result.put("Name", mName);
                result.put("TriggerType", mTriggerType);
                result.put("GroupID", mGroupID);
                result.put("CountInGroup", mCountInGroup);
                result.put("IndexInGroup", mIndexInGroup);
                // The float is widened to double; NaN or infinity throws and cuts off the
                // remaining keys.
                result.put("PTS", mPTS);
                result.put("UTC", mUTC);
                result.put("UTCMS", mUTCMS);
                result.put("EventID", mEventID);

                // object
                if (mObject != null) {
                    // The object gets the current counter and the counter moves on; for example,
                    // counter 4 stamps 4 and leaves 5. setObjectID is called on the held object,
                    // so the id stays on it after this call.
                    mObject.setObjectID(mObjectID++);
                    // The object's toString text is parsed back as JSON; if it is not valid JSON,
                    // the JSONException skips every later key, but the counter has already moved
                    // on.
                    JSONObject object = new JSONObject(mObject.toString());
                    // FilePath goes into this parsed copy only, not into the held object.
                    object.put("FilePath", mFilePath);
                    result.put("Object", object);
                } else {
                    // org.json removes a key put with null, so Object is absent rather than JSON
                    // null; the same holds for TrafficCar and CardInfo below.
                    result.put("Object", null);
                }

                result.put("Vehicle", mVehicle);
                // This key is lower-case mark, unlike the other keys.
                result.put("mark", mMark);
                result.put("Source", mSource);
                result.put("FrameSequence", mFrameSequence);
                result.put("Lane", mLane);
                result.put("RedLightUTC", mRedLightUTC);
                result.put("Sequence", mSequence);
                result.put("Speed", mSpeed);

                if (mTrafficCar != null) {
                    // Embeds the car's own flat object, built fresh from its current fields.
                    result.put("TrafficCar", mTrafficCar.getJSONObject());
                } else
                    result.put("TrafficCar", null);

                result.put("JunctionDirection", mJunctionDirection);

                if (mCardInfo != null) {
                    result.put("CardInfo", mCardInfo.getJSONObject());
                } else
                    result.put("CardInfo", null);

                // Unlike TrafficCar and CardInfo, SummaryNew has no else branch, but a null value
                // leaves no key either way.
                if (mNewSummary != null) {
                    result.put("SummaryNew", mNewSummary.getJSONObject());
                }
            }
        } catch (JSONException e) {
            // Only printed; the caller gets whatever keys were added before the failure.
            e.printStackTrace();
        }

        return result;
    }
}
