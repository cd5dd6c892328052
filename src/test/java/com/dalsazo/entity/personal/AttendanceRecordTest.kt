/*
 * Checks that AttendanceRecord sorts by time in either direction, as chosen through its static
 * compareType.
 */
package com.dalsazo.entity.personal

import org.junit.Assert.assertEquals
import org.junit.Test

class AttendanceRecordTest {
    private val early = AttendanceRecord("7", "Li", "2024-05-01 06:00", true, LOG_LOGIN_BY_CARD)
    private val late = AttendanceRecord("7", "Li", "2024-05-01 18:00", false, LOG_LOGOUT_MANUAL)

    @Test
    fun recordsSortByTimeBothWays() {
        AttendanceRecord.compareType = RecordSortType.COMPARE_BY_TIME_INC
        assertEquals(listOf(early, late), listOf(late, early).sorted())
        AttendanceRecord.compareType = RecordSortType.COMPARE_BY_TIME_DIN
        assertEquals(listOf(late, early), listOf(early, late).sorted())
        // Two records that differ only in log compare as equal, so log takes no part in the
        // comparison.
        assertEquals(0, early.compareTo(early.copy(log = LOG_LOGIN_MANUAL)))
    }
}
