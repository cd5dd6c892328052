/*
 * Carries three strings (a mount directory, a device type and a UUID) across a Parcel. The Parcel
 * constructor reads them in the same order writeToParcel writes them, and changing the order on
 * one side only would swap the values.
 */
package android.lamy.rpcmanager;

import android.os.Parcel;
import android.os.Parcelable;

public class SetVirtualDisksInfo implements Parcelable {
    private String MountDir;
    private String DevType;
    private String Uuid;

    public static final Creator<SetVirtualDisksInfo> CREATOR = new Creator<SetVirtualDisksInfo>() {
        @Override
        public SetVirtualDisksInfo createFromParcel(Parcel p) {
            return new SetVirtualDisksInfo(p);
        }

        @Override
        public SetVirtualDisksInfo[] newArray(int size) {
            return new SetVirtualDisksInfo[size];
        }
    };

    /**
     * Reached from a Parcel through CREATOR; a null Parcel leaves all three fields null.
     */
    protected SetVirtualDisksInfo(Parcel p) {
        if (p != null) {
            this.MountDir = p.readString();
            this.DevType = p.readString();
            this.Uuid = p.readString();
        }
    }

    public SetVirtualDisksInfo() {
    }

    public String getMountDir() {
        return MountDir;
    }

    public void setMountDir(String mountDir) {
        MountDir = mountDir;
    }

    public String getDevType() {
        return DevType;
    }

    public void setDevType(String devType) {
        DevType = devType;
    }

    public String getUuid() {
        return Uuid;
    }

    public void setUuid(String uuid) {
        Uuid = uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null destination writes nothing. Null fields are written as null strings and read back
        // as null.
        if (dest != null) {
            dest.writeString(this.MountDir);
            dest.writeString(this.DevType);
            dest.writeString(this.Uuid);
        }
    }
}
