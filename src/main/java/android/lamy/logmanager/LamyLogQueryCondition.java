/*
 * Holds the filter for a log query: users, types, level, a start and end date, paging and sort
 * direction. It is handed to LamyLogManager.queryLogs and crosses to the service as a Parcelable.
 * The setters return this, so a condition can be built in one chained expression. The Parcel
 * constructor reads the fields in the order writeToParcel writes them, and any change to one must
 * be made to the other.
 */
package android.lamy.logmanager;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LamyLogQueryCondition implements Parcelable {

    private List<String> mUsers;
    private List<String> mTypes;
    /**
     * A string here, while LamyLogInfo stores its level as an int.
     */
    private String       mLevel;
    private String       mStartDate;
    private String       mEndDate;
    /**
     * Both default to 0, and both are passed through unchecked.
     */
    private int          mPageIndex;
    private int          mPageCount;
    private boolean      mAscent;

    public LamyLogQueryCondition(){}

    /**
     * A null parcel leaves both lists null, the strings null, the paging values 0 and the
     * ascending flag false.
     */
    public LamyLogQueryCondition(Parcel p) {
        if (p == null) {
            return;
        }
        // readStringList fills an existing list, so the list must be created first; for a fresh
        // object it is always null here.
        if(mUsers == null) {
            mUsers = new ArrayList<String>();
        }
        p.readStringList(mUsers);
        if(mTypes == null){
            mTypes = new ArrayList<String>();
        }
        p.readStringList(mTypes);

        mLevel = p.readString();
        mStartDate = p.readString();
        mEndDate = p.readString();
        mPageIndex = p.readInt();
        mPageCount = p.readInt();
        mAscent = p.readByte() == 0 ? false : true;
    }

    public List<String> getUsers() {
        return mUsers;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up in this
     * condition.
     */
    public LamyLogQueryCondition setUsers(List<String> users) {
        mUsers = users;
        return this;
    }

    public List<String> getTypes() {
        return mTypes;
    }

    public LamyLogQueryCondition setTypes(List<String> types) {
        mTypes = types;
        return this;
    }

    public String getLevel() {
        return mLevel;
    }

    public LamyLogQueryCondition setLevel(String level) {
        mLevel = level;
        return this;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public LamyLogQueryCondition setStartDate(String startDate) {
        mStartDate = startDate;
        return this;
    }

    public String getEndDate() {
        return mEndDate;
    }

    public LamyLogQueryCondition setEndDate(String endDate) {
        mEndDate = endDate;
        return this;
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public LamyLogQueryCondition setPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
        return this;
    }

    public int getPageCount() {
        return mPageCount;
    }

    public LamyLogQueryCondition setPageCount(int pageCount) {
        mPageCount = pageCount;
        return this;
    }

    public boolean isAscent() {
        return mAscent;
    }

    public LamyLogQueryCondition setAscent(boolean ascent) {
        mAscent = ascent;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(null == dest){
            return;
        }
        
        dest.writeStringList(mUsers);
        dest.writeStringList(mTypes);
        dest.writeString(mLevel);
        dest.writeString(mStartDate);
        dest.writeString(mEndDate);
        dest.writeInt(mPageIndex);
        dest.writeInt(mPageCount);
        dest.writeInt(mAscent ? 1 : 0);
    }

    /**
     * Parcel uses this to rebuild conditions on the receiving side through the Parcel constructor.
     */
    public static final Parcelable.Creator<LamyLogQueryCondition> CREATOR = new Parcelable.Creator<LamyLogQueryCondition>() {

        @Override
        public LamyLogQueryCondition createFromParcel(final Parcel source) {
            return new LamyLogQueryCondition(source);
        }

        @Override
        public LamyLogQueryCondition[] newArray(final int size) {
            return new LamyLogQueryCondition[size];
        }
    };
}
