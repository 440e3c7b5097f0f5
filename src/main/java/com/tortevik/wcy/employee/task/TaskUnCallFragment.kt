/*
 * Shows one task's not-yet-called numbers as a paged list and lets the user filter it by a status
 * label, start a call, open a number's details or copy a number. loadData asks TaskViewModel for a
 * page of 15 rows, using the current page number, the task id and the chosen label. Its observer
 * then replaces or appends the adapter rows and closes the refresh layout's refresh or load-more
 * state. showEmptyView reads the task id and sets up the views, and showErrorView attaches the
 * listeners. Pages reload on onResume and on each EventBus call-end event, and pageNo and
 * selectedLabelId are state shared by loading, filtering and calling.
 */
package com.tortevik.wcy.employee.task

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.call.CallState
import app.taskinfo.UserInfoDialog
import app.util.ActionThrottle
import app.util.ActivityUtil
import app.util.CollectionUtil
import app.util.EventBusHelper
import app.util.ResourceUtil as ResUtils
import app.util.ScreenUtil
import app.util.ToastHelper
import com.google.gson.JsonObject
import com.tortevik.module_call.help.CallDataHelper
import com.tortevik.module_call.manager.CallManager
import com.tortevik.module_common.base.BaseFragment
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.helper.OrderHelper
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.ktx.maskSensitive
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import com.tortevik.module_data.main.Labels
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.FragmentTaskUncallBinding
import com.tortevik.wcy.employee.task.adapter.TaskUnCallAdapter
import com.tortevik.wcy.employee.task.data.entity.TaskDetail
import com.tortevik.wcy.employee.task.data.entity.TaskNumberInfo
import com.tortevik.wcy.employee.task.vmodel.TaskViewModel
import com.tortevik.wcy.employee.task.vmodel.factory.TaskModelFactory
import network.TaskNetwork
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import repository.TaskRepository
import common.ktx.bindToLifecycle

/**
 * The list rows are raw JsonObject items, and handlers read fields such as mobile, id, task_id and
 * show_status from them by key.
 */
class TaskUnCallFragment : BaseFragment<FragmentTaskUncallBinding>() {

    /**
     * Lazy, so it only touches the binding once first used; its callback opens the filter dialog.
     */
    private val orderHelper by lazy {
        OrderHelper(mViewBinding.baseOrder.root) { showScreenDialog() }
    }
    /**
     * -1 means no label filter, and the request then sends an empty label string.
     */
    private var selectedLabelId = -1

    /**
     * Filled from the "task_id" argument in showEmptyView, and stays empty when arguments are
     * missing.
     */
    private var taskId: String = ""

    /**
     * Last page that loaded successfully; a failed request leaves it unchanged, so the next
     * load-more retries the same page.
     */
    private var pageNo = 1

    private val adapter: TaskUnCallAdapter by lazy {
        TaskUnCallAdapter(ArrayList())
    }

    /**
     * Scoped to this fragment and backed by the repository and network singletons.
     */
    private val taskViewModel: TaskViewModel by lazy {
        ViewModelProvider(
            this,
            TaskModelFactory(
                TaskRepository.getInstance(TaskNetwork.getInstance())
            )
        )[TaskViewModel::class.java]
    }

    companion object {
        /**
         * The task id travels in the arguments bundle under "task_id", which showEmptyView reads
         * back.
         */
        fun newInstance(taskId: String): TaskUnCallFragment {
            return TaskUnCallFragment().apply {
                arguments = Bundle().apply {
                    putString("task_id", taskId)
                }
            }
        }
    }

    /**
     * @param  refresh true 刷新
     */
    private fun loadData(refresh: Boolean) {
        // A refresh always restarts at page 1, while load-more asks for the page after the last
        // good one, e.g. pageNo 2 requests "3".
        val currentPageNo = if (refresh) {
            1
        } else {
            pageNo + 1
        }
        // Arguments are page size "15", page number, task id and label id, all as strings; the
        // request is tied to this fragment's lifecycle.
        taskViewModel.fetchTaskDetail(
            "15",
            "$currentPageNo",
            taskId,
            if (selectedLabelId != -1) selectedLabelId.toString() else ""
        ).bindToLifecycle(this)
            .subscribe(object : BaseObserver<TaskDetail>() {
                override fun onSuccess(response: TaskDetail) {
                    // Advanced only on success, so pageNo always matches the data shown.
                    pageNo = currentPageNo
                    // A refresh also clears the no-more-data flag so paging can resume, and a null
                    // list empties the adapter.
                    if (refresh) {
                        mViewBinding.refreshLayout.finishRefresh(true)
                        mViewBinding.refreshLayout.resetNoMoreData()
                        adapter.setList(response.list ?: ArrayList())
                    } else {
                        // An empty page appends nothing and skips finishLoadMore, and the check
                        // below ends paging instead.
                        if (CollectionUtil.isCollectionNotEmpty(response.list)) {
                            mViewBinding.refreshLayout.finishLoadMore(true)
                            adapter.addData(response.list ?: ArrayList())
                        }
                        // A page shorter than 15 is the last one; e.g. 9 rows appended marks no
                        // more data, and exactly 15 keeps paging open.
                        if ((response.list?.size ?: 0) < 15) {
                            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }

                // Both finish calls run because this observer serves both refresh and load-more;
                // each call stops its spinner with a failed state.
                override fun onRxFailure(e: Throwable) {
                    ToastHelper.showToastResId(R.string.network_connect_timeout)
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }

                // The base class handles the server response first, and then the spinners are
                // stopped.
                override fun onServerFailure(response: BaseResponse<TaskDetail>) {
                    super.onServerFailure(response)
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }
            })
    }

    /**
     * Only the first label under the "号码状态" key is used, and a missing or empty list resets to no
     * filter; the keyword is only logged here.
     */
    private fun loadDataByScreen(labelsMap: Map<String, List<Labels>>, keyword: String) {
        logError("TaskUnCallFragment - loadDataByScreen() labelsMap = $labelsMap, keyword = $keyword")
        selectedLabelId = -1
        labelsMap["号码状态"]?.let { list ->
            if (!CollectionUtil.isCollectionEmpty(list)) {
                selectedLabelId = list[0].id
            }
        }
        // A filter change always reloads from page 1.
        loadData(true)
    }

    private fun showScreenDialog() {
        logError("TaskUnCallFragment -showScreenDialog() 被调用")
        // Nothing opens while the fragment has no activity; the dialog is shown only while the
        // fragment is not detached.
        activity?.let { fm ->
            orderHelper.showScreenDialog(
                fm,
                mViewBinding.baseOrder.clCustomerStatus,
                { !isDetached },
                { cancel ->
                    cancel.data.add(orderHelper.phoneState)
                }, {}, { labelsMap, _, _, keyword ->
                    loadDataByScreen(labelsMap, keyword)
                })
        }
    }


    /**
     * Calls go through CallManager only when the host is a TaskDetailActivity, and any other host
     * ignores the tap.
     */
    private fun startCall(dataEntity: JsonObject) {
        logError("TaskUnCallFragment - startCall() 被调用 dataEntity = $dataEntity")

        // The local taskId is read from the row and shadows the fragment's taskId field.
        val mobile = dataEntity["mobile"].asString
        val id = dataEntity["id"].asInt
        val taskId = dataEntity["task_id"].asInt
        logError("TaskUnCallFragment - startCall() mobile = $mobile, id = $id, taskId = $taskId, pageNo = $pageNo")

        (activity as? TaskDetailActivity)?.let {
            // The current pageNo and page size 15 go into the call data along with the number and
            // ids.
            CallManager.start(it,
                it.gpsHelper,
                CallDataHelper.createUnCallData(mobile, id, taskId, pageNo, 15))
        }
    }

    override fun createViewBinding(): FragmentTaskUncallBinding {
        return FragmentTaskUncallBinding.inflate(layoutInflater)
    }

    /**
     * Empty body, so the base class shows no loading UI here.
     */
    override fun showLoading(msg: CharSequence) {}

    /**
     * Sets up the fragment: it reads arguments, hides the order sublayouts, configures the list
     * and registers for events.
     */
    override fun showEmptyView() {
        arguments?.let {
            taskId = it.getString("task_id") ?: ""
        } ?: let {
            taskId = ""
        }

        mViewBinding.baseOrder.run {
            container.setBackgroundResource(R.color.c_f5f5f5)
            clCustomerSubLayout.visibility = View.GONE
            clCustomerOverLayout.visibility = View.GONE

            // Closes any open order popups before the list is shown.
            orderHelper.dismissAll()
        }

        // Items get 4dp and 1dp spacing from LinearSpaceItemDecoration, and the adapter is
        // attached here.
        mViewBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                LinearSpaceItemDecoration(
                    ScreenUtil.dpToPx(context, 4f),
                    ScreenUtil.dpToPx(context, 1f),
                    0f
                )
            )
            adapter = this@TaskUnCallFragment.adapter
        }

        adapter.setEmptyView(
            layoutInflater.inflate(
                R.layout.common_data_empty_view,
                mViewBinding.root, false
            ).apply {
                setBackgroundColor(ResUtils.getColor(R.color.common_bgcolor_f8f8f8))
            })

        // 注册事件总线
        EventBusHelper.register(this)
    }

    /**
     * Wires pull-to-refresh, load-more and the three item gestures.
     */
    override fun showErrorView() {
        mViewBinding.refreshLayout.run {
            setOnRefreshListener { loadData(true) }
            setOnLoadMoreListener { loadData(false) }
        }

        adapter.run {
            // A row tap starts a call directly; the 700 ms throttle drops repeated taps, and the
            // bounds check skips stale positions.
            setOnItemClickListener { _, _, position ->
                if (ActionThrottle.isIntervalElapsed(700)
                    && !CollectionUtil.isCollectionEmpty(data)
                    && position in data.indices
                ) {
                    val dataEntity = data[position] as JsonObject
                    startCall(dataEntity)
                }
            }
            // Tapping the row's constraintLayout child opens details instead of calling.
            addChildClickViewIds(R.id.constraintLayout)
            setOnItemChildClickListener { _, _, position ->
                if (ActionThrottle.isIntervalElapsed(700)
                    && !CollectionUtil.isCollectionEmpty(data)
                    && position in data.indices
                ) {
                    val dataEntity = data[position] as JsonObject

                    // Fetches the number's details, then shows UserInfoDialog, and confirming
                    // there starts a call with the row the dialog returns; failures fall back to
                    // BaseObserver's default handling.
                    taskViewModel.fetchTaskNumberInfo(dataEntity["id"].asString)
                        .bindToLifecycle(this@TaskUnCallFragment)
                        .subscribe(object : BaseObserver<TaskNumberInfo>() {
                            override fun onSuccess(data: TaskNumberInfo) {
                                UserInfoDialog(adapter.context,
                                    data,
                                    dataEntity).run {
                                    setListener(object : UserInfoDialog.UserInfoListener {
                                        override fun onConfirm(selectTask: JsonObject) {
                                            startCall(selectTask)
                                        }
                                    })
                                    show()
                                }
                            }
                        })
                }
            }

            // A long press copies the number to the clipboard and skips copying when no clipboard
            // service or valid row exists.
            setOnItemLongClickListener { _, _, position ->
                val cm =
                    activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                if (cm != null
                    && !CollectionUtil.isCollectionEmpty(data)
                    && position in data.indices
                ) {
                    val itemData = data[position] as JsonObject
                    val showStatus = itemData["show_status"].asString
                    var phone = itemData["mobile"].asString
                    // Only show_status "0" copies the full number; any other value copies the
                    // maskSensitive form.
                    if ("0" != showStatus) {
                        phone = phone.maskSensitive()
                    }

                    cm.setPrimaryClip(
                        ClipData.newPlainText(
                            "phone",
                            phone
                        )
                    )
                    ToastHelper.showToast("号码复制成功")
                }
                // Returning true consumes the long press, so no row click follows it.
                true
            }
        }
    }

    /**
     * Runs on the main thread; after a call ends, page 1 reloads once an activity is resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallEnd(event: CallState.Tracker) {
        logError("TaskUnCallFragment - onCallEnd() 被调用")
        ActivityUtil.runMainInResumeActivity {
            loadData(true)
        }
    }

    /**
     * Unregisters before the view goes away, matching the register call in showEmptyView.
     */
    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        mViewBinding.refreshLayout.run {
            // Clears leftover no-more-data and spinner states before the fresh page-1 load below.
            setNoMoreData(false)
            finishRefresh()
            finishLoadMore()
        }

        loadData(true)
    }
}
