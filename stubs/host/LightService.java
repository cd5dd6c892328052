package host;

import android.lamy.lightserver.ILamyLightManager;

/**
 * Stands in for the device's light service "ILamyLightManager" behind LamyStatusLightManager: it
 * keeps whether the wake-up flash is on, as it was last set.
 */
public class LightService extends ILamyLightManager.Stub {
    public boolean wakeUpFlash;

    @Override
    public void setWakeUpFlash(boolean isWakeUp) {
        wakeUpFlash = isWakeUp;
    }
}
