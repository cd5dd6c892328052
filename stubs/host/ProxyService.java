package host;

import android.lamy.baseservice.ILamyProxyService;
import android.net.Uri;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stands in for the device's proxy service ("ILamyProxyService") behind LamyProxyService and
 * Magicbox: it keeps what it was asked to do (power state, time, time zone, power-on/off times,
 * launcher, installed packages, navigation bar) for a test to read. A time zone this host does not
 * know, a power-on time in the past and a null package are refused.
 */
public class ProxyService extends ILamyProxyService.Stub {
    public String power = "on";
    public long time, powerOnAt, powerOffAt;
    public String timeZone, launcher;
    public int calibrationMode;
    public boolean navigationBar = true;
    public final List<Uri> installed = new ArrayList<>();
    private final Map<String, IBinder> services = new HashMap<>();

    @Override
    public boolean setTime(long time) {
        this.time = time;
        return true;
    }

    @Override
    public boolean setTimeZone(String timezone) {
        if (timezone == null || !TimeZone.getTimeZone(timezone).getID().equals(timezone)) {
            return false;
        }
        timeZone = timezone;
        return true;
    }

    @Override
    public boolean setTimeCalibrationMode(int mode) {
        calibrationMode = mode;
        return true;
    }

    @Override
    public boolean setDefaultLaucher(String pkg, String cls) {
        launcher = pkg + "/" + cls;
        return true;
    }

    @Override
    public boolean enableTimmingPoweroff(long time) {
        powerOffAt = time;
        return true;
    }

    @Override
    public boolean enableTimmingPowerOn(long time) {
        if (time <= System.currentTimeMillis()) {
            return false;
        }
        powerOnAt = time;
        return true;
    }

    @Override
    public boolean disableTimmingPowerOn() {
        powerOnAt = 0;
        return true;
    }

    @Override
    public boolean shutdown(boolean force) {
        power = "shutdown";
        return true;
    }

    @Override
    public boolean reboot(boolean force) {
        power = "reboot";
        return true;
    }

    @Override
    public boolean sleep() {
        power = "sleep";
        return true;
    }

    @Override
    public boolean wakeup() {
        power = "on";
        return true;
    }

    @Override
    public boolean installPackage(Uri app) {
        return app != null && installed.add(app);
    }

    @Override
    public boolean installPackageSliently(Uri app) {
        return installPackage(app);
    }

    @Override
    public boolean showNavigationBar() {
        navigationBar = true;
        return true;
    }

    @Override
    public boolean hideNavigationBar() {
        navigationBar = false;
        return true;
    }

    @Override
    public IBinder getService(String name) {
        return services.get(name);
    }

    @Override
    public boolean addService(String name, IBinder service) {
        services.put(name, service);
        return true;
    }
}
