/*
 * Wraps a list of AttendanceRecord objects so the whole list can travel in one Parcel. The list is
 * written with writeList and read back through the private parcel constructor.
 */
package com.dalsazo.entity.personal

import android.os.Parcel
import android.os.Parcelable

class AttendanceRecordSet() : Parcelable {

    companion object CREATOR : Parcelable.Creator<AttendanceRecordSet> {
        const val ATTENDANCE_RECORD_SET_KEY = "AttendanceRecordSet"

        override fun createFromParcel(parcel: Parcel): AttendanceRecordSet {
            return AttendanceRecordSet(parcel)
        }

        override fun newArray(size: Int): Array<AttendanceRecordSet?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The parcel constructor fills this initial ArrayList in place.
     */
    var recordList: List<AttendanceRecord> = ArrayList<AttendanceRecord>()

    private constructor(parcel: Parcel) : this() {
        // Uses this class's loader to rebuild each AttendanceRecord element.
        parcel.readList(recordList, AttendanceRecordSet::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(recordList)
    }

    override fun describeContents(): Int {
        return 0
    }

}
