package android.lamy.media.encoder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parameter of ILamyEncoder's start, stop and update calls, sent across Binder as a
 * Parcelable. No caller reads or sets a value of it, so it holds none.
 */
public class EncoderParameter implements Parcelable {
    public EncoderParameter() {
    }

    protected EncoderParameter(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EncoderParameter> CREATOR = new Creator<EncoderParameter>() {
        @Override
        public EncoderParameter createFromParcel(Parcel in) {
            return new EncoderParameter(in);
        }

        @Override
        public EncoderParameter[] newArray(int size) {
            return new EncoderParameter[size];
        }
    };
}
