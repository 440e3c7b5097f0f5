/*
 * currentVersion reads the installed version name. isNewer decides by the first differing numeric
 * segment, and returns false when every segment is equal.
 */
package update

import android.content.Context
import app.util.AppUtils

/**
 * Compares the installed version name with the one the update check returns.
 */
object AppVersionChecker {
    fun currentVersion(context: Context) = AppUtils.getAppVersionName(context)

    /** newVersion 比 currentVersion 新：按点分隔的数字逐段比较 */
    fun isNewer(currentVersion: String, newVersion: String): Boolean {
        // Missing or non-numeric segments count as 0. So "1.2" against "1.2.0" is equal and gives
        // false, and "1.10" beats "1.9" because 10 > 9.
        val current = currentVersion.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val new = newVersion.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(current.size, new.size)) {
            val c = current.getOrElse(i) { 0 }
            val n = new.getOrElse(i) { 0 }
            if (n != c) return n > c
        }
        return false
    }
}
