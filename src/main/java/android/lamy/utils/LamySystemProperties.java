package android.lamy.utils;

import android.os.SystemProperties;

/**
 * setProperties stores key as the value of the property called name.
 */
public class LamySystemProperties {

    public static void setProperties(String name, String key) {
        SystemProperties.set(name, key);
    }

    public static String getProperties(String name) {
        return SystemProperties.get(name);
    }

}
