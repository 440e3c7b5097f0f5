/*
 * Shows a task's unconnected calls in one RecyclerView, in two modes: a list of failure types and
 * a paged list of numbers for one chosen type. The isDetail flag decides which request the refresh
 * and load-more listeners start. Each successful response fills its list and swaps the matching
 * adapter onto the view. Both modes share one page counter and a page size of 15. A call-state
 * event from the EventBus reloads the number list, so registering in initView and unregistering in
 * onDestroyView must stay paired.
 */
package com.tortevik.wcy.employee.task

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_call.help.CallDataHelper
import com.tortevik.module_call.manager.CallManager
import com.tortevik.module_common.base.BaseFragment
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.ktx.maskSensitive
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.FragmentUnconnectedBinding
import com.tortevik.wcy.employee.task.adapter.TaskUnConnectedAdapter
import com.tortevik.wcy.employee.task.adapter.TaskUnConnectedTypeAdapter
import com.tortevik.wcy.employee.task.data.entity.TaskDetailList
import com.tortevik.wcy.employee.task.data.entity.TaskFailedCall
import com.tortevik.wcy.employee.task.data.entity.TaskFailedCallList
import com.tortevik.wcy.employee.task.data.entity.TaskUnConnectDetail
import com.tortevik.wcy.employee.task.vmodel.TaskViewModel
import com.tortevik.wcy.employee.task.vmodel.factory.TaskModelFactory
import app.call.CallState
import app.util.ActionThrottle
import app.util.ActivityUtil
import app.util.CollectionUtil
import app.util.EventBusHelper
import app.util.ToastHelper
import common.ktx.bindLifecycle
import network.TaskNetwork
import repository.TaskRepository
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Needs the "task_id" argument set by newInstance; initView reads it and then builds everything
 * else.
 */
class TaskUnConnectFragment : BaseFragment<FragmentUnconnectedBinding>(){

    //未接通筛选类型 Adapter
    private lateinit var taskUnConnectedTypeAdapter: TaskUnConnectedTypeAdapter

    //未接通明细 Adapter
    private lateinit var taskUnConnectedAdapter: TaskUnConnectedAdapter

    //任务id
    private var taskId : String? = null

    //是否是未接通明细
    private var isDetail = false

    //未接通筛选类型数据源
    private val failedCalls = arrayListOf<TaskFailedCallList>()

    //未接通明细数据源
    private val detailList = arrayListOf<TaskDetailList>()

    //懒加载获取 viewModel
    private val viewModel : TaskViewModel by lazy {
        // The factory is given the repository singleton, so the ViewModel is created once, on
        // first use, inside a network callback chain.
        ViewModelProvider(this, TaskModelFactory(TaskRepository.getInstance(TaskNetwork.getInstance())))
            .get(TaskViewModel::class.java)
    }

    //请求数据第几页，默认为 1
    private var page = 1

    //未接通状态
    private var missedStatus = ""

//----------------------------------------网络请求-------------------------------------------------

    //请求未接通明细
    private fun getUnConnectDetail(isRefresh: Boolean) {
        // Detail mode pages, so load-more is turned back on here after getFailedCall turned it
        // off.
        viewBinding.refreshLayout.setEnableLoadMore(true)
        // The counter moves forward first and is forced back to 1 on refresh; for example, page 2
        // plus load-more asks for page 3, while a refresh asks for page 1.
        ++page
        if (isRefresh) page = 1
        // Sent as a string but tied to the 15 checked below; changing one without the other breaks
        // the end-of-data test.
        val pageSize = "15"
        viewModel.fetchUnConnectDetail(pageSize, page.toString(), taskId, missedStatus)
            .bindLifecycle(this)
            .subscribe(object : BaseObserver<TaskUnConnectDetail>(){
                override fun onSuccess(data: TaskUnConnectDetail) {
                    // Only a refresh clears old rows; load-more appends to them.
                    if (isRefresh) detailList.clear()
                    if ((data.list.size) > 0){
                        detailList.addAll(data.list)
                        // A short page ends paging, so 7 rows shows no more data. An empty page
                        // does not reach this check, and the footer stays open.
                        if (data.list.size < 15){
                            viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                    taskUnConnectedAdapter.notifyDataSetChanged()
                    // Setting the adapter here is what switches the shared RecyclerView between
                    // the two modes.
                    viewBinding.recyclerView.adapter = taskUnConnectedAdapter
                    viewBinding.refreshLayout.finishRefresh()
                    viewBinding.refreshLayout.finishLoadMore()
                }

                override fun onServerFailure(data: BaseResponse<TaskUnConnectDetail>) {
                    super.onServerFailure(data)
                    // A failed load-more rolls the counter back so the same page is asked for
                    // again; after a refresh it stays 1.
                    if (!isRefresh) --page
                    viewBinding.refreshLayout.finishRefresh()
                    viewBinding.refreshLayout.finishLoadMore()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (!isRefresh) --page
                    viewBinding.refreshLayout.finishRefresh()
                    viewBinding.refreshLayout.finishLoadMore()
                }
            })
    }

    //请求未接通筛选类型
    private fun getFailedCall(isRefresh: Boolean) {
        // The type list is fetched as a single page, so only pull-to-refresh reaches this method
        // in this mode.
        viewBinding.refreshLayout.setEnableLoadMore(false)
        ++page
        if (isRefresh) page = 1
        val pageSize = "15"
        viewModel.fetchFailedCalls(pageSize, page.toString(), taskId)
            .bindLifecycle(this)
            .subscribe(object : BaseObserver<TaskFailedCall>(){
                override fun onSuccess(data: TaskFailedCall) {
                    // Clearing and then refilling the list keeps the adapter bound to the same
                    // list object it was built with.
                    if (isRefresh) failedCalls.clear()
                    if (data.list.size>0){
                        failedCalls.addAll(data.list)
                        if (data.list.size < 15){
                            viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                    taskUnConnectedTypeAdapter.notifyDataSetChanged()
                    viewBinding.recyclerView.adapter = taskUnConnectedTypeAdapter
                    viewBinding.refreshLayout.finishRefresh()
                    viewBinding.refreshLayout.finishLoadMore()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    viewBinding.refreshLayout.finishRefresh()
                    viewBinding.refreshLayout.finishLoadMore()
                }
            })
    }


//---------------------------------------逻辑方法-------------------------------------------------

    companion object{
        /**
         * The key used here must match the one read in initView.
         */
        fun newInstance(taskid: String) : TaskUnConnectFragment{
            val bundle = Bundle()
            bundle.putString("task_id", taskid)
            val fragment = TaskUnConnectFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createViewBinding(): FragmentUnconnectedBinding {
        return FragmentUnconnectedBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Stays null if the fragment was not made through newInstance, and null is passed on to
        // both requests.
        taskId = arguments?.getString("task_id")
        taskUnConnectedTypeAdapter = TaskUnConnectedTypeAdapter(R.layout.adapter_task_unconnected,failedCalls)
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.adapter = taskUnConnectedTypeAdapter
        // Each gesture checks isDetail at the moment it fires, so the same listeners serve both
        // modes.
        viewBinding.refreshLayout.run {
            setOnRefreshListener {
                if (isDetail){
                    getUnConnectDetail(true)
                }else{
                    getFailedCall(true)
                }
            }
            setOnLoadMoreListener {
                if (isDetail) {
                    getUnConnectDetail(false)
                } else {
                    getFailedCall(false)
                }
            }
            // On the first load isDetail is false, so this fetches the type list.
            autoRefresh()
        }

        taskUnConnectedTypeAdapter.run {
            setEmptyView(R.layout.view_empty)
            setOnItemClickListener { adapter, view, position ->
                if (ActionThrottle.isAllowed(300L)) {
                    try {
                        // Mode and filter are set before the request, because getUnConnectDetail
                        // reads missedStatus and the listeners read isDetail.
                        isDetail = true
                        viewBinding.relativeLayout.visibility = View.VISIBLE
                        missedStatus = failedCalls[position].missed_status
                        viewBinding.secondTextView.text = failedCalls[position].missed_name
                        viewBinding.firstTextView.text = failedCalls[position].num
                        // Refresh resets to page 1, so paging through one type never carries on
                        // from another.
                        getUnConnectDetail(true)
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // The header row acts as a back button: it hides itself and reloads the type list.
        viewBinding.relativeLayout.setOnClickListener {
            if (ActionThrottle.isAllowed(300L)) {
                isDetail = false
                viewBinding.relativeLayout.visibility = View.GONE
                getFailedCall(true)
            }
        }

        taskUnConnectedAdapter = TaskUnConnectedAdapter(R.layout.adapter_task_unconnected_detail, detailList)
        taskUnConnectedAdapter.setEmptyView(R.layout.view_empty)
        taskUnConnectedAdapter.setOnItemClickListener { adapter, view, position ->
            //节流 700ms
            if (ActionThrottle.isAllowed(700L)) {
                // Guards against a position that is stale because the list was cleared by a
                // refresh.
                if (!CollectionUtil.isCollectionEmpty(detailList)){
                    if (position >= 0 && position < detailList.size) {
                        detailList[position].run {
                            // The call only starts when the host is a TaskDetailActivity, since
                            // its gpsHelper is handed to CallManager.
                            val taskDetailActivity = activity as? TaskDetailActivity
                            taskDetailActivity?.let { activity ->
                                logError(
                                    "TaskUnConnectFragment - initView() mobile = $mobile, id = $id," +
                                            " task_id = $task_id, page = $page, missedStatus = $missedStatus"
                                )
                                // The current page, the page size of 15 and missedStatus are
                                // passed with the number, so the call knows where in the list it
                                // started.
                                CallManager.start(
                                    activity,
                                    activity.gpsHelper,
                                    CallDataHelper.createUnConnectData(mobile, id.toInt(),
                                        task_id.toInt(), page, 15, missedStatus)
                                )
                            }
                        }
                    }
                }
            }
        }

        taskUnConnectedAdapter.setOnItemChildLongClickListener { a, view, position ->
            val cm = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            if (cm != null && !CollectionUtil.isCollectionEmpty(detailList) && position >= 0 && position < detailList.size){
                val detailList = detailList[position]
                // A show_status of "0" copies the full number. Any other value copies it after
                // maskSensitive.
                val isVisibility = "0"==detailList.show_status.toString()
                val mobile = detailList.mobile
                val mClipData: ClipData = ClipData.newPlainText("phone", if (isVisibility) mobile else maskSensitive(mobile))
                cm.setPrimaryClip(mClipData)
                ToastHelper.showToast("号码复制成功")
            }
            // Returning true marks the long click as handled.
            return@setOnItemChildLongClickListener true
        }

        //注册 Eventbus 回调
        EventBusHelper.register(this)
    }

    override fun hideLoading() {

    }

    override fun showErrorView() {

    }

    /**
     * Runs on the main thread because it changes the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallEnd(event: CallState.Tracker) {
        logError(
            "TaskUnConnectFragment - onCallEnd() 被调用"
        )
        // 刷新数据
        ActivityUtil.runMainInResumeActivity {
            // Always reloads the first page of numbers, whichever mode is on screen, and only once
            // an activity is resumed.
            getUnConnectDetail(true)
        }
    }

    override fun onDestroyView() {
        // Unregisters before the views are destroyed, so no later event reaches a binding that is
        // gone.
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Every return to the screen reloads the current mode. setNoMoreData(false) reopens a
        // footer that an earlier short page had closed.
        viewBinding.refreshLayout.autoRefresh()
        viewBinding.refreshLayout.setNoMoreData(false)
    }
}
