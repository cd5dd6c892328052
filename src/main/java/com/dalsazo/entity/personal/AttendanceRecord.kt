/*
 * Models one user login or logout event as a record that can be parcelled and sorted. Each record
 * is written to a Parcel field by field and rebuilt by the nested Creator in the same order.
 * Sorting reads the shared compareType in the companion, so changing it affects every comparison
 * made afterwards.
 */
package com.dalsazo.entity.personal

import android.os.Parcel
import android.os.Parcelable

const val LOG_LOGIN_BY_CARD = "刷卡登录"
const val LOG_LOGIN_MANUAL = "手动登录"
const val LOG_LOGOUT_AUTO = "自动登出"
const val LOG_LOGOUT_MANUAL = "手动登出"

data class AttendanceRecord(
    var userId: String,
    var username: String,
    var time: String,
    var bLogin: Boolean,
    var log: String
) : Parcelable, Comparable<AttendanceRecord> {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttendanceRecord> = Creator()
        /**
         * All instances share this value, and it defaults to descending time order; any value
         * other than COMPARE_BY_TIME_INC also sorts descending.
         */
        var compareType: RecordSortType = RecordSortType.COMPARE_BY_TIME_DIN
    }

    // Ascending by time for COMPARE_BY_TIME_INC, otherwise the negated comparison
    override fun compareTo(other: AttendanceRecord): Int {
        // The order is read from compareType on each call. Times compare as text, so they
        // sort correctly only when written in one fixed, zero-padded format.
        return if (compareType == RecordSortType.COMPARE_BY_TIME_INC) time.compareTo(other.time)
        else -time.compareTo(other.time)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the reads in createFromParcel, and bLogin is written as 1 or
     * 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(username)
        parcel.writeString(time)
        parcel.writeInt(if (bLogin) 1 else 0)
        parcel.writeString(log)
    }

    class Creator : Parcelable.Creator<AttendanceRecord> {
        override fun createFromParcel(parcel: Parcel): AttendanceRecord {
            // Each readString is forced non-null, so a parcel that holds a null string throws
            // here.
            return AttendanceRecord(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AttendanceRecord?> {
            return arrayOfNulls(size)
        }
    }
}
