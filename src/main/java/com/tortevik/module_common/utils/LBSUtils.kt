/*
 * Wraps Baidu's LocationClient to get one location fix and hand it, with a province string, to a
 * caller's callback, and uses that fix to decide whether the device is abroad or in Hong Kong,
 * Macau or Taiwan. startLocation stores the callback and starts the client. The listener stops the
 * client on the first non-null fix and toasts an error for non-success location types. It then
 * either calls back directly or, when the fix has no address, reverse-geocodes the coordinates
 * first. isOverSea builds on this: it skips locating when the network IP matches the cached one,
 * otherwise shows a loading dialog, runs a fresh LBSUtils instance and classifies the result.
 */
package com.tortevik.module_common.utils

import android.app.Activity
import android.text.TextUtils

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_data.params.LBSErrorParams

import common.ktx.KeyboardUtil as KeyboardUtils

import app.util.IpUtils
import app.util.LogUtils as Logger
import app.util.ToastHelper as ToastUtil

/**
 *
 * 百度定位 util
 *
 */
class LBSUtils {
    /**
     * Null until startLocation creates a client, and reset to null by stopLocation so a later
     * start builds a new one.
     */
    var locationClient: LocationClient? = null

    /**
     * Set only by startLocation and invoked either straight from the listener or after reverse
     * geocoding; the String is a province, empty when none was resolved by the geocoder.
     */
    var locationCallback: ((BDLocation, String) -> Unit)? = null
        private set

    private val ipPreference = PreferenceUtils<String>("cache_net_ip", "")

    /**
     * Last network IP seen by isOverSea, read and written through ipPreference under the key
     * "cache_net_ip" with an empty default.
     */
    var mIpTxt by ipPreference

    private val locationListener = object : BDAbstractLocationListener() {
        override fun onLocDiagnosticMessage(
            lType: Int,
            diagnosticType: Int,
            diagnosticMessage: String?
        ) {
            super.onLocDiagnosticMessage(lType, diagnosticType, diagnosticMessage)
            Logger.log("baidulocation,LBSListener,locType, onLocDiagnosticMessage1==$lType, diagnosticType==$diagnosticType, diagnosticMessage==$diagnosticMessage")
        }

        // Handles only the first non-null fix: the client is stopped before anything else, so the
        // 5000 ms scan span does not lead to repeated callbacks.
        override fun onReceiveLocation(location: BDLocation?) {
            Logger.log("baidulocation,LBSListener======${location}, addr===${location?.addrStr}, code==${location?.coorType}, ${location?.address?.address}")

            if (location == null) {
                return
            }
            stopLocation()

            // The error toast is only a notice; processing continues, so the callback still fires
            // for a failed locType.
            reportLocError(location.locType)

            // Without an address the callback is deferred to the reverse geocoder, which can fill
            // addrStr and supply the province.
            if (location.addrStr == null) {
                coordinateToAddress(
                    LatLng(
                        location.latitude,
                        location.longitude
                    ), location
                )
                return
            }
            // The direct path passes an empty province; isOverSea then relies on
            // location.province.
            locationCallback?.invoke(location, "")
        }
    }

    /**
     *
     * 开始定位并执行 [onLbsListener]
     */
    fun startLocation(onLbsListener: (BDLocation, String) -> Unit) {
        // A new client is created on every call; the listener registered here is the one
        // stopLocation later removes.
        locationCallback = onLbsListener

        locationClient = LocationClient(BaseApplication.instance)

        val option = LocationClientOption()
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)

        // Requests a fix every 5000 ms with address, location description and bd09ll
        // latitude/longitude, but the listener stops after the first fix it accepts.
        option.setScanSpan(5000)
        option.setIsNeedAddress(true)
        option.setIsNeedLocationDescribe(true)
        option.setCoorType("bd09ll")

        option.setOpenAutoNotifyMode(5000, 0, 2)
        option.setNeedNewVersionRgc(true)
        option.addrType = "all"
        option.setLocationNotify(true)//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.openGps = true //可选，默认false,设置是否使用gps

        locationClient?.setLocOption(option)
        locationClient?.registerLocationListener(locationListener)

        locationClient?.start()
    }

    /**
     * 地址反解析
     *
     */
    private fun coordinateToAddress(lng: LatLng, location: BDLocation) {
        Logger.log("baidulocation,LBSListener=======coordinateToAddress")

        // Reverse-geocodes the fix's own coordinates within a 100 m radius asynchronously; the
        // outcome is reported through locationCallback, not returned.
        val geoCode = GeoCoder.newInstance()
        val onGeoCoderResultListener: OnGetGeoCoderResultListener =
            object : OnGetGeoCoderResultListener {
                override fun onGetGeoCodeResult(result: GeoCodeResult) {
                }

                override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult) {
                    Logger.log("baidulocation,LBSListener，GeoCode =====onGetReverseGeoCodeResult,  ${result}")

                    // Both a non-empty formatted address and a non-empty province are required:
                    // then the address is written into location.addrStr and the province is passed
                    // on; otherwise, including any search error, the province argument is empty.
                    if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                        val province = if (!TextUtils.isEmpty(result.address) && !TextUtils.isEmpty(result.addressDetail.province)) {
                            Logger.log("GeoCode =====onGetReverseGeoCodeResult,  ${result.address}, ${result.addressDetail.province}")
                            location.addrStr = result.address
                            result.addressDetail.province
                        } else {
                            ""
                        }
                        locationCallback?.invoke(location, province)
                    } else {
                        locationCallback?.invoke(location, "")
                    }
                }
            }
        geoCode.setOnGetGeoCodeResultListener(onGeoCoderResultListener)
        val reverseGeoCodeOption =
            ReverseGeoCodeOption()
                .location(lng)
                .radius(100).pageNum(0).pageSize(20)
        geoCode.reverseGeoCode(reverseGeoCodeOption)
    }

    /**
     * 定位
     *
     */
    fun isOverSea(mActivity: Activity?, block: (isAllow: Boolean, bdLocation: BDLocation?) -> Unit) {
        // The activity is force-unwrapped here, so a null argument fails at this point.
        val currNetIp: String? = IpUtils.getIpAddress(mActivity!!)


        Logger.log("currNetIp===${currNetIp}, mIpTxt===${mIpTxt}")
        if (!TextUtils.isEmpty(mIpTxt)) {
            if (!TextUtils.equals(currNetIp, "0.0.0.0") && TextUtils.equals(mIpTxt, currNetIp)) {
                block(false, null)
                return
            }
        }

        // The current IP is cached before locating starts, with a null IP stored as empty.
        mIpTxt = currNetIp ?: ""


        Logger.log("开启定位")

        val loadingDialog = KeyboardUtils.createLoadingDialog(
            mActivity, "正在获取定位信息"
        )

        // The dialog is shown only while the activity is neither destroyed nor finishing.
        val isCance1 = !mActivity.isDestroyed && !mActivity.isFinishing
        Logger.log("isCance1======${isCance1}")
        if (isCance1) {
            loadingDialog?.show()
        }

        //获取定位
        val lbsUtil = LBSUtils()
        // Runs on a separate LBSUtils instance, so its callback and client are independent of this
        // one's.
        lbsUtil.startLocation { location, province ->
            val countryCode = location.countryCode
            val cityCode = location.cityCode
            val adCode = location.adCode
            Logger.log("baidulocation=====${location}")
            Logger.log("baidulocation,countryCode===$countryCode, cityCode===$cityCode, adCode===$adCode")


            val provinceStr = location.province
            Logger.log("baidulocation,provinceStr====$provinceStr")
            // With no province from either the fix or the geocoder, the block gets true and no
            // location; the dialog is closed here because of the early return.
            if (TextUtils.isEmpty(provinceStr) && TextUtils.isEmpty(province)) {
                block(true, null)
                val isCance2 = !mActivity.isDestroyed && !mActivity.isFinishing
                Logger.log("isCance2======${isCance2}")
                if (isCance2) {
                    loadingDialog?.cancel()
                }
                return@startLocation
            }

            // Prefers the fix's own province and falls back to the geocoded one; e.g. provinceStr
            // "" and province "广东省" gives "广东省".
            val locationProvince = if (TextUtils.isEmpty(provinceStr)) province else provinceStr

            if (location.locationWhere == 0) {
                // locationWhere 为 0：定位在国外
                Logger.log("当前定位是在海外或港澳台")
                block(true, location)
            } else {
                // Inside the country, a province containing Hong Kong, Macau or Taiwan is still
                // reported as true; e.g. "广东省" leads to false with the location.
                if (locationProvince.contains("香港") || locationProvince.contains("澳门") || locationProvince.contains("台湾")) {
                    Logger.log("当前定位是在海外或港澳台")
                    block(true, location)
                } else {
                    Logger.log("定位。。。block")
                    block(false, location)
                }
            }

            loadingDialog?.cancel()

        }
    }

    /**
     *
     * 定位错误提示
     *
     */
    private fun reportLocError(locType: Int) {
        Logger.log("locType ====$locType")
        // 61：GPS 定位成功，161：网络定位成功
        if (arrayOf(61, 161).contains(locType)) {
            return
        }

        // Any other type is looked up in LBSErrorParams by locType, and the first match's
        // diagnostic message is toasted with the code in brackets.
        val lpdArray = LBSErrorParams.values()
            .filter {
                it.locType == locType
            }

        // Codes not listed in LBSErrorParams get a generic failure toast instead.
        if (lpdArray.isEmpty()) {
            ToastUtil.showToast("定位失败[${locType}," + locType + "]")
            return
        }
        val lpd = lpdArray[0]
        ToastUtil.showToast("${lpd.diagnosticMsg}[$locType]")

        Logger.log("baidulocation,LBSListener,locType, onLocDiagnosticMessage2==$locType")
    }

    /**
     * 停止定位
     */
    fun stopLocation() {
        // Removes the listener, stops the client and drops the reference, so the next
        // startLocation has to build a new client.
        locationClient?.unRegisterLocationListener(locationListener)
        locationClient?.stop()
        locationClient = null
    }

}
