/*
 * Holds standalone device helpers: GBK CSV reading and writing, recursive media copying, system
 * brightness, music volume as a percentage, a day-time check, hex encoding and a shared
 * audio-enable flag. The only state these functions share is that flag. runOnMain makes
 * MediaPlayTool.play change its queue inside a main-thread coroutine.
 */
package com.dalsazo.core.utils

import android.content.Context
import android.media.AudioManager
import android.provider.Settings
import android.util.Log
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Splits each GBK line on every comma and keeps empty fields, so "a,,b" gives three fields. A line
 * whose fields are all empty, such as ",,", is skipped.
 */
fun readCvsFile(name: String): MutableList<Array<String>> {
    val rows = mutableListOf<Array<String>>()
    val r = BufferedReader(InputStreamReader(FileInputStream(name), "gbk"))
    var line = r.readLine()
    while (line != null) {
        Log.i("readCvsFile", "line=" + line)
        val data: List<String> = line.split(",")
        if (data.count { it != "" } > 0) {
            rows.add(data.toTypedArray())
        }
        line = r.readLine()
    }
    r.close()
    return rows
}

fun isFileExit(name: String): Boolean {
    return File(name).exists()
}


/**
 * Overwrites the file with one GBK line per row. Fields are not quoted, so a field holding a comma
 * splits when readCvsFile reads it back.
 */
fun saveCsvFile(path: String, config: MutableList<Array<String>>) {
    val bw = BufferedWriter(OutputStreamWriter(FileOutputStream(path), "gbk"))
    config.forEach { value ->
        var sTemp = ""
        // Joins the fields with commas and drops the trailing one. An empty row gives an empty line.
        for (element in value.indices) sTemp += value[element] + ","
        val sIndex = sTemp.lastIndex
        sTemp = sTemp.substring(0, maxOf(sIndex, 0))
        bw.write(sTemp)
        bw.newLine()
    }
    bw.close()
}

/**
 * Each call launches a coroutine in a fresh MainScope and returns at once; block runs later with
 * tool as its receiver.
 */
fun runOnMain(tool: MediaPlayTool, block: suspend MediaPlayTool.() -> Unit) {
    MainScope().launch { block(tool) }
}

// 目前所有按键都按单键处理
fun isSingleKey(key: String?): Boolean {
    val listTemp =
        arrayOf(
            "KEY_15",
            "KEY_16",
            "KEY_22",
            "KEY_19",
            "KEY_21",
            "KEY_11",
            "KEY_14",
            "KEY_17",
            "KEY_18",
            "KEY_20"
        )
    return true

}

/**
 * Returns the raw SCREEN_BRIGHTNESS value, or -1 when that setting does not exist.
 */
fun getSystemBrightness(context: Context): Int {
    var systemBrightness = 0
    try {
        systemBrightness =
            Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
    } catch (e: Settings.SettingNotFoundException) {
        e.printStackTrace()
        systemBrightness = -1
    }
    return systemBrightness
}

fun setSystemBrightness(context: Context, brightness: Int) {
    val uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS)
    Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
    // Notifying the setting's URI lets observers registered on brightness see the new value.
    context.contentResolver.notifyChange(uri, null);

}

//音频播放权限(避免重复互相干扰)
var bAudioPlayEnable = true


fun isAudioPlayEnable(): Boolean {
    return bAudioPlayEnable
}

fun setAudioPlayEnable(isEnable: Boolean) {
    bAudioPlayEnable = isEnable
}


// 6:00---18:00
const val DAY_START_TIME = "06:00"
const val DAY_END_TIME = "18:00"
/**
 * Parses both bounds and the current hour:minute with the same HH:mm format, so all three fall on
 * one base day and compare as milliseconds. Both bounds are inclusive: 18:00 counts as day, 18:01
 * does not.
 */
fun isDayNow(): Boolean {
    val date = Date()
    val sdf = SimpleDateFormat("HH:mm", Locale.CHINA)
    val dayStart = sdf.parse(DAY_START_TIME).time
    val dayEnd = sdf.parse(DAY_END_TIME).time
    val now: Long = sdf.parse("${date.hours}:${date.minutes}").time
    return now <= dayEnd && now >= dayStart
}

fun getSystemVolume(context: Context): Int {
    val mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val maxAudioVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    val currentAudioVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

    // Gives the percentage truncated, so a current volume of 7 out of a maximum of 15 returns 46.
    return (currentAudioVolume * 100F / maxAudioVolume).toInt()

}

// 设置系统媒体音量
fun setSystemVolume(context: Context, progress: Int) {
    val mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val maxAudioVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
    // Truncates when mapping back to a step: with a maximum of 15, progress 46 gives 6.9, so step
    // 6, and a get-then-set can lose a step.
    mAudioManager.setStreamVolume(
        AudioManager.STREAM_MUSIC,
        (maxAudioVolume / 100f * progress).toInt(),
        AudioManager.FLAG_PLAY_SOUND
    )
}

/**
 * Emits two uppercase hex digits per byte, high nibble first. The 0xff mask undoes sign extension,
 * so byte -81 becomes 175 and prints "AF". An empty array gives "".
 */
fun byteArrayToHexString(inArray: ByteArray): String {
    var i: Int
    var j: Int
    var value: Int
    val hex = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F")
    var out = ""
    j = 0
    while (j < inArray.size) {
        value = inArray[j].toInt() and 0xff
        i = value shr 4 and 0x0f
        out += hex[i]
        i = value and 0x0f
        out += hex[i]
        ++j
    }
    return out
}


//复制媒体文件（目录则递归复制）
fun copyMedia2SDCover(oldPath: String, newPath: String) {
    // Mirrors oldPath into newPath recursively, creating directories and joining child names with
    // "/".
    Log.i("copyMedia2SD", "-----------------------------oldPath==" + oldPath + "======newPath=" + newPath)
    // listFiles is null for a plain or missing file. An empty directory is copied as a directory.
    File(oldPath).listFiles().let { files ->
        if (files != null) {
            //复制文件夹，递归
            val dirTemp: File = File(newPath)
            dirTemp.mkdirs()
            files.forEach {
                Log.i("copyMedia2SD1", "start=======" + it.toString() + "======" + it.name)
                copyMedia2SDCover(oldPath + "/" + it.name, newPath + "/" + it.name)
            }
        } else {
            //复制文件
            // 目标文件已存在且不是line.csv时先删除，再复制
            val file: File = File(newPath)
            Log.i("copyMedia2SD2", "*********************start=======" + newPath)
            // An existing line.csv at the destination is kept and not copied over; any other
            // existing file is deleted and replaced.
            if (file.exists() && file.name != "line.csv") {
                file.delete()
            }

            if (!file.exists()) {

                val input: InputStream = FileInputStream(oldPath)
                val fos = FileOutputStream(file)
                val buf = ByteArray(1024)
                var len = 0
                while (input.read(buf).also({ len = it }) != -1) {
                    fos.write(buf, 0, len)
                }
                fos.flush()
                input.close()
                fos.close()
            }
        }
    }


}
