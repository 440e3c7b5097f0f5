/*
 * Finds the audio file the device recorded for a phone call, and keeps a JSON log of calls per
 * user in recordData.json under external storage. For recordings, getRecordFile2 tries a
 * remembered folder, then a folder chosen from the device brand, then a fixed list of common
 * folders. In each folder, listRecentRecordFiles keeps audio files whose modification time fits
 * the call, and getRecordFileByDir picks one by the phone number. For the log, saveStartTime adds
 * an entry at call start, saveEndInfo fills end fields later, removeCallId2 deletes an entry and
 * getLocalDataByUserId reads them back. Each of those four hands its work to
 * ThreadPoolManager.singleExecute2, reads the whole file, changes the parsed RecordData and
 * rewrites the whole file with Gson, while uploadRecordInfo reports a recording URL to the server
 * through RecordApi.
 */
package app.util

import com.google.gson.Gson
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.module_common.entity.RecordData
import com.tortevik.module_common.entity.RecordDataItem
import com.tortevik.module_common.entity.UserRecordData
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.utils.PreferenceUtils
import app.permission.PermissionChecker
import io.reactivex.schedulers.Schedulers
import service.RecordApi
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.util.Locale

/**
 * 通话录音工具类：查找通话录音文件，并在本地文件中保存拨打数据
 */
object RecordUtil {

    //系统通话录音文件夹地址缓存
    private var systemRecordDirPath: String by PreferenceUtils("system_record_dir_path", "")

    //拨打记录文件
    private fun getRecordDataFile(): File? {
        // Returns recordData.json inside wcy/record under external storage, creating the folder
        // and an empty file when they are missing. It returns null when storage is unavailable or
        // creation throws. Every log read and write calls this first, so on a fresh install it
        // yields an empty file, which readRecordData then turns into null.
        val externalStorageDir = SystemUtil.getExternalStorageDir() ?: return null

        //如果记录文件夹不存在，则新建
        val recordDict = File(externalStorageDir, "wcy/record")
        // Only an exception from mkdirs makes this method return null here; the log below records
        // whether the folder exists afterwards.
        if (!recordDict.exists()) {
            try {
                recordDict.mkdirs()
            } catch (e: Exception) {
                logDebug("RecordUtil - getLocalRecordDataFile() " +
                        "创建 ${recordDict.absolutePath} 文件夹发生了异常 " +
                        "message = ${e.message}, e = $e")
                return null
            }
        }
        logError("RecordUtil - getLocalRecordDataFile() " +
                "录音信息文件夹是否存在 exists = ${recordDict.exists()}")

        //获取录音信息文件
        var recordDataFile: File? = File(recordDict, "recordData.json")
        // The variable is nullable so the catch below can clear it; up to that point it always
        // holds a File, so the !! cannot fail.
        if (!recordDataFile!!.exists()) {
            try {
                recordDataFile.createNewFile()
            } catch (e: Exception) {
                logDebug("RecordUtil - getLocalRecordDataFile() " +
                        "创建 ${recordDataFile.absolutePath} 文件发生了异常 " +
                        "message = ${e.message}, e = $e")
                // A null here sends every caller into its "no storage file" branch, so nothing is
                // read or written.
                recordDataFile = null
            }
        }
        return recordDataFile
    }

    //读取拨打数据
    private fun readRecordData(): RecordData? {
        // Loads the whole file into memory and parses it as one RecordData. It returns null when
        // the file is missing, empty, not both readable and writable, or not valid JSON, so
        // callers cannot tell these cases apart.
        val recordDataFile = getRecordDataFile() ?: return null
        var localRecordData: RecordData? = null
        val sb = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var inputStream: FileInputStream? = null
        try {
            // Write access is demanded as well because every caller rewrites this same file after
            // reading it.
            if (recordDataFile.canRead() && recordDataFile.canWrite()) {
                try {
                    inputStream = FileInputStream(recordDataFile)
                    // Copies the file in 1024-byte chunks into the in-memory stream until read
                    // returns -1 at end of file.
                    var len = 0
                    do {
                        len = inputStream.read(buffer)
                        if (len == -1) {
                            break
                        }
                        sb.write(buffer, 0, len)
                    } while (true)
                    // ByteArrayOutputStream.toString decodes with the platform default charset,
                    // the same charset FileWriter uses when the callers write the file.
                    val recordDataStr = sb.toString()
                    // A freshly created file is empty and skips Gson, leaving the result null;
                    // saveStartTime then starts a new RecordData.
                    if (recordDataStr.isNotEmptyString()) {
                        localRecordData = Gson().fromJson(recordDataStr, RecordData::class.java)
                    }
                } catch (e: Exception) {
                    // A read or parse failure is only logged and the result stays null, so a
                    // corrupt file behaves like an empty one, and the next saveStartTime
                    // overwrites it with new data.
                    logDebug("RecordUtil - getLocalRecordData() " +
                            "读取 ${recordDataFile.absolutePath} 文件数据的过程中发生了异常 " +
                            "message = ${e.message}, e = $e")
                }
            } else {
                logDebug("RecordUtil - getLocalRecordData() " +
                        "${recordDataFile.absolutePath} 文件不可读写 " +
                        "recordDataFile.canRead() = ${recordDataFile.canRead()}, " +
                        "recordDataFile.canWrite() = ${recordDataFile.canWrite()}")
            }
        } finally {
            // The stream is closed in finally whether reading succeeded or not; a failure to close
            // is only logged.
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: Exception) {
                    logDebug("RecordUtil - getLocalRecordData() " +
                            "关闭 ${recordDataFile.absolutePath} 文件的流时发生了异常 " +
                            "message = ${e.message}, e = $e")
                }

            }
        }
        return localRecordData
    }

    /**
     * 获取常用的存放通话录音文件的系统目录
     */
    private fun getCommonRecordDirs(): List<String> {
        // Returns the absolute paths of the candidate folders that exist, in the list's order. The
        // list is empty when external storage is unavailable.
        val recordDirs = ArrayList<String>()
        val externalStorageDir = SystemUtil.getExternalStorageDir()
        if (externalStorageDir == null) {
            return recordDirs
        }
        // Paths are relative to the external storage root. Their order is the search order in
        // getRecordFile2, and a folder with any audio file inside the call's time window yields a
        // file, so earlier entries win.
        val recordDirPaths = listOf(
            "record",
            "Sounds/CallRecord",
            "MIUI/sound_recorder/call_rec",
            "Recorder",
            "Recordings/Call Recordings",
            "Recordings",
            "Record/Call",
            "Sounds",
            "Music/Recordings/Call Recordings",
            "PhoneRecord",
            "Recordings/Record/Call",
            "Android/data/com.android.soundrecorder/files/call",
            "Call",
            "Music/Record/SoundRecord",
            "Android/data/com.oneplus.communication.data/files/Record/PhoneRecord",
            "smartisan/Recorder",
            "Recordings/Call",
            "录音/通话录音"
        )
        var recordDir: File
        // recordDir is reassigned on each pass, and only existing paths are kept.
        recordDirPaths.forEach {
            recordDir = File(externalStorageDir, it)
            if (recordDir.exists()) {
                recordDirs.add(recordDir.absolutePath)
            }
        }

        return recordDirs
    }

    /**
     * 查找通话对应的录音文件
     * 依次在缓存的目录、按机型确定的系统录音目录和常用的录音目录中查找
     */
    fun getRecordFile2(mobile: String, startTime: Long, endTime: Long): File? {
        // Search order is the cached folder, the brand folder and then the common folders; the
        // first folder that gives a file ends the search and becomes the cached folder. This can
        // block for several seconds, because each empty folder costs a one-second sleep in
        // listRecentRecordFiles.
        logError("RecordUtil - getRecordFile() 被调用 mobile = $mobile, startTime = $startTime, " +
                "endTime = $endTime, systemRecordDirPath = $systemRecordDirPath")
        // Without storage permission it returns null before touching the disk, and the cache stays
        // unchanged.
        if (!PermissionChecker.hasStoragePermission(BaseApplication.getBaseUrl2())) {
            logDebug("RecordUtil - getRecordFile() " +
                    "没有访问内存的权限，无法获取录音文件！")
            return null
        }
        // The start time only feeds the duration figures in the logs.
        val startFindRecordFileTime = System.currentTimeMillis()
        // The preference-backed property is read once into a local. On a fresh install it holds
        // its default "", which skips this step.
        val recordDirPath = systemRecordDirPath
        if (recordDirPath.isNotEmptyString()) {
            logError("RecordUtil - getRecordFile() " +
                    "有保存的系统录音文件的目录地址，不需要再次查找该目录了 " +
                    "systemRecordDirPath = $systemRecordDirPath")
            // A miss in the cached folder leaves the cache as it is and falls through to the wider
            // searches.
            val recordFile = getRecordFileByDir(
                mobile, startTime, endTime, File(recordDirPath))
            if (recordFile != null) {
                val findFileSpendTime = System.currentTimeMillis() - startFindRecordFileTime
                logError("RecordUtil - getRecordFile() " +
                        "通过缓存地址找到需要的录音文件了，花费了 $findFileSpendTime 毫秒 " +
                        "mobile = $mobile, recordFile = ${recordFile.absolutePath}")
                return recordFile
            }
        }

        // Null when no brand check matches or the chosen folder does not exist.
        val systemRecordDir = getSystemRecordDir()
        logError("RecordUtil - getRecordFile() " +
                "通过固定系统下的通话录音文件夹进行搜索匹配的结果 recordDir = $systemRecordDir")
        if (systemRecordDir != null && systemRecordDir.isNotEmptyString()) {
            val recordFile = getRecordFileByDir(
                mobile, startTime, endTime, File(systemRecordDir))
            if (recordFile != null) {
                val findFileSpendTime = System.currentTimeMillis() - startFindRecordFileTime
                logError("RecordUtil - getRecordFile() " +
                        "通过固定系统下的通话录音文件夹的方式找到需要的录音文件了，花费了 $findFileSpendTime 毫秒 " +
                        "mobile = $mobile, recordFile = ${recordFile.absolutePath}")
                // The brand folder is cached only after it produced a file, so the next call
                // starts there.
                systemRecordDirPath = systemRecordDir
                return recordFile
            }
        }

        // The common list can repeat folders already searched above; they are listed again, and
        // each one may cost another one-second wait.
        val commonRecordDirs = getCommonRecordDirs()
        logError("RecordUtil - getRecordFile() " +
                "通过系统常用的录音文件存放的文件夹地址去进行搜索匹配的结果 " +
                "recordDirs = ${CollectionUtil.toDisplayString(commonRecordDirs)}")
        if (CollectionUtil.isCollectionNotEmpty(commonRecordDirs)) {
            // The loop stops at the first folder that returns anything. Because getRecordFileByDir
            // falls back to any file in the time window, this folder need not hold a number match.
            for (commonRecordDir in commonRecordDirs) {
                val recordFile = getRecordFileByDir(
                    mobile, startTime, endTime, File(commonRecordDir))
                if (recordFile != null) {
                    val findFileSpendTime = System.currentTimeMillis() - startFindRecordFileTime
                    logError("RecordUtil - getRecordFile() " +
                            "通过系统常用的录音文件存放的文件夹地址的方式找到需要的录音文件了，花费了 $findFileSpendTime 毫秒 " +
                            "mobile = $mobile, recordFile = ${recordFile.absolutePath}")
                    // The common folder that produced the file replaces the cached path.
                    systemRecordDirPath = commonRecordDir
                    return recordFile
                }
            }
        }
        val findFileSpendTime = System.currentTimeMillis() - startFindRecordFileTime
        logError("RecordUtil - getRecordFile() " +
                "没有找到需要的录音文件或者对应的录音文件地址，花费了 $findFileSpendTime 毫秒")
        // On a total miss the cached path is kept, so the next call tries it first again.
        return null
    }

    /**
     * 通话录音目录中查找通话录音文件
     *
     * @param mobile    拨打方号码
     * @param startTime 通话开始时间
     * @param endTime   通话结束时间
     */
    private fun getRecordFileByDir(
        mobile: String, startTime: Long, endTime: Long, recordDir: File
    ): File? {
        // Narrows the folder to files in the call's time window, then picks one in three tiers: a
        // file whose name holds all three groups of the number, then a file whose name holds the
        // whole number, then the first file in the list.
        logError("RecordUtil - getRecordFileByDir() 被调用，开始在通话录音目录中查找通话录音文件 " +
                "mobile = $mobile, recordDir.absolutePath = ${recordDir.absolutePath}")
        //遍历录音文件夹，获取最后修改时间接近通话时间的文件
        val recordFiles = listRecentRecordFiles(startTime, endTime, recordDir)
        // An empty window means no file from this folder, which lets getRecordFile2 move on to the
        // next folder.
        if (CollectionUtil.isCollectionEmpty(recordFiles)) {
            logError("RecordUtil - getRecordFileByDir() 遍历完成 " +
                    "${recordDir.absolutePath} 下没有文件列表返回")
            return null
        }
        logError("RecordUtil - getRecordFileByDir() 遍历完成, 符合条件的有 " +
                "recordFiles = ${formatFileNames(recordFiles)}")
        var sectionOnePhoneNumber = ""
        var sectionTwoPhoneNumber = ""
        var sectionThreePhoneNumber = ""
        // Numbers whose length is not 10 or 11 leave all three groups empty, which skips the group
        // tier entirely.
        when (mobile.length) {
            11 -> {
                // For 11 characters the groups are 3, 4 and 4 long; "12345678901" gives "123",
                // "4567" and "8901".
                sectionOnePhoneNumber = mobile.substring(0, mobile.length - 8)
                sectionTwoPhoneNumber = mobile.substring(mobile.length - 8, mobile.length - 4)
                sectionThreePhoneNumber = mobile.substring(mobile.length - 4, mobile.length)
            }
            10 -> {
                // For 10 characters the groups are 3, 3 and 4 long; "0123456789" gives "012",
                // "345" and "6789".
                sectionOnePhoneNumber = mobile.substring(0, mobile.length - 7)
                sectionTwoPhoneNumber = mobile.substring(mobile.length - 7, mobile.length - 4)
                sectionThreePhoneNumber = mobile.substring(mobile.length - 4, mobile.length)
            }
        }

        //文件名包含号码的每一段就返回该文件
        if (sectionOnePhoneNumber.isNotEmptyString() &&
            sectionTwoPhoneNumber.isNotEmptyString() &&
            sectionThreePhoneNumber.isNotEmptyString()
        ) {
            for (recordFile in recordFiles) {
                // Each group is searched for anywhere in the name, independently and in any order.
                // So "123 4567 8901.m4a" or "123-4567-8901.amr" still matches "12345678901".
                if (recordFile.name.contains(sectionOnePhoneNumber)
                    && recordFile.name.contains(sectionTwoPhoneNumber)
                    && recordFile.name.contains(sectionThreePhoneNumber)
                ) {
                    logError("RecordUtil - getRecordFileByDir() " +
                            "通过分割 $mobile 成 $sectionOnePhoneNumber 和 $sectionTwoPhoneNumber 和 $sectionThreePhoneNumber " +
                            "进行匹配找到了 ${recordFile.name}")
                    return recordFile
                }
            }
        }

        //未找到相似的则直接匹配手机号码
        for (recordFile in recordFiles) {
            // For 10- or 11-character numbers this tier cannot succeed where the group tier
            // failed, since a name holding the whole number holds each group. It decides only for
            // other lengths.
            if (recordFile.name.contains(mobile)) {
                logError("RecordUtil - getRecordFileByDir() " +
                        "通过匹配整个号码 $sectionThreePhoneNumber 进行匹配找到了 ${recordFile.name}")
                return recordFile
            }
        }

        //还是没有的，就直接取列表中的第一个文件
        logError("RecordUtil - getRecordFileByDir() " +
                "直接拿最新的通话录音文件去上传 ${recordFiles[0].name}")
        // The list is non-empty here, as checked above, and sorted oldest first, so this returns
        // the earliest-modified audio file in the window, whatever its name.
        return recordFiles[0]
    }

    /**
     * <pre>
     *      获取最后修改时间在通话时间附近的录音文件，按最后修改时间升序排列
     * </pre>
     */
    private fun listRecentRecordFiles(
        startTime: Long, endTime: Long, recordDir: File
    ): List<File> {
        // Returns the non-empty audio files in the folder whose last-modified time fits the call,
        // sorted from oldest to newest.
        logError("RecordUtil - getLastModified10RecordFiles() " +
                "被调用，开始遍历查找 20 秒内的所有通话录音文件 " +
                "recordDir.absolutePath = ${recordDir.absolutePath}")
        val phoneNumberMatchRecordFiles = ArrayList<File>()
        // A path that does not exist also fails isDirectory, so it yields an empty list without
        // any wait.
        if (!recordDir.isDirectory) {
            logDebug("RecordUtil - getLastModified10RecordFiles() " +
                    "${recordDir.absolutePath} 不是一个文件夹")
            return phoneNumberMatchRecordFiles
        }
        var files: Array<File>? = recordDir.listFiles()
        // A folder that lists as empty, or whose listing returns null, is listed once more after
        // one second.
        if (CollectionUtil.isArrayEmpty(files)) {
            //为空时等待 1 秒后再读取一次
            logDebug("RecordUtil - getLastModified10RecordFiles() " +
                    "${recordDir.absolutePath} 里面是空的，等待 1 秒再次读取")
            try {
                // The sleep blocks the calling thread for one second.
                Thread.sleep(1000)
            } catch (e: Exception) {
                // An interruption is only logged, and the second listing still runs.
                logDebug("RecordUtil - getLastModified10RecordFiles() " +
                        "线程休眠过程中发生异常 e.message = ${e.message}, e = $e")
            }
            files = recordDir.listFiles()
            if (CollectionUtil.isArrayEmpty(files)) {
                logDebug("RecordUtil - getLastModified10RecordFiles() " +
                        "等待 1 秒后读取的 ${recordDir.absolutePath} 还是空的")
                return phoneNumberMatchRecordFiles
            }
        }
        logError("RecordUtil - getLastModified10RecordFiles() " +
                "读取到 ${recordDir.absolutePath} 下总共有 ${files?.size} 个通话录音文件")
        if (files != null) {
            // Only the first six entries, in listFiles order (not sorted), are logged.
            val arraySize = if (files.size > 6) 6 else files.size
            if (arraySize > 0) {
                for (i in 0 until arraySize) {
                    logError("第 $i 个文件名字是 ${files[i].name}" +
                            "，最后修改时间是 ${files[i].lastModified()}" +
                            "，大小是 ${files[i].length()}" +
                            "，是否是个文件 = ${files[i].isFile}")
                }
            }
        }
        if (files != null) {
            for (file in files) {
                val matchFileNameIsRecord = isAudioFileName(file.name)
                // The name must end in an audio suffix, and the entry must be a non-empty regular
                // file.
                if (matchFileNameIsRecord && file.length() > 0 && file.isFile) {
                    if (endTime > 0) {
                        // The two tests keep times in (startTime - 1000, endTime + 10000], because
                        // the second test lets through anything up to endTime + 1000 and the first
                        // anything within 10 s of endTime. With startTime 100000 and endTime
                        // 160000, files modified from 99001 to 170000 pass.
                        if ((file.lastModified() + 1000 - startTime) > 0
                            && (Math.abs(file.lastModified() - endTime) <= 10000 ||
                                    (endTime + 1000) >= file.lastModified())
                        ) {
                            phoneNumberMatchRecordFiles.add(file)
                        }
                    } else {
                        // With no end time (0 or less) only the lower bound applies, so any file
                        // modified after startTime - 1000 passes, even one much later.
                        if (file.lastModified() + 1000 - startTime > 0) {
                            phoneNumberMatchRecordFiles.add(file)
                        }
                    }
                }
            }
        }
        if (CollectionUtil.isCollectionNotEmpty(phoneNumberMatchRecordFiles)) {
            // Sorts ascending by last-modified time, so index 0 is the oldest match.
            phoneNumberMatchRecordFiles.sortWith(Comparator { file, other ->
                when {
                    // The Long difference is compared by sign instead of being cast to Int, which
                    // keeps large gaps from overflowing into the wrong order.
                    file.lastModified() - other.lastModified() > 0 -> 1
                    file.lastModified() - other.lastModified() < 0 -> -1
                    else -> 0
                }
            })
        }
        return phoneNumberMatchRecordFiles
    }

    /**
     * Joins file names for logging as "[ a.mp3, b.amr ]"; an empty list gives "[  ]".
     */
    private fun formatFileNames(recordFiles: List<File>): String {
        val sb = StringBuilder()
        sb.append("[ ")
        if (CollectionUtil.isCollectionNotEmpty(recordFiles)) {
            for ((index, recordFile) in recordFiles.withIndex()) {
                sb.append(recordFile.name)
                if (index != recordFiles.size - 1) {
                    sb.append(", ")
                }
            }
        }
        sb.append(" ]")
        return sb.toString()
    }

    //获取通话录音文件夹路径
    private fun getSystemRecordDir(): String? {
        // Picks the call-recording folder the device brand is expected to use, falling back within
        // a brand to alternative paths, and returns it only if it exists.
        val externalStorageDir = SystemUtil.getExternalStorageDir()
        if (externalStorageDir == null) {
            logDebug("RecordUtil - getSystemRecord() 无法获取到 SD 卡的根目录")
            return null
        }
        var recordDir: File? = null
        // The brand checks are separate ifs, not else-ifs, so if more than one returns true, the
        // last matching branch decides the folder.
        if (SystemUtil.isHuawei() || SystemUtil.isHonor()
            || SystemUtil.isHarmonyOs()
        ) {
            // Within a brand, the next path is tried only when the previous one does not exist;
            // the last choice is not checked until the return below.
            recordDir = File(externalStorageDir, "Sounds/CallRecord")
            if (!recordDir.exists()) {
                recordDir = File(externalStorageDir, "record")
            }
        }
        if (SystemUtil.isXiaomi() || SystemUtil.isRedmi()) {
            recordDir = File(externalStorageDir, "MIUI/sound_recorder/call_rec")
        }
        if (SystemUtil.isVivo()) {
            recordDir = File(externalStorageDir, "Recordings/Record/Call")
            if (!recordDir.exists()) {
                recordDir = File(externalStorageDir, "Record/Call")
            }
        }
        if (SystemUtil.isOppo() || SystemUtil.isRealme()) {
            recordDir = File(externalStorageDir, "Recordings/Call Recordings")
            if (!recordDir.exists()) {
                recordDir = File(externalStorageDir, "Music/Recordings/Call Recordings")
            }
            if (!recordDir.exists()) {
                recordDir = File(externalStorageDir, "Recordings")
            }
        }
        if (SystemUtil.isMeizu()) {
            recordDir = File(externalStorageDir, "Recorder")
            if (!recordDir.exists()) {
                recordDir = File(externalStorageDir, "Android/data/com.android.soundrecorder/files/call")
            }
        }
        if (SystemUtil.isSamsung()) {
            recordDir = File(externalStorageDir, "Sounds")
            if (!recordDir.exists()) {
                recordDir = File(externalStorageDir, "Call")
            }
        }
        if (SystemUtil.isOnePlus()) {
            recordDir = File(externalStorageDir, "Music/Record/SoundRecord")
            if (!recordDir.exists()) {
                recordDir =
                    File(externalStorageDir, "Android/data/com.oneplus.communication.data/files/Record/PhoneRecord")
            }
        }
        if (SystemUtil.isSmartisan()) {
            recordDir = File(externalStorageDir, "smartisan/Recorder")
        }
        if (SystemUtil.isLeEco()) {
            recordDir = File(externalStorageDir, "Recorder")
            if (!recordDir.exists()) {
                recordDir = File(externalStorageDir, "Recordings")
            }
        }
        // A brand with no branch, or a chosen folder that does not exist, gives null, and
        // getRecordFile2 moves on to the common folders.
        return if (recordDir != null && recordDir.exists()) {
            recordDir.absolutePath
        } else null
    }

    /**
     * 判断名字是否是录音文件（按音频文件后缀匹配）
     */
    private fun isAudioFileName(name: String): Boolean {
        // Both the name and the suffix are lowercased with the default locale, so "CALL.MP3"
        // matches ".mp3". Any exception gives false.
        try {
            val locale = Locale.getDefault()
            for (fileSuffix in listOf(
                ".mp3", ".wav", ".3gp", ".amr", ".3gpp", ".m4a",
                ".aac", ".wma", ".flac", ".ogg", ".aif", ".aiff",
                ".mp4", ".3ga", ".awb"
            )) {
                // The suffix must end the name; "call.mp3.tmp" is rejected.
                if (name.lowercase(locale).endsWith(fileSuffix.lowercase(locale))) {
                    return true
                }
            }
        } catch (e: Exception) {
            logDebug("RecordUtil - matchFileNameIsRecord() " +
                    "目前不支持该文件格式 name = $name, message = ${e.message}, e = $e")
        }
        return false
    }

    /**
     * 移除 callId
     */
    fun removeCallId2(userId: Int, callId: String) {
        // Returns at once; the file is changed later on the executor.
        logError("RecordUtil - removeCallId() 被调用 userId = $userId, callId = $callId")
        ThreadPoolManager.singleExecute2 {
            removeCallIdFromFile(userId, callId)
        }
    }

    /**
     * Deletes one call entry for the user and rewrites the file. A missing user or callId returns
     * without writing anything.
     */
    private fun removeCallIdFromFile(userId: Int, callId: String) {
        val recordDataFile = getRecordDataFile()
        if (recordDataFile != null) {
            logError("RecordUtil - removeCallId() " +
                    "找到本地通话录音信息存储文件 ${recordDataFile.absolutePath}")
            val localRecordData = readRecordData()
            logError("RecordUtil - removeCallId() " +
                    "本地一共保存有 ${localRecordData?.list?.size} 个用户的拨打信息")
            if (localRecordData != null) {
                if (CollectionUtil.isArrayEmpty(localRecordData.list)) {
                    logError("RecordUtil - removeCallId() " +
                            "没有任何用户的数据")
                    return
                }
                // A user with no item returns silently, without the log at the end.
                val data = localRecordData.list?.firstOrNull { record ->
                    record.userId == userId
                } ?: return
                logError("RecordUtil - removeCallId() " +
                        "找到用户 $userId 保存的拨打数据共有 ${data.data?.size} 条")
                if (CollectionUtil.isArrayEmpty(data.data)) {
                    logError("RecordUtil - removeCallId() " +
                            "该用户 $userId 没有任何拨打数据")
                    return
                }
                val oldUserRecordData = data.data?.toMutableList() ?: mutableListOf()
                //记录最新匹配到的角标
                var latestMatchIndex = oldUserRecordData.indexOfLast {
                    it.callId == callId
                }
                // indexOfLast gives -1 when no entry matches, so nothing is written.
                if (latestMatchIndex in 0 until oldUserRecordData.size) {
                    oldUserRecordData.removeAt(latestMatchIndex)
                    // The shortened array is put back into the parsed tree, which is what gets
                    // serialized below.
                    data.data = oldUserRecordData.toTypedArray()
                } else {
                    return
                }
                logError("RecordUtil - removeCallId() " +
                        "开始将数据写入 ${recordDataFile.absolutePath} 文件")
                var fileWriter: FileWriter? = null
                try {
                    // FileWriter(File) truncates the file before writing. If the write then fails,
                    // the file may be left empty or partial, which readRecordData later treats as
                    // no data.
                    fileWriter = FileWriter(recordDataFile)
                    fileWriter.write(Gson().toJson(localRecordData, RecordData::class.java))
                    logError("RecordUtil - removeCallId() " +
                            "数据写入 ${recordDataFile.absolutePath} 文件成功")
                } catch (e: Exception) {
                    logDebug("RecordUtil - removeCallId() " +
                            "写入 ${recordDataFile.absolutePath} 文件过程中发生了异常 " +
                            "message = ${e.message}, e = $e")
                } finally {
                    if (fileWriter != null) {
                        try {
                            fileWriter.close()
                        } catch (e: Exception) {
                            logDebug("RecordUtil - removeCallId() " +
                                    "关闭 ${recordDataFile.absolutePath} 文件的流时发生了异常 " +
                                    "message = ${e.message}, e = $e")
                        }

                    }
                }
                // Returning here skips the "no storage file" log below.
                return
            }
        }
        // Reached when the file cannot be had or readRecordData returned null.
        logDebug("RecordUtil - removeCallId() " +
                "没有找到本地通话录音信息存储文件，或者无法创建，或者无法被读取")
    }

    /**
     * 保存通话结束时的信息，只更新不为 null 的字段
     */
    fun saveEndInfo(
        userId: Int,
        callId: String,
        endTime: Long? = null,
        recordFilePath: String? = null,
        callDuration: Long? = null,
        numberId: String? = null,
        koiosMobileId: String? = null,
        successFilePath: String? = null
    ) {
        // Null arguments mean "leave this field unchanged", so callers can report end data in
        // several calls, for example endTime first and successFilePath later.
        logError("RecordUtil - saveEndInfo() 被调用 " +
                "userId = $userId, callId = $callId, " +
                "endTime = $endTime, recordFilePath = $recordFilePath, " +
                "callDuration = $callDuration, numberId = $numberId, " +
                "koiosMobileId = $koiosMobileId, " +
                "successFilePath = $successFilePath")
        // Returns at once; the update happens on the executor.
        ThreadPoolManager.singleExecute2 {
            saveEndInfoToFile(
                userId, callId, endTime, recordFilePath, callDuration,
                numberId, koiosMobileId, successFilePath
            )
        }
    }

    private fun saveEndInfoToFile(
        userId: Int,
        callId: String,
        endTime: Long?,
        recordFilePath: String?,
        callDuration: Long?,
        numberId: String?,
        koiosMobileId: String?,
        successFilePath: String?
    ) {
        // Updates only the first entry with this callId for this user. A missing user or callId
        // falls through to the log at the end without writing.
        val recordDataFile = getRecordDataFile()
        if (recordDataFile != null) {
            logError("RecordUtil - saveEndInfo() " +
                    "找到本地通话录音信息存储文件 ${recordDataFile.absolutePath}")
            val localRecordData = readRecordData()
            logError("RecordUtil - saveEndInfo() " +
                    "本地一共保存有 ${localRecordData?.list?.size} 个用户的拨打信息")
            if (localRecordData != null) {
                if (CollectionUtil.isArrayEmpty(localRecordData.list)) {
                    logError("RecordUtil - saveEndInfo() " +
                            "没有任何用户的数据")
                    return
                }
                val data = localRecordData.list?.firstOrNull { record ->
                    record.userId == userId
                }
                if (data != null) {
                    logError("RecordUtil - saveEndInfo() " +
                            "找到用户 $userId 保存的拨打数据共有 ${data.data?.size} 条")
                    if (CollectionUtil.isArrayEmpty(data.data)) {
                        logError("RecordUtil - saveEndInfo() " +
                                "该用户 $userId 没有任何拨打数据")
                        return
                    }
                    // firstOrNull picks the oldest entry when a callId was appended twice.
                    val currentUserRecordData = data.data?.firstOrNull {
                        it.callId == callId
                    }
                    if (currentUserRecordData != null) {
                        logError("RecordUtil - saveEndInfo() " +
                                "找到保存的用户 $userId 的这条 $callId 的数据了")
                        // Each field is overwritten only when given, so earlier values stay in
                        // place for the ones left null.
                        if (endTime != null) {
                            currentUserRecordData.endTime = endTime
                        }
                        if (recordFilePath != null) {
                            currentUserRecordData.recordFilePath = recordFilePath
                        }
                        if (callDuration != null) {
                            currentUserRecordData.callDuration = callDuration
                        }
                        if (numberId != null) {
                            currentUserRecordData.numberId = numberId
                        }
                        if (koiosMobileId != null) {
                            currentUserRecordData.koiosMobileId = koiosMobileId
                        }
                        if (successFilePath != null) {
                            currentUserRecordData.successFilePath = successFilePath
                        }
                        logError("RecordUtil - saveEndInfo() " +
                                "开始将数据写入 ${recordDataFile.absolutePath} 文件")
                        var fileWriter: FileWriter? = null
                        try {
                            fileWriter = FileWriter(recordDataFile)
                            // The whole RecordData, not just this entry, is written back, and
                            // FileWriter truncates the file first.
                            fileWriter.write(Gson().toJson(localRecordData, RecordData::class.java))
                            logError("RecordUtil - saveEndInfo() " +
                                    "数据写入 ${recordDataFile.absolutePath} 文件成功")
                        } catch (e: Exception) {
                            logDebug("RecordUtil - saveEndInfo() " +
                                    "写入 ${recordDataFile.absolutePath} 文件过程中发生了异常 " +
                                    "message = ${e.message}, e = $e")
                        } finally {
                            if (fileWriter != null) {
                                try {
                                    fileWriter.close()
                                } catch (e: Exception) {
                                    logDebug("RecordUtil - saveEndInfo() " +
                                            "关闭 ${recordDataFile.absolutePath} 文件的流时发生了异常 " +
                                            "message = ${e.message}, e = $e")
                                }

                            }
                        }
                        // Returning here skips the log below, which every miss in this method
                        // reaches.
                        return
                    }
                }
            }
        }
        // Reached when there is no file, no parsed data, no matching user, or no matching callId.
        logDebug("RecordUtil - saveEndInfo() " +
                "没有找到本地通话录音信息存储文件，或者无法创建，或者无法被读取")
    }

    /**
     * 根据 UserId 匹配查找拨打数据
     *
     * @param userId 用户 ID
     */
    fun getLocalDataByUserId(userId: Int, block: (List<UserRecordData>) -> Unit) {
        // block is invoked on the executor thread, not on the caller's thread.
        logError("RecordUtil - getLocalDataByUserId() 被调用 userId = $userId, block = $block")
        ThreadPoolManager.singleExecute2 {
            loadLocalDataByUserId(block, userId)
        }
    }

    /**
     * Every path invokes block exactly once: with the user's entries, or with an empty list when
     * there is no file, no data, no such user or no entries.
     */
    private fun loadLocalDataByUserId(block: (List<UserRecordData>) -> Unit, userId: Int) {
        val recordDataFile = getRecordDataFile()
        if (recordDataFile != null) {
            logError("RecordUtil - getLocalDataByUserId() " +
                    "找到本地通话录音信息存储文件 ${recordDataFile.absolutePath}")
            val localRecordData = readRecordData()
            logError("RecordUtil - getLocalDataByUserId() " +
                    "本地一共保存有 ${localRecordData?.list?.size} 个用户的拨打信息")
            if (localRecordData != null) {
                if (CollectionUtil.isArrayEmpty(localRecordData.list)) {
                    logError("RecordUtil - getLocalDataByUserId() " +
                            "没有任何用户的数据")
                    block.invoke(ArrayList<UserRecordData>())
                    return
                }
                val data = localRecordData.list?.firstOrNull { record ->
                    record.userId == userId
                }
                if (data != null) {
                    logError("RecordUtil - getLocalDataByUserId() " +
                            "找到用户 $userId 保存的拨打数据共有 ${data.data?.size} 条")
                    if (CollectionUtil.isArrayEmpty(data.data)) {
                        logError("RecordUtil - getLocalDataByUserId() " +
                                "该用户 $userId 没有任何拨打数据")
                        block.invoke(ArrayList<UserRecordData>())
                        return
                    }
                    // The stored array is handed over as a new mutable list, in the order the
                    // entries were saved.
                    val userRecordData = data.data?.toMutableList() ?: ArrayList()
                    block.invoke(userRecordData)
                    return
                }
                logError("RecordUtil - getLocalDataByUserId() " +
                        "没找到该用户 $userId 的拨打数据")
                block.invoke(ArrayList<UserRecordData>())
                return
            }
            logError("RecordUtil - getLocalDataByUserId() " +
                    "本地没有任何拨打数据")
            block.invoke(ArrayList<UserRecordData>())
            return
        }
        logDebug("RecordUtil - getLocalDataByUserId() " +
                "没有找到本地通话录音信息存储文件，或者无法创建，或者无法被读取")
        block.invoke(ArrayList<UserRecordData>())
    }

    /**
     * 保存通话开始时的信息
     */
    fun saveStartTime(
        userId: Int, callId: String,
        requestCallTime: Long, startTime: Long, mobile: String
    ) {
        // Returns at once; the entry is added later on the executor.
        logError("RecordUtil - saveStartTime() 被调用 " +
                "userId = $userId, callId = $callId, " +
                "requestCallTime = $requestCallTime, startTime = $startTime, " +
                "mobile = $mobile")
        ThreadPoolManager.singleExecute2 {
            saveStartTimeToFile(userId, callId,
                requestCallTime, startTime, mobile)
        }
    }

    private fun saveStartTimeToFile(
        userId: Int, callId: String,
        requestCallTime: Long, startTime: Long, mobile: String
    ) {
        // Adds a new call entry for the user, creating the user item or the whole RecordData as
        // needed, then writes everything back.
        val recordDataFile = getRecordDataFile()
        if (recordDataFile != null) {
            logError("RecordUtil - saveStartTime() " +
                    "找到本地通话录音信息存储文件 ${recordDataFile.absolutePath}")
            val localRecordData = readRecordData()
            logError("RecordUtil - saveStartTime() " +
                    "本地一共保存有 ${localRecordData?.list?.size} 个用户的拨打信息")
            // A null read covers a missing, empty, unreadable or corrupt file. In each case a
            // fresh RecordData replaces the file's content when it is written below.
            val recordData = localRecordData ?: RecordData()
            var fileWriter: FileWriter? = null
            try {
                when {
                    localRecordData == null -> {
                        //如果没有存储过任意数据，则为新建
                        logError("RecordUtil - saveStartTime() " +
                                "没有保存过任何数据")
                        // A new file gets a list with one user item holding this one call.
                        recordData.list = arrayOf(buildRecordItem(userId, callId,
                            requestCallTime, startTime, mobile))
                    }
                    // A parsed file with no user items also starts over with a single item.
                    CollectionUtil.isArrayEmpty(recordData.list) -> {
                        logError("RecordUtil - saveStartTime() " +
                                "没有任何用户的数据")
                        recordData.list = arrayOf(buildRecordItem(userId, callId,
                            requestCallTime, startTime, mobile))
                    }
                    else -> {
                        val data = recordData.list?.firstOrNull { record ->
                            record.userId == userId
                        }
                        // The callId is not checked for duplicates; a repeated call adds a second
                        // entry with the same callId.
                        if (data != null) {
                            logError("RecordUtil - saveStartTime() " +
                                    "找到用户 $userId 保存的拨打数据共有 ${data.data?.size} 条")
                            val oldData = data.data
                            if (oldData == null) {
                                // A user item without an entries array gets a new one-element
                                // array.
                                data.data = arrayOf(newUserRecordData(callId,
                                    requestCallTime, startTime, mobile))
                            } else {
                                val oldRecordItems = oldData.toMutableList()
                                // The new entry goes last, so entries stay in the order they were
                                // saved.
                                oldRecordItems.add(newUserRecordData(callId,
                                    requestCallTime, startTime, mobile))
                                data.data = oldRecordItems.toTypedArray()
                            }
                        } else {
                            logError("RecordUtil - saveStartTime() " +
                                    "没有找到用户 $userId 的数据")
                            // A user not yet stored gets a new item appended after the existing
                            // ones.
                            recordData.list = recordData.list?.toMutableList()?.also {
                                it.add(buildRecordItem(userId, callId,
                                    requestCallTime, startTime, mobile))
                            }?.toTypedArray()
                        }
                    }
                }
                logError("RecordUtil - saveStartTime() " +
                        "开始将数据写入 ${recordDataFile.absolutePath} 文件")
                // The write happens in every branch; an exception while building or writing is
                // logged, and the file may then be left truncated.
                fileWriter = FileWriter(recordDataFile)
                fileWriter.write(Gson().toJson(recordData, RecordData::class.java))
                logError("RecordUtil - saveStartTime() " +
                        "数据写入 ${recordDataFile.absolutePath} 文件成功")
            } catch (e: Exception) {
                logDebug("RecordUtil - saveStartTime() " +
                        "写入 ${recordDataFile.absolutePath} 文件过程中发生了异常 " +
                        "message = ${e.message}, e = $e")
            } finally {
                if (fileWriter != null) {
                    try {
                        fileWriter.close()
                    } catch (e: Exception) {
                        logDebug("RecordUtil - saveStartTime() " +
                                "关闭 ${recordDataFile.absolutePath} 文件的流时发生了异常 " +
                                "message = ${e.message}, e = $e")
                    }

                }
            }
        } else {
            logDebug("RecordUtil - saveStartTime() " +
                    "没有找到本地通话录音信息存储文件，或者无法创建，或者无法被读取")
        }
    }

    /**
     * Builds one call entry. End-of-call fields are left at their defaults until saveEndInfo
     * fills them.
     */
    private fun newUserRecordData(
        callId: String,
        requestCallTime: Long,
        startTime: Long,
        mobile: String
    ): UserRecordData {
        return UserRecordData().also {
            it.callId = callId
            it.requestCallTime = requestCallTime
            it.startTime = startTime
            it.mobile = mobile
        }
    }

    /**
     * Wraps a single new call entry in a fresh per-user item for userId.
     */
    private fun buildRecordItem(
        userId: Int, callId: String,
        requestCallTime: Long, startTime: Long, mobile: String
    ): RecordDataItem {
        return RecordDataItem().also {
            it.userId = userId
            it.data = arrayOf(newUserRecordData(
                callId, requestCallTime, startTime, mobile))
        }
    }

    // Callers use these names too.
    fun removeCallId(userId: Int, callId: String) = removeCallId2(userId, callId)
    /**
     * Both aliases forward unchanged to the methods ending in 2.
     */
    fun getRecordFile(mobile: String, startTime: Long, endTime: Long) = getRecordFile2(mobile, startTime, endTime)

    /**
     * Tells the server where the uploaded recording of the call now lives.
     */
    fun uploadRecordInfo(callType: Int, callId: String, recordUrl: String?) {
        // Sends call_type, call_id and record_url, with a null URL sent as "", on the io
        // scheduler. The call returns before the request finishes, and the server's code and msg,
        // or the error, are only logged.
        ServiceCreator().create(RecordApi::class.java)
            .uploadRecordInfo(mapOf("call_type" to callType, "call_id" to callId, "record_url" to recordUrl.orEmpty()))
            .subscribeOn(Schedulers.io())
            .subscribe({ logError("RecordUtil - uploadRecordInfo() 提交录音地址 code = ${it.code}, msg = ${it.msg}") },
                { logError("RecordUtil - uploadRecordInfo() 提交录音地址失败 e = $it") })
    }
}
