/*
 * Shows one location from the launching intent as a marker on a Baidu map, with its address name
 * as text. When hideLoading runs, it sets up the back arrow and reads the latitude, longitude and
 * name extras. It then configures the map layers and controls, adds the marker and animates to it.
 * The lifecycle overrides forward resume, pause and destroy to the map view.
 */
package com.tortevik.module_clockin.ui.client

import android.view.View
import android.widget.ImageView
import android.widget.ZoomControls
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.model.LatLng
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.databinding.ActivityMyClientVisitingRecordShowLocationBinding
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.ktx.orDefault

//在地图上预览定位
class PlanRouteLocationMapActivity : BaseActivity<ActivityMyClientVisitingRecordShowLocationBinding>() {

    override fun createViewBinding(): ActivityMyClientVisitingRecordShowLocationBinding {
        return ActivityMyClientVisitingRecordShowLocationBinding.inflate(layoutInflater)
    }

    override fun showErrorView() {
    }

    override fun showEmptyView() {
    }

    fun initMap() {
        // This throws if the binding or map view is not yet available.
        val map: BaiduMap = viewBinding?.mapView?.map!!
        map.isMyLocationEnabled = true // 开启定位图层
        // 设置定位图层配置
        val mLocationMode: MyLocationConfiguration.LocationMode =
            MyLocationConfiguration.LocationMode.FOLLOWING

        // The custom icon marks the device's own location. In FOLLOWING mode the map tracks that
        // position, and true enables direction display.
        val descriptor = BitmapDescriptorFactory.fromResource(R.drawable.clockin_ic_gps_map_indicator)
        map.setMyLocationConfiguration(
            MyLocationConfiguration(
                mLocationMode,
                true,
                descriptor
            )
        )
        // 调整地图缩放级别
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(15.0f))

        // 隐藏地图的第二个子控件（图标或缩放控件）
        val child = viewBinding?.mapView?.getChildAt(1)
        // Only the map view's second child is hidden, and only if it is an image or zoom control,
        // so a different layout leaves it untouched.
        if ((child != null) && (child is ImageView || child is ZoomControls)) child.visibility =
            View.INVISIBLE
        // 隐藏比例尺和缩放控件
        viewBinding?.mapView?.apply {
            this.showScaleControl(false)
            this.showZoomControls(false)
        }
    }

    fun addLocationMarker(lng: LatLng) {
        val bitmap = BitmapDescriptorFactory
            .fromResource(R.drawable.clockin_ic_plan_route_map_location_dot)
        //在定位点上添加标记
        val markerOptions = MarkerOptions() // 声明标记覆盖物参数对象
        markerOptions.position(lng) // 设置标记经纬度坐标
        markerOptions.icon(bitmap) // 设置marker自定义的描述符
        // Each call adds another overlay; earlier markers stay on the map.
        viewBinding.mapView.map.addOverlay(markerOptions) // 在地图上标注标记
        animateToLocation(lng)
    }

    fun animateToLocation(location: LatLng) {
        val factory = MapStatusUpdateFactory.newLatLng(location)
        // Pans with animation and keeps the current zoom, which is 15 after initMap.
        viewBinding.mapView.map.animateMapStatus(factory)
    }

    override fun hideLoading() {
        viewBinding.titleBar.apply {
            leftArrowLayout.visibility = View.VISIBLE
            // Tapping the back arrow finishes this screen; a repeat tap within 300 ms is ignored.
            leftArrowLayout.setOnClickListener(DebounceClickListener(leftArrowLayout, 300L, this@PlanRouteLocationMapActivity))
            titleText.visibility = View.VISIBLE
            titleText.text = "预览定位"
        }
        val latStr = intent.getStringExtra("plan_route_location_map_lat")
        val lngStr = intent.getStringExtra("plan_route_location_map_lng")
        val addressName = intent.getStringExtra("plan_route_location_map_address_name")
        // Both coordinates are required: a missing extra throws a null-pointer error, and
        // non-numeric text throws NumberFormatException.
        val latValue = latStr!!.toDouble()
        val lngValue = lngStr!!.toDouble()
        val lng = LatLng(
            latValue,
            lngValue
        )
        viewBinding.showLocationText.text = addressName.orDefault()
        // initMap runs before addLocationMarker so the zoom and location layer are set before the
        // camera moves to the marker.
        initMap()
        addLocationMarker(lng)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The map view needs these lifecycle calls to release its resources.
        viewBinding.mapView.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewBinding.mapView.onPause()
    }
}
