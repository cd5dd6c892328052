/*
 * Wraps the platform UEventObserver so that each kernel uevent matching a registered pattern is
 * handed to a single LUEventObserver callback as an LUEvent. Callers set the callback, start
 * observing with a match string such as LAMY_MATCH_EXT_CAMERA, and later stop; events that arrive
 * while no callback is set are dropped. LUEvent reads values either from a wrapped UEvent or from
 * a map parsed from a raw key=value string. The ACTION key together with the VALUE_ constants lets
 * a callback tell add, remove and change events apart.
 */
package android.lamy.uevent;

import android.os.UEventObserver;

import java.util.HashMap;

public class LamyUEventObserver extends UEventObserver {

    public static final String VALUE_ONLINE = "online";
    public static final String VALUE_OFFLINE = "offline";

    public static final String VALUE_ADD = "add"; // > 接入
    public static final String VALUE_REMOVE = "remove"; // > 拔出
    public static final String VALUE_RESET = "change"; // > 重置

    public static final String KEY_ACTION = "ACTION";

    /** 外接摄像头 */
    public static final String LAMY_MATCH_EXT_CAMERA = "DEVPATH=/devices/ext2cam.56";

    private LUEventObserver mLUEventObserver;

    public void setUEventObserver(LUEventObserver uEventObserver) {
        mLUEventObserver = uEventObserver;
    }

    @Override
    public final void onUEvent(UEvent event) {
        if (mLUEventObserver != null) {
            mLUEventObserver.onUEvent(new LUEvent(event));
        }
    }

    public void startUEventObserver(String match) {
        startObserving(match);
    }

    public void stopUEventObserver() {
        stopObserving();
    }

    public interface LUEventObserver {
        void onUEvent(LUEvent uEvent);
    }

    public static final class LUEvent {
        /**
         * Filled only when built from a raw string; when mEvent is set, lookups go to the UEvent
         * instead.
         */
        private final HashMap<String, String> mMap = new HashMap<String, String>();
        private UEvent mEvent;

        /** The keys and values of an event as the observer received it. */
        LUEvent(UEvent event) {
            mEvent = event;
        }

        public LUEvent(String nativeEvent) {
            // Extract each key=value pair and add it to the hash table.
            int length = nativeEvent.length();
            for (int start = 0; start < length;) {
                // Example: for "ACTION=add\0DEVPATH=/x\0" the first pass finds equals 6 and end
                // 10, stores ACTION -> add, then moves start to 11. A trailing piece with no NUL
                // after it is ignored, and a piece with no = or a leading = is skipped.
                int equals = nativeEvent.indexOf('=', start);
                int end = nativeEvent.indexOf('\0', start);
                if (end < 0) {
                    break;
                }
                if (equals > start && equals < end) {
                    String key = nativeEvent.substring(start, equals);
                    String value = nativeEvent.substring(equals + 1, end);
                    mMap.put(key, value);
                }
                start = end + 1;
            }
        }

        public String get(String key) {
            return mEvent != null ? mEvent.get(key) : mMap.get(key);
        }

        public String get(String key, String defaultValue) {
            String value = get(key);
            return value != null ? value : defaultValue;
        }

        @Override
        public String toString() {
            return mEvent != null ? mEvent.toString() : mMap.toString();
        }
    }

}
