package host;

import android.os.UEventObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stands in for the kernel's uevent socket behind android.os.UEventObserver (its native part, a
 * Robolectric shadow listed under shadows= in src/test/resources/robolectric.properties). A test
 * sends an event with send(); the observer thread's wait for the next event returns it, and
 * UEventObserver hands it to each observer whose match string it contains.
 */
@Implements(UEventObserver.class)
public class ShadowUEventObserver {
    private static final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    @Resetter
    public static void reset() {
        events.clear();
    }

    /** Sends one uevent made of the given "KEY=value" records. */
    public static void send(String... records) {
        events.add(String.join("\0", records) + "\0");
    }

    @Implementation
    protected static String nativeWaitForNextEvent() throws InterruptedException {
        return events.take();
    }
}
