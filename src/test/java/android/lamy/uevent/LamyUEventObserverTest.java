/*
 * Feeds raw uevents through the shadow observer. It checks that only events matching the
 * external-camera filter reach the listener, in the order sent, and that their values can be read
 * by key.
 */
package android.lamy.uevent;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import host.ShadowUEventObserver;

@RunWith(RobolectricTestRunner.class)
public class LamyUEventObserverTest {
    @Test
    public void plugAndUnplugReachTheListenerWithTheirKeys() throws Exception {
        BlockingQueue<LamyUEventObserver.LUEvent> received = new LinkedBlockingQueue<>();
        LamyUEventObserver observer = new LamyUEventObserver();
        observer.setUEventObserver(received::add);
        observer.startUEventObserver(LamyUEventObserver.LAMY_MATCH_EXT_CAMERA);

        // This plain usb event must not be delivered, since the first event polled has to be the
        // ext2cam add.
        ShadowUEventObserver.send("ACTION=add", "DEVPATH=/devices/usb1", "SUBSYSTEM=usb");
        ShadowUEventObserver.send("ACTION=add", "DEVPATH=/devices/ext2cam.56", "SUBSYSTEM=video4linux");
        ShadowUEventObserver.send("ACTION=remove", "DEVPATH=/devices/ext2cam.56", "SUBSYSTEM=video4linux");

        // Each poll waits up to 5 seconds for the listener to add an event; on a timeout poll
        // gives null, and the get call then fails.
        LamyUEventObserver.LUEvent plugged = received.poll(5, TimeUnit.SECONDS);
        assertEquals(LamyUEventObserver.VALUE_ADD, plugged.get(LamyUEventObserver.KEY_ACTION));
        assertEquals("/devices/ext2cam.56", plugged.get("DEVPATH"));
        LamyUEventObserver.LUEvent unplugged = received.poll(5, TimeUnit.SECONDS);
        assertEquals(LamyUEventObserver.VALUE_REMOVE, unplugged.get(LamyUEventObserver.KEY_ACTION));
        // SUBSYSTEM is read through the overload that takes a default, which must still return the
        // stored value.
        assertEquals("video4linux", unplugged.get("SUBSYSTEM", ""));
        observer.stopUEventObserver();
    }
}
