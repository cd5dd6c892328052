/*
 * Checks that LogInfoSet.addLogInfo persists the set to MMKV under LOG_INFO_SET_KEY, keeping the
 * order in which entries were added, and that exportTo writes a Log.txt under the folder it is
 * given.
 */
package com.dalsazo.entity.log

import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LogInfoSetTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val boot = LogInfo(EM_LOG_TYPE.LOG_TYPE_POWER_ON, "2024-05-01 06:00:00", "power on")
    private val login = LogInfo(EM_LOG_TYPE.LOG_TYPE_USER, "2024-05-01 06:05:00", "driver login")

    @Test
    fun addedLogsPersistThroughMmkvAndExportToLogTxt() {
        val set = LogInfoSet()
        set.addLogInfo(boot)
        set.addLogInfo(login)
        // Decoding a fresh copy from MMKV shows that the entries were stored, not just held in
        // memory.
        val stored = MMKV.defaultMMKV().decodeParcelable(LogInfoSet.LOG_INFO_SET_KEY, LogInfoSet::class.java)!!
        assertEquals(listOf(boot, login), stored.logInfoList)

        // The export folder does not exist beforehand, so exportTo has to create it before it
        // reports true.
        assertTrue(stored.exportTo(File(tmp.root, "export").path))
        // One line per log: the type's Chinese label, the time and the text, separated by space,
        // tab, space.
        assertEquals(
            "开机日志 \t 2024-05-01 06:00:00 \t power on\n用户相关 \t 2024-05-01 06:05:00 \t driver login\n",
            File(tmp.root, "export/Log.txt").readText()
        )
    }
}
