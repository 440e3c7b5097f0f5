/*
 * Shows a bottom dialog where the user picks an address from a Baidu map, a list of nearby places
 * or a keyword search, then hands the chosen entry to the caller. A location fix sets city,
 * latitude and longitude, centres the map and starts reverse geocoding, whose nearby POIs fill the
 * PoiListAdapter. While the search box is empty, each finished map pan reverse-geocodes the new
 * map centre. Pressing Enter or Search runs a POI search in the current city, which replaces the
 * list. The MapView is built in initView2 but only attached and started in onResume, and the SDK
 * objects are released in onDestroyView.
 */
package com.tortevik.module_clockin.ui.client

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.DefaultCallbacks
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.adapter.client.PoiListAdapter
import com.tortevik.module_clockin.data.entity.LocationGpsEntity
import com.tortevik.module_common.base.BaseDialogFragment
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.ktx.setClickTime
import common.ktx.hideKeyboard
import app.util.CollectionUtil
import app.util.ScreenUtil
import app.util.ThirdPartySdkInitializer
import app.util.ToastHelper

/**
 * 选择地址
 */
class SelectAddressDialog : BaseDialogFragment() {

    /**
     * 地址列表
     */
    private val adapter by lazy { PoiListAdapter(mutableListOf()) }

    /**
     * 地图视图
     */
    private var mapView: MapView? = null

    /**
     * 地图对象
     */
    private var baiduMap: BaiduMap? = null

    /**
     * 定位客户端组件
     */
    private var locationClient: LocationClient? = null

    /**
     * 纬度
     */
    private var latitude = 0.00

    /**
     * 经度
     */
    private var longitude = 0.00

    /**
     * Poi 查找组件
     */
    private var poiSearch: PoiSearch? = null

    /**
     * 地址信息反编码组件
     */
    private var geoCoder: GeoCoder? = null

    /**
     * 定位监听器
     */
    private val locationListener = object : BDAbstractLocationListener() {
        // Runs for each fix delivered by the LocationClient, which onResume starts. It stores the
        // fix in the shared fields that the search, the reset button and the map-pan handler read
        // later.
        override fun onReceiveLocation(location: BDLocation?) {
            "$logTag onReceiveLocation() 接受到定位 location = $location".logError()
            // Once onDestroyView has set mapView to null, late fixes are dropped here, so a
            // torn-down map is never updated.
            if (location != null && mapView != null) {
                "$logTag onReceiveLocation() location = $location".logError()
                "$logTag onReceiveLocation() location.address = ${location.address}".logError()
                // A null city becomes "", which keeps keyword search blocked and map-pan geocoding
                // off until a fix with a city arrives.
                city = location.city ?: ""
                "$logTag onReceiveLocation() city = $city".logError()
                latitude = location.latitude
                "$logTag onReceiveLocation() latitude = $latitude".logError()
                longitude = location.longitude
                "$logTag onReceiveLocation() longitude = $longitude".logError()
                // The accuracy sent is the fixed accuracy field, not a value from the fix, so the
                // drawn accuracy circle is the same on every fix.
                MyLocationData.Builder().accuracy(accuracy).
                direction(location.direction).latitude(latitude).longitude(longitude).build().apply {
                    baiduMap?.setMyLocationData(this) // 定位数据设置
                }

                "$logTag onReceiveLocation() 将经纬度反编码成具体地址并获取附近的 POI 地址 mapStatus = ${baiduMap?.mapStatus}, target = ${baiduMap?.mapStatus?.target}".logError()
                // Reverse geocoding uses the coordinates just received, as the map's centre may
                // not have followed the fix yet.
                reverseGeocode(LatLng(latitude, longitude))
            }
        }
    }

    /**
     * 当前的城市
     */
    private var city = ""

    /**
     * 当前定位的精度
     */
    private var accuracy = 160f

    /**
     * Layout inflated by the base dialog; it must contain rv_address, fl_map, ed_search, iv_close,
     * iv_delete and iv_reset, which findCachedView looks up.
     */
    override fun getLayoutId(): Int {
        return R.layout.dialog_select_address
    }

    override fun initArgs() {
        super.initArgs()

        // Height is 90% of the display height, for example 2000 px gives 1800 px, and falls back
        // to MATCH_PARENT when the dialog has no activity.
        setHeight(activity?.let { context ->
            ScreenUtil.getDisplaySize(context, heightPercent = 0.9f).y
        } ?: ViewGroup.LayoutParams.MATCH_PARENT)
        setGravity(Gravity.BOTTOM)
        // The dialog closes neither on an outside touch nor on Back, so it can only close through
        // iv_close or a row tap.
        setTouchOutsideCancelable(false)
        setDialogCancelable(false)
    }

    /**
     * Sets up the list, builds the MapView and configures it, then creates the location client.
     * The MapView is not attached to a parent here; onResume does that.
     */
    override fun initView2() {
        // 加入共通 Dialog 弹出动画
        dialog?.window?.attributes?.windowAnimations = R.style.dialogBottomAnimation

        // 地址列表
        findCachedView<RecyclerView>(R.id.rv_address).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SelectAddressDialog.adapter
            // The adapter shows common_data_empty_view whenever a search or reverse geocode sets
            // an empty list.
            this@SelectAddressDialog.adapter.setEmptyView(R.layout.common_data_empty_view)

        }

        // 地图视图
        mapView = MapView(context).apply {
            showScaleControl(false)
            showZoomControls(false)
        }

        // 地图对象
        baiduMap = mapView?.map?.apply {
            // The location layer must be enabled for setMyLocationData in the location listener to
            // draw anything. FOLLOWING mode keeps the map centred on each new fix.
            isMyLocationEnabled = true
            setMyLocationConfiguration(
                MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING,
                    true,
                    BitmapDescriptorFactory.fromResource(R.drawable.clockin_ic_gps_map_indicator),)
            )
            // Zoom level 16 is applied before the first fix, so the first centring happens at
            // street scale.
            setMapStatus(MapStatusUpdateFactory.zoomTo(16f))
        }

        // 定位
        startLocation()
    }

    /**
     * Builds the location client but does not start it; onResume calls start() once the map is
     * attached.
     */
    private fun startLocation() {
        // Privacy consent for the base SDKs is set before LocationClient is constructed, so this
        // call must stay first.
        ThirdPartySdkInitializer.agreePrivacyBaseSdks()
        // 定位
        locationClient = LocationClient(context).apply {
            val option = LocationClientOption()
            option.openGps = true
            option.scanSpan = 0
            // Address and POI data are requested with each fix, and coordinates come in the bd09ll
            // system, which the map and geocoder receive unchanged.
            option.setIsNeedAddress(true)
            option.setIsNeedLocationPoiList(true)
            option.coorType = "bd09ll"
            locOption = option
            // The same listener instance is unregistered in onDestroyView, so it must not be
            // replaced.
            registerLocationListener(locationListener)
        }
    }

    /**
     * Wires the buttons, the search box, map-pan handling and row taps. It relies on initView2
     * having created baiduMap first.
     */
    override fun initEvent() {
        // 关闭
        findCachedView<AppCompatImageView>(R.id.iv_close)
            .let { it.setOnClickListener(DismissClickListener(it, 800, this)) }

        // 删除
        findCachedView<AppCompatImageView>(R.id.iv_delete)
            .let { it.setOnClickListener(ClearSearchClickListener(it, 300, this)) }

        // 恢复原来位置
        findCachedView<AppCompatImageView>(R.id.iv_reset)
            .let { it.setOnClickListener(ResetLocationClickListener(it, 800, this)) }

        // 编辑框
        findCachedView<AppCompatEditText>(R.id.ed_search).apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Do nothing.
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Do nothing.
                }

                // The clear icon is INVISIBLE rather than GONE when the text is empty, so the
                // search box keeps its width.
                override fun afterTextChanged(s: Editable?) {
                    val content = s?.toString() ?: ""
                    findCachedView<AppCompatImageView>(R.id.iv_delete).visibility = if (content.isNotEmptyString()) View.VISIBLE else View.INVISIBLE
                }
            })
            // Only ACTION_UP of Enter or Search triggers a search, so one key press searches once.
            // Returning true consumes that event, and other keys pass through.
            setOnKeyListener { view, keyCode, event ->
                if ((keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) && event.action == KeyEvent.ACTION_UP) {
                    // 执行搜索
                    searchAddress2()
                    view.hideKeyboard()
                    true
                } else {
                    false
                }
            }
        }

        // 地图状态变化监听
        baiduMap?.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(mapStatus: MapStatus?) {
                // Unused.
            }

            override fun onMapStatusChangeStart(mapStatus: MapStatus?, reason: Int) {
                // Unused.
            }

            override fun onMapStatusChange(mapStatus: MapStatus?) {
                // Unused.
            }

            // Runs after every finished camera move, including the automatic move that FOLLOWING
            // mode makes for a fix.
            override fun onMapStatusChangeFinish(mapStatus: MapStatus?) {
                "$logTag mapStatusChangeFinish() mapStatus = $mapStatus".logError()
                // An empty city means no fix has arrived yet, so panning does nothing until the
                // first fix.
                if (mapView != null && !city.isEmptyString()) {
                    val content = findCachedView<AppCompatEditText>(R.id.ed_search).text?.toString()?.trim() ?: ""
                    "$logTag mapStatusChangeFinish() content = $content".logError()

                    // When the box holds a keyword, the search results stay in place; panning only
                    // refreshes nearby places when the box is empty.
                    if (content.isEmptyString()) {
                        baiduMap?.mapStatus?.let {
                            reverseGeocode(it.target)
                        }
                    }
                }
            }
        })

        // 列表点击监听
        adapter.setOnItemClickListener { _, _, position ->
            if (CollectionUtil.isCollectionNotEmpty(adapter.data) && position >= 0 && position < adapter.data.size) {
                // Out-of-range positions, or an empty list, skip the callback but still close the
                // dialog.
                listener?.onEvent(adapter.data[position])
            }
            dismissAllowingStateLoss()
        }
    }

    /**
     * 先从视图缓存中取，没有时再查找并放入缓存
     */
    private inline fun <reified T : View> findCachedView(id: Int): T {
        // A cached view that is not of type T is looked up again and replaces the cache entry.
        // requireView() throws if this runs before the view exists or after it is destroyed.
        val cached = viewCache[id]
        if (cached is T) {
            return cached
        }
        val view = requireView().findViewById<T>(id)
        viewCache[id] = view
        return view
    }

    /**
     * 将经纬度反编码成具体地址并获取附近的 POI 地址
     */
    private fun reverseGeocode(latLng: LatLng) {
        // The GeoCoder and its listener are created once, on first use, and reused for every later
        // request; each result replaces the whole list.
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance()
            geoCoder?.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
                override fun onGetGeoCodeResult(result: GeoCodeResult?) {
                    "$logTag onGetGeoCodeResult() status = ${result?.status}, result.error = ${result?.error}, result = $result".logError()
                }

                override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                    "$logTag onGetReverseGeoCodeResult() status = ${result?.status}, result.error = ${result?.error}, result = $result".logError()

                    // A null result or any error code shows a toast and leaves the current list
                    // unchanged.
                    if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                        ToastHelper.showToast("位置获取失败")
                        return
                    }

                    "$logTag onGetReverseGeoCodeResult() result.address = ${result.address}".logError()
                    "$logTag onGetReverseGeoCodeResult() result.poiList = ${result.poiList}".logError()
                    val poiList = result.poiList
                    // No nearby POIs clears the list, which then shows the empty view.
                    if (CollectionUtil.isCollectionEmpty(poiList)) {
                        // 列表没有数据
                        adapter.setDiffNewData(arrayListOf())
                        return
                    }

                    // 把当前定位信息也添加到列表
                    poiList.add(
                        0,
                        PoiInfo().apply {
                            // The first row stands for the exact geocoded spot. Its name is the
                            // first region name, or null when there are no regions. For example, 5
                            // nearby POIs give 6 rows with this one at index 0.
                            name = result.poiRegionsInfoList?.getOrNull(0)?.regionName // 当前地址名称
                            address = result.address // 当前地址
                            location = result.location // 当前经纬度
                        }
                    )

                    adapter.setDiffNewData(
                        poiList.map { poiInfo ->
                            LocationGpsEntity(poiInfo.name, poiInfo.address, poiInfo.uid, poiInfo.location, poiInfo.distance)
                        }.toMutableList()
                    )
                }
            })
        }

        val option = ReverseGeoCodeOption().apply {
            location(latLng) // 经纬度
            // The search radius is the accuracy field as an Int, so 160f becomes a radius of 160.
            // Results are limited to the first page of 20.
            radius(accuracy.toInt()) // 精度
            pageNum(0) // 页索引
            pageSize(20) // 每一页返回的结果数量
        }
        geoCoder?.reverseGeoCode(option)
    }

    /**
     * Creates the PoiSearch and its listener on first call only; searchAddress2 calls it before
     * each search.
     */
    private fun initPoiSearch() {
        if (poiSearch == null) {
            poiSearch = PoiSearch.newInstance().apply {
                setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
                    override fun onGetPoiResult(result: PoiResult?) {
                        "$logTag onGetPoiResult() result = $result".logError()
                        if (result == null) {
                            ToastHelper.showToast("搜索异常")
                            return
                        }

                        "$logTag onGetPoiResult() result.error = ${result.error}".logError()
                        // "Not found" is checked before the general error test, so it gets its own
                        // message. In both cases the list keeps its previous rows.
                        if (result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                            ToastHelper.showToast("没有搜索到结果")
                            return
                        }

                        if(result.error != SearchResult.ERRORNO.NO_ERROR) {
                            ToastHelper.showToast("搜索异常")
                            return
                        }

                        val poiList = result.allPoi
                        "$logTag onGetPoiResult() poiList = $poiList".logError()
                        // An empty POI list shows a toast but does not clear the list.
                        if (CollectionUtil.isCollectionEmpty(poiList)) {
                            ToastHelper.showToast("没有搜索到结果")
                            return
                        }

                        val data = poiList.map { poiInfo ->
                            LocationGpsEntity(poiInfo.name, poiInfo.address, poiInfo.uid, poiInfo.location, poiInfo.distance)
                        }.toMutableList()
                        if (CollectionUtil.isCollectionEmpty(data)) {
                            ToastHelper.showToast("没有搜索到结果")
                            adapter.setDiffNewData(arrayListOf())
                            return
                        }

                        adapter.setDiffNewData(data)
                    }

                    override fun onGetPoiDetailResult(result: PoiDetailSearchResult?) {
                        "$logTag onGetPoiDetailResult(p0: PoiDetailSearchResult?) result = $result".logError()
                    }

                    override fun onGetPoiDetailResult(result: PoiDetailResult?) {
                        "$logTag onGetPoiDetailResult(p0: PoiDetailResult?) result = $result".logError()
                    }

                    override fun onGetPoiIndoorResult(result: PoiIndoorResult?) {
                        "$logTag onGetPoiIndoorResult() result = $result".logError()
                    }
                })
            }
        }
    }

    /**
     * 地址搜索，在当前城市根据关键字搜索
     */
    private fun searchAddress2() {
        // The keyword is trimmed, so a search box holding only spaces counts as empty.
        val content = findCachedView<AppCompatEditText>(R.id.ed_search).text?.toString()?.trim() ?: ""
        "$logTag searchAddress() content = $content, city = $city".logError()

        if (content.isEmptyString()) {
            ToastHelper.showToast("请输入搜索内容")
            return
        }

        // The city comes only from a location fix, so a search before the first fix with a city is
        // refused.
        if (city.isEmptyString()) {
            ToastHelper.showToast("没有获取到城市信息")
            return
        }

        // 执行搜索
        initPoiSearch()
        val option = PoiCitySearchOption().apply {
            city(city)
            keyword(content) // 搜索关键字
            pageNum(0) // 第一页
            pageCapacity(20) // 每一页数据条数
            // The city acts as a preference, not a filter, so results outside it can appear. Only
            // the first 20 results are fetched.
            cityLimit(false) // 不限制在指定城市内
        }
        poiSearch?.searchInCity(option)
    }

    /**
     * The listener is unregistered before the client stops, and mapView is set to null, so any
     * late callback hits the null guard in the location listener.
     */
    override fun onDestroyView() {
        locationClient?.unRegisterLocationListener(locationListener)
        locationClient?.stop()
        baiduMap?.isMyLocationEnabled = false
        mapView?.onDestroy()
        mapView = null
        poiSearch?.destroy()
        geoCoder?.destroy()
        super.onDestroyView()
    }

    /**
     * The map is paused before the base class so the MapView follows the fragment lifecycle.
     */
    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // 添加地图视图
        findCachedView<FrameLayout>(R.id.fl_map).apply {
            // With more than one child in fl_map, this is taken as a later resume: the map resumes
            // and the client starts again if it had stopped.
            if (childCount > 1) {
                mapView?.onResume()
                locationClient?.apply {
                    if (!isStarted) {
                        start()
                    }
                }
            } else {
                // The first attach is posted to the frame's message queue and skipped if the
                // fragment is no longer resumed when it runs.
                post(object : Runnable {
                    override fun run() {
                        if (!isResumed) return

                        "$logTag onResume() add MapView start".logError()
                        val startTime = System.currentTimeMillis()
                        findCachedView<FrameLayout>(R.id.fl_map).apply {
                            // The MapView is added only when the frame is empty, so it is never
                            // attached twice.
                            if (childCount <= 0) {
                                addView(mapView)
                            }
                        }
                        mapView?.onResume()
                        locationClient?.apply {
                            if (!isStarted) {
                                start()
                            }
                        }
                        "$logTag onResume() add MapView end. 耗时 = ${System.currentTimeMillis() - startTime}".logError()
                    }
                })
            }
        }
    }

    /**
     * Adapts DefaultCallbacks to a typed lambda; an event that is not a LocationGpsEntity throws
     * ClassCastException in the cast.
     */
    private class SelectAddressCallback(private val selectAddressAction: (LocationGpsEntity) -> Unit) : DefaultCallbacks() {
        override fun onEvent(t: Any) {
            selectAddressAction.invoke(t as LocationGpsEntity)
        }
    }

    companion object {
        /**
         * Callers build the dialog here so the selection lambda is set as listener before it is
         * shown.
         */
        fun createDialog(selectAddressAction: (LocationGpsEntity) -> Unit) = SelectAddressDialog().apply {
            listener = SelectAddressCallback(selectAddressAction)
        }
    }

    /**
     * Closes the dialog. A click counts only if more than clickInterval ms have passed since the
     * last counted click, or if the target is Checkable. With 800 ms and a last counted click at
     * 1000, a click at 1500 is ignored and one at 1900 counts and is stored.
     */
    private class DismissClickListener(private val target: View, private val clickInterval: Long, private val dialog: SelectAddressDialog) : View.OnClickListener {
        override fun onClick(view: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - target.getClickTime() > clickInterval || target is Checkable) {
                target.setClickTime(currentTimeMillis)
                (target as AppCompatImageView)
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Empties the search box and hides the clear icon. It uses the same time throttle as
     * DismissClickListener, here 300 ms.
     */
    private class ClearSearchClickListener(private val target: View, private val clickInterval: Long, private val dialog: SelectAddressDialog) : View.OnClickListener {
        override fun onClick(view: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - target.getClickTime() > clickInterval || target is Checkable) {
                target.setClickTime(currentTimeMillis)
                (target as AppCompatImageView)
                // Setting "" also fires afterTextChanged, which hides iv_delete on its own as
                // well.
                dialog.findCachedView<AppCompatEditText>(R.id.ed_search).setText("")
                dialog.findCachedView<AppCompatImageView>(R.id.iv_delete).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Animates the map back to the last fix. It does nothing until a fix has set both coordinates
     * to non-zero values.
     */
    private class ResetLocationClickListener(private val target: View, private val clickInterval: Long, private val dialog: SelectAddressDialog) : View.OnClickListener {
        override fun onClick(view: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - target.getClickTime() > clickInterval || target is Checkable) {
                target.setClickTime(currentTimeMillis)
                (target as AppCompatImageView)
                if (dialog.latitude != 0.00 && dialog.longitude != 0.00) {
                    // The camera move finishes in onMapStatusChangeFinish, so with an empty search
                    // box the list is refreshed for the fix position.
                    dialog.baiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLng(LatLng(dialog.latitude, dialog.longitude)))
                }
            }
        }
    }
}
