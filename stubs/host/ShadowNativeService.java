package host;

import android.lamy.baseservice.FakeService;
import android.lamy.baseservice.IService;
import android.lamy.baseservice.NativeService;
import android.lamy.baseservice.exception.ErrorCode;
import android.lamy.misc.Misc;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the device's native library lamybase_jni behind NativeService (a Robolectric
 * shadow, listed under shadows= in src/test/resources/robolectric.properties).
 * - The display/system/misc/net channels are answered by the project's own FakeService. A set
 *   call it does not answer with params is also kept, per item (the "index", "path" or "name" in
 *   its params), and the matching get call reads it back; a get of an item never set fails with
 *   ERROR_INVALID_PARAM.
 * - misc_run_shell runs Misc.Cmd.req in this host's sh and puts the output in rsp.
 * - The custom bus loops back: a written block is what a read of the same device, id and sub
 *   channel returns, and while the device's data is started it also reaches the data listener.
 * One device state serves every NativeService object; Robolectric resets it before each test.
 */
@Implements(NativeService.class)
public class ShadowNativeService {
    private static FakeService device = new FakeService();
    private static final Map<String, JSONObject> values = new HashMap<>();
    private static final Map<String, byte[]> blocks = new HashMap<>();
    private static final Set<Integer> started = new HashSet<>();
    // kept across tests, as NativeCustomService keeps its own registration in a static map
    private static IService.OnCustomDataListener listener;

    @Resetter
    public static void reset() {
        device = new FakeService();
        values.clear();
        blocks.clear();
        started.clear();
    }

    /** The params last set for item (e.g. "AudioConfig/", "GpioLevel/3"), or null. */
    public static JSONObject value(String item) {
        return values.get(item);
    }

    /** Mounts a volume: getStorageType(path) then answers type ("SDCard", "Udisk" or "SSD"). */
    public static void mount(String path, String type) {
        values.put("StorageType/" + path, new JSONObject(Map.of("type", type)));
    }

    static String invoke(String query) {
        try {
            JSONObject req = new JSONObject(query);
            String method = req.getString("method");
            JSONObject reply = device.interal_call(req);
            if (reply != null && reply.getBoolean("result") && !reply.has("params")) {
                JSONObject params = req.optJSONObject("params");
                String item = method.substring(3) + "/" + (params == null ? ""
                        : params.optString("index", params.optString("path", params.optString("name"))));
                if (method.startsWith("set")) {
                    values.put(item, params);
                } else if (method.startsWith("get") && values.containsKey(item)) {
                    reply.put("params", values.get(item));
                } else if (method.startsWith("get")) {
                    reply.put("result", false);
                    reply.put("errorCode", ErrorCode.ERROR_INVALID_PARAM.code());
                }
            }
            return reply == null ? null : reply.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    @Implementation
    protected String native_display_invoke(String query) {
        return invoke(query);
    }

    @Implementation
    protected String native_system_invoke(String query) {
        return invoke(query);
    }

    @Implementation
    protected String native_misc_invoke(String query) {
        return invoke(query);
    }

    @Implementation
    protected String native_net_invoke(String query) {
        return invoke(query);
    }

    @Implementation
    protected int native_misc_run_shell(Object obj) {
        Misc.Cmd cmd = (Misc.Cmd) obj;
        try {
            Process shell = new ProcessBuilder("sh", "-c", cmd.req).redirectErrorStream(true).start();
            cmd.rsp = new String(shell.getInputStream().readAllBytes());
            return shell.waitFor();
        } catch (Exception e) {
            cmd.rsp = e.toString();
            return -1;
        }
    }

    @Implementation
    protected int native_custom_start_get_data(int dev) {
        started.add(dev);
        return 0;
    }

    @Implementation
    protected int native_custom_stop_get_data(int dev) {
        started.remove(dev);
        return 0;
    }

    @Implementation
    protected int native_custom_read_block(int dev, int cmd, int id, int sub, byte[] data) {
        byte[] block = blocks.get(dev + "/" + id + "/" + sub);
        if (block == null) {
            return -1;
        }
        System.arraycopy(block, 0, data, 0, Math.min(block.length, data.length));
        return 0;
    }

    @Implementation
    protected int native_custom_write_block(int dev, int cmd, int id, int sub, byte[] data) {
        byte[] block = Arrays.copyOf(data, data.length);
        blocks.put(dev + "/" + id + "/" + sub, block);
        if (started.contains(dev) && listener != null) {
            listener.onData(dev, block.length, id, block);
        }
        return 0;
    }

    @Implementation
    protected int native_custom_set_data_listener(Object obj) {
        listener = (IService.OnCustomDataListener) obj;
        return 0;
    }
}
