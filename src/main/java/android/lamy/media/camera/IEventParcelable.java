/*
 * Carries one event, made of an integer code, a message string and a Bundle of extras, across
 * processes as a Parcelable. The Parcel constructor reads the three values in the same order
 * writeToParcel writes them (int, string, bundle), so the two must change together. The KEY
 * constants name entries inside the Bundle, and the EVENT constants are the codes; this class does
 * not tie any code to particular Bundle entries.
 */
package android.lamy.media.camera;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class IEventParcelable implements Parcelable {
    /**
     * Names for entries that callers put in the Bundle returned by getBundle.
     */
    public static final String KEY_FACE = "face_area";
    public static final String KEY_AUTO_FOCUS = "auto_focus";
    public static final String KEY_CAMERA_ID = "camera_id";
    public static final String KEY_CAMERA_STATE = "camera_state";

    /**
     * Related codes share a numeric range, such as 100000 to 100004 and 200000 to 200002, so new
     * codes should go into the matching range.
     */
    public static final int EVENT_CAMERA_STATE = 100000;
    public static final int EVENT_CAMERA_CLOSE = 100001;
    public static final int EVENT_CAMERA_AUTOFOCUS = 100002;
    public static final int EVENT_CAMERA_OPEN = 100003;
    public static final int EVENT_CAMERA_RELEASE = 100004;
    public static final int EVENT_LRP_RESULT = 120000;
    public static final int EVENT_BUILD_LRP_RESULT = 120001;
    public static final int EVENT_QC_CODE_RESULT = 130000;
    public static final int EVENT_FACE_DETECION = 140000;

    public static final int EVENT_CAMERA_ERROR = 200000;
    public static final int EVENT_MEDIA_ERROR = 200001;

    public static final int EVENT_SERVICE_DIED = 200002;

    public static final int EVENT_FLASH_MODE_CHANGE = 300001;

    private int mEvent = 1;
    private String mMessage = "";
    /**
     * Starts as an empty Bundle so extras can be added through getBundle right after construction;
     * setBundle or unparceling may replace it, even with null.
     */
    private Bundle mBundle = new Bundle();

    /**
     * The message stays the empty string and the Bundle stays empty until they are set.
     */
    public IEventParcelable(int event) {
        this.mEvent = event;
    }

    public IEventParcelable(Parcel in) {
        this.setEvent(in.readInt());
        this.setMessage(in.readString());
        // readBundle returns null when a null Bundle was written, so getBundle can return null on
        // the receiving side.
        this.setBundle(in.readBundle());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getEvent());
        dest.writeString(getMessage());
        dest.writeBundle(getBundle());
    }

    /**
     * Creator required by the Parcelable contract; it rebuilds the event through the Parcel
     * constructor.
     */
    public static final Creator<IEventParcelable> CREATOR = new Creator<IEventParcelable>(

    ) {
        @Override
        public IEventParcelable createFromParcel(Parcel in) {
            return new IEventParcelable(in);
        }

        @Override
        public IEventParcelable[] newArray(int size) {
            return new IEventParcelable[size];
        }
    };

    public int getEvent() {
        return mEvent;
    }

    public void setEvent(int event) {
        this.mEvent = event;
    }


    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public void setBundle(Bundle bundle) {
        this.mBundle = bundle;
    }
}
