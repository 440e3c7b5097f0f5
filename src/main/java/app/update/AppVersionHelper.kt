package app.update

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * 本应用的版本号：登录拿到用户信息后读取一次，之后供日志和更新检查使用
 */
object AppVersionHelper {

    private var versionCode = 0L

    fun initUpdate(context: Context) {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        versionCode = PackageInfoCompat.getLongVersionCode(packageInfo)
    }

    fun getVersionCode(context: Context): Long {
        if (versionCode == 0L) initUpdate(context)
        return versionCode
    }
}
