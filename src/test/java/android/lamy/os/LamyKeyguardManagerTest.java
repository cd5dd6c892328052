package android.lamy.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        Device.keyguard.passCode = true;
        assertTrue(keyguard.getKeyguardPassCodeVisable());
        assertFalse(keyguard.getKeyguardFaceRecognitionVisable());
        assertFalse(keyguard.getKeyguardScreenSaverVisable());
        assertEquals(0, keyguard.showScreenSaver());
        assertTrue(keyguard.getKeyguardScreenSaverVisable());
        assertTrue(keyguard.getKeyguardWindowVisable());
    }
}
