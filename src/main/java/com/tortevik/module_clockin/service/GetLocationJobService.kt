/*
 * Runs Baidu location tracking for one plan id and hands each fix to UploadLocationJobService. A
 * start command must carry the plan id extra; onStartCommand stores it and calls startLocation,
 * which builds, configures and starts the LocationClient once. The listener then reads the stored
 * id on every fix, packs the fix into RecordPlanGpsData and enqueues it for upload. onDestroy
 * stops the client, and on Android 8.0+ onCreate puts the service in the foreground before any
 * command is handled.
 */
package com.tortevik.module_clockin.service

import android.app.Service
import android.content.Intent
import android.os.Build

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.tortevik.module_clockin.data.params.RecordPlanGpsData
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_jpush.utils.notification.NotificationUtils

import app.util.LogUtils as Logger

class GetLocationJobService : Service() {

    private var locationClient: LocationClient? = null
    private var planId: String? = null

    /**
     * Null fixes are dropped; others become RecordPlanGpsData with longitude before latitude, both
     * as strings, plus the constant values 2, "" and 0.
     */
    private var locationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            Logger.d("LBSListener======$location")
            if (null == location) {
                return
            }
            //纬度
            val lat = location.latitude
            //经度
            val lng = location.longitude

            // addrStr may be null; the string template below then sends the text "null" as the
            // address.
            val address = location.addrStr

            // getPlanId()!! relies on onStartCommand having set planId before it called
            // startLocation, which is what lets fixes arrive at all.
            UploadLocationJobService.enqueue(
                baseContext, Intent().putExtra(
                    "record_plan_gps_data",
                    RecordPlanGpsData(getPlanId()!!, lng.toString(), lat.toString(), "$address", 2, "", 0)
                )
            )
        }
    }

    fun getPlanId(): String? {
        return planId
    }

    fun startForegroundNotification() {
        startForeground(
            18,
            NotificationUtils.generateLocationServiceNotification(baseContext)
        )
    }


    override fun onBind(intent: Intent?): Nothing? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // The foreground notification here uses id 18, separate from the id passed to
        // enableLocInForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //android8.0以上
            startForegroundNotification()
        }
        Logger.d("GetLocationJobService===onCreate")
    }

    fun startLocation() {
        // The null check means a later command with a new plan id only updates planId, which the
        // listener reads on the next fix; the client is not rebuilt.
        if (locationClient == null) {
            val gpsApp = BaseApplication
            locationClient = LocationClient(gpsApp.getContext()) //传入AppContext
            val option = LocationClientOption()
            //可选，设置定位模式，默认高精度
            //LocationMode.Hight_Accuracy：高精度；
            //LocationMode. Battery_Saving：低功耗；
            //LocationMode. Device_Sensors：仅使用设备；
            option.locationMode =
                LocationClientOption.LocationMode.Hight_Accuracy
            // Requests a fix every 5000 ms.
            option.setScanSpan(5000)      //可选，设置发起定位请求的间隔，int类型，单位ms
            option.setIsNeedAddress(true)       //可选，设置是否需要地址信息，默认不需要
            option.setIsNeedLocationDescribe(true)  //可选，设置是否需要地址描述
            option.setCoorType("bd09ll")          //可选，设置返回经纬度坐标类型，默认gcj02
            // gcj02：国测局坐标；
            // bd09ll：百度经纬度坐标；
            // bd09：百度墨卡托坐标；
            // 海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
            option.setOpenAutoNotifyMode(
                5000,
                0,
                2
            ) //可选，设置自动回调位置模式
            option.setOpenGps(true)  //可选，设置SDK调用过程中是否打开GPS。默认true为自动打开GPS
            option.setLocationNotify(true)
            //可选，设置是否当GPS有效时按照1s1次频率输出GPS结果，默认为false
            locationClient?.locOption = option
            locationClient?.registerLocationListener(locationListener)
            //使用Notification使Service变成前台Service
            val notification =
                NotificationUtils.generateLocationServiceNotification(gpsApp.getContext())
            //通过BDLocationClient的enableForegroundLocation,使Service变成前台Service
            //id：
            //使用startForeground(int id, Notification notification)函数开启前台服务时需调用该接口传入的id，二者设置值任意，需保持一致
            //notification：
            //通知栏展示实体
            locationClient?.enableLocInForeground(22, notification)
            locationClient?.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d("GetLocationJobService===onDestroy")
        // The client is stopped only if a command ever created it.
        if (locationClient != null) {
            locationClient!!.stop()
        }
    }

    /**
     * Without the plan id extra nothing starts; with it, START_REDELIVER_INTENT has the system
     * redeliver this intent after a kill, so planId is restored and location restarts.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val newPlanId = intent?.getStringExtra("start_clockin_service_plan_id")
        if (newPlanId == null) {
            return START_NOT_STICKY
        } else {
            planId = newPlanId
            startLocation()
            Logger.d("GetLocationJobService===onStartCommand")
            return START_REDELIVER_INTENT
        }
    }

    companion object

}
