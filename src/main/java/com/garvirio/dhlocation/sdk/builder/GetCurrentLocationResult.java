/*
 * Typed view over the reply of a current-location request. Each getter parses one field, position,
 * altitude, bearing, speed or an address part, from the stored Bundle on every call. When the
 * manager catches a failure, its Bundle holds only ERROR_CODE and ERROR_MSG, so check getErrorCode
 * before relying on these values.
 */
package com.garvirio.dhlocation.sdk.builder;

import com.garvirio.dhlocation.protocol.constant.Param;

public class GetCurrentLocationResult extends BaseResult {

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
