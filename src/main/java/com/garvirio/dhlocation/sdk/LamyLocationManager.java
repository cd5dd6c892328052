/*
 * Entry point on the client side of the location service. A lazily created singleton forwards
 * request Bundles over Binder to the ILocationService found through LamyServiceManager, and static
 * factories hand out fresh builders that fill those Bundles. Every remote call looks the service
 * up again, so no Binder handle is kept between calls. Any failure, including a missing service,
 * is caught and turned into an error Bundle, so callers read failures from ERROR_CODE instead of
 * catching exceptions.
 */
package com.garvirio.dhlocation.sdk;

import android.lamy.os.LamyServiceManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.garvirio.dhlocation.aidl.ILocationService;
import com.garvirio.dhlocation.aidl.LocationUpdateCallback;
import com.garvirio.dhlocation.logic.LocationLogic;
import com.garvirio.dhlocation.sdk.builder.CallBuilder;
import com.garvirio.dhlocation.sdk.builder.GetCurrentLocationBuilder;
import com.garvirio.dhlocation.sdk.builder.RemoveUpdatesBuilder;
import com.garvirio.dhlocation.sdk.builder.RequestLocationUpdatesBuilder;
import com.garvirio.dhlocation.sdk.builder.ReverseGeocodingBuilder;
import com.garvirio.dhprotocol.constant.ErrorCode;
import com.garvirio.dhprotocol.constant.Param;
import com.garvirio.dhprotocol.exception.LamyException;

public class LamyLocationManager {

    private static final String TAG = LamyLocationManager.class.getName();

    /**
     * Holder idiom: the JVM creates sInstance only when SingletonHolder is first loaded, which
     * happens on the first getInstance call. Class initialization makes that creation happen once,
     * even across threads.
     */
    public static LamyLocationManager getInstance() {
        return SingletonHolder.sInstance;
    }

    private LamyLocationManager() {
    }

    private static class SingletonHolder {
        private static final LamyLocationManager sInstance = new LamyLocationManager();
    }

    public static CallBuilder callBuilder() {
        return new CallBuilder();
    }

    public static GetCurrentLocationBuilder getCurrentLocationBuilder() {
        return new GetCurrentLocationBuilder();
    }

    public static ReverseGeocodingBuilder reverseGeocodingBuilder() {
        return new ReverseGeocodingBuilder();
    }

    public static RequestLocationUpdatesBuilder requestLocationUpdatesBuilder() {
        return new RequestLocationUpdatesBuilder();
    }

    public static RemoveUpdatesBuilder removeUpdatesBuilder() {
        return new RemoveUpdatesBuilder();
    }

    /**
     * Catches Throwable, not only RemoteException. A LamyException from getService becomes a
     * Bundle with its own code and message, and anything else becomes LAMY_ERROR_UNKNOWN with the
     * exception message.
     */
    public Bundle call(Bundle param) {
        try {
            return getService().call(param);
        } catch (Throwable e) {
            Log.w(TAG, "call error", e);
            return Param.newError(e);
        }
    }

    public Bundle requestLocationUpdates(Bundle param, LocationUpdateCallback callback) {
        try {
            return getService().requestLocationUpdates(param, callback);
        } catch (Throwable e) {
            Log.w(TAG, "requestLocationUpdates error", e);
            return Param.newError(e);
        }
    }

    public static String formatAddress(Bundle address, String format) {
        return LocationLogic.formatAddress(address, format);
    }

    private ILocationService getService() throws LamyException {
        IBinder b = LamyServiceManager.getInstance().getService(LamyServiceManager.LAMY_LOCATION_SERVICE);
        if (b == null) {
            throw new LamyException(ErrorCode.LAMY_ERROR_SERVICE_NOT_CONNECTED);
        } else {
            return ILocationService.Stub.asInterface(b);
        }
    }
}
