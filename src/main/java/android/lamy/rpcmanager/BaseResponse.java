/*
 * Carries a response string and a boolean result across processes as a Parcelable. writeToParcel
 * and the Parcel constructor must keep the same field order: the string first, then the flag as
 * one byte.
 */
package android.lamy.rpcmanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for a response string and its result flag.
 */
public class BaseResponse implements Parcelable {
    private String mResponse;
    private boolean result;

    public static final Creator<BaseResponse> CREATOR = new Creator<BaseResponse>() {
        @Override
        public BaseResponse createFromParcel(Parcel in) {
            return new BaseResponse(in);
        }

        @Override
        public BaseResponse[] newArray(int size) {
            return new BaseResponse[size];
        }
    };

    /**
     * With a null Parcel both fields keep their defaults, null and false.
     */
    protected BaseResponse(Parcel in) {
        if (null != in) {
            mResponse = in.readString();
            // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
            result = in.readByte() != 0;
        }
    }

    public BaseResponse() {}

    public String getResponse(){
        return this.mResponse;
    }

    public void setResponse(String response){
        this.mResponse = response;
    }

    public boolean getResult(){
        return this.result;
    }

    public void setResult(boolean result){
        this.result = result;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (null != parcel) {
            parcel.writeString(mResponse);
            // The flag goes after the string; swapping the order here without changing the Parcel
            // constructor would misread both values.
            parcel.writeByte((byte) (result ? 1 : 0));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
