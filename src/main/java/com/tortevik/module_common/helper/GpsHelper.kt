/*
 * Gates a caller's action on location permission and GPS being on, optionally followed by a check
 * that the device is in mainland China. openGps checks permissions, then either runs the action or
 * shows a dialog that sends the user to location settings. The stored jumpSettingsActions lambda
 * is run by the activity-result callback when the user returns from settings. checkInCN layers a
 * Baidu continuous location check on openGps and falls back to a single AMap fix after repeated
 * non-China results.
 */
package com.tortevik.module_common.helper

import android.content.Intent
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.permission.PermissionChecker
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.permission.PermissionHandler
import app.userinfo.LocationPermissions
import app.dialog2.ConfirmDialog
import app.permission.PermissionChecker as PermissionStatus
import app.util.AppUtils
import app.util.ThirdPartySdkInitializer
import app.util.ToastHelper
import java.util.Locale

/**
 * 用来弹窗提示用户开启 GPS 的工具类
 */
class GpsHelper(activity: FragmentActivity) {

    /**
     * Set in onConfirm2 just before settings is launched and read when settings returns; each
     * confirm overwrites the previous value.
     */
    private var jumpSettingsActions: (() -> Unit)? = null

    /**
     * Registered in the constructor because AndroidX requires result launchers to be registered
     * before the activity reaches STARTED, so the helper must be created early. The result code is
     * ignored; the stored action re-reads GPS state itself.
     */
    private var activityLauncher: ActivityResultLauncher<Intent>? =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            logError(
                "GpsHelper - registerForActivityResult() 被调用，" +
                        "activity = $activity, jumpSettingsActions = $jumpSettingsActions"
            )
            jumpSettingsActions?.invoke()
        }


    /**
     * 这个方法用来处理开启 GPS 后的操作。强制开启时，如果用户未开启 GPS 则不执行 block
     *
     * @param force 是否强制开启
     */
    fun openGps(activity: FragmentActivity, force: Boolean, block: () -> Unit) {
        logError(
            "GpsHelper - openGps() activity = $activity, force = $force, " +
                    "AppUtils.isOpenGps() = ${AppUtils.isOpenGps()}"
        )
        // Uses the caller's force flag for the permission request; the GPS check below runs inside
        // fallbackAction.
        PermissionChecker.checkPermissions(
            activity,
            LocationPermissions.locationPermissions,
            PermissionHandler().apply {
                this.force = force
                permissionName = "定位"
                fallbackAction = {
                    logError(
                        "GpsHelper - openGps() 是否已经取得全部权限 = " +
                                "${PermissionStatus.isGranted(activity, LocationPermissions.locationPermissions)}, block = $block"
                    )
                    logError(
                        "GpsHelper - openGps() AppUtils.isOpenGps() = ${AppUtils.isOpenGps()}"
                    )
                    // 判断是否开启 GPS，如果没有打开，就先弹窗显示让用户打开
                    if (!AppUtils.isOpenGps()) {
                        // GPS is off: the dialog lets the user cancel or go to system location
                        // settings.
                        logDebug("GpsHelper - 没有打开 GPS")
                        ConfirmDialog(activity,
                            "检测到GPS未开启，是否前往\"设置\"中开启",
                            "暂不",
                            "前往"
                        ).apply {
                            listener = object : ConfirmDialog.ConfirmListener {
                                override fun onConfirm2() {
                                    logError("GpsHelper - openGps() onConfirm() 被调用")
                                    // The decision is deferred until the user comes back from
                                    // settings; in forced mode GPS is read again, so block runs
                                    // only if the user actually turned it on.
                                    jumpSettingsActions = {
                                        // 非强制时，即使还没有打开也要执行逻辑
                                        if (!force) {
                                            block()
                                        } else {
                                            if (AppUtils.isOpenGps()) {
                                                block()
                                            } else {
                                                ToastHelper.showToast("该功能需要GPS服务才能使用")
                                            }
                                        }
                                    }
                                    activityLauncher?.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                                }

                                // Cancel: the non-forced path still runs block, the forced path
                                // drops it and only shows a toast.
                                override fun onCancel() {
                                    logError("GpsHelper - openGps() onCancel() 被调用")
                                    if (!force) {
                                        block()
                                    } else {
                                        ToastHelper.showToast("该功能需要GPS服务才能使用")
                                    }
                                }
                            }
                        }.show()
                    } else {
                        // GPS already on, so block runs immediately.
                        block()
                    }
                }
            }
        )
    }

    /**
     * Forces GPS on, then uses repeated Baidu fixes; the code treats locationWhere == 1 as inside
     * China and only then runs block.
     */
    fun checkInCN(activity: BaseActivity<*>, block: () -> Unit) {
        logError("GpsHelper - checkInCN() activity = $activity, AppUtils.isOpenGps() = ${AppUtils.isOpenGps()}")
        openGps(activity, true) {
            logError("GpsHelper - checkInCN() 开始判断是否在国内 activity = $activity")
            ThirdPartySdkInitializer.agreePrivacyBaseSdks()
            val mLocationClient = LocationClient(activity)

            // 设置定位相关配置
            val option = LocationClientOption()

            // 高精度模式，坐标类型为 bd09ll（百度经纬度坐标）
            option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
            option.setCoorType("bd09ll")
            // 连续定位，请求间隔 1001 毫秒
            option.isOnceLocation = false
            // With isOnceLocation false the client keeps delivering fixes about every 1001 ms
            // until stop() is called in the listener.
            option.scanSpan = 1001
            mLocationClient.locOption = option

            // Counts non-China results and is shared by every callback of this client. The
            // post-increment compares the old value: misses with times 0, 1 and 2 keep waiting,
            // and the fourth miss (3 >= 3) stops Baidu.
            var times = 0

            val locationListener = object : BDAbstractLocationListener() {
                /** 定位回调 */
                override fun onReceiveLocation(location: BDLocation?) {
                    logError(
                        "GpsHelper - checkInCN() 定位返回 locationWhere = ${location?.locationWhere}, " +
                                "latitude = ${location?.latitude}, longitude = ${location?.longitude}, " +
                                "locType = ${location?.locType}, errorCode = ${location?.locType}"
                    )
                    val locationWhere = location?.locationWhere
                    // A null location or a null locationWhere both count as not in China.
                    val isInCN = locationWhere != null && locationWhere == 1
                    if (isInCN) {
                        logError("GpsHelper - checkInCN() 当前定位在国内")
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            activity.dismissLoading()
                        }
                        // 一定要记得销毁
                        mLocationClient.stop()
                        mLocationClient.unRegisterLocationListener(this)
                        block()
                    } else {
                        logError("GpsHelper - checkInCN() 当前定位在境外（香港、澳门、台湾、外国）")
                        // Loading is shown only on the first miss, and only while the activity is
                        // alive.
                        if (times == 0) {
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                activity.showLoading("判断定位中...")
                            }
                        }
                        if (times++ >= 3) {
                            mLocationClient.stop()
                            mLocationClient.unRegisterLocationListener(this)
                            // If the activity is still alive, the check continues with AMap, which
                            // dismisses this loading indicator. Otherwise only the not-in-mainland
                            // toast is shown and block is not run.
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                // 如果多次调用百度地图还是不在国内情况下，尝试用高德地图再试
                                checkInCNByGaoDe(activity, block)
                            } else {
                                if (!activity.isFinishing && !activity.isDestroyed) {
                                    activity.dismissLoading()
                                }
                                ToastHelper.showToast("检测您现在所在位置不在中国大陆，暂不支持使用拨号功能！")
                            }
                        }
                    }
                }
            }

            // The listener is registered before start() so the first fix reaches it.
            mLocationClient.registerLocationListener(locationListener)
            mLocationClient.start()
        }
    }

    /**
     * Makes one AMap fix and runs block only if the reported country is China; any other outcome
     * ends in a toast.
     */
    private fun checkInCNByGaoDe(activity: BaseActivity<*>, block: () -> Unit) {
        logError("GpsHelper - checkInCNByGaoDe() activity = $activity, AppUtils.isOpenGps() = ${AppUtils.isOpenGps()}")
        // 初始化定位
        val option = AMapLocationClientOption().apply {
            locationPurpose = AMapLocationClientOption.AMapLocationPurpose.SignIn
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            isOnceLocationLatest = true
            // Disabling the location cache makes the check use a new fix rather than a stored one.
            isLocationCacheEnable = false
        }
        val locationClient = AMapLocationClient(activity).apply {
            setLocationOption(option)
            setLocationListener { location ->
                logError(
                    "GpsHelper - checkInCNByGaoDe() 高德定位返回结果 errCode = ${location?.errorCode}, " +
                            "locationType = ${location?.locationType}, " +
                            "latitude = ${location?.latitude}, longitude = ${location?.longitude}, " +
                            "accuracy = ${location?.accuracy}, country = ${location?.country}, " +
                            "province = ${location?.province}, city = ${location?.city}, " +
                            "gpsAccuracyStatus = ${location?.gpsAccuracyStatus}, adCode = ${location?.adCode}, " +
                            "cityCode = ${location?.cityCode}"
                )
                // Every callback dismisses loading and then stops and destroys the client, so only
                // this first result is acted on.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.dismissLoading()
                }
                stopLocation()
                onDestroy()
                if (location != null) {
                    // In AMap an errorCode of 0 means the fix succeeded. The country must equal
                    // "中国" exactly or match "china" ignoring case, so "China" passes and "Hong
                    // Kong" does not.
                    if (location.errorCode == 0) {
                        if (location.country == "中国") {
                            logError("GpsHelper - checkInCNByGaoDe() 当前定位在国内")
                            block()
                            return@setLocationListener
                        }
                        if (location.country.lowercase(Locale.getDefault()) == "china".lowercase(Locale.getDefault())) {
                            logError("GpsHelper - checkInCNByGaoDe() 当前定位在国内")
                            block()
                            return@setLocationListener
                        }
                        logError("GpsHelper - checkInCNByGaoDe() 当前定位在境外（香港、澳门、台湾、外国） country = ${location.country}")
                    }
                    // Reached both for a non-zero errorCode and for a successful fix outside
                    // China, since the foreign branch falls through to here.
                    logDebug("GpsHelper - checkInCNByGaoDe() 高德定位发生错误 errCode = ${location.errorCode}, errorInfo = ${location.errorInfo}")
                }
                // A null location, an error, or a foreign country all end here with the toast, and
                // block is not run.
                ToastHelper.showToast("检测您现在所在位置不在中国大陆，暂不支持使用拨号功能！")
            }
            // stopLocation runs before startLocation to start a fresh request; the listener above
            // is already set.
            stopLocation()
            startLocation()
            logError("GpsHelper - checkInCNByGaoDe() 高德地图定位开始启动")
        }
    }
}
