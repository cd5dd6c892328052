package android.lamy.utils;

import android.os.SystemProperties;

/**
 * setProperties sets the property called name to value.
 */
public class LamySystemProperties {

    public static void setProperties(String name, String value) {
        SystemProperties.set(name, value);
    }

    public static String getProperties(String name) {
        return SystemProperties.get(name);
    }

}
