/*
 * Wraps an array of SetVirtualDisksInfo for passing through a Parcel, writing the whole array in
 * one call and rebuilding it with the element class's loader.
 */
package android.lamy.rpcmanager;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class SetVirtualDisksParams implements Parcelable {
    private SetVirtualDisksInfo[] Infos;
    public static final Creator<SetVirtualDisksParams> CREATOR = new Creator<SetVirtualDisksParams>() {
        @Override
        public SetVirtualDisksParams createFromParcel(Parcel p) {
            return new SetVirtualDisksParams(p);
        }

        @Override
        public SetVirtualDisksParams[] newArray(int size) {
            return new SetVirtualDisksParams[size];
        }
    };

    protected SetVirtualDisksParams(Parcel p) {
        if (p != null) {
            // readParcelableArray returns a Parcelable[], which cannot be cast to
            // SetVirtualDisksInfo[]. Arrays.copyOf builds a new array of the right type and throws
            // ArrayStoreException if any element is of another class.
            Parcelable[] pArray = p.readParcelableArray(SetVirtualDisksInfo.class.getClassLoader());
            if (pArray != null) {
                this.Infos = Arrays.copyOf(pArray, pArray.length, SetVirtualDisksInfo[].class);
            } else {
                this.Infos = null;
            }
        }
    }

    public SetVirtualDisksParams() {

    }

    public SetVirtualDisksInfo[] getInfos() {
        return Infos;
    }

    public void setInfos(SetVirtualDisksInfo[] infos) {
        Infos = infos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest != null) {
            // A null array is written as such and read back as null.
            dest.writeParcelableArray(this.Infos, flags);
        }
    }
}
