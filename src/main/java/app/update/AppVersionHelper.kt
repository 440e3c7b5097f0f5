/*
 * Caches the installed long version code, which is read lazily from PackageManager, and compares
 * dotted version strings numerically.
 */
package app.update

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * 本应用的版本号：登录拿到用户信息后读取一次，之后供日志和更新检查使用
 */
object AppVersionHelper {

    /**
     * 0 means the version code has not been read yet.
     */
    private var versionCode = 0L

    fun initUpdate(context: Context) {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        versionCode = PackageInfoCompat.getLongVersionCode(packageInfo)
    }

    fun getVersionCode(context: Context): Long {
        if (versionCode == 0L) initUpdate(context)
        return versionCode
    }

    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /** Whether [serverVersion] is newer than [currentVersion], comparing dotted numbers part by part ("1.10.0" > "1.9.3"). */
    fun isNewerVersion(currentVersion: String, serverVersion: String?): Boolean {
        // Parts that are not numbers count as 0, so "1.2b" gives [1, 0].
        val current = currentVersion.split('.').map { it.toIntOrNull() ?: 0 }
        val server = serverVersion.orEmpty().split('.').map { it.toIntOrNull() ?: 0 }
        // The shorter list is padded with zeros, so "1.2" and "1.2.0" are equal and give false,
        // and a null server version becomes [0].
        for (i in 0 until maxOf(current.size, server.size)) {
            val c = current.getOrElse(i) { 0 }
            val s = server.getOrElse(i) { 0 }
            if (s != c) return s > c
        }
        return false
    }
}
