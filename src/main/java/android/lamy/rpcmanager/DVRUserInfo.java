/*
 * Holds one user's ID, name, password, device authority strings and fingerprint IDs, and carries
 * them between processes as a Parcelable; DVRUserManager sends and receives these objects through
 * the remote user service. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them (ID, name, password, authorities, fingerprints), and CREATOR is how
 * the framework reaches that constructor.
 */
package android.lamy.rpcmanager;

import android.lamy.utils.LamyLog;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * DVRUserInfo: 主要用来描述用户信息
*/
public class DVRUserInfo implements Parcelable {

    private final static String TAG = "DVRUserInfo";

    private int mID; // 用户的ID
    private String mName; // 用户名
    private String mPassword;
    private List<String> mDeviceAuthorities; // 用户设备基础权限列表
    private List<Integer> mFingerprints; // 用户指纹ID列表

    public DVRUserInfo() {
    }
    public DVRUserInfo(String name) {
        mName = name;
    }
    /**
     * A null parcel leaves every field at its default, with both lists null; otherwise both lists
     * are fresh ArrayLists filled by readList with the system class loader.
     */
    public DVRUserInfo(Parcel parcel) {
        if(parcel != null){
            mID = parcel.readInt();
            mName = parcel.readString();
            mPassword = parcel.readString();
            mDeviceAuthorities = new ArrayList<String>();
            parcel.readList(mDeviceAuthorities, ClassLoader.getSystemClassLoader());
            mFingerprints = new ArrayList<Integer>();
            parcel.readList(mFingerprints, ClassLoader.getSystemClassLoader());
        }
    }
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * A null destination writes nothing. A new field must go at the same position here and in the
     * Parcel constructor, or every later field is read from the wrong place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(dest != null){
            dest.writeInt(mID);
            dest.writeString(mName);
            dest.writeString(mPassword);
            dest.writeList(mDeviceAuthorities);
            dest.writeList(mFingerprints);
        }
    }

    public static final Parcelable.Creator<DVRUserInfo> CREATOR = new Parcelable.Creator<DVRUserInfo>() {
        public DVRUserInfo createFromParcel(Parcel in) {
            return new DVRUserInfo(in);
        }

        public DVRUserInfo[] newArray(int size) {
            return new DVRUserInfo[size];
        }
    };

    /**
    * 获取用户的ID
    * */
    public int getID(){
        return mID;
    }

    /**
    * 获取用户的名字
    * */
    public String getName(){
        return mName;
    }

    /**
     * 获取用户密码
     */
    public String getPassword() {
        return mPassword;
    }

    /**
     * 设置用户ID
     *
     * @param id : 用户ID
     */
    public void setID(int id) {
        mID = id;
    }

    /**
     * 设置用户名
     *
     * @param name : 用户名
     */
    public void setName(String name) {
        mName = name;
    }

    /**
     * 设置用户密码
     *
     * @param password : 密码
     */
    public void setPassword(String password) {
        mPassword = password;
    }


    /**
     * 获取用户所有的指纹id列表
     *
     * @return : 用户的指纹id列表
     */
    public List<Integer> getFingerprints() {
        // Returns the held list itself, not a copy, so a caller's changes alter this object; it is
        // null when never set and not built from a parcel.
        LamyLog.d(TAG, "getFingerprints of "+ mName);
        return mFingerprints;
    }

    /**
     * 获取设备权限列表
     *
     * @return : 用户权限列表
     */
    public List<String> getDeviceAuthorities() {
        LamyLog.d(TAG, "getDeviceAuthorities");
        return mDeviceAuthorities;
    }

    /**
     * 设置用户指纹id列表
     *
     * @param fingerprints : 指纹列表
     */
    public void setFingerprints(List<Integer> fingerprints) {
        mFingerprints = fingerprints;
    }

    /**
     * 设置用户设备权限
     *
     * @param authorities : 权限列表
     */
    public void setDeviceAuthorities(List<String> authorities) {
        mDeviceAuthorities = authorities;
    }

    /**
    * 查询当前用户是否拥有对应Authority权限
    *
     * @param authority: 要查询的权限
     *
     * @return true: 当前用户拥有该权限
     *         false: 当前用户没有该权限或者不存在该权限
    * */
    public boolean hasAuthority(String authority) {
        LamyLog.d(TAG, "hasAuthority = "+authority);
        // False when no authority list is set; otherwise an exact, case-sensitive match through
        // List.contains.
        return mDeviceAuthorities != null && mDeviceAuthorities.contains(authority);
    }

}
