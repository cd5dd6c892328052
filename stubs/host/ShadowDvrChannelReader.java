package host;

import android.lamy.dvrchannel.DvrChannelFrame;
import android.lamy.dvrchannel.DvrChannelReader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the reading side of the device's native library dvrchannel_jni behind
 * DvrChannelReader (a Robolectric shadow, listed under shadows= in robolectric.properties): while
 * connected, a reader gets each frame that a writer of the same channel and stream writes
 * (ShadowDvrChannelWriter), and a null stop frame when that writer stops, posted through the
 * reader's own postEventFromNative. Frames stay raw: the Dahua container is not offered here.
 */
@Implements(DvrChannelReader.class)
public class ShadowDvrChannelReader {
    private static final Map<String, List<ShadowDvrChannelReader>> connected = new HashMap<>();
    private Object weakThiz;
    private String channel;

    @Resetter
    public static synchronized void reset() {
        connected.clear();
    }

    /** Posts frame (null: the stop frame) to each reader connected to channel "id/stream". */
    static synchronized void post(String channel, DvrChannelFrame frame) {
        for (ShadowDvrChannelReader reader : connected.getOrDefault(channel, List.of())) {
            ReflectionHelpers.callStaticMethod(DvrChannelReader.class, "postEventFromNative",
                    ClassParameter.from(Object.class, reader.weakThiz), ClassParameter.from(Object.class, frame));
        }
    }

    @Implementation
    protected void native_setup(Object weakThiz, int channelId, int streamId) {
        this.weakThiz = weakThiz;
        channel = channelId + "/" + streamId;
    }

    @Implementation
    protected int native_enableDahuaFrame(boolean enable) {
        return enable ? -1 : 0;
    }

    @Implementation
    protected int native_connect() {
        synchronized (ShadowDvrChannelReader.class) {
            List<ShadowDvrChannelReader> readers = connected.computeIfAbsent(channel, k -> new ArrayList<>());
            if (!readers.contains(this)) {
                readers.add(this);
            }
        }
        return 0;
    }

    @Implementation
    protected int native_disconnect() {
        synchronized (ShadowDvrChannelReader.class) {
            connected.getOrDefault(channel, new ArrayList<>()).remove(this);
        }
        return 0;
    }

    @Implementation
    protected void native_release() {
        native_disconnect();
    }
}
