/*
 * Carries the vehicle details of one traffic capture, such as plate, colours, speed and limits,
 * lane, violation, and device and camera values, as private fields behind plain getters and
 * setters. getJSONObject writes them into a flat JSON object, keyed by each field's name without
 * the m prefix. TrafficJunction nests that object under its TrafficCar key. No value is checked or
 * defaulted beyond Java's zero and null, so the output shows whatever the setters last stored.
 */
package android.lamy.rpcmanager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TrafficCar {

    private String mRecNo;
    private String mPlateNumber;
    private String mPlateType;
    private String mPlateColor;
    private String mVehicleColor;
    private String mVehicleColorShade;
    private String mVehicleSign;
    /**
     * Android Rect, which getJSONObject puts as the object itself rather than splitting it into
     * nested keys.
     */
    private android.graphics.Rect mBoundingBox;

    private int mSpeed;
    private String mEvent;
    private String mViolationCode;
    private String mViolationDesc;
    /**
     * Unlike SmallFaceDetectionEvent, there is no -1 sentinel here: the three group fields are
     * written even when 0.
     */
    private int mGroupID;
    private int mCountInGroup;
    private int mIndexInGroup;

    private int mLowerSpeedLimit;
    private int mUpperSpeedLimit;
    private int mOverSpeedMargin;
    private int mUnderSpeedMargin;

    private int mLane;
    private int mPhysicalLane;
    private int mDirection;
    private String mVehicleSize;
    private float mVehicleLength;
    /**
     * The setter stores the caller's array reference, so later changes the caller makes to that
     * array show up in the next getJSONObject.
     */
    private String[] mDrivingDirection;
    private int mSnapshotMode;
    private String mRoadwayNo;
    private String mRouteNo;
    private String mChannelName;
    private String mMachineName;
    private String mMachineAddress;
    private String mMachineGroup;
    private String mDeviceAddress;
    /**
     * Stored by reference like mDrivingDirection; null makes getJSONObject leave the Redundance
     * key out.
     */
    private int[] mRedundance;
    private int mTrafficBlackListID;
    private int mActualShutter;
    private int mActualGain;
    private String mLaneDescription;
    private String mDetailedAddress;

    /**
     * Written as a plain number under UTC; no unit is checked or converted here.
     */
    private long mUTC;

    public String getRecNo() {
        return mRecNo;
    }

    public void setRecNo(String mRecNo) {
        this.mRecNo = mRecNo;
    }

    public String getPlateNumber() {
        return mPlateNumber;
    }

    public void setPlateNumber(String mPlateNumber) {
        this.mPlateNumber = mPlateNumber;
    }

    public String getPlateType() {
        return mPlateType;
    }

    public void setPlateType(String mPlateType) {
        this.mPlateType = mPlateType;
    }

    public String getPlateColor() {
        return mPlateColor;
    }

    public void setPlateColor(String mPlateColor) {
        this.mPlateColor = mPlateColor;
    }

    public String getVehicleColor() {
        return mVehicleColor;
    }

    public void setVehicleColor(String mVehicleColor) {
        this.mVehicleColor = mVehicleColor;
    }

    public String getVehicleColorShade() {
        return mVehicleColorShade;
    }

    public void setVehicleColorShade(String mVehicleColorShade) {
        this.mVehicleColorShade = mVehicleColorShade;
    }

    public String getVehicleSign() {
        return mVehicleSign;
    }

    public void setVehicleSign(String mVehicleSign) {
        this.mVehicleSign = mVehicleSign;
    }

    public android.graphics.Rect getBoundingBox() {
        return mBoundingBox;
    }

    public void setBoundingBox(android.graphics.Rect mBoundingBox) {
        this.mBoundingBox = mBoundingBox;
    }

    public int getSpeed() {
        return mSpeed;
    }

    public void setSpeed(int mSpeed) {
        this.mSpeed = mSpeed;
    }

    public String getEvent() {
        return mEvent;
    }

    public void setEvent(String mEvent) {
        this.mEvent = mEvent;
    }

    public String getViolationCode() {
        return mViolationCode;
    }

    public void setViolationCode(String mViolationCode) {
        this.mViolationCode = mViolationCode;
    }

    public String getViolationDesc() {
        return mViolationDesc;
    }

    public void setViolationDesc(String mViolationDesc) {
        this.mViolationDesc = mViolationDesc;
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

    public int getLowerSpeedLimit() {
        return mLowerSpeedLimit;
    }

    public void setLowerSpeedLimit(int mLowerSpeedLimit) {
        this.mLowerSpeedLimit = mLowerSpeedLimit;
    }

    public int getUpperSpeedLimit() {
        return mUpperSpeedLimit;
    }

    public void setUpperSpeedLimit(int mUpperSpeedLimit) {
        this.mUpperSpeedLimit = mUpperSpeedLimit;
    }

    public int getOverSpeedMargin() {
        return mOverSpeedMargin;
    }

    public void setOverSpeedMargin(int mOverSpeedMargin) {
        this.mOverSpeedMargin = mOverSpeedMargin;
    }

    public int getUnderSpeedMargin() {
        return mUnderSpeedMargin;
    }

    public void setUnderSpeedMargin(int mUnderSpeedMargin) {
        this.mUnderSpeedMargin = mUnderSpeedMargin;
    }

    public int getLane() {
        return mLane;
    }

    /**
     * The only setter for mLane; getLane returns what it stores.
     */
    public void  setmLane(int Lane) {
        this.mLane = Lane;
    }


    public int getPhysicalLane() {
        return mPhysicalLane;
    }

    public void setPhysicalLane(int mPhysicalLane) {
        this.mPhysicalLane = mPhysicalLane;
    }

    public int getDirection() {
        return mDirection;
    }

    public void setDirection(int direction) {
        this.mDirection = direction;
    }

    public String getVehicleSize() {
        return mVehicleSize;
    }

    public void setVehicleSize(String mVehicleSize) {
        this.mVehicleSize = mVehicleSize;
    }

    public float getVehicleLength() {
        return mVehicleLength;
    }

    public void setVehicleLength(float mVehicleLength) {
        this.mVehicleLength = mVehicleLength;
    }

    public String[] getDrivingDirection() {
        return mDrivingDirection;
    }

    /**
     * A null argument makes getJSONObject omit DrivingDirection entirely.
     */
    public void setDrivingDirection(String[] drivingDirection) {
        this.mDrivingDirection = drivingDirection;
    }

    public int getSnapshotMode() {
        return mSnapshotMode;
    }

    public void setSnapshotMode(int mSnapshotMode) {
        this.mSnapshotMode = mSnapshotMode;
    }

    public String getRoadwayNo() {
        return mRoadwayNo;
    }

    public void setRoadwayNo(String mRoadwayNo) {
        this.mRoadwayNo = mRoadwayNo;
    }

    public String getRouteNo() {
        return mRouteNo;
    }

    public void setRouteNo(String mRouteNo) {
        this.mRouteNo = mRouteNo;
    }

    public String getChannelName() {
        return mChannelName;
    }

    public void setChannelName(String mChannelName) {
        this.mChannelName = mChannelName;
    }

    public String getMachineName() {
        return mMachineName;
    }

    public void setMachineName(String mMachineName) {
        this.mMachineName = mMachineName;
    }

    public String getMachineAddress() {
        return mMachineAddress;
    }

    public void setMachineAddress(String mMachineAddress) {
        this.mMachineAddress = mMachineAddress;
    }

    public String getMachineGroup() {
        return mMachineGroup;
    }

    public void setMachineGroup(String mMachineGroup) {
        this.mMachineGroup = mMachineGroup;
    }

    public String getDeviceAddress() {
        return mDeviceAddress;
    }

    public void setDeviceAddress(String mDeviceAddress) {
        this.mDeviceAddress = mDeviceAddress;
    }

    public int[] getRedundance() {
        return mRedundance;
    }

    /**
     * The array itself is kept, and its values are read only when getJSONObject runs.
     */
    public void setRedundance(int[] mRedundance) {
        this.mRedundance = mRedundance;
    }

    public int getTrafficBlackListID() {
        return mTrafficBlackListID;
    }

    public void setTrafficBlackListID(int mTrafficBlackListID) {
        this.mTrafficBlackListID = mTrafficBlackListID;
    }

    public int getActualShutter() {
        return mActualShutter;
    }

    public void setActualShutter(int mActualShutter) {
        this.mActualShutter = mActualShutter;
    }

    public int getActualGain() {
        return mActualGain;
    }

    public void setActualGain(int mActualGain) {
        this.mActualGain = mActualGain;
    }

    public String getLaneDescription() {
        return mLaneDescription;
    }

    public void setLaneDescription(String mLaneDescription) {
        this.mLaneDescription = mLaneDescription;
    }

    public String getDetailedAddress() {
        return mDetailedAddress;
    }

    public void setDetailedAddress(String mDetailedAddress) {
        this.mDetailedAddress = mDetailedAddress;
    }

    public long getUTC() {
        return mUTC;
    }

    public void setUTC(long UTC) {
        this.mUTC = UTC;
    }

    /**
     * Builds a fresh JSONObject from the current fields on every call and changes no field, so
     * callers can update values and call again.
     */
    public JSONObject getJSONObject() {
        JSONObject result = new JSONObject();

        try {
            // data
            {
                // org.json drops a key whose value is null, so unset String fields and a null Rect
                // are absent from the result rather than written as JSON null.
                result.put("RecNo", mRecNo);
                result.put("PlateNumber", mPlateNumber);
                result.put("PlateType", mPlateType);
                result.put("PlateColor", mPlateColor);
                result.put("VehicleColor", mVehicleColor);
                result.put("VehicleColorShade", mVehicleColorShade);
                result.put("VehicleSign", mVehicleSign);
                // Rect is not a JSON type, so no conversion into left, top, right and bottom keys
                // happens here.
                result.put("BoundingBox", mBoundingBox);

                result.put("Speed", mSpeed);
                result.put("Event", mEvent);
                result.put("ViolationCode", mViolationCode);
                result.put("ViolationDesc", mViolationDesc);
                result.put("GroupID", mGroupID);
                result.put("CountInGroup", mCountInGroup);
                result.put("IndexInGroup", mIndexInGroup);

                result.put("LowerSpeedLimit", mLowerSpeedLimit);
                result.put("UpperSpeedLimit", mUpperSpeedLimit);
                result.put("OverSpeedMargin", mOverSpeedMargin);
                result.put("UnderSpeedMargin", mUnderSpeedMargin);
                result.put("Lane", mLane);
                result.put("PhysicalLane", mPhysicalLane);
                result.put("Direction", mDirection);
                result.put("VehicleSize", mVehicleSize);
                // The float is widened to double; NaN or infinity makes put throw, and the catch
                // then returns the object without this key and every key after it.
                result.put("VehicleLength", mVehicleLength);
                result.put("UTC", mUTC);
                //add Driving Direction
                if (mDrivingDirection != null) {
                    // The array is copied into a list only to use List.toString, so the value is
                    // one string, not a JSON array: elements A and B become "[A, B]", and an empty
                    // array becomes "[]".
                    List list = new ArrayList();
                    for (String id: mDrivingDirection) {
                        list.add(id);
                    }
                    result.put("DrivingDirection", list.toString());
                }
                result.put("SnapshotMode", mSnapshotMode);
                result.put("RoadwayNo", mRoadwayNo);
                result.put("RouteNo", mRouteNo);
                result.put("ChannelName", mChannelName);
                result.put("MachineName", mMachineName);
                result.put("MachineAddress", mMachineAddress);
                result.put("MachineGroup", mMachineGroup);
                result.put("DeviceAddress", mDeviceAddress);
                if (mRedundance != null) {
                    List list = new ArrayList();
                    // Each int is boxed to Integer for the raw list; values 3 and 7 give the
                    // string "[3, 7]".
                    for (int id: mRedundance) {
                        list.add(id);
                    }
                    result.put("Redundance", list.toString());
                }
                result.put("TrafficBlackListID", mTrafficBlackListID);

                result.put("ActualShutter", mActualShutter);
                result.put("ActualGain", mActualGain);
                result.put("LaneDescription", mLaneDescription);
                result.put("DetailedAddress", mDetailedAddress);
            }
        } catch (JSONException e) {
            // Errors only print a stack trace, and the partly filled result is still returned.
            e.printStackTrace();
        }

        return result;
    }
}
