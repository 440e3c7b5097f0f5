/*
 * Collects device and app queries plus two click throttles that share one timestamp. Most queries
 * take a Context that defaults to BaseApplication.mInstance and ask a system service directly.
 * getDeviceId instead works from AppStatusHelper's top activity, and bringAppToFront consults
 * isAppInForegroundProcess before searching running tasks. The aliases near the end forward to
 * these methods, with isNotificationSuppressed negating NotificationUtil, and openGpsSettings
 * shows a ConfirmDialog that can open the system location settings.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import app.dialog2.ConfirmDialog
import app.permission.PermissionChecker
import app.userinfo.AppStatusHelper
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.ktx.logError as loge
import app.util.LogUtils as LogUtil
import javax.security.auth.x500.X500Principal

object AppUtils {

    //上次点击时间
    var lastClickTime: Long = 0

    //调试签名证书的主体
    private val DEBUG_SUBJECT = X500Principal("CN=Android Debug,O=Android,C=US")

    /**
     * 获取当前App的版本名
     *
     * @param context 上下文，如果在Application中调用的该接口，那么context可以不传
     */
    fun getAppVersionName(context: Context = BaseApplication.mInstance): String {
        //得到应用管理者
        val pm = context.packageManager
        //得到软件包的packageInfo
        try {
            // Flags 0 requests only basic package info; a NameNotFoundException is printed and an
            // empty string is returned.
            val pi = pm.getPackageInfo(context.packageName, 0)
            //获取版本号
            return pi.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * 距上次调用是否已过 1 秒的点击间隔
     */
    fun isClickIntervalPassed(): Boolean {
        //得到当前时间
        val currentTime = System.currentTimeMillis()
        //计算当前时间和上次点击时间的时间差
        val isPassed = (currentTime - lastClickTime >= 1000)
        //重新赋值上次点击时间
        lastClickTime = currentTime
        // The timestamp is overwritten even when the check fails, so repeated taps keep extending
        // the wait: calls at 5000, 5600 and 6300 ms give true, false, false, because each call is
        // measured from the previous call rather than from the last accepted one.
        return isPassed
    }

    /**
     * 距上次调用是否已过指定的间隔
     */
    fun isIntervalPassed(millis: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        // Shares lastClickTime with isClickIntervalPassed, so a call to either method restarts the
        // window for both, and isIntervalPassed(1000) behaves like isClickIntervalPassed().
        val isPassed = (currentTime - lastClickTime >= millis)
        lastClickTime = currentTime
        return isPassed
    }

    /**
     * 获取当前手机的电量信息
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun getBatteryLevel(context: Context = BaseApplication.mInstance): Int {
        val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // BATTERY_PROPERTY_CAPACITY gives the remaining charge as a whole percentage.
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }

    /**
     * 获取手机设备的唯一标识
     */
    @SuppressLint("MissingPermission")
    fun getDeviceId(): String {
        val activity = AppStatusHelper.getTopActivity2()
        // With no top activity there is no ContentResolver or service source to use, so an empty
        // string is returned.
        if (activity == null) {
            return ""
        }
        var deviceId: String
        // From API 29 only ANDROID_ID is read. Below that, the telephony identifier is preferred
        // and ANDROID_ID is the fallback when deviceId is null; the numbered log lines mark which
        // branch ran.
        if (Build.VERSION.SDK_INT >= 29) {
            LogUtil.logi("device_id ==== 1")
            deviceId = Settings.Secure.getString(
                activity.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        } else {
            LogUtil.logi("device_id ==== 2")
            val tm = activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            //没有读取手机状态的权限时直接返回空字符串
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On M and above, a missing phone permission returns an empty string before any
                // identifier is read from TelephonyManager.
                if (!PermissionChecker.hasPhonePermission(BaseApplication.mInstance)) {
                    "AppUtils getIMEIDeviceId() 缺少 读取电话号码、获取手机卡信息、使用的与电话相关 API 的权限".loge()
                    return ""
                }
            }
            if (tm.deviceId != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    LogUtil.logi("device_id ==== 3")
                    // On O and above imei is tried first, and deviceId is used when imei is null.
                    deviceId = tm.imei ?: tm.deviceId
                } else {
                    LogUtil.logi("device_id ==== 4")
                    deviceId = tm.deviceId
                }
            } else {
                LogUtil.logi("device_id ==== 5")
                deviceId = Settings.Secure.getString(
                    activity.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            }
        }
        LogUtil.logi("device_id ==== $deviceId")
        return deviceId
    }

    /**
     * GPS 是否开启
     */
    fun isGpsEnabled(context: Context = BaseApplication.mInstance): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        //返回 GPS 是否可用
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    //获取当前最顶层的activity的名称
    fun getTopActivityClassName(context: Context): String? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Asks only for the frontmost task; a null or empty list gives null.
        val rti = am.getRunningTasks(1)
        if (rti != null && rti.size > 0) {
            val topActivity = rti[0].topActivity
            return topActivity?.className
        }
        return null
    }

    //APP 是否在前台
    fun isAppInForeground(context: Context = BaseApplication.mInstance): Boolean {
        val packageName = context.packageName
        val topActivityClassName = getTopActivityClassName(context)
        // A prefix match on the class name: with package a.b, a top class a.b.MainActivity counts
        // as foreground, and a class from any other package does not.
        if (packageName != null && topActivityClassName != null && topActivityClassName.startsWith(
                packageName
            )
        ) {
            LogUtil.logi("---> isRunningForeGround")
            return true
        } else {
            LogUtil.logi("---> isRunningBackGround")
            return false
        }
    }

    //判断App是否在前台进程
    fun isAppInForegroundProcess(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcessInfoList = activityManager.runningAppProcesses
        // True only when a process carrying the app's own process name is at
        // IMPORTANCE_FOREGROUND.
        for (appProcess in runningAppProcessInfoList) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                && appProcess.processName == context.applicationInfo.processName
            ) {
                return true
            }
        }
        return false
    }

    fun setWindowAlpha(activity: AppCompatActivity, alpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = alpha
        // The attributes must be assigned back for the window to apply the new alpha; changing the
        // returned object alone does not update the window.
        activity.window.attributes = lp
    }

    @SuppressLint("MissingPermission")
    fun bringAppToFront(context: Context) {
        if (!isAppInForegroundProcess(context)) {
            // 获取ActivityManager
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // 获得当前运行的task(任务)
            val taskInfoList = activityManager.getRunningTasks(100)
            for (taskInfo in taskInfoList) {
                // 找到本应用的 task，并将它切换到前台
                if (TextUtils.equals(taskInfo.topActivity?.packageName, context.packageName)) {
                    activityManager.moveTaskToFront(taskInfo.id,0)
                }
            }
        }
    }

    // Callers use these names too.
    fun isOpenGps() = isGpsEnabled()
    fun isGpsOpen() = isGpsEnabled()
    fun isLocationEnabled() = isGpsEnabled()
    fun setTopApp(context: Context) = bringAppToFront(context)
    fun getVersion() = getAppVersionName()
    fun getAppVersion() = getAppVersionName()
    fun appVersionName() = getAppVersionName()
    fun getCurrentBatteryLevel() = getBatteryLevel()
    fun isNotificationSuppressed() = !NotificationUtil.isNotificationsEnabled()

    // Asks to turn GPS on: confirm opens the location settings for requestCode, cancel runs onCancel.
    fun openGpsSettings(activity: Activity, requestCode: Int, onCancel: () -> Unit) =
        ConfirmDialog(activity, "检测到GPS未开启，是否前往\"设置\"中开启", "暂不", "前往").apply {
            // Confirm opens the location settings, and the result returns to the activity's
            // onActivityResult with requestCode; cancel calls onCancel.
            listener = object : ConfirmDialog.ConfirmListener {
                override fun onConfirm2() =
                    activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode)
                override fun onCancel() = onCancel.invoke()
            }
        }.show()
}
