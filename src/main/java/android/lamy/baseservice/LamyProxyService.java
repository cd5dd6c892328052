/*
 * Forwards Magicbox's system actions to the device's proxy service over binder. Each public method
 * gives call() a label and a lambda that makes one ILamyProxyService call. call() finds the
 * service by name, runs the lambda and returns the service's own boolean. A missing service or a
 * RemoteException leaves a log line naming the label and gives false. The one instance from
 * getService() keeps no connection or other changing state between calls.
 */
package android.lamy.baseservice;

import android.lamy.utils.LamyLog;
import android.net.Uri;
import android.os.RemoteException;
import android.os.ServiceManager;

/**
 * Client of the device's proxy service ("ILamyProxyService" in the platform ServiceManager), which
 * does the system actions for Magicbox: power, time, launcher, installs and the navigation bar.
 * The service is looked up on each call; a call returns false when it is missing or fails.
 */
public class LamyProxyService {
    private static final String TAG = "LamyProxyService";
    private static final String SERVICE_NAME = "ILamyProxyService";
    /**
     * Created when the class loads; it holds no fields, so every caller shares the same stateless
     * object.
     */
    private static final LamyProxyService sInstance = new LamyProxyService();

    /**
     * Lets one call() hold the lookup and error handling for every action; declaring
     * RemoteException lets each lambda call the binder method directly.
     */
    private interface Call {
        boolean run(ILamyProxyService service) throws RemoteException;
    }

    private LamyProxyService() {
    }

    public static LamyProxyService getService() {
        return sInstance;
    }

    private boolean call(String what, Call call) {
        // Looked up again on every call, so a service that registers or restarts later is used
        // from the next call on.
        ILamyProxyService service = ILamyProxyService.Stub.asInterface(ServiceManager.getService(SERVICE_NAME));
        if (service != null) {
            try {
                // A false from the service is returned as is, without the error log, which is
                // written only when the service is missing or the call throws.
                return call.run(service);
            } catch (RemoteException e) {
                // Only RemoteException is caught here; a RuntimeException from the service call
                // reaches the caller.
                e.printStackTrace();
            }
        }
        LamyLog.e(TAG, what + " failed");
        return false;
    }

    public boolean shutdown(boolean force) {
        return call("shutdown", service -> service.shutdown(force));
    }

    public boolean reboot(boolean force) {
        return call("reboot", service -> service.reboot(force));
    }

    public boolean enableTimmingPowerOn(long time) {
        return call("enableTimmingPowerOn", service -> service.enableTimmingPowerOn(time));
    }

    public boolean disableTimmingPowerOn() {
        return call("disableTimmingPowerOn", service -> service.disableTimmingPowerOn());
    }

    public boolean sleep() {
        return call("sleep", service -> service.sleep());
    }

    public boolean wakeup() {
        return call("wakeup", service -> service.wakeup());
    }

    public boolean setTime(long time) {
        return call("setTime", service -> service.setTime(time));
    }

    public boolean setTimeZone(String timezone) {
        return call("setTimeZone", service -> service.setTimeZone(timezone));
    }

    public boolean setTimeCalibrationMode(int mode) {
        return call("setTimeCalibrationMode", service -> service.setTimeCalibrationMode(mode));
    }

    public boolean setDefaultLaucher(String pkg, String cls) {
        return call("setDefaultLaucher", service -> service.setDefaultLaucher(pkg, cls));
    }

    public boolean installPackageSlient(Uri pkgUri) {
        return call("installPackageSliently", service -> service.installPackageSliently(pkgUri));
    }

    public boolean installPackage(Uri pkgUri) {
        return call("installPackage", service -> service.installPackage(pkgUri));
    }

    public boolean showNavigationBar() {
        return call("showNavigationBar", service -> service.showNavigationBar());
    }

    public boolean hideNavigationBar() {
        return call("hideNavigationBar", service -> service.hideNavigationBar());
    }
}
