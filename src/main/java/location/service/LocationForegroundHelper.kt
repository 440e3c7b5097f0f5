/*
 * Runs a foreground location session that records positions for a clock-in plan. startLocation
 * builds one client with a 3-minute scan span, bd09ll coordinates, addresses, GPS and a foreground
 * notification. Each fix arriving at the shared listener becomes a RecordPlanGpsData. That record
 * carries the stored plan id, the permission and GPS state, and a status text, and is enqueued to
 * UploadLocationJobService. The client, notification and listener live in this singleton.
 * stopLocation leaves foreground mode and stops the client but keeps its reference, so
 * startLocation must check isStarted.
 */
package location.service

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import androidx.annotation.RequiresApi
import common.ktx.isLess
import app.permission.PermissionChecker
import app.util.AppUtils
import app.util.LogUtils
import app.util.ThirdPartySdkInitializer
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.data.params.RecordPlanGpsData
import com.tortevik.module_clockin.service.UploadLocationJobService
import com.tortevik.module_clockin.ui.client.EmployeeClockinSplanActivity
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.ktx.orDefault
import com.tortevik.module_common.utils.PreferenceUtils

// 前台定位辅助类
@SuppressLint("StaticFieldLeak")
object LocationForegroundHelper {
    /** 私有属性划分 */
    private var locationClient: LocationClient? = null
    /**
     * The notification is kept here because the client needs it for foreground mode.
     */
    private var notification: Notification? = null
    /**
     * A single listener instance is shared, so stopLocation unregisters exactly what startLocation
     * registered.
     */
    private val locationListener: BDAbstractLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            LogUtils.logInfo("LBSListener====123==$location")
            if (location == null) return
            val latitude = location.latitude                //获取纬度信息
            val longitude = location.longitude              //获取经度信息
            val address = location.addrStr                  //获取详细地址信息
            // Fixes are discarded while no plan id is stored, so nothing is uploaded until
            // mSplanId is set.
            if (TextUtils.isEmpty(mSplanId)) {
                return
            }
            // A coordinate whose string form equals "4.9E-324" is sent as 0.0. For example, a
            // longitude printing as that literal uploads as "0.0", while 116.3 uploads as "116.3".
            val longLongValue =
                if (TextUtils.equals("4.9E-324", longitude.toString())) 0.0 else longitude
            val latLongValue =
                if (TextUtils.equals("4.9E-324", latitude.toString())) 0.0 else latitude
            val intent = Intent()
            // The record fields are: plan id, longitude and latitude as strings, the address (or
            // placeholder text when missing), the state code, the status text and the SDK's
            // locType.
            intent.putExtra("record_plan_gps_data",
                RecordPlanGpsData(
                    mSplanId, longLongValue.toString(), latLongValue.toString(),
                    address.orDefault("未获取到定位信息").toString(), getLocationState(), getStatusText(), location.locType
                )
            )
            UploadLocationJobService.enqueue(BaseApplication.instance, intent)
        }
    }
    /**
     * This value is delegated to PreferenceUtils under this key with an empty default. The
     * listener treats the empty default as no active plan.
     */
    var mSplanId by PreferenceUtils("clockin_start_location_splan_id", "")

    /**
     * The channel id "location_service" must match the id used in buildNotification.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotificationChannel(context: Context) {
        val channel = NotificationChannel("location_service", "前台定位服务", NotificationManager.IMPORTANCE_DEFAULT)
        channel.enableLights(true)
        channel.enableVibration(true)
        channel.lightColor = Color.GREEN
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE  // 设置锁屏可见
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * This returns the builder, not a Notification, so the caller calls build().
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun buildNotification(context: Context, title: String?, content: String?) =
        Notification.Builder(context, "location_service").setContentTitle(title).setContentText(content)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(true)

    /**
     * Returns 2 only when both location permissions are granted and GPS is enabled; otherwise it
     * returns 3.
     */
    fun getLocationState(): Int {
        val locationPermession = PermissionChecker.checkPermissions(
            BaseApplication.instance, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) && AppUtils.isGpsEnabled()
        return if (locationPermession) 2 else 3
    }

    /**
     * The checks run in priority order: missing permission, then GPS off, then low battery. The
     * first match wins, and an empty string means none applied.
     */
    fun getStatusText(): String {
        var statusStr = ""
        LogUtils.logInfo("======permission ===== " + PermissionChecker.checkPermissions(
            BaseApplication.instance, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
        ))
        if (!PermissionChecker.checkPermissions(
                BaseApplication.instance, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            statusStr = "关闭定位权限"
        } else if (!AppUtils.isGpsEnabled()) {
            statusStr = "关闭定位"
        } else if (AppUtils.getBatteryLevel().isLess(10)) {
            statusStr = "电量不足"
        }
        LogUtils.logInfo("======statusStr ====== $statusStr")
        return statusStr
    }

    fun startLocation(context: Activity) {
        // This guard stops a second client from being created while one is running. After
        // stopLocation, isStarted is false, so a fresh client replaces the old one.
        if (locationClient != null && locationClient?.isStarted == true) return
        ThirdPartySdkInitializer.agreePrivacyBaseSdks()
        // The client is built from the given Activity, and this singleton keeps holding it
        // afterwards.
        locationClient = LocationClient(context)
        val option = LocationClientOption()
        // The interval is 1000 × 60 × 3 = 180000 ms, so updates come every three minutes.
        option.setScanSpan(1000 * 60 * 3)
        // 可选，设置返回经纬度坐标类型，默认gcj02
        // gcj02：国测局坐标；
        // bd09ll：百度经纬度坐标；
        // bd09：百度墨卡托坐标；
        // 海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setCoorType("bd09ll")
        option.setIsNeedAddress(true)
        option.isOpenGps = true
        locationClient?.locOption = option
        locationClient?.registerLocationListener(locationListener)
        // On O and above, the notification goes through the channel builder without a content
        // intent. Older versions attach a tap action that opens EmployeeClockinSplanActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context)
            notification = buildNotification(context, "沃创云APP外勤记录","正在记录轨迹")?.build()
        } else {
            val builder = Notification.Builder(context).apply {
                // 设置通知点击事件
                setContentIntent(
                    PendingIntent.getActivity(
                        context, 0, Intent(context, EmployeeClockinSplanActivity::class.java),
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // On S and above, a PendingIntent must state its mutability, so
                            // FLAG_IMMUTABLE is added.
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }
                    )
                )
                setContentTitle("沃创云APP外勤记录")
                setSmallIcon(R.mipmap.ic_launcher)
                setContentText("正在记录轨迹")
                setWhen(System.currentTimeMillis())
            }
            notification = builder.build()
        }
        // The default sound is applied to whichever notification either branch built.
        notification?.defaults = Notification.DEFAULT_SOUND
        // Foreground mode is enabled before start, so the session begins with the notification
        // attached.
        locationClient?.enableLocInForeground(22, notification)
        locationClient?.start()
    }

    fun stopLocation() {
        locationClient?.disableLocInForeground(true)
        locationClient?.unRegisterLocationListener(locationListener)
        locationClient?.stop()
    }
}
