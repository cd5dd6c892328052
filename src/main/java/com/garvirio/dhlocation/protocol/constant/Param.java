/*
 * Defines the Bundle keys of the location protocol with a typed reader and writer for each, so the
 * sending and receiving sides use the same name and value type for a field. Readers only fetch
 * from the given Bundle. Writers store into it and return that same Bundle, so writes can be
 * chained, for example putLatitude(putLongitude(new Bundle(), lon), lat). The class adds these
 * members to the base protocol Param class it extends.
 */
package com.garvirio.dhlocation.protocol.constant;

import android.os.Bundle;

/**
 * Value types per key: TOKEN and the address fields are strings; CALL_TIMEOUT, INTERVAL and
 * REPORT_LOCATION_TIME are longs; latitude, longitude and altitude are doubles; bearing, speed and
 * accuracy are floats. Bundle does not convert between types, so a value read with a different
 * typed getter comes back as that getter's default.
 */
public class Param extends com.garvirio.dhprotocol.constant.Param {

    /**
     * @brief                           回调过程中的唯一标识
     */
    public static final String TOKEN = "TOKEN";

    /**
     * @brief                           回调唯一标识超时移
     */
    public static final String CALL_TIMEOUT = "CALL_TIMEOUT";

    /**
     * @brief                           上报的时间间隔
     */
    public static final String INTERVAL = "INTERVAL";

    /**
     * @brief                           定位的时间
     */
    public static final String REPORT_LOCATION_TIME = "REPORT_LOCATION_TIME";


    /**
     * @brief                           定位的纬度
     */
    public static final String LATITUDE = "LATITUDE";

    /**
     * @brief                           定位的经度
     */
    public static final String LONGITUDE = "LONGITUDE";

    /**
     * @brief                           定位的高度
     */
    public static final String ALTITUDE = "ALTITUDE";

    /**
     * @brief                           定位的方向
     */
    public static final String BEARING = "BEARING";

    /**
     * @brief                           定位的速度
     */
    public static final String SPEED = "SPEED";

    /**
     * @brief                           定位的精度
     */
    public static final String ACCURACY = "ACCURACY";

    /**
     * @brief                           定位的国家
     */
    public static final String COUNTRY = "COUNTRY";

    /**
     * @brief                           定位的省
     */
    public static final String PROVINCE = "PROVINCE";

    /**
     * @brief                           定位的市
     */
    public static final String CITY = "CITY";

    /**
     * @brief                           定位的县
     */
    public static final String DISTRICT = "DISTRICT";

    /**
     * @brief                           定位的乡镇
     */
    public static final String TOWN = "TOWN";

    /**
     * @brief                           定位的相关街道
     */
    public static final String STREET = "STREET";

    /**
     * @brief                           定位的相关门牌
     */
    public static final String STREET_NUMBER = "STREET_NUMBER";

    /**
     * @brief                           回调过程中的唯一标识
     */
    public static String parseToken(Bundle bundle) {
        // Gives null when TOKEN is absent; a null bundle throws NullPointerException here, as in
        // every method of this class.
        return bundle.getString(TOKEN);
    }

    /**
     * @brief                           回调唯一标识超时移
     */
    public static long parseCallTimeout(Bundle bundle) {
        // An absent key reads as 0, the same as an explicit timeout of 0.
        return bundle.getLong(CALL_TIMEOUT);
    }

    /**
     * @brief                           上报的时间间隔
     */
    public static long parseInterval(Bundle bundle) {
        // After putInterval(b, 5000) this returns 5000; with no INTERVAL key it returns 0.
        return bundle.getLong(INTERVAL);
    }

    /**
     * @brief                           定位的时间
     */
    public static long parseReportLocationTime(Bundle bundle) {
        // The unit is whatever the writer used; nothing here converts it.
        return bundle.getLong(REPORT_LOCATION_TIME);
    }


    /**
     * @brief                           定位的纬度
     */
    public static double parseLatitude(Bundle bundle) {
        // A missing key reads as 0.0, which is also a valid latitude, so only
        // containsKey(LATITUDE) tells the two apart.
        return bundle.getDouble(LATITUDE);
    }

    /**
     * @brief                           定位的经度
     */
    public static double parseLongitude(Bundle bundle) {
        // Has the same 0.0 default as latitude when the key is missing.
        return bundle.getDouble(LONGITUDE);
    }

    /**
     * @brief                           定位的高度
     */
    public static double parseAltitude(Bundle bundle) {
        return bundle.getDouble(ALTITUDE);
    }

    /**
     * @brief                           定位的方向
     */
    public static float parseBearing(Bundle bundle) {
        // Stored as a float by putBearing; a missing key reads as 0f.
        return bundle.getFloat(BEARING);
    }

    /**
     * @brief                           定位的速度
     */
    public static float parseSpeed(Bundle bundle) {
        return bundle.getFloat(SPEED);
    }

    /**
     * @brief                           定位的精度
     */
    public static float parseAccuracy(Bundle bundle) {
        return bundle.getFloat(ACCURACY);
    }

    /**
     * @brief                           定位的国家
     */
    public static String parseCountry(Bundle bundle) {
        // Unlike parseToken, the address readers default to an empty string, which getString also
        // returns for a stored null. In LocationLogic.formatAddress a missing country therefore
        // drops out: with only CITY set to X, "%C %Ci" first becomes "%C X" and then " X".
        return bundle.getString(COUNTRY, "");
    }

    /**
     * @brief                           定位的省
     */
    public static String parseProvince(Bundle bundle) {
        return bundle.getString(PROVINCE, "");
    }

    /**
     * @brief                           定位的市
     */
    public static String parseCity(Bundle bundle) {
        return bundle.getString(CITY, "");
    }

    /**
     * @brief                           定位的县
     */
    public static String parseDistrict(Bundle bundle) {
        return bundle.getString(DISTRICT, "");
    }

    /**
     * @brief                           定位的乡镇
     */
    public static String parseTown(Bundle bundle) {
        // LocationUpdateResult has no getter for TOWN; it reaches an address only through the %T
        // placeholder of LocationLogic.formatAddress.
        return bundle.getString(TOWN, "");
    }

    /**
     * @brief                           定位的相关街道
     */
    public static String parseStreet(Bundle bundle) {
        return bundle.getString(STREET, "");
    }

    /**
     * @brief                           定位的相关门牌
     */
    public static String parseStreetNumber(Bundle bundle) {
        // A missing key gives an empty string, so %SN in a format is removed rather than left in
        // place.
        return bundle.getString(STREET_NUMBER, "");
    }

    /**
     * @brief                           回调过程中的唯一标识
     */
    public static Bundle putToken(Bundle bundle, String token) {
        // Overwrites any earlier TOKEN in the bundle and returns the bundle it was given, not a
        // new one.
        bundle.putString(TOKEN, token);
        return bundle;
    }

    /**
     * @brief                           回调唯一标识超时移
     */
    public static Bundle putCallTimeout(Bundle bundle, long callTimeout) {
        // Stored as a long, so parseCallTimeout, which uses getLong, reads it back.
        bundle.putLong(CALL_TIMEOUT, callTimeout);
        return bundle;
    }

    /**
     * @brief                           上报的时间间隔
     */
    public static Bundle putInterval(Bundle bundle, long interval) {
        bundle.putLong(INTERVAL, interval);
        return bundle;
    }

    /**
     * @brief                           定位的时间
     */
    public static Bundle putReportLocationTime(Bundle bundle, long reportLocationTime) {
        // Pairs with parseReportLocationTime; LocationUpdateResult.getReportLocationTime reads the
        // same key.
        bundle.putLong(REPORT_LOCATION_TIME, reportLocationTime);
        return bundle;
    }


    /**
     * @brief                           定位的纬度
     */
    public static Bundle putLatitude(Bundle bundle, double latitude) {
        // Latitude and longitude are separate keys, so a caller that sets only one leaves the
        // other reading 0.0.
        bundle.putDouble(LATITUDE, latitude);
        return bundle;
    }

    /**
     * @brief                           定位的经度
     */
    public static Bundle putLongitude(Bundle bundle, double longitude) {
        bundle.putDouble(LONGITUDE, longitude);
        return bundle;
    }

    /**
     * @brief                           定位的高度
     */
    public static Bundle putAltitude(Bundle bundle, double altitude) {
        bundle.putDouble(ALTITUDE, altitude);
        return bundle;
    }

    /**
     * @brief                           定位的方向
     */
    public static Bundle putBearing(Bundle bundle, float bearing) {
        // Bearing, speed and accuracy are stored as floats, so they carry less precision than the
        // double coordinates.
        bundle.putFloat(BEARING, bearing);
        return bundle;
    }

    /**
     * @brief                           定位的速度
     */
    public static Bundle putSpeed(Bundle bundle, float speed) {
        bundle.putFloat(SPEED, speed);
        return bundle;
    }

    /**
     * @brief                           定位的精度
     */
    public static Bundle putAccuracy(Bundle bundle, float accuracy) {
        bundle.putFloat(ACCURACY, accuracy);
        return bundle;
    }

    /**
     * @brief                           定位的国家
     */
    public static Bundle putCountry(Bundle bundle, String country) {
        // A null country is stored as a null value; parseCountry then returns an empty string for
        // it.
        bundle.putString(COUNTRY, country);
        return bundle;
    }

    /**
     * @brief                           定位的省
     */
    public static Bundle putProvince(Bundle bundle, String province) {
        bundle.putString(PROVINCE, province);
        return bundle;
    }

    /**
     * @brief                           定位的市
     */
    public static Bundle putCity(Bundle bundle, String city) {
        bundle.putString(CITY, city);
        return bundle;
    }

    /**
     * @brief                           定位的县
     */
    public static Bundle putDistrict(Bundle bundle, String district) {
        bundle.putString(DISTRICT, district);
        return bundle;
    }

    /**
     * @brief                           定位的乡镇
     */
    public static Bundle putTown(Bundle bundle, String town) {
        bundle.putString(TOWN, town);
        return bundle;
    }

    /**
     * @brief                           定位的相关街道
     */
    public static Bundle putStreet(Bundle bundle, String street) {
        bundle.putString(STREET, street);
        return bundle;
    }

    /**
     * @brief                           定位的相关门牌
     */
    public static Bundle putStreetNumber(Bundle bundle, String streetNumber) {
        // Sets the last address key, which parseStreetNumber reads and formatAddress substitutes
        // for %SN.
        bundle.putString(STREET_NUMBER, streetNumber);
        return bundle;
    }
}
