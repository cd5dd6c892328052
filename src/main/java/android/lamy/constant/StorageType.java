/*
 * Enumerates the storage kinds, each carrying a fixed lowercase string that getValue returns.
 */
package android.lamy.constant;

/**
 * Storage type
 *
 */
public enum StorageType {
    UNKNOWN("unknown"),
    SSD("ssd"),
    TF("tf"),
    USB("usb");

    private final String mValue;

    StorageType(String value) {
        this.mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
