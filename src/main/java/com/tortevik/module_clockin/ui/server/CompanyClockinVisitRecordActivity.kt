/*
 * Shows one visit plan's record: a header with the visitor and planned times, and a list of the
 * plan's routes with the chosen route first. hideLoading reads the plan and route ids from the
 * intent and starts the load. showEmptyView sets up the title bar, the list and the image taps.
 * The view model's result reaches bindRecord through ObserverImpl.onSuccess. bindRecord fills the
 * planRoutes list that the adapter already holds, then notifies the adapter.
 */
package com.tortevik.module_clockin.ui.server

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.adapter.company.ManageClockinVisitRecordListAdapter
import com.tortevik.module_clockin.data.entity.CompanyManageVisitRecordEntity
import com.tortevik.module_clockin.data.entity.VisitRecordPlanRoute
import com.tortevik.module_clockin.data.vmodel.CompanyClockinViewModel
import com.tortevik.module_clockin.databinding.ActivityManageVisitRecordBinding
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import dagger.hilt.android.AndroidEntryPoint
import app.dialog2.ImagePreviewDialog
import common.ktx.selectByEquality
import common.ktx.composeWithLifecycle
import app.util.DateFormatter
import app.util.ResourceUtil

@AndroidEntryPoint(BaseActivity::class)
class CompanyClockinVisitRecordActivity :
    Hilt_CompanyClockinVisitRecordActivity<ActivityManageVisitRecordBinding>() {
    private val viewModel: CompanyClockinViewModel by viewModels()
    private var visitPlanId: String? = null
    private var visitRouteId: String? = null

    /**
     * The adapter is built around this same list instance, so rows must be added to it in place
     * for the adapter to see them.
     */
    private var planRoutes = mutableListOf<VisitRecordPlanRoute>()
    private var routeAdapter =
        ManageClockinVisitRecordListAdapter(R.layout.item_mange_clockinvisit_record_adapter,
            planRoutes)

    override fun createViewBinding(): ActivityManageVisitRecordBinding =
        ActivityManageVisitRecordBinding.inflate(layoutInflater)


    override fun hideLoading() {

        // If the plan id extra is absent, loadVisitRecord returns without making a request, and
        // the list stays empty.
        visitPlanId = intent.getStringExtra("visit_record_splan_id")
        visitRouteId = intent.getStringExtra("visit_record_route_id")
        loadVisitRecord()

    }

    override fun showEmptyView() {


        viewBinding.titleBar.apply {

            leftArrowLayout.apply {
                visibility = View.VISIBLE
                // Tapping the back arrow finishes the activity, with repeat taps within 300 ms
                // ignored.
                setOnClickListener(DebouncedClickListener(this, 300, this@CompanyClockinVisitRecordActivity))
            }
            titleText.apply {
                visibility = View.VISIBLE
                text = "拜访记录"
            }
        }

        viewBinding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@CompanyClockinVisitRecordActivity)
            adapter = routeAdapter
        }

        routeAdapter.setEmptyView(R.layout.common_data_empty_view)
        routeAdapter.addChildClickViewIds(R.id.iv_visit_client_signin_img_val)
        // Only the child id registered on the line above reaches this listener.
        routeAdapter.setOnItemChildClickListener { adapter, view, position ->
            //签到图片
            if (view.id == R.id.iv_visit_client_signin_img_val) {

                // The tapped route's visit_img is handed to the preview dialog.
                val imgUrl = (adapter.data[position] as VisitRecordPlanRoute).visit_img

                val imagePreviewDialog =
                    ImagePreviewDialog(this@CompanyClockinVisitRecordActivity, imgUrl)
                imagePreviewDialog.show()

            }
        }
    }

    override fun showErrorView() {
    }


    private fun loadVisitRecord() {
        if (visitPlanId == null)
            return

        // The plan id is sent as the only entry, under the key "id". On success the entity goes to
        // bindRecord, and this method adds no failure handling of its own.
        viewModel.getCompanyVisitRecords(mapOf("id" to visitPlanId.toString())).composeWithLifecycle(this)
            .subscribe(object : ObserverImpl<CompanyManageVisitRecordEntity>(this) {
                override fun onSuccess(data: CompanyManageVisitRecordEntity) {
                    bindRecord(data)
                }
            })
    }

    private fun bindRecord(entity: CompanyManageVisitRecordEntity) {
        viewBinding.apply {
            // For example, a role_name of "A" and a user_nickname of "B" give "A B 的拜访计划".
            visitPersonNameText.text =
                entity.role_name + " " + entity.user_nickname + " 的拜访计划"
            // The start and end times each pass through selectByEquality against 0L, with the
            // placeholder string and an HH:mm formatter as its branches. The two results are shown
            // on separate lines.
            timeValueText.text =
                (selectByEquality(entity.plan_start_time, 0L,
                    { ResourceUtil.getString2(R.string.txt_is_empty_placeholder) })
                { DateFormatter.formatTime(it, "HH:mm") }) + "\n" + (selectByEquality(
                    entity.plan_end_time, 0L,
                    { ResourceUtil.getString2(R.string.txt_is_empty_placeholder) }
                )
                { DateFormatter.formatTime(it, "HH:mm") })

            //拜访地址
            val selectedRoute = entity.plan_route.filter { it.id == visitRouteId }
                .ifEmpty {
                    // If no route id equals visitRouteId, the method returns here, so the header
                    // stays filled while the list stays empty. Only the first match is used.
                    return
                }[0]

            // The selected route is placed first and the other routes keep their order. For
            // example, routes r1, r2, r3 with visitRouteId r2 become r2, r1, r3. The routes are
            // appended to planRoutes, which is not cleared first.
            planRoutes.addAll((entity.plan_route.filter { it.id != visitRouteId } as MutableList<VisitRecordPlanRoute>).also { co ->
                co.add(0, selectedRoute)
            })

            routeAdapter.notifyDataSetChanged()

        }
    }


    /**
     * Finishes hostActivity when clicked, but ignores clicks that come too soon after the last
     * accepted one. The last click time is stored on targetView.
     */
    class DebouncedClickListener(
        private val targetView: View,
        private val debounceMillis: Long,
        private val hostActivity: CompanyClockinVisitRecordActivity
    ) : View.OnClickListener {

        override fun onClick(v: View?) {

            val currentTime = System.currentTimeMillis()
            // For example, with the last click at 1000 ms and debounceMillis 300, a click at 1250
            // ms is ignored and one at 1301 ms is accepted. A Checkable targetView accepts every
            // click.
            if ((currentTime - targetView.getClickTime() > debounceMillis) || targetView is Checkable) {
                targetView.setClickTime(currentTime)
                (targetView as LinearLayout).apply {
                    hostActivity.finish()
                }
            }
        }
    }
}
