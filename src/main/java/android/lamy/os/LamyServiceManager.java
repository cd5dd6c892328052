/*
 * Keeps one cached proxy to the core service registered as "lamycoreservice" and forwards service
 * lookups and registrations to it. The string constants are service names. LamyKeyguardManager,
 * for one, passes LAMYKEYGUARDMANAGER straight to the system ServiceManager. Every public call
 * first runs checkPrepare, which fetches the proxy only while it is still null. Once the proxy is
 * obtained, it stays cached for the life of the instance. When the core service cannot be reached
 * or a remote call throws, callers get null or false instead of an exception.
 */
package android.lamy.os;

import android.content.Intent;
import android.lamy.utils.LamyLog;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;

public final class LamyServiceManager {

    private static final String TAG = "LamyServiceManager";
    /** @hide */
    public static final String LAMYAUDIO = "ILamyAudio";
    /** @hide */
    public static final String LAMYMEDIAPLAY = "ILamyMediaPlay";
    /** @hide */
    public static final String LAMYMEDIARECORD = "ILamyMediaRecord";
    /** @hide */
    public static final String LAMYCAMERA = "ILamyCamera";
    /** @hide */
    public static final String LAMYDECODER = "ILamyDecoder";
    /** @hide */
    public static final String LAMYVIDEOENCODER = "ILamyVideoEncoder";
    /** @hide */
    public static final String LAMYAUDIOENCODER = "ILamyAudioEncoder";
    /**  @hide */
    public static final String LAMYTIMEMANAGER = "ILamyTimeManager";
    /**  @hide */
    public static final String LAMYLOGMANAGER = "ILamyLogManager";
    /**  @hide */
    public static final String LAMYCLOUDUPDATEMANAGER = "ICloudUpdateServer";
    /**  @hide */
    public static final String LAMYSTATUSLIGHTMANAGER = "ILamyLightManager";
    /**  @hide */
    public static final String LAMYUSERMANAGER = "ILamyUserManager";
    /** @hide */
    public static final String LAMYKEYGUARDMANAGER = "ILamyKeyguardManager";
    /** @hide */
    public static final String LAMY_EXNETWORK_SERVICE = "ILamyExNetworkManager";
    /** @hide */
    public static final String LAMYSTATE = "ILamyState";
    /** @hide */
    public static final String LAMY_AUDIO_FOCUS_SERVICE = "ILamyAudioFocusManager";
    /** @hide */
    public static final String LAMY_TTS_SERVICE = "ILamyTtsManager";



    /** @hide */
    public static final String LAMY_ETHERNET_SERVICE = "ILamyEthernetManager";


    /** @hide */
    public static final String LAMY_SOFTAP_SERVICE = "ILamySoftApManager";
    /** @hide */
    public static final String LAMY_TRANSFER_SERVICE = "ILamyTransferService";
    /**  @hide */
    public static final String LAMY_FACEDETECTOR_SERVICE = "IAIFaceDetectorManager";

    /** @hide */
    public static final String LAMY_LOCATION_SERVICE = "ILamyLocationService";


    /** @hide */
    public static final String LAMY_VOICE_ASSISTANT_SERVICE = "ILamyVoiceAssistantService";

    /**
     * Created on the first getInstance call and then shared by every caller in the process.
     */
    private static LamyServiceManager sServiceManager;
    /**
     * Null until checkPrepare finds the core service. After that it is reused for every call
     * without another lookup.
     */
    private ILamyServiceManager mLamyServiceManager = null;
    private Object mReadyFence = new Object();

    /**
     * A failed lookup here does not stop construction. The next public call retries it through
     * checkPrepare.
     */
    private LamyServiceManager() {
        checkPrepare();
    }

    /**
     * Returns true at once when a proxy is cached. Otherwise it asks the system ServiceManager and
     * stores the proxy it finds. When the lookup returns null, it logs the failure and returns
     * false, so the caller falls back to its default result.
     */
    public boolean checkPrepare() {
        if (mLamyServiceManager == null) {
                IBinder boundLamyCoreService = ServiceManager.getService("lamycoreservice");

                if (boundLamyCoreService != null) {
                    mLamyServiceManager = ILamyServiceManager.Stub.asInterface(boundLamyCoreService);

                } else {
                    LamyLog.e(TAG, "Can't get lamycoreservice");
                    return false;
                }

        }
        return true;
    }

    /**
     * Creates the instance lazily, so the first caller triggers the initial core service lookup.
     */
    public static LamyServiceManager getInstance() {
        if (sServiceManager == null) {
            sServiceManager = new LamyServiceManager();
        }
        return sServiceManager;
    }

    /**
     * Returns the binder the core service holds under serviceName. The result is null when the
     * core service is unreachable, when the remote call throws, or when the service itself returns
     * null.
     */
    public IBinder getService(String serviceName) {
        if (checkPrepare()) {
            try {
                return mLamyServiceManager.getService(serviceName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns the core service's own boolean result, or false when it cannot be reached or the
     * call fails.
     */
    public boolean addService(String serviceName, IBinder service) {
        if (checkPrepare()) {
            try {
                return mLamyServiceManager.addService(serviceName, service);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Same contract as the two-argument overload, but the Intent is also passed through to the
     * service's addServiceExt call.
     */
    public boolean addService(String serviceName, Intent intent, IBinder service) {
        if (checkPrepare()) {
            try {
                return mLamyServiceManager.addServiceExt(serviceName, intent, service);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;

    }


}
