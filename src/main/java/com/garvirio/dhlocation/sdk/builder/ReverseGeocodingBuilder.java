/*
 * Builds the REVERSE_GEOCODING request. The constructor sets the method, setLatitude and
 * setLongitude write coordinates into the shared Bundle and return this, and call sends it via
 * baseCall and wraps the reply in a ReverseGeocodingResult.
 */
package com.garvirio.dhlocation.sdk.builder;

import com.garvirio.dhlocation.protocol.constant.Param;

public class ReverseGeocodingBuilder extends BaseMethod<ReverseGeocodingResult> {

    public ReverseGeocodingBuilder() {
        Param.putMethod(getParam(), "REVERSE_GEOCODING");
    }

    @Override
    public ReverseGeocodingResult call() {
        ReverseGeocodingResult result = new ReverseGeocodingResult();
        result.setResult(baseCall());
        return result;
    }

    public ReverseGeocodingBuilder setLatitude(double latitude) {
        Param.putLatitude(getParam(), latitude);
        return this;
    }

    public ReverseGeocodingBuilder setLongitude(double longitude) {
        Param.putLongitude(getParam(), longitude);
        return this;
    }
}
