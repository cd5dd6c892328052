/*
 * Holds one location report as the Bundle kept by BaseResult and sends it across binder as that
 * single Bundle. Each getter reads one key through the matching Param parser, so the key names and
 * value types follow Param.
 */
package com.garvirio.dhlocation.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvirio.dhlocation.protocol.constant.Param;
import com.garvirio.dhprotocol.callback.BaseResult;

public class LocationUpdateResult extends BaseResult implements Parcelable {

    public LocationUpdateResult() {
        super();
    }

    /**
     * Reads exactly the one Bundle that writeToParcel writes, so the two methods must change
     * together.
     */
    protected LocationUpdateResult(Parcel in) {
        super();
        setResult(in.readBundle());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(getResult());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * ILocationUpdateCallback.Stub.onTransact uses this to rebuild the result on the receiving
     * side.
     */
    public static final Creator<LocationUpdateResult> CREATOR = new Creator<LocationUpdateResult>() {
        @Override
        public LocationUpdateResult createFromParcel(Parcel in) {
            return new LocationUpdateResult(in);
        }

        @Override
        public LocationUpdateResult[] newArray(int size) {
            return new LocationUpdateResult[size];
        }
    };

    /**
     * Every getter re-reads the bundle on each call and needs getResult() to be non-null, since
     * Param's parsers call the bundle directly.
     */
    public String getToken() {
        return Param.parseToken(getResult());
    }

    public long getReportLocationTime() {
        return Param.parseReportLocationTime(getResult());
    }

    public double getLatitude() {
        return Param.parseLatitude(getResult());
    }

    public double getLongitude() {
        return Param.parseLongitude(getResult());
    }

    public double getAltitude() {
        return Param.parseAltitude(getResult());
    }

    public float getBearing() {
        return Param.parseBearing(getResult());
    }

    public float getSpeed() {
        return Param.parseSpeed(getResult());
    }

    public float getAccuracy() {
        return Param.parseAccuracy(getResult());
    }

    /**
     * Address getters return an empty string for a missing key, while getToken returns null.
     */
    public String getCountry() {
        return Param.parseCountry(getResult());
    }

    public String getProvince() {
        return Param.parseProvince(getResult());
    }

    public String getCity() {
        return Param.parseCity(getResult());
    }

    public String getDistrict() {
        return Param.parseDistrict(getResult());
    }

    public String getStreet() {
        return Param.parseStreet(getResult());
    }
}
