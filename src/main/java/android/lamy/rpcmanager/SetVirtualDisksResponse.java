/*
 * Carries a response string and a success flag through a Parcel, the string first and the flag
 * second in both directions.
 */
package android.lamy.rpcmanager;

import android.os.Parcel;
import android.os.Parcelable;

public class SetVirtualDisksResponse implements Parcelable {
    private String mResponse;
    private boolean result;
    public static final Creator<SetVirtualDisksResponse> CREATOR = new Creator<SetVirtualDisksResponse>() {
        @Override
        public SetVirtualDisksResponse createFromParcel(Parcel p) {
            return new SetVirtualDisksResponse(p);
        }

        @Override
        public SetVirtualDisksResponse[] newArray(int size) {
            return new SetVirtualDisksResponse[size];
        }
    };

    /**
     * A null Parcel leaves the response null and the result false.
     */
    protected SetVirtualDisksResponse(Parcel p) {
        if (p != null) {
            this.mResponse = p.readString();
            // The flag travels as a byte: writeToParcel sends 1 for true and 0 for false, and any
            // non-zero byte reads as true.
            result = p.readByte() != 0;
        }
    }

    public SetVirtualDisksResponse() {

    }

    public String getResponse() {
        return mResponse;
    }

    public void setResponse(String response) {
        this.mResponse = response;
    }

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest != null) {
            dest.writeString(mResponse);
            dest.writeByte((byte) (result ? 1 : 0));
        }
    }

}
