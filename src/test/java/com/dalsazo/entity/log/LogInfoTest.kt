/*
 * Checks that LogInfo's natural ordering follows the static compareType switch, by time or by type
 * and in either direction.
 */
package com.dalsazo.entity.log

import org.junit.Assert.assertEquals
import org.junit.Test

class LogInfoTest {
    private val boot = LogInfo(EM_LOG_TYPE.LOG_TYPE_POWER_ON, "2024-05-01 06:00:00", "power on")
    private val login = LogInfo(EM_LOG_TYPE.LOG_TYPE_USER, "2024-05-01 06:05:00", "driver login")
    private val clock = LogInfo(EM_LOG_TYPE.LOG_TYPE_TIME_MODE, "2024-05-01 05:59:00", "clock set")

    @Test
    fun logsSortByTimeOrTypeBothWays() {
        val logs = listOf(boot, login, clock)
        // compareType is static and shared, so setting it changes how every LogInfo compares
        // within the same process.
        LogInfo.compareType = SortType.COMPARE_BY_TIME_INC
        assertEquals(listOf(clock, boot, login), logs.sorted())
        LogInfo.compareType = SortType.COMPARE_BY_TIME_DIN
        assertEquals(listOf(login, boot, clock), logs.sorted())
        LogInfo.compareType = SortType.COMPARE_BY_TYPE_INC
        // Ascending by type puts the user log first, then power-on, then time mode, so that is how
        // the type comparison ranks these three.
        assertEquals(listOf(login, boot, clock), logs.sorted())
        LogInfo.compareType = SortType.COMPARE_BY_TYPE_DIN
        assertEquals(listOf(clock, boot, login), logs.sorted())
    }
}
