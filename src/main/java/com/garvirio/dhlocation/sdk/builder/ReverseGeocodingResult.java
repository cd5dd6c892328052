/*
 * Typed view over a reverse-geocoding reply: each getter parses one address part, from country
 * down to street number, straight from the stored Bundle on every call. When the manager catches a
 * failure, its Bundle holds only the error keys, so read getErrorCode first.
 */
package com.garvirio.dhlocation.sdk.builder;

import com.garvirio.dhlocation.protocol.constant.Param;

public class ReverseGeocodingResult extends BaseResult {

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

    public String getTown() {
        return Param.parseTown(getResult());
    }

    public String getStreet() {
        return Param.parseStreet(getResult());
    }

    public String getStreetNumber() {
        return Param.parseStreetNumber(getResult());
    }

}
