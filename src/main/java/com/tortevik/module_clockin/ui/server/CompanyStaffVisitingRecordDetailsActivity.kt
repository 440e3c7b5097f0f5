/*
 * Shows one staff member's visit routes as a paged list that can be filtered by a date range.
 * hideLoading reads the id from the intent and starts the first load. showEmptyView sets up the
 * title bar and the list. showErrorView wires refresh, load-more, the date-range picker and item
 * clicks. Every load goes through loadRecords, which asks the view model for a page. On success it
 * flattens the returned plans into visitRoutes, the same list the adapter shows, and then notifies
 * the adapter.
 */
package com.tortevik.module_clockin.ui.server

import android.content.Intent
import android.view.View
import android.widget.Checkable
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.adapter.company.StaffVisitingRecordAdapter
import com.tortevik.module_clockin.data.entity.ManageStaffVisitIndexEntity
import com.tortevik.module_clockin.data.entity.ManageStaffVisitIndexEntityItem
import com.tortevik.module_clockin.data.entity.ManageStaffVisitPlanRoute
import com.tortevik.module_clockin.data.vmodel.CompanyClockinViewModel
import com.tortevik.module_clockin.databinding.ActivityManageStaffVisitingRecordDetailsBinding
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.data.network.init.ResponseThrowable
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import dagger.hilt.android.AndroidEntryPoint
import picker.DatePicker
import common.ktx.composeWithLifecycle
import app.util.DateFormatter
import app.util.PickerUtil
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

@AndroidEntryPoint(BaseActivity::class)
class CompanyStaffVisitingRecordDetailsActivity :Hilt_CompanyStaffVisitingRecordDetailsActivity<ActivityManageStaffVisitingRecordDetailsBinding>() {
    private val viewModel by viewModels<CompanyClockinViewModel>()
    /**
     * The adapter is built with this list, so results are cleared from and added to it in place;
     * the adapter is then told to redraw.
     */
    private var visitRoutes = mutableListOf<ManageStaffVisitPlanRoute>()
    private val adapter = StaffVisitingRecordAdapter(R.layout.item_manage_staff_visit_statistics_details, visitRoutes)

    /**
     * Epoch seconds as a decimal string, empty until a range is picked; sent as start_time
     * (endDate as end_time).
     */
    private var startDate = ""
    private var endDate = ""
    /**
     * If the extra is missing this becomes null, and the request then carries userId.toString(),
     * which is the text "null".
     */
    private var userId: String? = ""
    /**
     * Holds the page already requested: a refresh sets it to 1, a load-more moves it on before the
     * request is sent and back when it fails.
     */
    private var page = AtomicInteger(1)
    /**
     * Used both as the request limit and as the end test: with 15 asked and 9 returned, the list
     * is marked as having no more data.
     */
    private var pageSize = 15

    override fun hideLoading() {
        userId = intent.getStringExtra("staff_visiting_record_plan_id")
        // The first load always starts from page 1.
        loadRecords(true)
    }

    override fun createViewBinding(): ActivityManageStaffVisitingRecordDetailsBinding =
        ActivityManageStaffVisitingRecordDetailsBinding.inflate(layoutInflater)

    override fun showEmptyView() {
        viewBinding.titleBar.apply {
            leftArrowLayout.apply {
                visibility = View.VISIBLE
                // ignore repeated clicks within 300 ms
                setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    // A Checkable view passes this check every time, whatever the interval.
                    if (currentTimeMillis - getClickTime() > 300L || this is Checkable) {
                        setClickTime(currentTimeMillis)
                        finish()
                    }
                }
            }
            titleText.apply {
                visibility = View.VISIBLE
                text = "销售拜访记录"
            }
        }
        viewBinding?.rvList?.apply {
            layoutManager = LinearLayoutManager(this@CompanyStaffVisitingRecordDetailsActivity)
            adapter = this@CompanyStaffVisitingRecordDetailsActivity.adapter
        }
        // The adapter shows this layout while visitRoutes is empty.
        adapter.setEmptyView(R.layout.common_data_empty_view)
    }

    override fun showErrorView() {
        // Pull-to-refresh reloads from page 1, and load-more fetches the next page.
        viewBinding.smFresh.setOnRefreshListener { loadRecords(true) }
        viewBinding.smFresh.setOnLoadMoreListener { loadRecords(false) }

        viewBinding.tvSelectDate.apply {
            // ignore repeated clicks within 300 ms
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getClickTime() > 300L || this is Checkable) {
                    setClickTime(currentTimeMillis)
                    // The two pickers are chained: the end picker opens only after a start is
                    // chosen, and records reload only after the end is chosen. Picking only a
                    // start updates startDate and the label but does not reload.
                    showDatePicker("请选择开始时间"){startTime->
                        viewBinding.tvSelectDate.text = "${DateFormatter.formatSeconds(startTime, "yyyy-MM-dd")}"
                        // Kept as seconds so it can be parsed back with toLong() when the end date
                        // is added to the label.
                        startDate = startTime.toString()
                        showDatePicker("请选择结束时间") { endTime->
                            viewBinding.tvSelectDate.text = "${DateFormatter.formatSeconds(startDate.toLong(), "yyyy-MM-dd")} -- ${
                                DateFormatter.formatSeconds(
                                    endTime,
                                    "yyyy-MM-dd"
                                )
                            }"
                            endDate = endTime.toString()
                            // A new range always restarts from page 1, replacing the shown rows.
                            loadRecords(true)
                        }
                    }
                }
            }
        }
        // The clicked route's plan_id and id are passed on to the visit record screen.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as ManageStaffVisitPlanRoute
            Intent(this, CompanyClockinVisitRecordActivity::class.java).also {
                it.putExtra("visit_record_splan_id",item.plan_id)
                it.putExtra("visit_record_route_id",item.id)
            }.also {
                startActivity(it)
            }
        }
    }

    /**
     * Worked example: after pages 1 and 2 have loaded, load-more sends page 3. If that request
     * fails, onFailure moves page back to 2, so the next try asks for 3 again.
     */
    private fun loadRecords(isRefresh: Boolean){
        if (isRefresh) {
            page.set(1)
            viewBinding.smFresh.autoRefresh()
        } else {
            page.incrementAndGet()
        }

        viewModel.getStaffVisitIndex(mapOf(
                "user_id" to userId.toString(),
                "page" to page,
                "limit" to pageSize,
                "start_time" to startDate,
                "end_time" to endDate,
            )).composeWithLifecycle(this)
            .subscribe(object :ObserverImpl<ManageStaffVisitIndexEntity>(){
                override fun onSuccess(data: ManageStaffVisitIndexEntity) {
                    // Old rows are cleared only when a refresh succeeds, so a failed refresh keeps
                    // the previous list on screen.
                    if (isRefresh) {
                        viewBinding.smFresh.finishRefresh()
                        visitRoutes.clear()
                    } else {
                        viewBinding.smFresh.finishLoadMore()
                    }
                    // An empty page adds nothing and leaves the no-more-data state as it was.
                    if (data.list.isNotEmpty()){
                        visitRoutes.addAll(convertToRoutes(data.list))
                        if (data.list.size < pageSize){viewBinding.smFresh.setNoMoreData(true)}
                    }
                    adapter.notifyDataSetChanged()
                }

                override fun onFailure(e: ResponseThrowable) {
                    super.onFailure(e)
                    if (isRefresh) {
                        viewBinding.smFresh.finishRefresh()
                    } else {
                        // Undoes the increment from loadRecords so the same page is requested next
                        // time.
                        page.decrementAndGet()
                        viewBinding.smFresh.finishLoadMore()
                    }
                }
            })
    }

    /**
     * Flattens the plan routes of all items, copying the plan data onto each route
     * and marking the first route of a plan as header and the last one with a bottom line.
     */
    private fun convertToRoutes(list: List<ManageStaffVisitIndexEntityItem>): MutableList<ManageStaffVisitPlanRoute> {
        val listTemp = mutableListOf<ManageStaffVisitPlanRoute>()
        // map is used only for its side effects; routes are collected into listTemp in item order,
        // then route order.
        list.map {
            it.plan_route.mapIndexed{ index, route ->
                route.apply {
                    plan_time = it.plan_time
                    user_nickname = it.user_nickname
                    role_name = it.role_name
                    is_header =  index == 0
                    is_show_bottom_line = index == it.plan_route.size-1
                }
                listTemp.add(route)
            }
        }

        return listTemp
    }

    private fun showDatePicker(title: String, onTimeSelect: (Long) -> Unit) {
        // The builder call may give null, in which case a null picker is passed on to
        // DatePicker.show.
        PickerUtil.createPickerBuilder(this)
            ?.setMiddleTitleText(title)
            ?.setItemTextSize(14)
            ?.build()
            .let { picker ->
                DatePicker.show(
                    this, Date(),
                    picker
                ) {
                    // Formatting to yyyy-MM-dd and parsing back drops the time of day. Dividing by
                    // 1000 turns millis into the seconds that startDate and endDate hold.
                    onTimeSelect(
                        DateFormatter.parseMillis(
                            DateFormatter.formatMillis(
                                it.time, "yyyy-MM-dd"),
                            "yyyy-MM-dd")/1000
                    )
                }
            }

    }
}
