/*
 * Shows a paged task list, but only when user info exists and a nested permission entry is
 * present; otherwise it shows a scroll view and turns off pull-to-refresh. loadData builds a JSON
 * body from the page, sort order, type and state filters and keywords, and sends it through
 * TaskViewModel.createTask. The result goes into the adapter and into the mirrored taskList.
 * Pull-to-refresh posts a default EventBus event instead of fetching, and onUserInfoRequestSuccess
 * then does the reload. The sort and filter dialogs from OrderHelper change the query state and
 * reload from page 1.
 */
package com.tortevik.wcy.home.ui

import android.content.Intent
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import network.TaskNetwork
import com.tortevik.module_common.base.BaseFragment
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.helper.OrderHelper
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import com.tortevik.module_data.app.PermissionUpdatedEvent
import com.tortevik.module_data.main.Labels
import com.tortevik.module_user.help.UserHelper
import com.tortevik.module_user.utils.EditMenuPermissionUtil
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.FragmentTaskBinding
import com.tortevik.wcy.employee.task.TaskDetailActivity
import com.tortevik.wcy.employee.task.TaskInfoActivity
import com.tortevik.wcy.employee.task.vmodel.TaskViewModel
import com.tortevik.wcy.employee.task.vmodel.factory.TaskModelFactory
import com.tortevik.wcy.home.adapter.TaskAdapter
import com.tortevik.wcy.home.data.entity.Task
import com.tortevik.wcy.home.data.entity.TaskList
import app.call.CallState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import repository.TaskRepository
import common.ktx.RxHelper
import app.util.CollectionUtil
import app.util.EventBusHelper
import app.util.JsonBodyFactory
import app.util.ResourceUtil as ResUtils
import app.util.ScreenUtil
import app.util.ToastHelper

class TaskFragment : BaseFragment<FragmentTaskBinding>() {

    /**
     * Created lazily from the view binding, so its first use must come after the binding exists;
     * the first use here is dismissAll in initView.
     */
    private val orderHelper by lazy {
        OrderHelper(
            orderLayout = mViewBinding.baseOrder.root,
            orderCallback = {
                showOrderDialog()
            },
            screenCallback = {
                showScreenDialog()
            }
        )
    }

    /**
     * A null or empty orderId leaves "order" out of the request; only loadDataByOrder sets it.
     */
    private var orderId: String? = null
    private var keywords: String? = null
    /**
     * -1 means no filter, and loadData then omits task_type or task_state.
     */
    private var taskType = -1
    private var taskState = -1

    /**
     * Holds the last page that loaded successfully; only onSuccess updates it.
     */
    private var page = 1
    private val adapter by lazy { TaskAdapter(ArrayList()) }
    /**
     * Mirrors the adapter rows so refreshAdapter can resubmit them when permission comes back.
     */
    private var taskList = mutableListOf<TaskList>()

    private val viewModel by lazy {
        ViewModelProvider(
            this, TaskModelFactory(
                TaskRepository.getInstance(TaskNetwork.getInstance())
            )
        )[TaskViewModel::class.java]
    }

    override fun createViewBinding(): FragmentTaskBinding {
        return FragmentTaskBinding.inflate(layoutInflater)
    }

    /**
     * Without user info it only posts the default event; the first load then happens in
     * onUserInfoRequestSuccess, because the adapter is still empty.
     */
    override fun initData() {
        setData()
        if (UserHelper.getUserInfo() == null) {
            EventBusHelper.postDefaultEvent()
        } else {
            loadData(true)
        }
    }

    override fun initView() {
        mViewBinding.contentLayout.clipToOutline = true
        mViewBinding.baseOrder.apply {
            container.setBackgroundResource(2131100057)
            clCustomerSubLayout.isVisible = false
        }
        orderHelper.dismissAll()

        mViewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(
                LinearSpaceItemDecoration(
                    ScreenUtil.dpToPx(context, 4f),
                    ScreenUtil.dpToPx(context, 1f),
                    0f
                )
            )
            adapter = this@TaskFragment.adapter
            this@TaskFragment.adapter.apply {
                // The adapter shows this inflated view while it holds no rows.
                setEmptyView(
                    layoutInflater.inflate(
                        R.layout.common_data_empty_view,
                        mViewBinding.recyclerView,
                        false
                    ).apply {
                        setBackgroundColor(ResUtils.getColor(R.color.common_bgcolor_f8f8f8))
                    }
                )
            }
        }

        // Paired with the unregister call in onDestroyView, so the subscribers below only receive
        // events while the view exists.
        EventBusHelper.register(this)
    }

    override fun initListener() {
        mViewBinding.refreshLayout.apply {
            // The refresh itself comes later: onUserInfoRequestSuccess sees isRefreshing as true
            // and calls loadData(true).
            setOnRefreshListener { EventBusHelper.postDefaultEvent() }
            setOnLoadMoreListener { loadData(false) }
        }
        adapter.setOnItemClickListener { _, _, position ->
            if (!CollectionUtil.isCollectionEmpty(adapter.data) && position >= 0 && position < adapter.data.size) {
                // Both activities get the same three extras; only the target class depends on
                // isSpecialUser.
                val clazz =
                    if (UserHelper.isSpecialUser()) TaskInfoActivity::class.java else TaskDetailActivity::class.java
                val intent = Intent(context, clazz)
                val item = adapter.data[position]
                intent.putExtra("common_user_intent_user_id", item.user_id)
                intent.putExtra("task_name", item.task_name)
                intent.putExtra("task_id", item.id)
                startActivity(intent)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoRequestSuccess(event: CallState.Latch) {
        if (isDetached) return
        setData()
        // A Latch event that arrives while rows are shown and no refresh is running only updates
        // the permission views and fetches nothing.
        if (mViewBinding.refreshLayout.isRefreshing || CollectionUtil.isCollectionEmpty(adapter.data)) loadData(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoRequestFailed(event: CallState.Tally) {
        // Ends the pending refresh as failed and updates the views without loading.
        mViewBinding.refreshLayout.finishRefresh(false)
        setData()
    }

    private fun loadData(isRefresh: Boolean) {
        // This local value hides the field. A refresh asks for page 1, and load-more asks for the
        // field plus one; for example, after pages 1 and 2 the next request is page 3.
        val page = if (isRefresh) 1 else {
            page + 1
        }

        val params = mutableMapOf<String, Any>()
        params["page"] = page
        params["limit"] = "15"
        // Null or empty strings are left out of the request rather than sent.
        if (isNotEmptyString(orderId)) params["order"] = orderId!!
        if (taskType != -1) params["task_type"] = taskType
        if (taskState != -1) params["task_state"] = taskState
        if (isNotEmptyString(keywords)) params["keywords"] = keywords!!
        RxHelper.bindLifecycle(
            viewModel.createTask(JsonBodyFactory.toJsonBody(params)), this
        ).subscribe(object : BaseObserver<Task>() {
            override fun onSuccess(data: Task) {
                // The page is stored only on success, so a failed load-more asks for the same page
                // again next time.
                this@TaskFragment.page = page
                if (isRefresh) {
                    // A refresh replaces both taskList and the adapter data, and resetNoMoreData
                    // allows load-more again after an earlier last page.
                    taskList = data.list.toMutableList()
                    mViewBinding.refreshLayout.finishRefresh(true)
                    adapter.setDiffNewData(data.list)
                    mViewBinding.refreshLayout.resetNoMoreData()
                } else {
                    // An empty page adds nothing, and the check below then marks the end because 0
                    // < 15.
                    if (CollectionUtil.isCollectionNotEmpty(data.list)) {
                        taskList.addAll(data.list)
                        mViewBinding.refreshLayout.finishLoadMore(true)
                        adapter.addData(data.list)
                    }
                    // 15 matches the limit sent. A shorter page, such as 9 rows, is taken as the
                    // last one.
                    if (data.list.size < 15) {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }

            // On a network error it shows a toast and ends both indicators as failed; page stays
            // the same.
            override fun onRxFailure(e: Throwable) {
                ToastHelper.showToastResId(R.string.common_tip_net_error)
                mViewBinding.refreshLayout.finishRefresh(false)
                mViewBinding.refreshLayout.finishLoadMore(false)
            }

            // It runs the base class handling first, then ends both indicators as failed.
            override fun onServerFailure(data: BaseResponse<Task>) {
                super.onServerFailure(data)
                mViewBinding.refreshLayout.finishRefresh(false)
                mViewBinding.refreshLayout.finishLoadMore(false)
            }
        })
    }

    private fun updatePermission() {
        if (hasPermission()) {
            logError("TaskFragment - updatePermission() 有权限 EditMenuPermissionUtil.data?.k1295?.children?.k1338 不为空")
            showHasPermissionView()
            // This puts back the rows held in taskList, which may have been loaded before
            // permission was lost.
            refreshAdapter()
        } else {
            logError("TaskFragment - updatePermission() 没有权限 EditMenuPermissionUtil.data?.k1295?.children?.k1338 为空")
            showNotPermissionView()
        }
    }

    /**
     * Decides which views to show. It is called from initData, onResume and all three event
     * handlers, and it never fetches data.
     */
    private fun setData() {
        logError("TaskFragment - setData() 被调用 当前用户数据 id = ${UserHelper.getUserInfo()?.data?.id}, 当前权限数据 = ${EditMenuPermissionUtil.permissionData}")
        if (UserHelper.getUserInfo() != null) {
            updatePermission()
        } else {
            showNotPermissionView()
        }
    }

    private fun hasPermission(): Boolean {
        // True only when every step of the nested chain is non-null; a null at any step gives
        // false.
        return EditMenuPermissionUtil.permissionData?.k1295?.children?.k1338 != null
    }

    /**
     * 有权限 显示导航和列表
     */
    private fun showHasPermissionView() {
        logError("TaskFragment - showHasPermissionView() 被调用")
        mViewBinding.refreshLayout.setEnableRefresh(true)
        mViewBinding.scrollView.isVisible = false
        mViewBinding.baseOrder.root.isVisible = true
        mViewBinding.recyclerView.isVisible = true
    }

    /**
     * 没有权限 隐藏导航和列表，显示无权限页面，不能下拉刷新
     */
    private fun showNotPermissionView() {
        logError("TaskFragment - showNotPermissionView() 被调用")
        // Ends any running indicators before refresh is turned off, so no spinner is left on
        // screen.
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.baseOrder.root.isVisible = false
        mViewBinding.recyclerView.isVisible = false
        mViewBinding.scrollView.isVisible = true
    }

    private fun refreshAdapter() {
        // Passes a copy, so the adapter's diff never holds the same list object as taskList.
        adapter.setDiffNewData(taskList.toMutableList())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPermissionUpdated(permissionUpdatedEvent: PermissionUpdatedEvent) {
        if (isDetached) return
        // A permission change only switches the views; it does not reload the list.
        setData()
    }

    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Clears indicators left over from before the pause, then checks permission again.
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
        setData()
    }

    private fun showOrderDialog() {
        logError("TaskFragment - showOrderDialog() 被调用 activity = $activity")
        activity?.apply {
            // Offers three sort options; the chosen id goes to loadDataByOrder.
            orderHelper.showOrderDialog(
                activity = this,
                anchor = mViewBinding.baseOrder.clCustomerOverLayout,
                checkLife = { !isDetached },
                initData = {
                    it.data.add(orderHelper.latestCreate)
                    it.data.add(orderHelper.distributionTime)
                    it.data.add(orderHelper.unCallCount)
                },
                checkAction = { loadDataByOrder(it) },
            )
        }
    }

    private fun showScreenDialog() {
        logError("TaskFragment - showScreenDialog() 被调用")
        activity?.apply {
            // Offers task-type and task-progress label groups. The time title is set to empty, and
            // the callback ignores its second and third arguments.
            orderHelper.showScreenDialog(
                activity = this,
                anchor = mViewBinding.baseOrder.clCustomerStatus,
                checkLife = { !isDetached },
                initData = {
                    it.data.add(orderHelper.taskType)
                    it.data.add(orderHelper.taskProgress)
                },
                initSearchView = {
                    it.setTimeTitle("")
                    it.setSearchTitle(hint = "请输入联系方式/联系人/客户名称")
                },
                checkAction = { labelsMap, _, _, keywords ->
                    loadDataByScreen(
                        labelsMap,
                        keywords
                    )
                },
            )
        }
    }

    private fun loadDataByOrder(selectOrderId: String?) {
        logError("TaskFragment - loadDataByOrder() orderId = $orderId, selectOrderId = $selectOrderId")
        // Choosing the current order again does not trigger a request.
        if (selectOrderId == orderId) return
        this.orderId = selectOrderId
        loadData(isRefresh = true)
    }

    private fun loadDataByScreen(labelsMap: Map<String, List<Labels>>, keywords: String?) {
        logError("TaskFragment - loadDataByScreen() labelsMap = $labelsMap, keyword = $keywords")
        // Each filter is first reset to -1, so a cleared group removes its parameter. Only the
        // first label counts, and an id of -1 means no filter; for example, a type list whose
        // first id is 3 sends task_type = 3.
        taskType = -1
        val labelTypeList = labelsMap["任务类型"]
        if (labelTypeList != null && !CollectionUtil.isCollectionEmpty(labelTypeList)) {
            if (labelTypeList[0].id != -1) taskType = labelTypeList[0].id
        }
        taskState = -1
        val labelTimeList = labelsMap["任务状态"]
        if (labelTimeList != null && !CollectionUtil.isCollectionEmpty(labelTimeList)) {
            if (labelTimeList[0].id != -1) taskState = labelTimeList[0].id
        }
        // Replaced even when null, which removes the keyword from later requests.
        this.keywords = keywords
        loadData(isRefresh = true)
    }

}
