/*
 * Covers two file helpers: the CSV writer and reader, checking that the bytes are GBK and that
 * rows with no content are dropped on read, and the media copy from one folder tree to another.
 */
package com.dalsazo.core.utils

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyToolsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun csvRoundTripIsGbkAndSkipsEmptyRows() {
        val path = File(tmp.root, "line.csv").path
        // Four rows are written: a normal row, a row of two empty cells, an array with no cells
        // and a row of Chinese text.
        saveCsvFile(path, mutableListOf(arrayOf("线路", "1"), arrayOf("", ""), arrayOf(), arrayOf("站点", "东门")))
        // The file keeps all four rows, with the row of empty cells written as a lone comma and
        // the cell-less row as a bare newline.
        assertEquals("线路,1\n,\n\n站点,东门\n", String(File(path).readBytes(), charset("GBK")))
        val rows = readCvsFile(path)
        // Reading returns 2 rows, so both empty forms are skipped and index 1 holds the last row
        // written.
        assertEquals(2, rows.size)
        assertArrayEquals(arrayOf("站点", "东门"), rows[1])
    }

    @Test
    fun mediaCopyKeepsAnExistingLineCsvReplacesTheRestAndCopiesEmptyFolders() {
        val from = tmp.newFolder("usb")
        File(from, "night").mkdir()
        File(from, "line.csv").writeText("new line")
        File(from, "voice.mp3").writeText("new voice")
        val to = File(tmp.root, "media")
        to.mkdirs()
        File(to, "line.csv").writeText("own line")
        File(to, "voice.mp3").writeText("old voice")
        // An existing line.csv at the target is kept, other files are overwritten, and the empty
        // night folder is created as well.
        copyMedia2SDCover(from.path, to.path)
        assertEquals("own line", File(to, "line.csv").readText())
        assertEquals("new voice", File(to, "voice.mp3").readText())
        assertTrue(File(to, "night").isDirectory)
    }
}
