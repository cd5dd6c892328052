package host;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.garvirio.dhlocation.aidl.ILocationService;
import com.garvirio.dhlocation.aidl.ILocationUpdateCallback;
import com.garvirio.dhlocation.aidl.LocationUpdateResult;
import com.garvirio.dhlocation.protocol.constant.Method;
import com.garvirio.dhlocation.protocol.constant.Param;
import com.garvirio.dhprotocol.constant.ErrorCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the device's location service "ILamyLocationService" (ILocationService) behind
 * LamyLocationManager. It has no receiver and no network: a run or test moves the device with
 * moveTo(latitude, longitude, address), which also marks that address at that position.
 * GET_CURRENT_LOCATION answers the last position with its address, REVERSE_GEOCODING the address
 * marked nearest to the asked LATITUDE/LONGITUDE. REQUEST_LOCATION_UPDATES hands out a TOKEN and,
 * on the main looper, reports the position to the callback at once and then every INTERVAL ms
 * (1000 when not given) until REMOVE_UPDATES with that token.
 */
public class LocationService extends ILocationService.Stub {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Bundle> places = new ArrayList<>();
    private final Map<String, Runnable> updates = new HashMap<>();
    private Bundle position;
    private int tokens;

    public void moveTo(double latitude, double longitude, Bundle address) {
        position = Param.putLongitude(Param.putLatitude(new Bundle(address), latitude), longitude);
        places.add(position);
    }

    private Bundle nearest(double latitude, double longitude) {
        Bundle nearest = null;
        float[] distance = new float[1];
        float shortest = Float.MAX_VALUE;
        for (Bundle place : places) {
            Location.distanceBetween(latitude, longitude, Param.parseLatitude(place), Param.parseLongitude(place), distance);
            if (distance[0] < shortest) {
                shortest = distance[0];
                nearest = place;
            }
        }
        return nearest;
    }

    private Bundle here() {
        Bundle here = new Bundle(position);
        return Param.putReportLocationTime(here, System.currentTimeMillis());
    }

    @Override
    public Bundle call(Bundle params) {
        switch (String.valueOf(Param.parseMethod(params))) {
            case Method.GET_CURRENT_LOCATION:
                return position == null
                        ? Param.newError(ErrorCode.LAMY_LOCATION_ERROR_GET_CURRENT_LOCATION_FAILED, "no position") : here();
            case Method.REVERSE_GEOCODING:
                Bundle place = nearest(Param.parseLatitude(params), Param.parseLongitude(params));
                return place == null
                        ? Param.newError(ErrorCode.LAMY_LOCATION_ERROR_REVERSE_GEOCODING_FAILED, "no address") : new Bundle(place);
            case Method.REMOVE_UPDATES:
                Runnable update = updates.remove(String.valueOf(Param.parseToken(params)));
                if (update == null) {
                    return Param.newError(ErrorCode.LAMY_ERROR_INVALID_PARAM, "no token " + Param.parseToken(params));
                }
                handler.removeCallbacks(update);
                return Param.putToken(new Bundle(), Param.parseToken(params));
            default:
                return Param.newError(ErrorCode.LAMY_ERROR_UNSUPPORTED, Param.parseMethod(params));
        }
    }

    @Override
    public Bundle requestLocationUpdates(Bundle params, ILocationUpdateCallback callback) {
        if (callback == null) {
            return Param.newError(ErrorCode.LAMY_ERROR_INVALID_PARAM, "no callback");
        }
        String token = String.valueOf(++tokens);
        long interval = Param.parseInterval(params) > 0 ? Param.parseInterval(params) : 1000;
        Runnable update = new Runnable() {
            @Override
            public void run() {
                if (position != null) {
                    LocationUpdateResult result = new LocationUpdateResult();
                    result.setResult(Param.putToken(here(), token));
                    try {
                        callback.onLocationUpdate(result);
                    } catch (RemoteException e) {
                        updates.remove(token);
                        return;
                    }
                }
                handler.postDelayed(this, interval);
            }
        };
        updates.put(token, update);
        handler.post(update);
        return Param.putToken(new Bundle(), token);
    }
}
