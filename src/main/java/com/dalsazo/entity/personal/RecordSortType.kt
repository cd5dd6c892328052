/*
 * Selects the time order that AttendanceRecord.compareTo uses: COMPARE_BY_TIME_INC sorts ascending
 * and any other value sorts descending.
 */
package com.dalsazo.entity.personal

enum class RecordSortType {
    COMPARE_BY_TIME_INC,
    COMPARE_BY_TIME_DIN
}
