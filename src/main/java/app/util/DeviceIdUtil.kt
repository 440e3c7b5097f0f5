/*
 * Produces a device identifier and keeps it in mDeviceIdSp. getDeviceId returns the kept value
 * when it is non-empty. Otherwise, if PermissionChecker reports write permission,
 * writeDeviceIdFile makes sure a UUID file exists under external storage and readDeviceIdFile
 * reads it back. resolveDeviceId then fills any empty result from AppUtils.getDeviceId() or a
 * fresh random UUID. The two file methods build the same directory and file name, so both must
 * change together.
 */
package app.util

import android.os.Environment
import android.text.TextUtils

import app.permission.PermissionChecker
import app.util.LogUtils as LogUtil

import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.utils.PreferenceUtils

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.UUID

object DeviceIdUtil {

    private val deviceIdPreference = PreferenceUtils("device_id_key", "")
    /**
     * Read and written through the PreferenceUtils delegate under key "device_id_key"; the default
     * "" counts as having no id yet.
     */
    var mDeviceIdSp: String by deviceIdPreference

    fun getDeviceId(): String { // 尝试从内存或本地获取唯一标识
        LogUtil.logPrefixed("LOG_GET_DEVICE_ID: ", "device can null?====" + mDeviceIdSp)
        if (mDeviceIdSp.isNotEmpty()) {
            return mDeviceIdSp
        }
        LogUtil.logPrefixed("LOG_GET_DEVICE_ID: ", "device id is Null")
        var storedDeviceId = ""

        try {
            if (PermissionChecker.isWritePermissionGranted(BaseApplication.getBaseUrl())) {
                LogUtil.logPrefixed("LOG_GET_DEVICE_ID: ", "write or read permission is granted")
                writeDeviceIdFile()
                storedDeviceId = readDeviceIdFile()
                LogUtil.logPrefixed("LOG_GET_DEVICE_ID: ", "local storage deviceId ==== $storedDeviceId")
            }

            // Example: on a first call with permission and no file yet, a UUID is written, read
            // back, passed through unchanged by resolveDeviceId and stored, so later calls return
            // it at the cached-value check.
            storedDeviceId = resolveDeviceId(storedDeviceId)
            mDeviceIdSp = storedDeviceId
        } catch (e: IOException) {
            e.printStackTrace()
            storedDeviceId = resolveDeviceId(storedDeviceId)
            mDeviceIdSp = storedDeviceId
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return storedDeviceId
    }

    fun resolveDeviceId(storedDeviceId: String): String {
        if (!TextUtils.isEmpty(storedDeviceId)) {
            return storedDeviceId
        }

        var imei: String? = ""
        if (TextUtils.isEmpty(imei)) {
            imei = AppUtils.getDeviceId()
            if (imei == null) {
                imei = ""
            }
        }

        LogUtil.logPrefixed("LOG_GET_DEVICE_ID: ", "IMEI device id = $imei")

        // An empty or null AppUtils result falls back to a random UUID, so the returned id is
        // never empty.
        if (TextUtils.isEmpty(imei)) {
            imei = UUID.randomUUID().toString()
        }

        LogUtil.logPrefixed("LOG_GET_DEVICE_ID: ", "UUID device id = $imei")

        return imei!!
    }

    @Throws(IOException::class)
    fun writeDeviceIdFile() {
        val fileDirEnvironment = Environment.getExternalStorageDirectory()
        LogUtil.logPrefixed("LOG_GET_DEVICE_ID: ", "fileDirEnvironment1======" + fileDirEnvironment.absolutePath + ", isExist====" + fileDirEnvironment.exists())
        val fileDir = File(fileDirEnvironment, "/Android01/Wcy/DeviceId")

        // 目录不存在时创建，创建失败则不再写入
        if (!fileDir.exists()) {
            val mkdirsSuccess = fileDir.mkdirs()
            if (!mkdirsSuccess) return
        }

        // An existing file is left untouched, so once written the UUID stays the same across
        // calls; a failed mkdirs above leaves no file, and reading then returns "".
        val file = File("" + fileDir.absolutePath + File.separator + "deviceId.txt")
        if (!file.exists()) {
            file.createNewFile()
            LogUtil.logPrefixed("LOG_GET_DEVICE_ID: ", "fileDirEnvironment2, isExist====" + file.exists())

            val uuid = UUID.randomUUID().toString()
            LogUtil.logPrefixed("LOG_GET_DEVICE_ID: ", "uuid=====$uuid")

            val outputStream = FileOutputStream(file)
            outputStream.write(uuid.toByteArray(charset = Charsets.UTF_8))
            outputStream.flush()
            outputStream.close()
        }
    }

    @Throws(IOException::class)
    fun readDeviceIdFile(): String {
        val fileDirEnvironment3 = Environment.getExternalStorageDirectory()
        LogUtil.logPrefixed("LOG_GET_DEVICE_ID: ", "fileDirEnvironment3======" + fileDirEnvironment3.absolutePath + ", isExist====" + fileDirEnvironment3.exists())
        val fileDir = File(fileDirEnvironment3, "/Android01/Wcy/DeviceId")

        val fileDirectory = File(fileDir, File.separator + "deviceId.txt")
        if (!fileDirectory.exists()) {
            return ""
        }

        var isr: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null
        var uuid = ""

        try {
            isr = InputStreamReader(FileInputStream(fileDirectory), "UTF-8")
            bufferedReader = BufferedReader(isr)
            // uuid is only assigned when readText succeeds, so a read error returns "".
            uuid = bufferedReader.readText()
        } catch (e: IOException) {
            // 读取失败时返回已读取的内容（默认为空）
        } finally {
            if (isr != null) {
                isr.close()
            }
            if (bufferedReader != null) {
                bufferedReader.close()
            }
        }
        return uuid
    }
}
