/*
 * Shows one visit plan on a Baidu map with a list underneath, in two tabs: tab 0 for the logged
 * path entries and tab 1 for the planned route stops. hideLoading sets up the map and requests the
 * record by the plan id, which showEmptyView reads from the intent. showErrorView wires the tab,
 * back-button and list-click listeners. Each server response refills the two lists that back the
 * adapters, then redraws the map. Switching tabs swaps the adapter, adjusts the list spacing and
 * redraws only the selected tab's overlays.
 */
package com.tortevik.module_clockin.ui.server

import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ZoomControls
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import common.ktx.composeWithLifecycle
import app.util.LogUtils
import app.util.ResourceUtil
import app.util.ScreenUtil
import app.util.StatusBarHelper
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.adapter.company.ManageClockinVisitRecordClockinPathAdapter
import com.tortevik.module_clockin.adapter.company.ManageClockinVisitRecordPlanPathAdapter
import com.tortevik.module_clockin.data.entity.CompanyManageVisitRecordEntity
import com.tortevik.module_clockin.data.entity.VisitRecordPlanRoute
import com.tortevik.module_clockin.data.entity.VisitRecordPlanRouteLog
import com.tortevik.module_clockin.data.vmodel.CompanyClockinViewModel
import com.tortevik.module_clockin.databinding.ActivityManagePreviewClockinPathBinding
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicInteger

/**
 * 显示外勤路线
 */
@AndroidEntryPoint(BaseActivity::class)
class CompanyClockinPathPreviewActivity : Hilt_CompanyClockinPathPreviewActivity<ActivityManagePreviewClockinPathBinding>() {

    /**
     * Read from the intent in showEmptyView. loadPlanData puts it into a string template, so a
     * missing extra is sent as the text "null".
     */
    private var planId:String?=null
    /**
     * The tab index doubles as the data selector everywhere below: 0 uses mClockinPathDatas and 1
     * uses mPlanRouteDatas.
     */
    private val tabTitles = listOf("外勤路线", "计划路线")
    /**
     * Holds 0 or 1. The adapter choice, list spacing and map overlays all branch on this value.
     */
    private var selectedTab = 0

    /**
     * These lists are the adapters' own backing lists, so they are refilled in place and never
     * replaced.
     */
    private val mClockinPathDatas = ArrayList<VisitRecordPlanRouteLog>()
    private val mPlanRouteDatas = ArrayList<VisitRecordPlanRoute>()
    /**
     * Both adapters are built once here, and rvPath switches between them by reassigning its
     * adapter.
     */
    private val mPlanPathAdapter = ManageClockinVisitRecordPlanPathAdapter(R.layout.item_clockin_preview_path_adapter, mPlanRouteDatas)
    private val mClockinPathAdapter = ManageClockinVisitRecordClockinPathAdapter(R.layout.item_manage_visit_record_clockin_path_adapter, mClockinPathDatas)

    private val mViewModel: CompanyClockinViewModel by viewModels()

    @RequiresApi(Build.VERSION_CODES.P)
    override fun setStatusBarColor() {
        StatusBarHelper.setStatusBarColor(this)
    }

    override fun createViewBinding(): ActivityManagePreviewClockinPathBinding {
        return ActivityManagePreviewClockinPathBinding.inflate(layoutInflater)
    }

    /**
     * Ordering matters here: the map must be configured before the request is sent, because its
     * success handler draws overlays onto that map.
     */
    override fun hideLoading() {
        setupMap()
        loadPlanData()
    }
    /**
     * Numbers the intermediate path markers, starting at 1. createMarkerIcon takes a value each
     * time it builds a numbered icon, and drawPathOverlays resets it after every draw so that a
     * redraw starts again at 1.
     */
    val markerCounter = AtomicInteger(1)

    /**
     * index refers to the filtered marker list, not to every path point. The when branches are
     * checked in order, so with one marker, index 0 gets the start icon. Example: with four marks
     * where the second is a stay, the icons are start, stay, "1", end.
     */
    fun createMarkerIcon(index: Int, latLngMarks: List<VisitRecordPlanRouteLog>): BitmapDescriptor {
        return when (index) {
            0 -> BitmapDescriptorFactory.fromResource(R.drawable.clockin_ic_visit_record_start)
            latLngMarks.size - 1 -> BitmapDescriptorFactory.fromResource(R.drawable.clockin_ic_visit_record_end)
            else -> {
                val routeLog = latLngMarks[index]
                when {
                    // Stay points get a fixed icon and do not consume a number.
                    routeLog.isStay()  -> {
                        BitmapDescriptorFactory.fromResource(R.drawable.clockin_ic_visit_record_stay)
                    }

                    // Status 4 and every other status build the same numbered view. Each one takes
                    // the next counter value.
                    routeLog.status == 4 -> {
                        val markerView = ResourceUtil.inflateLayout(this, R.layout.view_clockin_preview_path_marker, null, false) as TextView
                        markerView.text = markerCounter.getAndIncrement().toString()
                        BitmapDescriptorFactory.fromView(markerView)
                    }
                    else -> {
                        val markerView = ResourceUtil.inflateLayout(this, R.layout.view_clockin_preview_path_marker, null, false) as TextView
                        markerView.text = markerCounter.getAndIncrement().toString()
                        BitmapDescriptorFactory.fromView(markerView)
                    }
                }
            }
        }
    }

    override fun showEmptyView() {
        // Must run before loadPlanData so that the request carries the real id.
        planId = intent.getStringExtra("manage_plan_detail_splan_id")
        val ivBack = mViewBinding.ivBack
        ivBack.setOnClickListener {
            // Views that implement Checkable skip the 300 ms throttle. For other views, only an
            // accepted click refreshes the stored time.
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated clicks within 300 ms
            if (currentTimeMillis - ivBack.getClickTime() > 300L || ivBack is Checkable) {
                ivBack.setClickTime(currentTimeMillis)
                finish()
            }
        }

        // 获取状态栏高度
        val statusBarHeight = ScreenUtil.getStatusBarHeight(this)
        LogUtils.instance.logInfo("statusBarHeight===${statusBarHeight}")
        // A zero height leaves the title bar's own minimum height untouched. Otherwise the bar
        // reserves the status bar height plus 6 dp.
        if (statusBarHeight != 0) {
            // 设置标题栏的高度，包括状态栏和padding
            mViewBinding.titleBar.minimumHeight = statusBarHeight + ScreenUtil.dpToPx(this@CompanyClockinPathPreviewActivity, 6f)
        }
        // The tab matching selectedTab is added as selected. It gets the white rounded background
        // and shows the bottom bar directly here, since onTabSelected only styles selections the
        // listener receives.
        tabTitles.forEachIndexed { i, s ->
            val newTab = mViewBinding.tlMenu.newTab()
            newTab.text = s
            mViewBinding.tlMenu.addTab(newTab, i,i==selectedTab)
            if (i == selectedTab) {
                newTab.view.background = ResourceUtil.getDrawable2(R.drawable.common_shape_bgffffff_cornersdp4)
                setBottomBarVisible(true)
            }
            // setMargins mutates the tab view's existing LayoutParams object, which is how the 2
            // dp spacing around each tab takes effect.
            val layoutParams = newTab.view?.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(ScreenUtil.dpToPx(this,2f), ScreenUtil.dpToPx(this,2f), ScreenUtil.dpToPx(this,2f),ScreenUtil.dpToPx(this,2f))
            newTab.customView?.layoutParams = layoutParams
        }

        // The list starts on the path adapter, matching the initial selectedTab of 0.
        mViewBinding.rvPath.apply {
            layoutManager = LinearLayoutManager(this@CompanyClockinPathPreviewActivity)
            adapter = mClockinPathAdapter
        }

        // An empty list shows the shared empty layout instead of blank space.
        mPlanPathAdapter.setEmptyView(R.layout.common_data_empty_view)
        mClockinPathAdapter.setEmptyView(R.layout.common_data_empty_view)

    }

    /**
     * Registers the listeners. selectTab updates state and the map before the new tab's background
     * is changed. onTabUnselected clears the old tab's background back to transparent.
     */
    override fun showErrorView() {
        mViewBinding.tlMenu.addOnTabSelectedListener(object  : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                LogUtils.instance.logInfo("onTabSelected ==== ${tab.position}")
                selectTab(tab.position)
                tab.view.background = ResourceUtil.getDrawable2(R.drawable.common_shape_bgffffff_cornersdp4)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                LogUtils.instance.logInfo("onTabUnselected ==== ${tab.position}")
                tab.view.setBackgroundColor(Color.TRANSPARENT)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
        val btnBack = mViewBinding.btnBack
        btnBack.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated clicks within 300 ms
            if (currentTimeMillis - btnBack.getClickTime() > 300L || btnBack is Checkable) {
                btnBack.setClickTime(currentTimeMillis)
                finish()
            }
        }

        // Only planned-route rows react to taps. They recentre the map on that stop without
        // changing the zoom.
        mPlanPathAdapter.setOnItemClickListener { adapter, view, position ->
            val path = adapter.data[position] as VisitRecordPlanRoute
            moveMapTo(LatLng(path.lat.toDouble(), path.lng.toDouble()))
        }

        // The listener removes itself on the first layout pass, so it runs once. By then
        // CoordinatorLayout has attached the AppBarLayout behavior that is cast below.
        mViewBinding.appBarLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mViewBinding.appBarLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val layoutParams = mViewBinding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
                val behavior = layoutParams.behavior as AppBarLayout.Behavior
                // Returning false means the app bar cannot be dragged by touching the bar itself.
                behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                        return false
                    }
                })
            }
        })
    }

    /**
     * Turns on the location layer in FOLLOWING mode with the direction arrow and a custom
     * indicator icon, then sets zoom 15.
     */
    private fun setupMap() {
        val map = mViewBinding?.mapView?.map
        map!!.isMyLocationEnabled = true

        val icon = BitmapDescriptorFactory.fromResource(R.drawable.clockin_ic_gps_map_indicator)
        val mLocationConfig = MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, icon)
        map.setMyLocationConfiguration(mLocationConfig)
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(15.0f))
        // The child at index 1 is hidden only when it is an ImageView or ZoomControls. INVISIBLE
        // keeps the space it takes in the layout.
        val child = mViewBinding?.mapView?.getChildAt(1)
        if (child != null && (child is ImageView || child is ZoomControls)) {
            child.visibility = View.INVISIBLE
        }
    }

    /**
     * Animates only the centre, so the current zoom level is kept.
     */
    private fun moveMapTo(latLng: LatLng) {
        val update = MapStatusUpdateFactory.newLatLng(latLng)
        mViewBinding.mapView.map.animateMapStatus(update)
    }

    private fun loadPlanData() {
        // Every call sends a fresh request. selectTab also calls this when both lists are empty.
        val observable =
            mViewModel.getCompanyVisitRecords(
                mapOf("id" to "${planId}")
            )
        observable.composeWithLifecycle(this).subscribe(object : ObserverImpl<CompanyManageVisitRecordEntity>(this) {
            override fun onSuccess(data: CompanyManageVisitRecordEntity) {
                data.let {
                    // applyEntity must run first, because drawPathOverlays reads the lists it
                    // fills.
                    applyEntity(it)
                    drawPathOverlays()
                }


            }

        })
    }

    private fun applyEntity(data: CompanyManageVisitRecordEntity) {
        // Both lists are cleared before filling, so each response replaces the previous data.
        // The adapters were built on these same lists, so notifying the active
        // adapter is enough.
        mClockinPathDatas.clear()
        mPlanRouteDatas.clear()
        mClockinPathDatas.addAll(data.plan_route_log)
        mPlanRouteDatas.addAll(data.plan_route)
        // Reassigning the adapter keeps rvPath showing the selected tab's list even when the
        // response arrives after a tab switch.
        mViewBinding.rvPath.adapter = if (selectedTab == 0) mClockinPathAdapter else mPlanPathAdapter
        if (selectedTab == 0) {
            mClockinPathAdapter.notifyDataSetChanged()
        } else {
            mPlanPathAdapter.notifyDataSetChanged()
        }
        mViewBinding.tvName.text = data.name.toString()
        // Status and address come from the first log entry only. With an empty log, the previous
        // texts stay as they are.
        if (data.plan_route_log.isNotEmpty()) {
            mViewBinding.tvStatus.text = "当前状态: ${getStatusText(data.plan_route_log.first().status)}"
            mViewBinding.tvAddress.text = data.plan_route_log.first().addr.toString()
        }
        updateListLayout()
    }

    private fun drawPathOverlays() {
        // Clearing first means overlays from the other tab, or from an earlier response, never
        // stack up.
        mViewBinding.mapView.map.clear()

        // Planned stops are numbered 1..n in list order, and the map centres on the last stop. An
        // empty list leaves the map cleared.
        if (selectedTab == 1) {
            if (mPlanRouteDatas.isEmpty()) return

            mPlanRouteDatas.forEachIndexed { index, route ->
                val markerView = ResourceUtil.inflateLayout(this, R.layout.view_clockin_preview_path_marker, null, false) as TextView
                markerView.text = (index + 1).toString()
                val icon = BitmapDescriptorFactory.fromView(markerView)
                val markerOptions = MarkerOptions().position(LatLng(route.lat.toDouble(), route.lng.toDouble())).icon(icon)
                mViewBinding.mapView.map.addOverlay(markerOptions)
            }
            moveMapTo(LatLng(mPlanRouteDatas.last().lat.toDouble(), mPlanRouteDatas.last().lng.toDouble()))
        } else if (selectedTab == 0) {
            if (mClockinPathDatas.isEmpty()) return
            val latLngs = mClockinPathDatas.map { LatLng(it.lat.toDouble(), it.lng.toDouble()) }
            // Only statuses 0, 1, 3 and 4 get markers, but the line runs through every point.
            // Status-4 points also get a label bubble.
            val latLngMarks = mClockinPathDatas.filter { it.status in arrayOf(0, 4, 1, 3) }
            val underStyle = mClockinPathDatas.filter { it.status == 4 }
            LogUtils.instance.logInfo("mClockinPathDatas ===${mClockinPathDatas.size}")
            // One colour is made per interior point, so the first and last points are excluded.
            // Example: 5 points give 3 colours for indices 1 to 3, red where the point is lost
            // contact and blue otherwise.
            val colorsValues = mClockinPathDatas.filterIndexed { index, route ->
                (index > 0) && (index < mClockinPathDatas.size - 1)
            }.map {
                ResourceUtil.getColor2(if (it.isLostContact()) R.color.common_color_F25745 else R.color.common_textColor_3E6EF1)
            }

            // A line needs at least two points. The colour passed to color() is the base line
            // colour, and colorsValues carries the per-point colours.
            if (latLngs.size >= 2) mViewBinding.mapView.map.addOverlay(
                PolylineOptions().width(ScreenUtil.dpToPx(this, 4f)).color(ResourceUtil.getColor2(R.color.common_color_B5C1E5))
                    .points(latLngs)
                    .colorsValues(colorsValues)
            )

            // The index passed to createMarkerIcon is the position within latLngMarks. That
            // position decides the start, end and numbered icons.
            latLngMarks.forEachIndexed { index, route ->
                val markOptions = MarkerOptions()
                markOptions.position(LatLng(route.lat.toDouble(), route.lng.toDouble()))
                markOptions.icon(createMarkerIcon(index, latLngMarks))
                mViewBinding.mapView.map.addOverlay(markOptions)
            }
             // Resetting here is what makes the next call to drawPathOverlays number its markers
             // from 1 again.
             markerCounter.set(1)
            // Each status-4 point gets a fixed-size label with a 50-pixel vertical offset and no
            // click listener. All labels are shown together in a single showInfoWindows call.
            val infoWindow = underStyle.map {
                val view = TextView(this)
                view.width = ScreenUtil.dpToPx(this, 56f)
                view.height = ScreenUtil.dpToPx(this, 20f)
                view.setBackgroundResource(R.drawable.clockin_ic_punch_marker)
                view.setPadding(0, 10, 0, 0)
                view.setTextColor(Color.WHITE)
                view.textSize = 10f
                view.text = "拜访考勤"
                view.gravity = Gravity.CENTER
                 InfoWindow(BitmapDescriptorFactory.fromView(view), LatLng(it.lat.toDouble(), it.lng.toDouble()),50, null)
            }
            mViewBinding.mapView.map.showInfoWindows(infoWindow);

            // Centres on the last point of the full path, which need not be a marked point.
            moveMapTo(LatLng(mClockinPathDatas.last().lat.toDouble(), mClockinPathDatas.last().lng.toDouble()))
        }
    }

    /**
     * When both lists are empty, the data is refetched, and the success handler then updates the
     * adapter and the map. If only the chosen list is empty, its empty view is shown instead.
     */
    private fun selectTab(index: Int) {
        selectedTab = index
        if (mClockinPathDatas.isEmpty()  && mPlanRouteDatas.isEmpty()) {
            loadPlanData()
            return
        }
        mViewBinding.rvPath.adapter = if (selectedTab == 0) mClockinPathAdapter else mPlanPathAdapter
        if (selectedTab == 0) {
            mClockinPathAdapter.notifyDataSetChanged()
        } else {
            mPlanPathAdapter.notifyDataSetChanged()
        }
        updateListLayout()
        drawPathOverlays()
    }

    /**
     * Tab 0 gets 12 dp of vertical padding and no top margin. Tab 1 gets a 12 dp top margin and no
     * padding. Reassigning layoutParams makes the new margin apply.
     */
    private fun updateListLayout() {
        val layoutParams = mViewBinding.rvPath.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0,
            if (selectedTab == 0) 0 else ScreenUtil.dpToPx(this, 12f),
            0,
            0)
        mViewBinding.rvPath.layoutParams = layoutParams
         mViewBinding.rvPath.setPadding(0, if (selectedTab == 0) ScreenUtil.dpToPx(this, 12f) else 0, 0, if (selectedTab == 0) ScreenUtil.dpToPx(this, 12f) else 0)
    }

    /**
     * GONE takes the bar out of the layout, unlike INVISIBLE.
     */
    private fun setBottomBarVisible(visible: Boolean) {
        mViewBinding.bottomBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Only status 3 maps to the location-error text. Every other value, including unknown ones,
     * shows as normal.
     */
    private fun getStatusText(status: Int) = when (status) {
        3 -> "定位异常"
        else -> "正常"
    }

}
