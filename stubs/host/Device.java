package host;

import android.lamy.baseservice.ILamyProxyService;
import android.lamy.datasetting.LamyDataSettings;
import android.lamy.os.ILamyKeyguard;
import android.lamy.os.ILamyServiceManager;
import android.lamy.os.LamyKeyguardManager;
import android.lamy.os.LamyServiceManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device side of the android.lamy SDK on this host. A test's set-up (and an example) calls
 * Device.install(), which puts up:
 * - the "lamycoreservice" registry (LamyCoreService) with every service that the managers look up
 *   through LamyServiceManager; a later service adds one line to install():
 *   registry.addService(LamyServiceManager.ITS_NAME, new ItsStandIn());
 * - the services looked up through the platform ServiceManager itself (keyguard, proxy):
 *   ShadowServiceManager.addBinderService(name, IFoo.class, stub);
 * - the "LamyDataSettings" content provider (DataSettingsProvider) with empty tables.
 * The native library lamybase_jni is a Robolectric shadow (ShadowNativeService) that Robolectric
 * resets itself. Robolectric keeps services added to the service manager from test to test, and
 * the SDK's managers keep their handles in statics: install() first drops those (reset(); a
 * manager that keeps one adds its line there), so the managers of each test see its own stand-ins.
 * A test of a missing service calls reset() alone, which also takes the registry away.
 */
public final class Device {
    public static LamyCoreService registry;
    public static KeyguardService keyguard;
    public static PlatformService platform;
    public static ProxyService proxy;
    public static MediaRecordService mediaRecord;
    public static MediaPlayService mediaPlay;
    public static CameraService camera;
    public static AudioService audio;
    public static FaceDetectorService faceDetector;

    private Device() {
    }

    public static void install() {
        reset();
        ShadowServiceManager.setServiceAvailability("lamycoreservice", true);
        registry = new LamyCoreService();
        ShadowServiceManager.addBinderService("lamycoreservice", ILamyServiceManager.class, registry);
        registry.addService("LamyPlatform", platform = new PlatformService());
        registry.addService(LamyServiceManager.LAMYMEDIARECORD, mediaRecord = new MediaRecordService());
        registry.addService(LamyServiceManager.LAMYMEDIAPLAY, mediaPlay = new MediaPlayService());
        registry.addService(LamyServiceManager.LAMYCAMERA, camera = new CameraService());
        registry.addService(LamyServiceManager.LAMYAUDIO, audio = new AudioService());
        registry.addService(LamyServiceManager.LAMY_FACEDETECTOR_SERVICE, faceDetector = new FaceDetectorService());
        keyguard = new KeyguardService();
        ShadowServiceManager.addBinderService(LamyServiceManager.LAMYKEYGUARDMANAGER, ILamyKeyguard.class, keyguard);
        proxy = new ProxyService(); // the name LamyProxyService looks up
        ShadowServiceManager.addBinderService("ILamyProxyService", ILamyProxyService.class, proxy);
        Robolectric.setupContentProvider(DataSettingsProvider.class, LamyDataSettings.AUTHORITY);
    }

    /** Drops the service handles that the SDK's managers keep in statics. */
    public static void reset() {
        ReflectionHelpers.setStaticField(LamyServiceManager.class, "sServiceManager", null);
        ReflectionHelpers.setStaticField(LamyKeyguardManager.class, "sServiceManager", null);
        ShadowServiceManager.setServiceAvailability("lamycoreservice", false);
    }
}
