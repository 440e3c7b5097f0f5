/*
 * Shows the task list in a RecyclerView with pull-to-refresh, paging, sorting and filtering. The
 * filter and sort pop-ups write into taskType, taskState, keywords and order and then call
 * loadTasks(true). loadTasks turns those fields plus the page number into a JSON request, sends it
 * through TaskViewModel and merges the reply into taskList. taskList is the same instance the
 * adapter displays, so each change is followed by notifyDataSetChanged. taskViewModel and
 * taskAdapter are lateinit and set in initView, so loadTasks works only after initView has run.
 */
package com.tortevik.wcy.employee.task

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.tortevik.module_common.base.BaseFragment
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.entity.CommonPop
import com.tortevik.module_common.entity.Order
import com.tortevik.module_common.widget.SortPopWindow
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.FragmentTaskBinding
import com.tortevik.wcy.employee.task.adapter.TaskAdapter
import com.tortevik.wcy.employee.task.data.entity.Task
import com.tortevik.wcy.employee.task.data.entity.TaskList
import com.tortevik.wcy.employee.task.vmodel.TaskViewModel
import com.tortevik.wcy.employee.task.vmodel.factory.TaskModelFactory
import com.tortevik.wcy.employee.task.widget.OrderPopWindow
import network.TaskNetwork
import okhttp3.i
import qc.o
import repository.TaskRepository
import common.ktx.bindLoading
import settings.CallSettings
import app.util.ResourceUtil as ResourceHelper

/**
 * 员工端任务
 */
class TaskFragment : BaseFragment<FragmentTaskBinding>() {

    private lateinit var taskViewModel: TaskViewModel

    //排序
    private var sortPopWindow: SortPopWindow? = null

    //过滤
    private var orderPopWindow: OrderPopWindow? = null

    private lateinit var taskAdapter: TaskAdapter

    private var taskType: String? = null //任务类型 空值、0=企业任务、2=商机任务
    private var taskState: String? = null //任务状态 空值、0=未开始、2=进行中、1=已完成
    private var order: String? = null //排序类型 【空值】不排序 【on_call】未拨打号码数量 【distribution_time】分配时间 【create_time】创建时间
    private var keywords: String? = null //搜索值

    /**
     * This list is handed to TaskAdapter, so it is changed in place and must not be reassigned, or
     * the adapter would keep showing the old list.
     */
    private var taskList: MutableList<TaskList> = mutableListOf()
    /**
     * Page of the latest request; it starts at 1 and every refresh resets it to 1.
     */
    private var page = 1 //页码

    override fun lazyLoadData() {
        // Load-more is switched off before the first request, which is a refresh for page 1.
        binding.srlRefresh.setEnableLoadMore(false)
        loadTasks(true)
    }
    //获取任务列表
    private fun loadTasks(isRefresh: Boolean) {
        // The page is advanced first and then overwritten for refreshes, so a refresh always asks
        // for page 1 and successive load-mores ask for 2, then 3, and so on.
        page++
        if (isRefresh) {
            page = 1
        }

        val map: MutableMap<String, Any> = mutableMapOf()
        // Page size; onSuccess compares the returned count with the same 15 to detect the last
        // page.
        map["limit"] = "15"
        map["page"] = page
        // Null or empty filters are left out of the request entirely, so options whose value is
        // empty mean no filtering on that field.
        if (!TextUtils.isEmpty(taskType)) {
            map["task_type"] = taskType!!
        }
        if (!TextUtils.isEmpty(taskState)) {
            map["task_state"] = taskState!!
        }
        if (!TextUtils.isEmpty(order)) {
            map["order"] = order!!
        }
        if (!TextUtils.isEmpty(keywords)) {
            map["keywords"] = keywords!!
        }

        // The parameter map is serialised to JSON with Gson for the request body.
        val requestBody =
            i.Companion.e(o.f.a("application/json; charset=utf-8"), Gson().toJson(map))

        taskViewModel.fetchTasks(requestBody)
            .bindLoading(this)
            .subscribe(object : BaseObserver<Task>() {
                override fun onSuccess(t: Task) {
                    // A refresh replaces the list contents; a load-more appends to them.
                    if (isRefresh) {
                        taskList.clear()
                    }

                    // A page shorter than 15, for example 9 items, marks the end of data; a null
                    // or empty list appends nothing and does not mark the end.
                    if (t.list != null && t.list.size > 0) {
                        taskList.addAll(t.list)
                        if (t.list.size < 15) {
                            binding.srlRefresh.finishLoadMoreWithNoMoreData()
                        }
                    }

                    taskAdapter.notifyDataSetChanged()

                    // Both finish calls run after either kind of load, so whichever indicator is
                    // active gets stopped.
                    binding.srlRefresh.finishRefresh()
                    binding.srlRefresh.finishLoadMore()
                }

            })
    }


    override fun inflateBinding(): FragmentTaskBinding {
        return FragmentTaskBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The factory builds TaskViewModel on a repository backed by TaskNetwork.
        taskViewModel = ViewModelProvider(
            this,
            TaskModelFactory(TaskRepository.get(TaskNetwork.get()))
        ).get(
            TaskViewModel::class.java
        )

        // The adapter gets taskList itself, which is why loadTasks only mutates that list and then
        // notifies.
        taskAdapter = TaskAdapter(R.layout.task_item, taskList)
        binding.rvTasks.layoutManager = LinearLayoutManager(context)
        binding.rvTasks.adapter = taskAdapter

        //刷新
        binding.srlRefresh.setOnRefreshListener {
            loadTasks(true)
        }

        //加载
        binding.srlRefresh.setOnLoadMoreListener {
            loadTasks(false)
        }

        taskAdapter.T(
            LayoutInflater.from(activity).inflate(com.sensetime.sample.common.motion.R.layout.common_data_empty_view, null, false)
                .apply {
                    setBackgroundColor(ResourceHelper.getColor(com.sensetime.sample.common.motion.R.color.common_bgcolor_f8f8f8))
                })

        //排序
        binding.imgSort.setOnClickListener {
            showSortWindow()
        }

        //筛选
        binding.imgFilter.setOnClickListener {
            showOrderWindow()
        }

        //item 点击
        taskAdapter.c0 { _, _, position ->

            //管理端跳转
            if (CallSettings.isManager()) {
                // Managers open TaskInfoActivity and everyone else TaskDetailActivity; both
                // receive user id, task name and task id from the tapped row of taskList.
                val preIntent = Intent(context, TaskInfoActivity::class.java).apply {
                    putExtra("common_user_intent_user_id", taskList[position].user_id)
                    putExtra("task_name", taskList[position].task_name)
                    putExtra("task_id", taskList[position].id)
                }
                startActivity(preIntent)

            } else { //员工端跳转
                val preIntent = Intent(context, TaskDetailActivity::class.java).apply {
                    putExtra("common_user_intent_user_id", taskList[position].user_id)
                    putExtra("task_name", taskList[position].task_name)
                    putExtra("task_id", taskList[position].id)
                }
                startActivity(preIntent)
            }
        }
    }

    private fun showOrderWindow() {
        // The filter pop-up is built once and reused, so later calls only reopen it with its
        // earlier selections.
        if (orderPopWindow == null) {
            // context!! throws if the fragment is not attached when the filter icon is tapped.
            orderPopWindow = OrderPopWindow(context!!)
            val list = mutableListOf<CommonPop>()
            val taskTypes = mutableListOf<Order>()
            // The last Order argument is the group key, 0 for task type and 1 for task state; the
            // select listener uses it to choose which field receives the picked value.
            taskTypes.add(Order("全部", "", true, 0))
            taskTypes.add(Order("企业任务", "0", false, 0))
            taskTypes.add(Order("商机任务", "2", false, 0))
            val taskType = CommonPop("任务类型", taskTypes)

            val taskStates = mutableListOf<Order>()
            taskStates.add(Order("全部", "", true, 1))
            taskStates.add(Order("未开始", "0", false, 1))
            taskStates.add(Order("已完成", "1", false, 1))
            taskStates.add(Order("进行中", "2", false, 1))
            val taskState = CommonPop("任务状态", taskStates)
            list.add(taskType)
            list.add(taskState)
            orderPopWindow?.setData(list, "")
            // Key 2 writes keywords, a group not built here; after applying every entry, the list
            // reloads from page 1.
            orderPopWindow?.setOnSelectListener { tip ->
                tip.forEach {
                    if (it.key == 0) {
                        this.taskType = it.value as String?
                    } else if (it.key == 1) {
                        this.taskState = it.value as String?
                    } else if (it.key == 2) {
                        this.keywords = it.value as String?
                    }
                }
                loadTasks(true)
            }
        }
        // Returns if already open; otherwise the sort pop-up is closed so only one drop-down shows
        // at a time.
        if (orderPopWindow!!.isShowing) {
            return
        }
        sortPopWindow?.run {
            if (isShowing) {
                sortPopWindow!!.dismiss()
            }
        }
        orderPopWindow?.showAsDropDown(binding.linFilter, -1, -2)

    }

    /**
     * 排序弹窗
     */
    private fun showSortWindow() {
        // The sort icon stays selected while its pop-up is open, and the dismiss listener below
        // clears it again.
        binding.imgSort.isSelected = true
        binding.imgFilter.isSelected = false
        if (sortPopWindow == null) {
            sortPopWindow = SortPopWindow(context!!)
            sortPopWindow!!.setOnDismissListener { binding.imgSort.isSelected = false }
            // Managers sort by creation time and employees by distribution time; both also get
            // sorting by the count of numbers not yet called.
            val list = mutableListOf<Order>()
            //管理端
            if (CallSettings.isManager()) {
                list.add(Order("创建时间", "create_time", false, 0))
            } else {
                //员工端
                list.add(Order("分配时间", "distribution_time", false, 0))
            }

            list.add(Order("未拨打号码数量", "on_call", false, 0))
            sortPopWindow!!.setData(list)
            // The chosen Order's type becomes the order parameter and the list reloads from page
            // 1.
            sortPopWindow!!.setOnSelectListener { order ->
                this.order = order.type
                loadTasks(true)
            }
        }

        if (sortPopWindow!!.isShowing) {
            return
        }

        // Closes an open filter pop-up so it cannot overlap the sort drop-down.
        if (orderPopWindow != null && orderPopWindow!!.isShowing) {
            orderPopWindow!!.dismiss()
        }
        sortPopWindow?.showAsDropDown(binding.linFilter, -1, -2)
    }

    /**
     * Left empty; all click, refresh and load-more listeners are attached in initView.
     */
    override fun initListener() {
    }


}
