/*
 * Tests the platform manager against the platform service that Device installs. It reads the file
 * server and a version entry seeded on that service, builds a file record from them, and checks
 * what sendRecord stores and what it refuses.
 */
package android.lamy.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class LamyPlatormManagerTest {
    @Before
    public void setUp() {
        Device.install();
    }

    @Test
    public void fileServerVersionAndRecord() throws Exception {
        Device.platform.fileServer.put("hostName", "localhost").put("port", 21).put("userName", "u").put("passWord", "p");
        Device.platform.versions.put("X5", new JSONObject("{'Version':'V2.0','URL':'http://localhost/x5.bin'}"));
        LamyPlatormManager manager = new LamyPlatormManager();

        UploadPlatformInfo server = manager.getFileServer();
        assertEquals("localhost", server.getHostName());
        // The port is stored as the int 21 but comes back as the string "21".
        assertEquals("21", server.getPort());
        VersionInfo version = manager.getVersion("X5");
        assertEquals("V2.0", version.getVersion());
        assertEquals("http://localhost/x5.bin", version.getURL());
        // An empty name finds no version and gives null.
        assertNull(manager.getVersion(""));

        String record = LamyPlatormManager.getFileRecordContent(1, "officer", "/sdcard/a/b.mp4", "A123", "",
                server.getHostName(), server.getPort(), server.getUserName(), server.getPassWord());
        assertEquals(0, manager.sendRecord("file", record));
        // Each stored record is an array whose second element is the record JSON, which keeps only
        // the file name from the path and carries the server password.
        JSONObject sent = new JSONObject(Device.platform.records.get(0)[1]);
        assertEquals("b.mp4", sent.getString("fileName"));
        assertEquals("p", sent.getString("passWord"));
        // A bare file name in place of the built record is refused with -1.
        assertEquals(-1, manager.sendRecord("file", "b.mp4"));
    }
}
