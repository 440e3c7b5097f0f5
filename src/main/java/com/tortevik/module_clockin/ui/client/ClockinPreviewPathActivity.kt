/*
 * Shows a list of field route points beside a Baidu map that carries a numbered marker for each
 * point. The route data arrives in the intent as a serialized list under "preview_path_data_key".
 * hideLoading copies that list into pathItems, refreshes the adapter, adds the markers, sets up
 * the map and pans to the first point. showEmptyView sets up the title bar back button and the
 * list, and showErrorView makes a tap on a list item pan the map to that point. The lifecycle
 * overrides pass pause, resume and destroy on to the MapView.
 */
package com.tortevik.module_clockin.ui.client

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ZoomControls
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ResourceUtil
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.model.LatLng
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.adapter.client.PreviewClockinPathAdapter
import com.tortevik.module_clockin.data.entity.CreateClockinSplanClientItem
import com.tortevik.module_clockin.databinding.ActivityCreateClockinSplanPreviewClockinPathBinding
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.entity.SerializableMutableList

class ClockinPreviewPathActivity :
    BaseActivity<ActivityCreateClockinSplanPreviewClockinPathBinding>() {

    //外勤路线数据
    private var pathItems = mutableListOf<CreateClockinSplanClientItem>()

    //外勤路线适配器
    private var pathAdapter = PreviewClockinPathAdapter(R.layout.item_clockin_preview_path_adapter,
        pathItems)

    override fun createViewBinding(): ActivityCreateClockinSplanPreviewClockinPathBinding {
        return ActivityCreateClockinSplanPreviewClockinPathBinding.inflate(layoutInflater)
    }

    /**
     * 地图初始化
     */
    private fun setupMap() {
        // The !! throws if the binding or its map is null; hideLoading calls this after every
        // marker has been added.
        val map = viewBinding?.mvSelectAddress?.map!!
        //开启定位图层
        map.isMyLocationEnabled = true
        //设置自定义定位图层配置
        val bitmapDescriptor =
            BitmapDescriptorFactory.fromResource(R.drawable.clockin_ic_gps_map_indicator)
        val configuration = MyLocationConfiguration(
            MyLocationConfiguration.LocationMode.FOLLOWING,
            true,
            bitmapDescriptor
        )
        map.setMyLocationConfiguration(configuration)
        //设置地图缩放级别
        val statusUpdate = MapStatusUpdateFactory.zoomTo(15f)
        map.setMapStatus(statusUpdate)
        // Only the MapView child at index 1 is checked, and it is hidden only when it is an
        // ImageView or ZoomControls.
        val view = viewBinding
            ?.mvSelectAddress
            ?.getChildAt(1)
        // 隐藏百度 LOGO 或缩放控件
        if (view != null && (view is ImageView || view is ZoomControls))
            view.visibility = View.INVISIBLE
        //隐藏地图的比例尺
        viewBinding
            ?.mvSelectAddress
            ?.showScaleControl(false)
        //隐藏缩放按钮
        viewBinding
            ?.mvSelectAddress
            ?.showZoomControls(false)
    }

    /**
     * 移动到指定位置
     */
    private fun moveToLocation(latLng: LatLng) {
        //设置新的位置
        val update = MapStatusUpdateFactory.newLatLng(latLng)
        //执行定位动画
        viewBinding.mvSelectAddress.map.animateMapStatus(update)
    }

    /**
     * 读取路线数据并在地图上绘制标记
     */
    override fun hideLoading() {
        //读取传入的路线数据
        pathItems.addAll((intent.getSerializableExtra("preview_path_data_key") as SerializableMutableList<CreateClockinSplanClientItem>).list)
        //更新路线数据
        pathAdapter.notifyDataSetChanged()
        //绑定标记和地图
        pathItems.forEachIndexed { index, path ->
            val textView = ResourceUtil.inflateLayout(this,
                R.layout.view_clockin_preview_path_marker,
                null,
                false) as TextView
            // Labels start at 1, so the first route item shows "1" and the third shows "3",
            // matching the list order.
            textView.text = (index + 1).toString()
            val view = BitmapDescriptorFactory.fromView(textView)
            //界面覆盖物
            val options = MarkerOptions()
            //设置需要添加覆盖物的坐标 位置
            options.position(LatLng(path.lat!!, path.lng!!))
            //通过view 绘制marker
            options.icon(view)
            // One marker is added per item, and each item's lat and lng must be non-null or the !!
            // in position throws first.
            viewBinding.mvSelectAddress.map.addOverlay(options)
        }
        //初始化地图
        setupMap()
        //移动到第一个点位
        val first = pathItems[0]
        // The list must hold at least one item, because pathItems[0] throws on an empty list; the
        // pan runs at the zoom of 15 set in setupMap.
        moveToLocation(LatLng(first.lat!!, first.lng!!))
    }

    /**
     * 初始化视图
     */
    override fun showEmptyView() {
        //设置标题栏
        viewBinding.titleBar.apply {
            leftArrowLayout.apply {
                visibility = View.VISIBLE
                // The listener receives leftArrowLayout itself, so the debounce time is stored on
                // that view and an accepted click closes this activity.
                setOnClickListener(DebouncedClickListener(this, 300, this@ClockinPreviewPathActivity))
            }
            titleText.apply {
                visibility = View.VISIBLE
                text = "外勤路线"
            }
        }
        //设置路线列表
        viewBinding?.rvList?.apply {
            layoutManager = LinearLayoutManager(this@ClockinPreviewPathActivity)
            adapter = pathAdapter
        }
        // The adapter shows this layout while it has no items.
        pathAdapter.setEmptyView(R.layout.common_data_empty_view)
    }

    /**
     * 设置监听
     */
    override fun showErrorView() {
        //item点击事件
        pathAdapter.setOnItemClickListener { adapter, view, position ->
            val item =
                adapter.data[position] as CreateClockinSplanClientItem
            // The item is read from adapter.data at the clicked position, and a point with null
            // coordinates throws here.
            moveToLocation(LatLng(item.lat!!, item.lng!!))
        }
    }

    /**
     * 生命周期方法和地图集成
     */
    override fun onDestroy() {
        super.onDestroy()
        // Each MapView lifecycle call runs after the base class has handled the same event.
        viewBinding.mvSelectAddress.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        viewBinding.mvSelectAddress.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.mvSelectAddress.onResume()
    }
}
