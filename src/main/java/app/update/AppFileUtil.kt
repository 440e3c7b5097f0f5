/*
 * Provides file helpers for app updates: it creates directories, picks a cache folder, and
 * computes a file's MD5 checksum as text. The object holds no state, and instance just returns the
 * object itself.
 */
package app.update

import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.ktx.isNotEmptyString
import app.util.LogUtils
import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale

/**
 * app文件工具类
 */
object AppFileUtil {
    val instance get() = this

    fun createDirectory(path: String) {
        LogUtils.logInfo("AppUpdate.FileUtil createDirDirectory() path = $path")
        val file = File(path)

        // A failed mkdirs is not thrown; it shows up only in the logged exists check.
        if (!file.exists()) {
            file.mkdirs()
            LogUtils.logInfo("AppUpdate.FileUtil createDirDirectory() path " + if (file.exists()) "exits" else "no exits")
        }
    }


    fun getCacheDirectory(): String {
        val absolutePath: String
        val cacheDir: File? = BaseApplication.mInstance.externalCacheDir
        // Prefers the external cache directory and falls back to the internal one when the
        // external one is null or has an empty path.
        absolutePath = if (null != cacheDir && cacheDir.absolutePath.isNotEmptyString()) {
            cacheDir.absolutePath
        } else {
            BaseApplication.mInstance.cacheDir.absolutePath
        }
        return absolutePath
    }

    fun computeMd5(file: File): String {
        try {
            val buffer = ByteArray(1024)
            var length: Int
            val digest = MessageDigest.getInstance("MD5")
            val fileInputStream = FileInputStream(file)
            while (fileInputStream.read(buffer).also { length = it } != -1) {
                digest.update(buffer, 0, length)
            }
            fileInputStream.close()
            // BigInteger drops leading zeros, so a digest starting with byte 0x0F would give 31
            // hex digits; padStart restores 32 before uppercasing. Any exception makes the method
            // return "".
            return BigInteger(1, digest.digest()).toString(16).padStart(32, '0').uppercase(Locale.ROOT)
        } catch (e: Exception) {
            LogUtils.logDebug("AppUpdate.FileUtil md5() error: $e")
        }
        return ""
    }



}
