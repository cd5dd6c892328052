package android.lamy.media.camera;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Surface;

/**
 * A preview surface sent to the camera service (ILamyCamera.setPreviewDisplay); an ISurface of
 * null detaches the preview.
 */
public class ISurface implements Parcelable {
    private final Surface mSurface;

    public ISurface(Surface surface) {
        mSurface = surface;
    }

    /**
     * A leading int tells whether a surface follows, as for the other optional Binder arguments.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mSurface != null) {
            dest.writeInt(1);
            mSurface.writeToParcel(dest, flags);
        } else {
            dest.writeInt(0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ISurface> CREATOR = new Creator<ISurface>() {
        @Override
        public ISurface createFromParcel(Parcel in) {
            return new ISurface(in.readInt() != 0 ? Surface.CREATOR.createFromParcel(in) : null);
        }

        @Override
        public ISurface[] newArray(int size) {
            return new ISurface[size];
        }
    };
}
