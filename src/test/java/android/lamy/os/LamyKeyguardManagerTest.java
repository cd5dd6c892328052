/*
 * Tests the keyguard manager singleton against the keyguard service that Device installs. It
 * checks the visibility getters and that showScreenSaver() makes both the screen saver and the
 * keyguard window visible. A second test swaps the registered binder for a dead one and checks
 * that the manager recovers once the service is added again.
 */
package android.lamy.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.lamy.DeadBinder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class LamyKeyguardManagerTest {
    @Before
    public void setUp() {
        Device.install();
    }

    @Test
    public void gettersAnswerAndScreenSaverShows() {
        LamyKeyguardManager keyguard = LamyKeyguardManager.getInstance();
        // The flag is set directly on the service, so the getter shows what the service reports.
        Device.keyguard.passCode = true;
        assertTrue(keyguard.getKeyguardPassCodeVisable());
        assertFalse(keyguard.getKeyguardFaceRecognitionVisable());
        assertFalse(keyguard.getKeyguardScreenSaverVisable());
        // showScreenSaver() returns 0 and turns on both the screen-saver and window visibility.
        assertEquals(0, keyguard.showScreenSaver());
        assertTrue(keyguard.getKeyguardScreenSaverVisable());
        assertTrue(keyguard.getKeyguardWindowVisable());
    }

    @Test
    public void aServiceDeadWhenLinkedIsLookedUpAgain() {
        // The service manager's stand-in hands out its cached binder for the name.
        Map<String, ?> services = ReflectionHelpers.getStaticField(ShadowServiceManager.class, "binderServices");
        // Replacing the cached binder of the registered entry means getInstance() links to a dead
        // service, so the call returns -1 until the real service is added back.
        ReflectionHelpers.setField(services.get(LamyServiceManager.LAMYKEYGUARDMANAGER), "cachedBinder", new DeadBinder());
        LamyKeyguardManager keyguard = LamyKeyguardManager.getInstance();
        assertEquals(-1, keyguard.showScreenSaver());
        ShadowServiceManager.addBinderService(LamyServiceManager.LAMYKEYGUARDMANAGER, ILamyKeyguard.class, Device.keyguard);
        assertEquals(0, keyguard.showScreenSaver());
    }
}
