/*
 * Holds log entries in a mutable list, persists the whole set to the default MMKV instance after
 * each addition, and exports it as a tab-separated text file. Parceling writes the list with
 * writeList and reads it back into the same list with readList, and each element goes through
 * LogInfo's own Parcelable code.
 */
package com.dalsazo.entity.log

import android.os.Parcel
import android.os.Parcelable
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 日志容器
 *
 */
class LogInfoSet : Parcelable {
    companion object CREATOR : Parcelable.Creator<LogInfoSet> {
        /**
         * 在保存到MMKV时所使用的key
         */
        const val LOG_INFO_SET_KEY = "LogInfoSet"

        override fun createFromParcel(parcel: Parcel): LogInfoSet {
            return LogInfoSet(parcel)
        }

        override fun newArray(size: Int): Array<LogInfoSet?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 存储日志列表
     */
    var logInfoList: MutableList<LogInfo> = mutableListOf()

    constructor()

    private constructor(parcel: Parcel) : this() {
        // Passes this class's loader so the LogInfo elements can be rebuilt.
        parcel.readList(this.logInfoList, this.javaClass.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(logInfoList)
    }

    /**
     * 添加一条日志，会同步更新到MMKV
     *
     * @param logInfo 日志
     */
    fun addLogInfo(logInfo: LogInfo) {
        // Encodes the entire set each time, so the cost grows with the size of the list.
        this.logInfoList.add(logInfo)
        //更新到持久化存储中
        MMKV.defaultMMKV().encode(LOG_INFO_SET_KEY, this)
    }

    /**
     *
     * 导出日志文件到本地
     * @param exportDir 存放导出的txt文件的目录
     * @return 导出操作成功：true、导出操作失败：false
     */
    fun exportTo(exportDir: String): Boolean {
        val logFile = File("${exportDir}/Log.txt")
        if (logFile.exists()) {
            logFile.delete()  // 删除当前目录下的Log.txt, 防止旧有日志影响
        }
        logFile.parentFile?.takeIf { !it.exists() }?.mkdirs()  // 若文件夹不存在，则创建路径
        //如果导出失败就返回false
        try {
            // use closes the stream even when a write throws; toByteArray encodes each line as
            // UTF-8.
            FileOutputStream(logFile).use { fileOutputStream ->
                for (logInfo in this.logInfoList) {
                    //写入日志
                    fileOutputStream.write(logInfo.getExportInfo().toByteArray())
                }
            }
        } catch (ioException: IOException) {
            // Any open or write failure ends here, and a partly written file may remain.
            return false
        }
        //成功
        return true
    }
}
