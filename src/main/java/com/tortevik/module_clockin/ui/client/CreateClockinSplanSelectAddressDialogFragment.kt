/*
 * Shows a bottom-anchored dialog with a Baidu map, a keyword box and a list of nearby points of
 * interest, and passes the tapped entry to a callback set by the caller. When the activity is
 * created it sets up the list, asks for location permission (which starts a single location fix)
 * and wires the controls. Each fix places the marker, and a reverse geocode of that position fills
 * the list; while pendingCenterOnLocation is set, the current address is put first. Dragging the
 * map, or a camera move that ends while the flag is set, runs either a reverse geocode or, if the
 * box has text, a keyword search around the map centre. Both paths end in showPoiResults, which
 * refills the shared poiList and refreshes poiAdapter.
 */
package com.tortevik.module_clockin.ui.client

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.Checkable
import android.widget.ImageView
import android.widget.ZoomControls
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog2.ConfirmDialog
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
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
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.adapter.client.PoiListAdapter
import com.tortevik.module_clockin.data.entity.LocationGpsEntity
import com.tortevik.module_clockin.databinding.ActivityCreateClockinSplanSelectAddressBinding
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.ktx.lastClickTime
import common.ktx.hideKeyboard
import permission.PermissionRequest2
import app.util.AppUtils as GpsUtils
import app.util.LogUtils as Logger
import app.util.ScreenUtil as ScreenUtils
import app.util.ToastHelper as ToastUtil

class CreateClockinSplanSelectAddressDialogFragment: DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it holds views only while the dialog's
     * view exists.
     */
    private var binding: ActivityCreateClockinSplanSelectAddressBinding? = null

    var locationClient: LocationClient? = null
    /**
     * Assigned from the binding's map view by startLocation or by bindListeners; reading it before
     * either runs throws UninitializedPropertyAccessException.
     */
    lateinit var baiduMap: BaiduMap
    private var poiSearch: PoiSearch? = null

    /**
     * Coordinates of the last fix; 0.0/0.0 means no fix yet, and moveToLocation then does not move
     * the camera.
     */
    private var latitude = .0
    private var longitude = .0

    /**
     * While true, the next successful reverse geocode puts a current-address entry first and
     * clears the flag; onMapStatusChangeFinish also searches only while it is true. Each fix and
     * the reset button set it.
     */
    private var pendingCenterOnLocation = false

    fun setOnPoiSelectedListener(listener: (poi: LocationGpsEntity) -> Unit) {
        this.onPoiSelectedListener = listener
    }

    private var onPoiSelectedListener: ((poi: LocationGpsEntity) -> Unit)? = null

    /**
     * Used in three places: as the accuracy circle drawn around the marker, as the nearby-search
     * radius (160) and as the reverse-geocode radius.
     */
    private val searchRadius = 160f  // 搜索周边兴趣点的范围
    /**
     * This is the adapter's backing list, so it is changed in place with clear and addAll rather
     * than replaced.
     */
    private val poiList = mutableListOf<LocationGpsEntity>()
    private val poiAdapter: PoiListAdapter = PoiListAdapter(poiList)

    /**
     * The map camera follows the fix (FOLLOWING mode) but may not have moved yet, so the code
     * geocodes the fix itself. The list is cleared first so stale entries never mix with
     * the new results.
     */
    private val locationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            // Setting the flag here makes the reverse geocode below put the current address at the
            // top of the list.
            pendingCenterOnLocation = true
            Logger.log("接收定位=====location====[${location.latitude}," + "${location.longitude}] ," + location.address)

            poiList.clear()
            updateMyLocation(location)
            // Until a fix arrives poiSearch is null, so a keyword search started before then does
            // nothing.
            initSearch()
            reverseGeocode(LatLng(location.latitude, location.longitude))
        }
    }

    private fun startLocation() {
        Logger.log("开始定位=====initLocation")

        // baiduMap is assigned here once the location permission is granted, or earlier by
        // bindListeners from the same map view.
        baiduMap = binding?.mapView?.map!!

        baiduMap.apply {
            isMyLocationEnabled = true
            val mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.clockin_ic_gps_map_indicator)
            // FOLLOWING mode keeps the camera on the marker; the second argument turns on the
            // direction arrow.
            val config = MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, mCurrentMarker)
            baiduMap.setMyLocationConfiguration(config)

            // 设置地图缩放级别
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15f))

            locationClient = LocationClient(context).apply {
                registerLocationListener(locationListener)
            }

            val option = LocationClientOption().apply {
                locationMode = LocationClientOption.LocationMode.Hight_Accuracy
                // A scanSpan of 0 asks for a single fix per start() call instead of periodic
                // updates, so onReceiveLocation runs once per start.
                scanSpan = 0
                setIsNeedAddress(true)  // 获取逆地址信息
                // bd09ll coordinates match the ones the Baidu map and search services use, so the
                // fix lines up with the map.
                coorType = "bd09ll"
            }

            locationClient?.setLocOption(option)
            locationClient?.start()

            //隐藏百度的缩放控件
            val childAt = binding?.mapView?.getChildAt(1)
            // Child 1 of the map view is hidden only if it is an ImageView or ZoomControls, so no
            // other kind of view is hidden by mistake.
            if (childAt != null && (childAt is ImageView || childAt is ZoomControls)) {
                childAt.visibility = View.INVISIBLE
            }

            //不显示地图上比例尺
            binding?.mapView?.showScaleControl(false)
            //不显示缩放比例尺
            binding?.mapView?.showZoomControls(false)
        }
    }

    private fun initSearch() {
        poiSearch = PoiSearch.newInstance()
        poiSearch?.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {

            override fun onGetPoiResult(result: PoiResult?) {
                Logger.log("mPoiSearch, onGetPoiResult===$result")
                // After the toast the code still carries on, so the list is replaced; it becomes
                // empty when result or allPoi is null.
                if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    ToastUtil.showToast("未开启GPS定位,无法使用地图功能!")
                }

                Logger.log("onGetPoiResult====" + result?.allPoi)
                // Each PoiInfo becomes a LocationGpsEntity with the same address, name, location,
                // uid and distance.
                this@CreateClockinSplanSelectAddressDialogFragment.showPoiResults(result?.allPoi?.map { poiInfo ->
                    LocationGpsEntity(
                        address = poiInfo.address,
                        name = poiInfo.name,
                        pt = poiInfo.location,
                        uId = poiInfo.uid,
                        distance = poiInfo.distance
                    )
                } ?: emptyList())

            }

            // Detail and indoor results are only logged; the nearby search uses only
            // onGetPoiResult.
            override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult?) {
                Logger.log("mPoiSearch, onGetPoiResult===$poiDetailSearchResult")
            }

            override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult?) {
                Logger.log("mPoiSearch, onGetPoiResult===$poiDetailResult")
            }

            override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult?) {
                Logger.log("mPoiSearch, onGetPoiResult===$poiIndoorResult")
            }
        })

        // 地址建议搜索的结果处理
        SuggestionSearch.newInstance().setOnGetSuggestionResultListener { res ->
            if (res?.allSuggestions == null) {
                ToastUtil.showToast("没有搜索到结果")
                return@setOnGetSuggestionResultListener
            }
            poiList.clear()
        }
    }

    private fun moveToLocation() {
        pendingCenterOnLocation = true
        // With no fix yet, only the flag is set, so the next camera move that ends will still
        // trigger a search.
        if (latitude == .0 && longitude == .0) return
        val update = MapStatusUpdateFactory.newLatLng(LatLng(latitude, longitude))
        // When the animation ends, onMapStatusChangeFinish runs; because the flag is set, it
        // searches again at the new centre.
        baiduMap.animateMapStatus(update)
    }

    /**
     * The accuracy passed to the marker is this radius, not the accuracy reported by the fix.
     */
    private fun updateMyLocation(location: BDLocation, radius: Float = searchRadius) {
        val city: String? = location.city
        latitude = location.latitude
        longitude = location.longitude

        val locData = MyLocationData.Builder()
            .latitude(location.latitude)
            .longitude(location.longitude)
            .accuracy(radius).build()

        baiduMap.setMyLocationData(locData)
    }

    private fun searchPoi() {

        val keyword = binding?.searchEdit?.text.toString().trim()
        // The search is centred on the current map target, not on the device fix, so after a drag
        // it follows the map; page 0 with capacity Int.MAX_VALUE asks for every match on one page.
        val option = PoiNearbySearchOption()
            .location(baiduMap.mapStatus.target)
            .radius(searchRadius.toInt())
            .keyword(keyword)
            .pageNum(0)
            .pageCapacity(Int.MAX_VALUE)

        Logger.log("begin search=======$poiSearch")
        poiSearch?.searchNearby(option)
    }

    /**
     * The parameter shadows the field; this.poiList is the adapter's list. Empty input clears the
     * list, shows a toast and leaves the adapter's empty view visible.
     */
    private fun showPoiResults(poiList: List<LocationGpsEntity>) {
        this.poiList.clear()
        if (poiList.isEmpty()) {
            ToastUtil.showToast("没有搜索到结果")
        }
        this.poiList.addAll(poiList)
        poiAdapter.notifyDataSetChanged()
    }

    private fun requestLocationPermissions() {
        val locationPerms = mapOf(
            Manifest.permission.ACCESS_COARSE_LOCATION to "网络定位权限",
            Manifest.permission.ACCESS_FINE_LOCATION to "GPS定位权限",
        )
        object : PermissionRequest2() {
            override fun onGranted() {
                // startLocation runs right after the dialog is shown, without waiting for the
                // user's choice; request code 1 is the code onActivityResult checks.
                if (!GpsUtils.isGpsEnabled()) {
                    val context = requireContext()
                    val dialog = ConfirmDialog(context, "检测到GPS未开启，是否前往\"设置\"中开启", "暂不", "前往")
                    dialog.listener = object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm2() {
                            requireActivity().startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1)
                        }
                        override fun onCancel() {
                        }
                    }
                    dialog.show()
                }
                startLocation()
            }
        }.apply {
            setPermissionName("定位")
            setRequired(true)
            setPermissionDescriptions(locationPerms)
        }.also {
            (requireActivity() as BaseActivity<*>).requestPermission(locationPerms.keys.toTypedArray(), it)
        }
        // The adapter shows this layout whenever poiList is empty, for example before the first
        // fix or after a search that finds nothing.
        poiAdapter.setEmptyView(R.layout.common_data_empty_view)
    }

    private fun bindListeners() {
        binding?.apply {
            searchEdit.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The delete button is visible only while the box holds text.
                    val text = searchEdit.text?.toString() ?: ""
                    if (TextUtils.isEmpty(text)) {
                        deleteButton.visibility = View.INVISIBLE
                    }else {
                        deleteButton.visibility = View.VISIBLE
                    }
                }
            })

            // Every editor action is consumed because the lambda returns true, but only
            // IME_ACTION_SEARCH runs a search and hides the keyboard.
            searchEdit.setOnEditorActionListener { v, actionId, _ ->
                Logger.log("actionId==============$actionId, v.text.toString().trim()===${v.text.toString().trim()}")
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchPoi()
                    v.hideKeyboard()
                    true
                } else {
                    true
                }
            }
            // 300ms 内的重复点击不处理
            deleteButton.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - deleteButton.lastClickTime > 300L || deleteButton is Checkable) {
                    deleteButton.lastClickTime = currentTimeMillis
                    binding?.searchEdit?.setText("")
                }
            }
        }

        binding?.apply {
            dismissIcon.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Accepted like the delete button; hide() keeps the dialog and its fragment, so
                // the map and list state stay in place.
                if (currentTimeMillis - dismissIcon.lastClickTime > 300L || dismissIcon is Checkable) {
                    dismissIcon.lastClickTime = currentTimeMillis
                    dialog?.hide()
                }
            }
        }

        binding?.apply {
            // Accepted like the delete button; recentres on the last fix and sets the flag so the
            // next list gets the current address.
            resetLocationButton.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - resetLocationButton.lastClickTime > 300L || resetLocationButton is Checkable) {
                    resetLocationButton.lastClickTime = currentTimeMillis
                    moveToLocation()
                }
            }
        }
        // onActivityCreated calls this right after the permission request. If startLocation has
        // not assigned the map by then, it is taken from the map view here.
        if (!this::baiduMap.isInitialized) baiduMap = binding?.mapView?.map!!
        run {
            baiduMap.apply {
                setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
                    override fun onMapStatusChangeStart(status: MapStatus?) {}
                    override fun onMapStatusChangeStart(status: MapStatus?, reason: Int) {}
                    override fun onMapStatusChange(status: MapStatus?) {}

                    // Example: after a fix, FOLLOWING moves the camera, this fires with the flag
                    // true and an empty box, and the reverse geocode clears the flag when its
                    // result arrives. A keyword search leaves the flag set.
                    override fun onMapStatusChangeFinish(status: MapStatus?) {
                        Logger.log("mapStatusChangeFinish=-====$pendingCenterOnLocation")
                        if (pendingCenterOnLocation) {
                            val text = binding?.searchEdit?.text
                            if (TextUtils.isEmpty(text.toString().trim())) {
                                reverseGeocode(status!!.target)
                            }else {
                                searchPoi()
                            }
                        }
                    }
                })
                setOnMapTouchListener { event ->
                    Logger.log("setOnMapTouchListener=-====${event.action}")
                    // Lifting a finger searches at the current map target straight away, whatever
                    // the flag's state.
                    if (event.action == MotionEvent.ACTION_UP) {
                        //手指移动结束
                        val text = binding?.searchEdit?.text
                        if (TextUtils.isEmpty(text.toString().trim())) {
                            reverseGeocode(baiduMap.mapStatus.target)
                        }else {
                            searchPoi()
                        }
                    }
                }
            }
        }

        // The entry is read from the adapter's data at the tapped position; with no listener set,
        // the dialog is still hidden.
        poiAdapter.setOnItemClickListener { adapter, view, position ->
            onPoiSelectedListener?.invoke(adapter.data[position] as LocationGpsEntity)
            dialog?.hide()
        }
    }

    private fun initView() {
        binding?.apply {
            addressList.apply {
                layoutManager = LinearLayoutManager(this@CreateClockinSplanSelectAddressDialogFragment.context)
                adapter = poiAdapter
            }
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The order matters: the adapter is attached before any results arrive, and the permission
        // request may assign baiduMap before bindListeners needs it.
        initView()
        requestLocationPermissions()
        bindListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            //检测到GPS未开启，前往\"设置\"中开启
            requestCode == 1 && !GpsUtils.isGpsEnabled() -> {
                ToastUtil.showToast("未开启GPS定位,无法使用地图定位功能!")
            }
            // If startLocation never ran, locationClient is null and nothing starts.
            requestCode == 1 && GpsUtils.isGpsEnabled() -> {
                Logger.log("开始定位")
                locationClient?.start()
            }
            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The window is styled before the content is inflated: no title, a transparent background,
        // bottom gravity and the slide animation style.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attr = dialog?.window?.attributes
        attr?.gravity = Gravity.BOTTOM
        attr?.windowAnimations = R.style.dialogBottomAnimation

        return ActivityCreateClockinSplanSelectAddressBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // poiSearch is released here, while the map view is released earlier in onDestroyView.
        poiSearch?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map view follows the fragment's lifecycle through onResume, onPause and this call.
        binding?.mapView?.onDestroy()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        binding?.mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.mapView?.onResume()
    }


    override fun onStart() {
        super.onStart()

        //设置window size
        dialog?.window?.apply {
            // Full width and 90% of the real screen height; for example, 2400 px gives 2160 px.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (ScreenUtils.getRealScreenSize(requireContext()).y * 0.9).toInt())
            decorView?.setPadding(0, 0, 0, 0)
        }
        dialog?.setCanceledOnTouchOutside(false)
        // Back and outside taps do not close the dialog, so only the dismiss icon and a list tap
        // hide it.
        dialog?.setCancelable(false)
    }

    // 逆地址解析：坐标转地址
    private fun reverseGeocode(latlng: LatLng) {
        Logger.log("Latlng============$latlng")
        // A new GeoCoder is created on every call, and its result arrives later on the listener
        // below.
        val geocoder = GeoCoder.newInstance()
        geocoder.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            // Only reverse requests are made here, so this callback only logs.
            override fun onGetGeoCodeResult(result: GeoCodeResult) {
                Logger.log("onGetGeoCodeResult=====$result")
                if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return
                }
                Logger.log("GeoCode =====onGetGeoCodeResult,  " + result.address)
            }

            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult) {
                Logger.log("GeoCode =====onGetReverseGeoCodeResult,  $result")
                result.apply {
                    Logger.log("GeoCode =====onGetReverseGeoCodeResult,  $address")
                    // On error the list is left unchanged and the flag stays set.
                    if (error != SearchResult.ERRORNO.NO_ERROR) {
                        return
                    }
                }
                // If the result has no POI list, nothing is shown and the flag stays set.
                result.poiList?.apply {

                    // Only the first successful result after a fix or a reset gets this entry at
                    // index 0. Its name is the first region name and may be null; its uid and
                    // distance keep their default values.
                    if (pendingCenterOnLocation) {
                        pendingCenterOnLocation = false
                        //当前地址
                        add(
                            0,
                            PoiInfo().apply {
                                name = result.poiRegionsInfoList?.firstOrNull()?.regionName
                                address = result.address
                                location = result.location
                            },
                        )
                    }

                    showPoiResults(this.map { poiInfo ->
                        LocationGpsEntity(
                            address = poiInfo.address,
                            name = poiInfo.name,
                            pt = poiInfo.location,
                            uId = poiInfo.uid,
                            distance = poiInfo.distance
                        )
                    })
                }
            }
        })


        // Asks for the first page of up to 20 POIs within 160 m of the given point.
        val geoCodeOption = ReverseGeoCodeOption()
            .location(latlng)
            .radius(searchRadius.toInt())  // 设置搜索范围
            .pageNum(0)
            .apply {
                pageSize(20)
            }

        geocoder.reverseGeoCode(geoCodeOption)
    }
}
