// The device SDK's example (android.lamy): what a program on the device does with the library. Device.install() puts up
// the device's part (stubs/); then the serial number, a user login, a log query, a status light change, a DVR record
// and file search, and a G.711 round trip, each printed. Run (README): mvn -q test -Dtest=DeviceSdkExample
package example;

import android.content.Context;
import android.lamy.audio.G711Codec;
import android.lamy.baseservice.BaseService;
import android.lamy.display.light.LamyLightUtil;
import android.lamy.logmanager.LamyLogDictionary.LogType;
import android.lamy.logmanager.LamyLogInfo;
import android.lamy.logmanager.LamyLogManager;
import android.lamy.logmanager.LamyLogQueryCondition;
import android.lamy.rpcmanager.DVRFileManager;
import android.lamy.rpcmanager.DVRFileSearchCondition;
import android.lamy.rpcmanager.DVRMediaFileInfo;
import android.lamy.rpcmanager.RpcManager;
import android.lamy.system.Magicbox;
import android.lamy.usermanager.LamyUserInfo;
import android.lamy.usermanager.LamyUserManager;

import host.Device;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Robolectric runner gives the android.lamy classes an Android runtime on the JVM, and the
 * single test is the whole walk-through; every step prints its result and nothing is asserted, so
 * a changed result shows only in the output.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSdkExample {
    @Test
    public void run() throws Exception {
        // Must run before any SDK call below, since each of those calls goes to the device's part
        // that install() puts up.
        Device.install();
        // The application context is used only by the status light calls further down.
        Context context = RuntimeEnvironment.getApplication();

        // The serial is printed before and after setSerialNo, so the second line shows whether the
        // write reached the device.
        System.out.println("Serial number: " + Magicbox.getSerialNo());
        Magicbox.setSerialNo("BUS-0815");
        System.out.println("Serial number after setSerialNo: " + Magicbox.getSerialNo());

        LamyUserManager users = new LamyUserManager();
        users.initDevAccount("admin123");
        LamyUserInfo driver = new LamyUserInfo("driver");
        driver.setPassword("route5");
        users.addUser(driver);
        // The wrong password is tried first, so the output shows the refused login next to the
        // accepted one.
        System.out.println("Login driver/wrong: " + users.login("driver", "wrong"));
        System.out.println("Login driver/route5: " + users.login("driver", "route5"));
        // Read after the successful login; if getCurrentUser() returned null here, this line would
        // throw NullPointerException.
        System.out.println("Current user: " + users.getCurrentUser().getUserName());

        LamyLogManager logs = new LamyLogManager();
        // Each row is user, log type and time; only the two driver rows match the query below.
        for (String[] entry : new String[][] {{"admin", LogType.SYSTEM_LOGIN, "2024-05-01 08:00:00"},
                {"driver", LogType.SYSTEM_LOGIN, "2024-05-02 06:30:00"}, {"driver", LogType.SYSTEM_REBOOT, "2024-05-02 07:00:00"}}) {
            LamyLogInfo log = LamyLogInfo.createCommonLog(entry[0], entry[1], "Camera", "Open");
            // A fixed time per log makes the ascending query's order predictable: the driver login
            // at 06:30 comes before the reboot at 07:00.
            log.setTime(entry[2]);
            logs.insertLog(log);
        }
        System.out.println("Log users: " + logs.queryUsers(LamyLogManager.NETSDK_LOG, true));
        // The condition setters return the condition, so the user filter and ascending order chain
        // into one argument.
        for (LamyLogInfo log : logs.queryLogs(new LamyLogQueryCondition().setUsers(List.of("driver")).setAscent(true))) {
            System.out.println("Log of driver: " + log.getTime() + " " + log.getType() + " " + log.getDetail());
        }

        // init gets the same context that the lightSwitch calls use afterwards.
        LamyLightUtil.init(context);
        // The light is read back through the display channel before, during and after the abnormal
        // state, so each line shows what the device holds, not what was asked.
        System.out.println("Status light: " + light());
        LamyLightUtil.lightSwitch(context, LamyLightUtil.LIGHT_TYPE_DEVICE_ABNORMAL, true);
        System.out.println("Status light, device abnormal: " + light());
        LamyLightUtil.lightSwitch(context, LamyLightUtil.LIGHT_TYPE_DEVICE_ABNORMAL, false);
        System.out.println("Status light, cleared: " + light());

        // Created under target/ so the DVR's files stay with the build output; setupWorkDirs then
        // points RpcManager at this one directory.
        File storage = Files.createTempDirectory(new File("target").toPath(), "dvr").toFile(); // the DVR work dir
        RpcManager rpc = new RpcManager();
        rpc.setupWorkDirs(Collections.singletonList(storage.getPath()));
        // The call's return value and getRecordState() are printed together, so a start that
        // returns true but does not record shows up.
        System.out.println("Record start on channel 1: " + rpc.startRecord(1) + ", recording: " + rpc.getRecordState());
        System.out.println("Record stop: " + rpc.stopRecord(1) + ", recording: " + rpc.getRecordState());
        System.out.println("Snapshot: " + rpc.snap(1));
        DVRFileManager files = new DVRFileManager();
        DVRFileSearchCondition condition = new DVRFileSearchCondition();
        // The file kinds are set on the condition before setCondition, and getCount and query
        // below both search with it.
        condition.setTypes(Arrays.asList("mp4", "jpg"));
        files.setCondition(condition);
        System.out.println("Files found: " + files.getCount());
        for (DVRMediaFileInfo file : files.query(0, 10)) {
            // Only the file name is printed, dropping the temp directory path that changes from
            // run to run.
            System.out.println("File: " + new File(file.getFilePath()).getName() + " (" + file.getType() + ")");
        }

        // The samples run from silence to the most negative short, -32768, so the output shows how
        // the lossy A-law steps treat small and large values; decoded values can differ from the
        // inputs.
        short[] pcm = {0, 100, -100, 1000, -1000, 10000, -32768};
        // One code byte per sample, since G.711 stores each 16-bit sample in 8 bits.
        byte[] alaw = new byte[pcm.length];
        short[] decoded = new short[pcm.length];
        G711Codec codec = new G711Codec();
        // Both calls cover the whole input from offset 0, and each output array is as long as its
        // input.
        codec.G711AEncode(pcm, 0, pcm.length, alaw, alaw.length);
        codec.G711ADecode(alaw, 0, alaw.length, decoded, decoded.length);
        StringBuilder codes = new StringBuilder();
        for (byte code : alaw) {
            // %02X on a byte prints a negative value as its unsigned two-digit hex, e.g. -1 as FF,
            // so every code takes two characters.
            codes.append(String.format("%02X ", code));
        }
        System.out.println("G.711 A-law in:  " + Arrays.toString(pcm));
        System.out.println("G.711 A-law codes: " + codes.toString().trim());
        System.out.println("G.711 A-law out: " + Arrays.toString(decoded));
        // Called once both conversions are done.
        codec.release();
    }

    /** What the status light shows, as the device's display channel reports it. */
    private static String light() throws Exception {
        // The reply's "conf" object carries the light's settings under the same keys that
        // StatusLightSettings exports.
        JSONObject conf = BaseService.getService().display_request("getStatusLight", null).getJSONObject("conf");
        // %08X prints the colour as eight hex digits, alpha first; a colour with the top bit set,
        // e.g. 0xFFFF0000, prints as #FFFF0000 instead of as a negative number.
        return String.format("#%08X on=%b blink=%b", conf.getInt("color"), conf.getBoolean("on"), conf.getBoolean("blinkEnable"));
    }
}
