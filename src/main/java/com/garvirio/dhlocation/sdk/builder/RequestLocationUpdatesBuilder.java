/*
 * Builds the REQUEST_LOCATION_UPDATES request. Unlike the other builders, it skips baseCall and
 * goes through the manager's requestLocationUpdates. The callback is a Binder interface, so it is
 * passed as its own argument rather than stored in the Bundle.
 */
package com.garvirio.dhlocation.sdk.builder;

import com.garvirio.dhlocation.aidl.LocationUpdateCallback;
import com.garvirio.dhlocation.protocol.constant.Param;
import com.garvirio.dhlocation.sdk.LamyLocationManager;

public class RequestLocationUpdatesBuilder extends BaseMethod<RequestLocationUpdatesResult> {

    /**
     * Stays null until setLocationUpdateCallback runs, and if it is never set, call passes null
     * on.
     */
    private LocationUpdateCallback mLocationUpdateCallback;

    public RequestLocationUpdatesBuilder() {
        Param.putMethod(getParam(), "REQUEST_LOCATION_UPDATES");
    }

    @Override
    public RequestLocationUpdatesResult call() {
        RequestLocationUpdatesResult result = new RequestLocationUpdatesResult();
        result.setResult(LamyLocationManager.getInstance().requestLocationUpdates(getParam(), mLocationUpdateCallback));
        return result;
    }

    public RequestLocationUpdatesBuilder setLocationUpdateCallback(LocationUpdateCallback locationUpdateCallback) {
        mLocationUpdateCallback = locationUpdateCallback;
        return this;
    }

    public RequestLocationUpdatesBuilder setInterval(long interval) {
        Param.putInterval(getParam(), interval);
        return this;
    }
}
