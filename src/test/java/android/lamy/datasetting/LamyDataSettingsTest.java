/*
 * Checks that the Sonia config beans survive a write and a read through the content resolver, and
 * that Common stores each value type and falls back to read defaults. It also checks that the
 * encode config accepts only what the system's supported-encode list offers. roundTrip compares
 * the JSON of what was set with the JSON read back, so a field that the setter drops or the getter
 * adds shows up as a mismatch.
 */
package android.lamy.datasetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.lamy.datasetting.LamyDataSettings.Common;
import android.lamy.datasetting.LamyDataSettings.Sonia;
import android.lamy.datasetting.bean.AudioRecordCfg;
import android.lamy.datasetting.bean.BaseCfg;
import android.lamy.datasetting.bean.CameraPictureCfg;
import android.lamy.datasetting.bean.EncodeCfg;
import android.lamy.datasetting.bean.GeneralCfg;
import android.lamy.datasetting.bean.LoginFailureAlarmCfg;
import android.lamy.datasetting.bean.MediaGlobalCfg;
import android.lamy.datasetting.bean.NetAutoAdaptEncodeCfg;
import android.lamy.datasetting.bean.PostRecordCfg;
import android.lamy.datasetting.bean.RecordCfg;
import android.lamy.datasetting.bean.StorageGroupCfg;
import android.lamy.datasetting.bean.StorageLowSpaceCfg;
import android.lamy.datasetting.bean.VideoWidgetCfg;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BiFunction;
import java.util.function.Function;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class LamyDataSettingsTest {
    /**
     * One resolver serves the whole test instance, and every write and read in a test goes through
     * it.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Before
    public void setUp() {
        Device.install();
    }

    /**
     * set and get must be the matching setter and getter of one config; the setter has to report
     * true before the JSON is compared.
     */
    private <T extends BaseCfg> void roundTrip(BiFunction<ContentResolver, T, Boolean> set,
            Function<ContentResolver, T> get, T cfg) {
        assertTrue(set.apply(resolver, cfg));
        assertEquals(cfg.toJsonString(), get.apply(resolver).toJsonString());
    }

    @Test // the encode config is written and read back in encodeConfigTakesOnlyWhatTheSystemListsOffer
    public void eachSoniaConfigIsWrittenAndReadBack() {
        // The audio record config is read back through getAudioEncodeCfg.
        roundTrip(Sonia::setAudioRecordCfg, Sonia::getAudioEncodeCfg,
                AudioRecordCfg.genAudioRecordCfg("[{\"Format\":\"mp3\",\"PackPeriod\":5,\"PackSize\":1024}]"));
        roundTrip(Sonia::setRecordCfg, Sonia::getRecordCfg,
                RecordCfg.genRecordCfg("[{\"Format\":\"mp4\",\"PreRecord\":5,\"SaveAudio\":true}]"));
        roundTrip(Sonia::setPostRecordCfg, Sonia::getPostRecordCfg,
                PostRecordCfg.genPostRecordCfg("[{\"Enable\":true,\"Seconds\":10}]"));
        roundTrip(Sonia::setMediaGlobalCfg, Sonia::getMediaGlobalCfg,
                MediaGlobalCfg.genMediaGlobalCfg("{\"PacketType\":1,\"PacketLength\":30,\"PacketSize\":512}"));
        roundTrip(Sonia::setGeneralCfg, Sonia::getGeneralCfg, GeneralCfg.genGeneralCfg(
                "{\"LockLoginEnable\":1,\"CheckDuration\":60,\"LockLoginTimes\":5,\"LoginFailLockTime\":300}"));
        // a stored config with fewer custom titles or pictures than slots is saved again
        VideoWidgetCfg widget = VideoWidgetCfg.genVideoWidgetCfg(
                "[{\"TimeTitle\":{\"EncodeBlend\":true},\"CustomTitle\":[{\"Text\":\"car 7\",\"EncodeBlend\":true}]}]");
        // The widget holds one custom title, and after the round trip that first title still reads
        // "car 7".
        roundTrip(Sonia::setVideoWidgetCfg, Sonia::getVideoWidgetCfg, widget);
        assertEquals("car 7", Sonia.getVideoWidgetCfg(resolver).getCustomTitle(0).getText());
        // The picture config is built from the resolver as well as the JSON, with two resolution
        // slots.
        roundTrip(Sonia::setCameraPictureConfig, Sonia::getCameraPictureConfig,
                CameraPictureCfg.genCameraPictureCfg(resolver, "[{\"Resolution\":\"1080P\"},{\"Resolution\":\"720P\"}]"));
        roundTrip(Sonia::setLoginFailureAlarmConfig, Sonia::getLoginFailureAlarmConfig,
                LoginFailureAlarmCfg.genLoginFailureAlarmCfg("{\"Enable\":true,\"TryLoginTimes\":3}"));
        // Three empty objects make three slots; slot 1 gets an IP smooth of 50, so a single value
        // inside otherwise empty entries has to survive.
        NetAutoAdaptEncodeCfg adapt = NetAutoAdaptEncodeCfg.genNetAutoAdaptEncodeCfg("[{},{},{}]");
        adapt.setNetAutoIPSmooth(1, 50);
        roundTrip(Sonia::setNetAutoAdaptEncodeCfg, Sonia::getNetAutoAdaptEncodeCfg, adapt);
        roundTrip(Sonia::setStorageLowSpaceCfg, Sonia::getStorageLowSpaceCfg,
                StorageLowSpaceCfg.genStorageLowSpaceCfg("{\"Enable\":false,\"LowerLimit\":20}"));
        roundTrip(Sonia::setStorageGroupCfg, Sonia::getStorageGroupCfg,
                StorageGroupCfg.genStorageGroupCfg("[{\"OverWrite\":false,\"Name\":\"ReadOnly\"}]"));

        // The pre-record flag reads false before any write.
        assertFalse(Sonia.getPreRecordEnable(resolver));
        assertTrue(Sonia.setPreRecordEnable(resolver, true));
        assertTrue(Sonia.getPreRecordEnable(resolver));
        assertTrue(Sonia.setSafetyAbnormalAlarmEnable(resolver, true));
        assertTrue(Sonia.getSafetyAbnormalAlarmEnable(resolver));
    }

    @Test
    public void cameraPictureSlotMissingFromTheStoredArrayHasNoResolution() {
        // The stored array has one entry, so slot 2 reads null and cannot be set: the setter does
        // not add missing slots.
        CameraPictureCfg cfg = CameraPictureCfg.genCameraPictureCfg(resolver, "[{\"Resolution\":\"1080P\"}]");
        assertEquals("1080P", cfg.getCameraPictureResolution(0));
        assertNull(cfg.getCameraPictureResolution(2));
        assertFalse(cfg.setCameraPictureResolution(2, "1080P"));
    }

    @Test
    public void commonValuesOfEachType() {
        assertTrue(Common.putString(resolver, Common.SOFTAP_SSID, "car-ap"));
        assertEquals("car-ap", Common.getStringValue(resolver, Common.SOFTAP_SSID));
        assertTrue(Common.putInt(resolver, Common.SOFTAP_CHANNEL, 11));
        assertEquals(11, Common.getIntValue(resolver, Common.SOFTAP_CHANNEL, 0));
        // SOFTAP_MAX_NUM_STA is never written, so the supplied default of 6 comes back; ROUTE_ON
        // likewise returns its default, true.
        assertEquals(6, Common.getIntValue(resolver, Common.SOFTAP_MAX_NUM_STA, 6));
        assertTrue(Common.putBoolean(resolver, Common.WIFI_ON, true));
        assertTrue(Common.getBooleanValue(resolver, Common.WIFI_ON, false));
        // Writing false after true shows that a stored false is read as false, not replaced by the
        // default.
        assertTrue(Common.putBoolean(resolver, Common.WIFI_ON, false));
        assertFalse(Common.getBooleanValue(resolver, Common.WIFI_ON, true));
        assertTrue(Common.getBooleanValue(resolver, Common.ROUTE_ON, true));
    }

    @Test
    public void encodeConfigTakesOnlyWhatTheSystemListsOffer() {
        ContentValues row = new ContentValues();
        // The supported list is written straight into the system table, offering H.264 at
        // 1920x1080 with bitrates [2048, 4096] and at 1280x720 with [1024, 2048], both at 25 fps.
        row.put("name", LamyDataSettings.System.DEFAULT_SUPPORT_VIDEO_ENCODE_CONFIG);
        row.put("value", "{\"MainFormat\":[{\"H.264\":["
                + "{\"Width\":1920,\"Height\":1080,\"FPS\":25,\"BitRate\":[2048,4096]},"
                + "{\"Width\":1280,\"Height\":720,\"FPS\":25,\"BitRate\":[1024,2048]}]}]}");
        resolver.insert(Uri.parse("content://" + LamyDataSettings.AUTHORITY + "/system"), row);
        assertTrue(Sonia.setEncodeConfig(resolver, EncodeCfg.genEncodeCfg("[{\"MainFormat\":[{\"Video\":"
                + "{\"Compression\":\"H.264\",\"Width\":1920,\"Height\":1080,\"FPS\":25,\"BitRate\":4096}}]}]", resolver)));

        EncodeCfg cfg = Sonia.getEncodeConfig(resolver);
        // 640x480 is not offered, so the set fails and the resolution stays 1920x1080.
        assertFalse(cfg.setVideoEncodeResulotion(true, 0, 640, 480));
        assertEquals("1920x1080", cfg.getVideoEncodeResulotion(true, 0));
        assertTrue(cfg.setVideoEncodeResulotion(true, 0, 1280, 720));
        // 4096 is the second entry of the 1080p list, and the second entry of the 720p list is
        // 2048.
        assertEquals(2048, cfg.getVideoEncodeBitRate(true, 0)); // the same tier of the new list
        // 30 fps and H.265 are not offered, so both sets fail; the second stream (false) has no
        // config, so its resolution is null.
        assertFalse(cfg.setVideoEncodeFPS(true, 0, 30));
        assertFalse(cfg.setVideoEncodeCompression(true, 0, "H.265"));
        assertNull(cfg.getVideoEncodeResulotion(false, 0));
    }
}
