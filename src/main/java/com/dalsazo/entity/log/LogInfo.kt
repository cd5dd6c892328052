/*
 * One log entry that travels through a Parcel and sorts by the mode held in the shared companion
 * field compareType, so set that field before sorting; it affects every instance. Parcel writes
 * and reads follow the same order: type name, datetime, content.
 */
package com.dalsazo.entity.log

import android.os.Parcel
import android.os.Parcelable

/**
 * 日志条目
 *
 */
data class LogInfo(
    var type: EM_LOG_TYPE,

    var datetime: String,

    var content: String

) : Parcelable, Comparable<LogInfo> {

    companion object {
        /**
         * Defaults to newest first.
         */
        var compareType: SortType = SortType.COMPARE_BY_TIME_DIN

        @JvmField
        val CREATOR = object : Parcelable.Creator<LogInfo> {
            override fun createFromParcel(parcel: Parcel): LogInfo {
                // valueOf throws if the stored name matches no EM_LOG_TYPE constant, and each !!
                // throws on a null string.
                return LogInfo(
                    EM_LOG_TYPE.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<LogInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun compareTo(other: LogInfo): Int {
        return when (compareType) {
            SortType.COMPARE_BY_TYPE_INC -> if (this.type.ordinal == other.type.ordinal) {
                0
            } else if (this.type.ordinal > other.type.ordinal) {
                1
            } else {
                -1
            }
            // Unequal ordinals give 1 when this one is smaller, so USER (0) against SHUT_DOWN (3)
            // gives 1 and the larger ordinal sorts first.
            SortType.COMPARE_BY_TYPE_DIN -> if (this.type.ordinal == other.type.ordinal) {
                0
            } else if (this.type.ordinal <= other.type.ordinal) {
                1
            } else {
                -1
            }
            // This is a plain string comparison, so it matches time order only when datetime
            // strings share one fixed-width format.
            SortType.COMPARE_BY_TIME_INC -> this.datetime.compareTo(other.datetime)
            SortType.COMPARE_BY_TIME_DIN -> -this.datetime.compareTo(other.datetime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(datetime)
        parcel.writeString(content)
    }

    /**
     *
     * 为导出到本地文件时提供的一个格式化
     * @return 1个tab作为每个日志中每段内容的分隔符
     */
    fun getExportInfo() = "${this.type.typeName} \t ${this.datetime} \t ${this.content}\n"
}
