package com.garvirio.dhlocation.logic;

import android.os.Bundle;
import android.text.TextUtils;

import com.garvirio.dhlocation.protocol.constant.Param;

public class LocationLogic {

    /**
     * A null or empty format comes back unchanged. A null bundle counts as empty, so every
     * placeholder becomes "". Example: "%P-%Ci" with PROVINCE "A" and CITY "B" gives "A-B".
     */
    public static String formatAddress(Bundle bundle, String format) {

        if (TextUtils.isEmpty(format)) {
            return format;
        }

        if (null == bundle) {
            bundle = new Bundle();
        }

        String country = Param.parseCountry(bundle);
        String province = Param.parseProvince(bundle);
        String city = Param.parseCity(bundle);
        String district = Param.parseDistrict(bundle);
        String town = Param.parseTown(bundle);
        String street = Param.parseStreet(bundle);
        String streetNumber = Param.parseStreetNumber(bundle);

        // Longer placeholders first, so "%Ci" and "%SN" are not eaten by "%C" and "%S"
        format = replace(format, "%Ci", city);
        format = replace(format, "%C", country);
        format = replace(format, "%P", province);
        format = replace(format, "%D", district);
        format = replace(format, "%T", town);
        format = replace(format, "%SN", streetNumber);
        format = replace(format, "%S", street);

        return format;
    }

    /**
     * Matches target literally, not as a regex, and replaces every occurrence.
     * A null or empty input or target returns input; a null replacement counts as "".
     */
    public static String replace(String input, String target, String replacement) {

        if (TextUtils.isEmpty(input) || TextUtils.isEmpty(target)) {
            return input;
        }

        if (TextUtils.isEmpty(replacement)) {
            replacement = "";
        }

        return input.replace(target, replacement);
    }
}
