/*
 * Shows a paged list of group call tasks. initData first asks fetchTaskPanel whether the feature
 * is open, and only when the status is 1 does it load page 1. Otherwise it shows the error group.
 * loadData builds its request from shared fields: orderId, status, keyword and pageNo. The sort
 * and screen popups run through OrderHelper; they change those fields and then trigger a refresh.
 * Pull-to-refresh and load-more share loadData, and tapping an item opens
 * GroupCallTaskDetailActivity with that item's fields.
 */
package com.tortevik.wcy.employee.task.ui

import android.content.Intent
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.call.api.GroupCallApi
import app.util.ActionThrottle
import app.util.ActivityUtil
import app.util.CollectionUtil
import app.util.JsonBodyFactory
import app.util.ResourceUtil as ResUtils
import app.util.ScreenUtil
import app.util.ToastHelper
import com.tortevik.module_call.data.entity.GroupCallTaskBean
import com.tortevik.module_call.data.entity.GroupCallTaskFuncOpenBean
import com.tortevik.module_call.data.entity.GroupCallTaskItem
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.module_common.entity.CommonUploadSortData
import com.tortevik.module_common.helper.OrderHelper
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import com.tortevik.module_data.main.Labels
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityGroupCallTaskBinding
import com.tortevik.wcy.employee.task.adapter.GroupCallTaskAdapter
import common.ktx.KeyboardUtil.hideKeyboard
import common.ktx.io2main

class GroupCallTaskActivity : BaseActivity<ActivityGroupCallTaskBinding>() {

    /**
     * Sort direction chosen in the sort popup. While it is null or empty, loadData sends no sort
     * key; only loadDataByOrder changes it.
     */
    private var orderId: String? = null

    /**
     * Lazy because it needs mViewBinding, which exists only once the binding is created;
     * initView's dismissAll call is the first access.
     */
    private val orderHelper: OrderHelper by lazy {
        OrderHelper(
            orderLayout = mViewBinding.order.root,
            orderCallback = {
                showOrderDialog()
            },
            screenCallback = {
                showScreenDialog()
            }
        )
    }

    private var keyword: String? = null
    /**
     * A value of -1 means no status filter, and loadData then omits the status key.
     */
    private var status: Int = -1

    /**
     * Last page that loaded successfully. onSuccess is the only place that changes it, so a failed
     * load-more requests the same next page again.
     */
    private var pageNo: Int = 1
    private val adapter: GroupCallTaskAdapter by lazy { GroupCallTaskAdapter(mutableListOf()) }

    private val api:GroupCallApi by lazy {
        ServiceCreator().create(GroupCallApi::class.java)
    }


    override fun createViewBinding(): ActivityGroupCallTaskBinding {
        return ActivityGroupCallTaskBinding.inflate(layoutInflater)
    }

    override fun initView() {
        mViewBinding.releaseTitle.apply {
            mViewBinding.releaseTitle.leftArrowLayout.isVisible = true
            titleText.isVisible = true
            titleText.text = "群呼任务"
        }
        mViewBinding.order.apply {
            container.setBackgroundResource(R.drawable.base_bg8)
            clCustomerSubLayout.isVisible = false
            orderHelper.dismissAll()
        }
        mViewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@GroupCallTaskActivity)
            addItemDecoration(
                LinearSpaceItemDecoration(
                    firstItemTopSpacing = ScreenUtil.dp2px(context, 8f),
                    topSpacing = ScreenUtil.dp2px(context, 8f),
                    sideSpacing = ScreenUtil.dp2px(context, 12f)
                )
            )
            // The receiver is qualified so the RecyclerView gets this activity's lazy adapter
            // instead of assigning its own adapter property to itself.
            adapter = this@GroupCallTaskActivity.adapter
        }

        // Not attached to the RecyclerView; the adapter shows it only while its data list is
        // empty.
        val emptyView = ResUtils.inflateLayout(
            this@GroupCallTaskActivity,
            R.layout.common_data_empty_view,
            mViewBinding.recyclerView,
            false
        )
        emptyView.findViewById<TextView>(R.id.tv_fragment_employee_main_workbench_txt).text = "暂无群呼任务"
        adapter.setEmptyView(emptyView)
    }

    override fun initData() {
        showLoading("加载中")
        api.fetchTaskPanel(
        ).io2main(this).subscribe(object :BaseObserver<GroupCallTaskFuncOpenBean>(){
            override fun onSuccess(data: GroupCallTaskFuncOpenBean) {
                // Status 1 leaves the loading dialog open; loadData's disLoadingDialog closes it
                // once the list request finishes.
                if (data.status==1){
                    mViewBinding.bottomGroup.isVisible=true
                    mViewBinding.gLoadingError.isVisible=false
                    loadData(true)
                }else{
                    dismissLoading()
                    mViewBinding.bottomGroup.isVisible=false
                    mViewBinding.gLoadingError.isVisible=true
                }
            }

            // The failure paths must dismiss the loading dialog here, because loadData never runs
            // to do it.
            override fun onRxFailure(e: Throwable) {
                dismissLoading()
                ToastHelper.showToastResId(R.string.net_error)
            }

            override fun onServerFailure(data: BaseResponse<GroupCallTaskFuncOpenBean>) {
                dismissLoading()
                super.onServerFailure(data)
            }


        })

    }

    override fun initListener() {
        mViewBinding.releaseTitle.leftArrowLayout.setOnClickListener {
            // The 300 ms throttle keeps quick repeated taps from calling finish twice.
            if (ActionThrottle.isIntervalElapsed(300)) {
                hideKeyboard(mViewBinding.root)
                finish()
            }
        }

        mViewBinding.refreshLayout.apply {
            setOnRefreshListener { loadData(true) }
            setOnLoadMoreListener { loadData(false) }
        }

        adapter.setOnItemClickListener { _, _, position ->
            hideKeyboard(mViewBinding.root)
            // The bounds check guards against a position that no longer exists after a refresh has
            // replaced the list.
            if (ActionThrottle.isIntervalElapsed(700) && !CollectionUtil.isCollectionEmpty(adapter.data) &&
                position >= 0 && position < adapter.data.size
            ) {
                var intent: Intent? = null
                intent = Intent(this, GroupCallTaskDetailActivity::class.java)
                // Every extra comes from the tapped item, so the detail screen opens without
                // refetching the summary fields.
                intent.putExtra("id", adapter.data[position].id)
                intent.putExtra("group_id", adapter.data[position].group_id)
                intent.putExtra("name", adapter.data[position].name)
                intent.putExtra("task_status", adapter.data[position].status)
                intent.putExtra("seat_num", adapter.data[position].extension_count)
                intent.putExtra("create_time", adapter.data[position].create_time)
                startActivity(intent)
            }
        }
    }

    private fun loadData(isRefresh: Boolean) {
        // Refresh always asks for page 1, and load-more asks for the next page; for example,
        // pageNo 3 gives request 4.
        val requestPageNo = if (isRefresh) 1 else pageNo + 1
        val condition = linkedMapOf<String, Any>().apply {
            put("page", requestPageNo.toString())
            // The page size of 15 must match the end-of-list check in onSuccess.
            put("limit", "15")
            //排序
            if (orderId.isNotEmptyString()) put(
                "sort", CommonUploadSortData(
                    field = "create_time",
                    direction = orderId.toString()
                )
            )
            //列表页 - 任务状态
            if (status != -1) {
                // Sent as a string, like the page values.
                put("status", status.toString())
            }
            if (keyword.isNotEmptyString()) {
                put("keyword",keyword?:"")
            }

        }
        // The map is sent as a JSON body in insertion order, and sort is included as an object.
        api.fetchTaskIndex(JsonBodyFactory.create(condition))
            .io2main(this)
            .subscribe(object : BaseObserver<GroupCallTaskBean>() {
                override fun onSuccess(data: GroupCallTaskBean) {
                    logError("${tag}loadData() pageNo = $pageNo, requestPage = $requestPageNo, isRefresh = $isRefresh, " +
                            "请求到 ${adapter.data.size} 条数据，当前有 ${adapter.data.size} 条数据")

                    // pageNo advances only here, after the server answered, so failures never skip
                    // a page.
                    pageNo = requestPageNo

                    if (isRefresh) {
                        mViewBinding.refreshLayout.finishRefresh(true)
                        // Clears a no-more-data state left by an earlier load-more, so paging
                        // works again after a refresh.
                        mViewBinding.refreshLayout.resetNoMoreData()
                        // A null page becomes an empty list, which shows the empty view.
                        adapter.setList(data.data ?: mutableListOf())
                    } else {
                        // 加载更多数据，有数据则添加到列表中
                        if (CollectionUtil.isCollectionNotEmpty(data.data)) {
                            // When the page is empty, finishLoadMore is not called here; the size
                            // check below then ends loading with no more data.
                            mViewBinding.refreshLayout.finishLoadMore(true)
                            adapter.addData(data.data ?: mutableListOf())
                        }

                        if ((data.data?.size ?: 0) < 15) {
                            // A page shorter than the limit ends paging. For example, 15 items
                            // keep load-more enabled, while 7 or 0 items stop it. A last page of
                            // exactly 15 costs one extra empty request.
                            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }

                override fun onRxFailure(e: Throwable) {
                    ToastHelper.showToastResId(R.string.net_error)
                    // Both are finished because this observer serves either a refresh or a
                    // load-more, and only one of them is running.
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }

                override fun onServerFailure(data: BaseResponse<GroupCallTaskBean>) {
                    super.onServerFailure(data)
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }

                // Closes the dialog opened in initData, as well as any loading dialog on later
                // requests.
                override fun disLoadingDialog() {
                    dismissLoading()
                }
            })
    }

    /**
     * 排序接口
     *
     * @param selectOrderId 排序状态
     */
    private fun loadDataByOrder(selectOrderId: String?) {
        logError("${tag}loadDataByOrder() orderId = $orderId, selectOrderId = $selectOrderId")

        if (selectOrderId == orderId) return  // 排序一致，不需要重复请求
        // A changed sort always reloads from page 1, so pages from the old order are never mixed
        // with the new ones.
        orderId = selectOrderId

        loadData(true)
    }

    /**
     * 筛选
     */
    private fun loadDataByScreen(
        labelsMap: Map<String, List<Labels>>,
        keyword: String?
    ) {
        logError("${tag}loadDataByScreen() labelsMap = $labelsMap, keyword = $keyword")

        // 任务状态
        status = -1
        // Status was reset to -1 just above, so clearing the filter removes the status key. When
        // several labels are selected, only the first one's id is used.
        val statusList = labelsMap["任务状态"]
        if (statusList != null && !CollectionUtil.isCollectionEmpty(statusList)) {
            status = statusList[0].id
        }

        // An empty or null keyword is stored as is, and loadData then leaves it out of the
        // request.
        this.keyword = keyword

        loadData(true)
    }

    /**
     * 展示排序
     */
    private fun showOrderDialog() {
        logError("${tag}showOrderDialog() 被调用")
        // The callbacks are, in order: a liveness check on this activity, filling the options with
        // descending then ascending entries, and handling the chosen sort id.
        orderHelper.showOrderDialog(this@GroupCallTaskActivity,
            mViewBinding.order.clCustomerOverLayout,
            { ActivityUtil.isActivityAlive(this@GroupCallTaskActivity) },
            { adapter ->
                adapter.data.add(orderHelper.descOrder)
                adapter.data.add(orderHelper.ascOrder)
            },
            { selectOrderId ->
                // 排序点击事件 - 接口数据
                loadDataByOrder(selectOrderId)
            }
        )
    }

    /**
     * 展示筛选
     */
    private fun showScreenDialog() {
        logError("${tag}showScreenDialog() 被调用")
        orderHelper.showScreenDialog(this@GroupCallTaskActivity,
            mViewBinding.order.clCustomerOverLayout,
            { ActivityUtil.isActivityAlive(this@GroupCallTaskActivity) },
            {
                // Task status is the only label group offered in the screen popup.
                it.data.add(orderHelper.taskStatus)
            },
            { pw ->
                pw.setSearchTitle(hint = "请输入群呼任务名称")
            },
            { map, _, _, keyword ->
                // 筛选点击事件 - 接口数据
                loadDataByScreen(map, keyword)
            }
        )
    }

    /**
     * Clears any no-more-data flag and stops pending refresh or load-more animations each time the
     * screen returns to the foreground. This means load-more is enabled again even after the end
     * was reached.
     */
    override fun onResume() {
        super.onResume()
        mViewBinding.refreshLayout.setNoMoreData(false)
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }
}
