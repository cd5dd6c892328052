/*
 * Wraps one string so it can cross process boundaries as a Parcelable. CREATOR rebuilds it through
 * the Parcel constructor, which reads back the single string that writeToParcel wrote.
 */
package android.lamy.rpcmanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for a params string.
 */
public class BaseParams implements Parcelable {
    private String mParams;

    public static final Creator<BaseParams> CREATOR = new Creator<BaseParams>() {
        @Override
        public BaseParams createFromParcel(Parcel in) {
            return new BaseParams(in);
        }

        @Override
        public BaseParams[] newArray(int size) {
            return new BaseParams[size];
        }
    };

    /**
     * A null Parcel leaves mParams null instead of throwing.
     */
    protected BaseParams(Parcel in) {
        if (null != in) {
            mParams = in.readString();
        }
    }

    public BaseParams() {}

    public String getParams(){
        return this.mParams;
    }

    public void setParams(String params){
        this.mParams = params;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes exactly one string, matching the single readString in the Parcel constructor;
        // adding a field means changing both, in the same order.
        if (null != parcel) {
            parcel.writeString(mParams);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
