/*
 * Runs LamyLocationManager's builders against the device's location service. The tests cover a
 * current-location query, reverse geocoding of a nearby point, address formatting with
 * placeholders, and periodic updates that stop once they are removed by token.
 * Device.location.moveTo sets the position and records an address for it, and the manager's calls
 * read these back.
 */
package com.garvirio.dhlocation.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.garvirio.dhlocation.aidl.LocationUpdateCallback;
import com.garvirio.dhlocation.aidl.LocationUpdateResult;
import com.garvirio.dhlocation.protocol.constant.Param;
import com.garvirio.dhlocation.sdk.builder.GetCurrentLocationResult;
import com.garvirio.dhlocation.sdk.builder.ReverseGeocodingResult;
import com.garvirio.dhprotocol.constant.ErrorCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class LamyLocationManagerTest {
    @Before
    public void setUp() {
        Device.install();
    }

    /**
     * Builds an address Bundle through Param's chained putters, each of which returns the bundle,
     * with only the city and street varying.
     */
    private static Bundle address(String city, String street) {
        Bundle address = Param.putProvince(Param.putCountry(new Bundle(), "China"), "Zhejiang");
        Param.putTown(Param.putDistrict(Param.putCity(address, city), "Binjiang"), "Changhe");
        return Param.putStreetNumber(Param.putStreet(address, street), "1199");
    }

    @Test
    public void currentLocationReverseGeocodingAndFormat() {
        // Two moves are made: the current location is the last one, while the first address can
        // still be found through reverse geocoding.
        Device.location.moveTo(30.0, 120.0, address("Hangzhou", "Binxing Road"));
        Device.location.moveTo(31.2, 121.5, address("Shanghai", "Nanjing Road"));

        GetCurrentLocationResult here = LamyLocationManager.getCurrentLocationBuilder().call();
        assertEquals(ErrorCode.NO_ERROR, here.getErrorCode());
        assertEquals(31.2, here.getLatitude(), 0);
        assertEquals(121.5, here.getLongitude(), 0);
        assertEquals("Shanghai", here.getCity());

        // This point is not exactly one of the earlier positions, yet it resolves to the Hangzhou
        // address recorded near it rather than to the current Shanghai one.
        ReverseGeocodingResult place = LamyLocationManager.reverseGeocodingBuilder().setLatitude(30.01).setLongitude(120.02).call();
        assertEquals("Hangzhou", place.getCity());
        assertEquals("Changhe", place.getTown());
        // Each placeholder stands for one field, %C country, %P province, %Ci city, %D district,
        // %T town, %S street and %SN street number, and the slashes between them are copied as
        // they are.
        assertEquals("China/Zhejiang/Hangzhou/Binjiang/Changhe/Binxing Road/1199",
                LamyLocationManager.formatAddress(place.getResult(), "%C/%P/%Ci/%D/%T/%S/%SN"));
    }

    @Test
    public void updatesArriveUntilRemoved() {
        Device.location.moveTo(30.0, 120.0, address("Hangzhou", "Binxing Road"));
        List<LocationUpdateResult> updates = new ArrayList<>();
        // Asks for updates every 1000 ms into a collecting callback, and call returns the token
        // that identifies this subscription.
        String token = LamyLocationManager.requestLocationUpdatesBuilder().setInterval(1000)
                .setLocationUpdateCallback(new LocationUpdateCallback() {
                    @Override
                    public void onLocationUpdate(LocationUpdateResult result) {
                        updates.add(result);
                    }
                }).call().getToken();
        assertNotNull(token);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // 2500 ms of looper time gives 3 updates, which fits deliveries at 0, 1000 and 2000 ms,
        // with the first one sent at once.
        assertEquals(3, updates.size());
        // Each update carries the token of its subscription.
        assertEquals(token, updates.get(2).getToken());
        assertEquals("Hangzhou", updates.get(2).getCity());

        // Removing by token stops delivery, and five more seconds add no updates.
        assertEquals(ErrorCode.NO_ERROR, LamyLocationManager.removeUpdatesBuilder().setToken(token).call().getErrorCode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(3, updates.size());
    }
}
