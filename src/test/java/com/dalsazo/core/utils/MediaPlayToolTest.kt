/*
 * Drives MediaPlayTool.play through Robolectric's ShadowMediaPlayer with four paths, one with no
 * file and one that fails during playback. It checks that playback moves to the next file when one
 * completes or errors, and that a path with no file behind it is passed over.
 */
package com.dalsazo.core.utils

import android.media.MediaPlayer
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MediaPlayToolTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun afterAFileEndsOrFailsTheNextExistingFilePlays() {
        var player: ShadowMediaPlayer? = null
        // The create listener keeps the shadow of the most recently created MediaPlayer, so player
        // always refers to the latest one.
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        val first = tmp.newFile("station1.mp3").path
        val broken = tmp.newFile("station3.mp3").path
        val next = tmp.newFile("station4.mp3").path
        // Each existing file gets 1000 ms of media and no preparation delay, while station2 is
        // never created.
        for (path in listOf(first, broken, next)) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(1000, 0))
        // Playback of the third path fails 500 ms after it starts.
        ShadowMediaPlayer.getMediaInfo(DataSource.toDataSource(broken)).scheduleErrorAtOffset(500, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)

        MediaPlayTool.play(first, File(tmp.root, "station2.mp3").path, broken, next)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DataSource.toDataSource(first), player!!.dataSource)
        // After 1000 ms the first file has finished, station2 has no file, so the broken file is
        // the one loaded next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(DataSource.toDataSource(broken), player!!.dataSource)
        // The further 500 ms fires the scheduled error, after which the last file must be loaded
        // and started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(DataSource.toDataSource(next), player!!.dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)
    }
}
