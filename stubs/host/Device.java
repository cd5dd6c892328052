package host;

import android.lamy.baseservice.ILamyProxyService;
import android.lamy.cloudupdateserver.LamyCloudUpdateManager;
import android.lamy.datasetting.LamyDataSettings;
import android.lamy.lightserver.LamyStatusLightManager;
import android.lamy.net.eth.LamyEthernetManager;
import android.lamy.net.extend.LamyExNetworkManager;
import android.lamy.os.ILamyKeyguard;
import android.lamy.os.ILamyServiceManager;
import android.lamy.os.LamyKeyguardManager;
import android.lamy.os.LamyServiceManager;
import android.lamy.rpcmanager.IDHUserManager;
import android.lamy.rpcmanager.IRpcManager;

import com.garvirio.dhaudiofocus.sdk.LamyAudioFocusManager;
import com.garvirio.dhtransfer.protocol.db.DbSchema;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
 * manager that keeps one adds its line there), so the managers of each test see its own stand-ins;
 * the network managers, which look their service up once as they are made, are made anew at its
 * end. A test of a missing service calls reset() alone, which also takes the registry away.
 */
public final class Device {
    public static LamyCoreService registry;
    public static KeyguardService keyguard;
    public static PlatformService platform;
    public static ProxyService proxy;
    public static LocationService location;
    public static LightService light;
    public static CloudUpdateService cloudUpdate;
    public static TtsService tts;
    public static LogService log;
    public static UserService users;
    public static TimeService time;
    public static ExNetworkService exNetwork;
    public static EthernetService ethernet;
    public static RpcServer rpc;
    public static UserServer userServer;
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
        registry.addService(LamyServiceManager.LAMY_AUDIO_FOCUS_SERVICE, new AudioFocusService());
        registry.addService(LamyServiceManager.LAMY_LOCATION_SERVICE, location = new LocationService());
        registry.addService(LamyServiceManager.LAMYSTATUSLIGHTMANAGER, light = new LightService());
        registry.addService(LamyServiceManager.LAMYCLOUDUPDATEMANAGER, cloudUpdate = new CloudUpdateService());
        registry.addService(LamyServiceManager.LAMY_TTS_SERVICE, tts = new TtsService());
        registry.addService(LamyServiceManager.LAMYLOGMANAGER, log = new LogService());
        registry.addService(LamyServiceManager.LAMYUSERMANAGER, users = new UserService());
        registry.addService(LamyServiceManager.LAMYTIMEMANAGER, time = new TimeService());
        registry.addService(LamyServiceManager.LAMY_EXNETWORK_SERVICE, exNetwork = new ExNetworkService());
        registry.addService(LamyServiceManager.LAMY_ETHERNET_SERVICE, ethernet = new EthernetService());
        registry.addService(LamyServiceManager.LAMYMEDIARECORD, mediaRecord = new MediaRecordService());
        registry.addService(LamyServiceManager.LAMYMEDIAPLAY, mediaPlay = new MediaPlayService());
        registry.addService(LamyServiceManager.LAMYCAMERA, camera = new CameraService());
        registry.addService(LamyServiceManager.LAMYAUDIO, audio = new AudioService());
        registry.addService(LamyServiceManager.LAMY_FACEDETECTOR_SERVICE, faceDetector = new FaceDetectorService());
        keyguard = new KeyguardService();
        ShadowServiceManager.addBinderService(LamyServiceManager.LAMYKEYGUARDMANAGER, ILamyKeyguard.class, keyguard);
        proxy = new ProxyService(); // the name LamyProxyService looks up
        ShadowServiceManager.addBinderService("ILamyProxyService", ILamyProxyService.class, proxy);
        ShadowServiceManager.addBinderService("rpcserver", IRpcManager.class, rpc = new RpcServer());
        ShadowServiceManager.addBinderService("userserver", IDHUserManager.class, userServer = new UserServer());
        Robolectric.setupContentProvider(DataSettingsProvider.class, LamyDataSettings.AUTHORITY);
        Robolectric.setupContentProvider(TransferProvider.class, DbSchema.AUTHORITY);
        registry.addService(LamyServiceManager.LAMY_TRANSFER_SERVICE, new TransferService(RuntimeEnvironment.getApplication()));
        ReflectionHelpers.setStaticField(LamyExNetworkManager.class, "mLamyExNetworkManager",
                ReflectionHelpers.callConstructor(LamyExNetworkManager.class));
        ReflectionHelpers.setStaticField(LamyEthernetManager.class, "mLamyEthernetManager",
                ReflectionHelpers.callConstructor(LamyEthernetManager.class));
    }

    /** Drops the service handles that the SDK's managers keep in statics. */
    public static void reset() {
        ReflectionHelpers.setStaticField(LamyServiceManager.class, "sServiceManager", null);
        ReflectionHelpers.setStaticField(LamyKeyguardManager.class, "sServiceManager", null);
        ReflectionHelpers.setField(LamyAudioFocusManager.getInstance(), "mService", null);
        ReflectionHelpers.setStaticField(LamyStatusLightManager.class, "sServiceManager", null);
        ReflectionHelpers.setStaticField(LamyCloudUpdateManager.class, "sServiceManager", null);
        ShadowServiceManager.setServiceAvailability("lamycoreservice", false);
    }
}
