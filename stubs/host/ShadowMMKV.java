// Stands in for MMKV's native library (libmmkv), which can't load on this host: the default instance keeps each key's
// bytes in memory, where the library keeps them in its mapped file. MMKV's own Java code does the rest.
package host;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MMKV.class)
public class ShadowMMKV {
    private static final Map<String, byte[]> values = new HashMap<>();

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        return 1;
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    @Implementation
    protected boolean encodeBytes(long handle, String key, byte[] value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value.clone());
        }
        return true;
    }

    @Implementation
    protected byte[] decodeBytes(long handle, String key) {
        return values.get(key);
    }
}
