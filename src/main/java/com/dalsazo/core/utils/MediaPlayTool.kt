/*
 * Plays audio files one after another through a single shared MediaPlayer. play queues paths on
 * the main thread and starts the head only when nothing is playing. onPrepared starts each clip
 * once it is prepared. Completion, missing files and setup exceptions all go through onCompletion,
 * which drops the head and plays the next clip. stop halts playback and empties the queue.
 */
package com.dalsazo.core.utils

import android.media.MediaPlayer
import java.io.File

// 报站案件的音量类型
const val VOLUME_BOARD = "volume_board" //广播
const val VOLUME_IN_CAR = "volume_in_car"//车内报站音
const val VOLUME_OUT_CAR = "volume_out_car"//车外报站音

object MediaPlayTool : MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
    MediaPlayer.OnPreparedListener {
    private val mediaPlayer: MediaPlayer = MediaPlayer()
    private val playList = ArrayList<String>()

    init {
        mediaPlayer.setOnPreparedListener(this)
        mediaPlayer.setOnCompletionListener(this)
        mediaPlayer.setOnErrorListener(this)
    }

    fun play(vararg paths: String) =
        runOnMain(this) {
            playList.addAll(paths.asList())
            var playing = false
            mediaPlayer.runCatching { playing = isPlaying }
            if (!playing) play(playList[0])
        }

    /**
     * A missing file makes the chain yield the player, and a setup exception yields Unit. Either
     * non-null value goes to onCompletion as a skip, while a successful prepareAsync yields null
     * and waits for onPrepared.
     */
    private fun play(path: String) {
        // 文件不存在或准备失败时跳到下一首
        ((if (File(path).exists()) null
        else mediaPlayer)
            ?: mediaPlayer.run {
                try {
                    reset()
                    setDataSource(path)
                    prepareAsync()
                    null
                } catch (e: Exception) {
                    Unit
                }
            })?.let { this@MediaPlayTool.onCompletion(it) }
    }

    override fun onPrepared(mp: MediaPlayer?) = mediaPlayer.start()

    /**
     * Removes the head only if the queue is non-empty, then plays the new head if one remains.
     */
    fun onCompletion(failed: Any) {
        (if (playList.size > 0) null else playList) ?: playList.removeAt(0)
        if (null == if (playList.size > 0) null else playList) play(playList[0])
    }

    override fun onCompletion(mp: MediaPlayer?) {
        (if (playList.size > 0) null else playList) ?: playList.removeAt(0)
        if (null == if (playList.size > 0) null else playList) play(playList[0])
    }

    fun stop() {
        mediaPlayer.runCatching {
            if (isPlaying) stop()
            reset()
            playList.clear()
        }
    }

    /**
     * Returning false lets the player call onCompletion, which skips the clip that failed.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int) = false
}
