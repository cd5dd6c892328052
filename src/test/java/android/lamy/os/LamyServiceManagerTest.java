/*
 * Checks that LamyServiceManager stores binders by name and returns the same object on lookup,
 * through both the plain addService and the overload that also takes an Intent.
 */
package android.lamy.os;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Binder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class LamyServiceManagerTest {
    @Before
    public void setUp() {
        Device.install();
    }

    @Test
    public void servicesAreAddedAndLookedUpByName() {
        LamyServiceManager manager = LamyServiceManager.getInstance();
        // A name with nothing registered returns null.
        assertNull(manager.getService(LamyServiceManager.LAMYSTATE));
        Binder state = new Binder();
        assertTrue(manager.addService(LamyServiceManager.LAMYSTATE, state));
        assertSame(state, manager.getService(LamyServiceManager.LAMYSTATE));
        Binder softAp = new Binder();
        // The Intent overload stores the binder under the name just as the plain one does.
        assertTrue(manager.addService(LamyServiceManager.LAMY_SOFTAP_SERVICE, new Intent("start"), softAp));
        assertSame(softAp, manager.getService(LamyServiceManager.LAMY_SOFTAP_SERVICE));
    }
}
