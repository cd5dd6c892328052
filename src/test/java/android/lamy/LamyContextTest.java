/*
 * Checks LamyContext's static lookups under Robolectric: the internal storage path chosen by the
 * device model, the external storage state, GPS latitude, longitude and location text read from
 * system properties, and product flags read from Settings.System. The single test sets each input
 * through a shadow or a setter and then reads it back through LamyContext, so each assertion
 * relies on the steps above it.
 */
package android.lamy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.lamy.utils.LamySystemProperties;
import android.os.Environment;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LamyContextTest {
    @Test
    public void storageByModelGpsPropertiesAndProductConfig() {
        // The path follows Build.MODEL at call time: "H7" gives /storage/sdcard0 and "X5" gives
        // /storage/emulated/0.
        ShadowBuild.setModel("H7");
        assertEquals(new File("/storage/sdcard0"), LamyContext.getInternalStorageDirectory());
        ShadowBuild.setModel("X5");
        assertEquals(new File("/storage/emulated/0"), LamyContext.getInternalStorageDirectory());
        ShadowEnvironment.setExternalStorageState(LamyContext.getExternalStorageDirectory(), Environment.MEDIA_MOUNTED);
        assertEquals(Environment.MEDIA_MOUNTED, LamyContext.getExternalStorageState());

        // Before any property is set, the latitude reads as 0.0.
        assertEquals(0.0, LamyContext.getGPSLatitude(), 0);
        LamySystemProperties.setProperties(LamyContext.LAMY_LATITUDE_PROP, "30.25");
        LamySystemProperties.setProperties(LamyContext.LAMY_LONGITUDE_PROP, "-120.5");
        LamySystemProperties.setProperties(LamyContext.LAMY_LOCATION_PROP, "Harbour Road 1");
        assertEquals(30.25, LamyContext.getGPSLatitude(), 0);
        assertEquals(-120.5, LamyContext.getGPSLongitude(), 0);
        assertEquals("Harbour Road 1", LamyContext.getLocationInfo());

        Context context = RuntimeEnvironment.getApplication();
        Settings.System.putInt(context.getContentResolver(), "config_face", 1);
        Settings.System.putInt(context.getContentResolver(), "config_nfc", 2);
        // A stored 1 reads as enabled while a stored 2 reads as disabled, so the check is not
        // simply "non-zero".
        assertTrue(LamyContext.checkProductConfig(context, "config_face"));
        assertFalse(LamyContext.checkProductConfig(context, "config_nfc"));
    }
}
