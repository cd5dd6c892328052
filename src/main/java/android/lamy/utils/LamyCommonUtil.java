/*
 * Asks the system power manager to put the device to sleep at once, stamping the request with the
 * current uptime; if the service is unavailable, nothing happens.
 */
package android.lamy.utils;

import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;

public class LamyCommonUtil {

    public static final class Power {
        /** Puts the device to sleep right away. */
        public static void goToSleep(Context context) {
            PowerManager power = (PowerManager)
                    context.getSystemService(Context.POWER_SERVICE);
            if (power != null) {
                power.goToSleep(SystemClock.uptimeMillis());
            }
        }
    }
}
