/*
 * Checks GPIO level and configuration round trips and the audio and video route setters of Misc,
 * reading the stored routes back through ShadowNativeService.
 */
package android.lamy.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.ShadowNativeService;

@RunWith(RobolectricTestRunner.class)
public class MiscTest {
    @Test
    public void gpioRoundTripAndAvRoutes() throws Exception {
        Misc misc = Misc.getMisc();
        // An unset GPIO reads -1, and the level written next reads back as 1.
        assertEquals(-1, misc.getGPIOLevel(3));
        assertTrue(misc.setGPIOLevel(3, 1));
        assertEquals(1, misc.getGPIOLevel(3));

        GPIOConf conf = new GPIOConf();
        conf.setFunc(2);
        conf.setPull(0);
        conf.setEnable(false);
        assertTrue(misc.setGPIOConfig(3, conf));
        // The configuration is compared through toString(), field by field as printed.
        assertEquals(conf.toString(), misc.getGPIOConfig(3).toString());

        assertTrue(misc.setAudioConfig(Misc.AV_AUDIO_TYPE_4G_2_BOARDSPK));
        assertTrue(misc.setVideoConfig(Misc.AV_VIDEO_TYPE_VGA));
        // The routes are read back from the values the native service stored under the
        // "AudioConfig/" and "VideoConfig/" keys.
        assertEquals(Misc.AV_AUDIO_TYPE_4G_2_BOARDSPK, ShadowNativeService.value("AudioConfig/").getInt("audioRoute"));
        assertEquals(Misc.AV_VIDEO_TYPE_VGA, ShadowNativeService.value("VideoConfig/").getInt("videoRoute"));
    }
}
