package host;

import android.lamy.timemanager.IDHTimeUpdateManager;
import android.os.SystemClock;

import java.util.TimeZone;

/**
 * Stands in for the device's time service "ILamyTimeManager" behind DHTimeUpdateManager. The
 * current time runs on from the last time set or pushed (this host's clock until then); the sync
 * mode, time zone, automatic time zone, PC tools and USB flags and the NTP server are kept as set.
 * A time zone this host does not know is not taken.
 */
public class TimeService extends IDHTimeUpdateManager.Stub {
    public int syncMode;
    public boolean timeZoneAuto, pcTools, usb;
    public String timeZone = TimeZone.getDefault().getID();
    public String ntpServer;
    private long offset; // the time set less this host's clock

    @Override
    public void setSystemTime(long millis) {
        offset = millis - System.currentTimeMillis();
    }

    @Override
    public long getCurrentTime() {
        return System.currentTimeMillis() + offset;
    }

    @Override
    public long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public void setTimeSyncMode(int mode) {
        syncMode = mode;
    }

    @Override
    public int getTimeSyncMode() {
        return syncMode;
    }

    @Override
    public void setTimeZoneAutoEnable(boolean autoEnable) {
        timeZoneAuto = autoEnable;
    }

    @Override
    public boolean getTimeZoneAutoEnable() {
        return timeZoneAuto;
    }

    @Override
    public void setTimeZone(String zoneId) {
        if (zoneId != null && TimeZone.getTimeZone(zoneId).getID().equals(zoneId)) {
            timeZone = zoneId;
        }
    }

    @Override
    public void setPcToolsSupported(boolean supported) {
        pcTools = supported;
    }

    @Override
    public void setUsbConnected(boolean isConnected) {
        usb = isConnected;
    }

    @Override
    public void setPushTime(long timeNanos, long timestamp, long err) {
        setSystemTime(timeNanos / 1_000_000L);
    }

    @Override
    public void setCustomNtpServer(String hostUrl) {
        ntpServer = hostUrl;
    }
}
