package host;

import android.content.Intent;
import android.lamy.os.ILamyServiceManager;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the device's "lamycoreservice" registry (ILamyServiceManager) that
 * LamyServiceManager talks to: services held by name in this process, a later add replacing one
 * of the same name. Device.install() registers it and the service stand-ins in it.
 */
public class LamyCoreService extends ILamyServiceManager.Stub {
    private final Map<String, IBinder> services = new HashMap<>();

    @Override
    public IBinder getService(String name) {
        return services.get(name);
    }

    @Override
    public boolean addService(String name, IBinder service) {
        if (name == null || service == null) {
            return false;
        }
        services.put(name, service);
        return true;
    }

    @Override
    public boolean addServiceExt(String name, Intent intent, IBinder service) {
        return addService(name, service);
    }
}
