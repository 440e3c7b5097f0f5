/*
 * Fetches a single location fix through LocationClient and hands it to a caller-supplied callback.
 * requestLocation stores the callback, builds and starts a client on first use, then asks it for a
 * location. The listener passes the first non-null fix to lbsCallback and calls release. Because
 * release nulls the client, every later requestLocation call repeats the whole client setup.
 */
package location.service

import app.util.LogUtils
import app.util.ThirdPartySdkInitializer
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.tortevik.module_common.base.BaseApplication

class LbsLocationRequester {

    private var client :LocationClient? = null

    /**
     * Each requestLocation call replaces this callback. It is readable from outside but only
     * assigned here.
     */
    var lbsCallback:((BDLocation)->Unit)? = null
        private set

    private val locationListener  = object : BDAbstractLocationListener(){

        override fun onReceiveLocation(location: BDLocation?) {
            LogUtils.logInfo("onReceiveLocationLBSListener======countryCode===" + location?.countryCode +
                    ", cityCode===" + location?.cityCode + ", adCode===" + location?.adCode + ", coorType===" + location?.coorType +
                    ", addr====" + location?.addrStr)
            LogUtils.logInfo("onReceiveLocation=====$location")
            // A null fix is dropped without calling release, so the client keeps running and waits
            // for the next update.
            location ?: return
            lbsCallback?.invoke(location)
            // Releasing after the first delivered fix means the callback sees at most one location
            // per request, despite the 2-second scan span.
            release()
        }
    }

    fun requestLocation(onLbsListener: (BDLocation) -> Unit) {
        lbsCallback= onLbsListener
        // The client is non-null only while a request is pending, so a repeat call during that
        // time reuses it and swaps in the new callback.
        if(client == null){
            // The privacy agreement call runs before LocationClient is constructed.
            ThirdPartySdkInitializer.agreePrivacyBaseSdks()
            client = LocationClient(BaseApplication.instance)
            client?.registerLocationListener(locationListener)
            // 可选，设置定位模式，默认高精度
            // LocationMode.Hight_Accuracy：高精度；
            // LocationMode. Battery_Saving：低功耗；
            // LocationMode. Device_Sensors：仅使用设备；
            val option = LocationClientOption()
            option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
            // 可选，设置发起定位请求的间隔，int类型，单位ms
            // 如果设置为0，则代表单次定位，即仅定位一次，默认为0
            // 如果设置非0，需设置1000ms以上才有效
            option.setScanSpan(2 * 1000)
            // 可选，设置定位同时是否需要地址信息，默认为不需要，即参数为false
            // 如果开发者需要获得当前点的地址信息，此处必须为true
            option.setIsNeedAddress(true)
            option.setIsNeedLocationDescribe(true)
            // 可选，设置返回经纬度坐标类型，默认gcj02
            // gcj02：国测局坐标；
            // bd09ll：百度经纬度坐标；
            // bd09：百度墨卡托坐标；
            // 海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
            option.coorType = "bd09ll"
            client?.locOption = option
            // 启动定位
            client?.start()
        }
        // This runs on every call, including when the existing client was reused.
        val requestLocation = client?.requestLocation()
        LogUtils.logInfo("onReceiveLocation=========start location client=============$requestLocation")
    }


    fun release(){
        client?.unRegisterLocationListener(locationListener)
        client?.stop()
        // Clearing the reference makes the next requestLocation rebuild and restart the client.
        client = null;
    }
}
