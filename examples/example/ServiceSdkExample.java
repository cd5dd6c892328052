// The service SDK's example (com.garvirio): what a program on the device does with the library. Device.install() puts
// up the device's part (stubs/) and the run sets the device's position; then an audio focus request, the current
// location and a reverse geocoding, and an upload task through its states, each printed.
// Run (README): mvn -q test -Dtest=ServiceSdkExample
package example;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.garvirio.dhaudiofocus.aidl.OnAudioFocusChangeListener;
import com.garvirio.dhaudiofocus.sdk.LamyAudioFocusManager;
import com.garvirio.dhlocation.protocol.constant.Param;
import com.garvirio.dhlocation.sdk.LamyLocationManager;
import com.garvirio.dhlocation.sdk.builder.GetCurrentLocationResult;
import com.garvirio.dhlocation.sdk.builder.ReverseGeocodingResult;
import com.garvirio.dhtransfer.protocol.constant.Type;
import com.garvirio.dhtransfer.protocol.logic.DbLogic;
import com.garvirio.dhtransfer.sdk.TransferManager;
import com.garvirio.dhtransfer.sdk.builder.AddTaskResult;

import host.Device;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Under Robolectric the main looper runs only when the test idles it, which the loop at the end
 * relies on to move the upload task forward in time.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceSdkExample {
    /**
     * Each listener prints its own name with every focus change, so the output shows which request
     * gained or lost focus.
     */
    private static OnAudioFocusChangeListener listener(String name) {
        return new OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                System.out.println("Audio focus change for " + name + ": " + focusChange);
            }
        };
    }

    /** The task's state, read from its row in the transfer service's database. */
    private static String state(Uri task) {
        // The task's database Uri is queried directly; try-with-resources closes the cursor after
        // the state is read.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(task, null, null, null, null)) {
            cursor.moveToFirst();
            // Fully qualified because the location SDK's Param is already imported under the same
            // simple name.
            return com.garvirio.dhtransfer.protocol.constant.Param.parseTaskState(DbLogic.toTaskBundle(cursor)).name();
        }
    }

    @Test
    public void run() {
        // Must come before the first SDK call, since every call goes to the device's part it puts
        // up.
        Device.install();

        LamyAudioFocusManager focus = LamyAudioFocusManager.getInstance();
        OnAudioFocusChangeListener music = listener("music"), call = listener("call");
        // Music asks first and the call second; the two abandons then run in reverse order, and
        // each return value is printed, while focus changes arrive separately through the
        // listeners.
        System.out.println("Focus request, music: " + focus.requestAudioFocus(music, LamyAudioFocusManager.TYPE_MUSIC));
        System.out.println("Focus request, call: " + focus.requestAudioFocus(call, LamyAudioFocusManager.TYPE_PREVIEW_CALL));
        System.out.println("Focus abandon, call: " + focus.abandonAudioFocus(call));
        System.out.println("Focus abandon, music: " + focus.abandonAudioFocus(music));

        // Each Param.put call returns the Bundle, so the nesting fills country first, then
        // province, then city.
        Bundle address = Param.putCity(Param.putProvince(Param.putCountry(new Bundle(), "China"), "Zhejiang"), "Hangzhou");
        // Adds district, town, street and street number to the same Bundle, innermost call first.
        address = Param.putStreetNumber(Param.putStreet(Param.putTown(Param.putDistrict(address, "Xihu"), "Lingyin"), "Longjing Road"), "8");
        // Sets the position and address that the location calls below read.
        Device.location.moveTo(30.24, 120.13, address);
        GetCurrentLocationResult here = LamyLocationManager.getCurrentLocationBuilder().call();
        System.out.println("Current location: " + here.getLatitude() + ", " + here.getLongitude() + " " + here.getCity()
                + " (error code " + here.getErrorCode() + ")");
        // Asks for the address at a point 0.001 degrees north and east of the position just set.
        ReverseGeocodingResult place = LamyLocationManager.reverseGeocodingBuilder().setLatitude(30.241).setLongitude(120.132).call();
        System.out.println("Address at 30.241, 120.132: "
                + LamyLocationManager.formatAddress(place.getResult(), "%SN %S, %T, %D, %Ci, %P, %C"));

        // The result gives the table id, which the pause and resume builders take, and the
        // database Uri, which state() reads.
        AddTaskResult task = TransferManager.addTaskBuilder().setType(Type.UPLOAD)
                .setLocalUri("/sdcard/DCIM/shift.mp4").setRemoteUri("ftp://localhost/shift.mp4").call();
        System.out.println("Upload task " + task.getTableId() + " added: " + state(task.getDbUri()));
        TransferManager.pauseTaskBuilder().setId(task.getTableId()).call();
        System.out.println("Paused: " + state(task.getDbUri()));
        TransferManager.resumeTaskBuilder().setId(task.getTableId()).call();
        System.out.println("Resumed: " + state(task.getDbUri()));
        // Each pass moves the paused main looper's clock on by one second and runs what falls due,
        // so the output shows the task's state after 1 s and after 2 s.
        for (int second = 1; second <= 2; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("After " + second + " s: " + state(task.getDbUri()));
        }
    }
}
