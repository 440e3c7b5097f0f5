/*
 * Shows the call statistics of one task and, for a company account, a list of per-item records.
 * The setup override reads the task id and name, builds TaskViewModel through TaskModelFactory,
 * and picks the title and sections by account type. It then attaches the list adapter and starts
 * loadCallInfo. loadCallInfo fills the statistics views and, for company accounts, also calls
 * loadTaskInfo, which refills the shared infoList in place. The refresh button runs the same
 * loadCallInfo path, so each accepted tap reloads everything the first setup loaded.
 */
package com.tortevik.wcy.employee.task

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import android.widget.Checkable

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityTaskInfoBinding
import com.tortevik.wcy.employee.task.adapter.TaskInfoAdapter
import com.tortevik.wcy.employee.task.data.entity.Info
import com.tortevik.wcy.employee.task.data.entity.TaskCallInfo
import com.tortevik.wcy.employee.task.data.entity.TaskInfo
import com.tortevik.wcy.employee.task.vmodel.TaskViewModel
import com.tortevik.wcy.employee.task.vmodel.factory.TaskModelFactory

import common.ktx.RxHelper

import app.call.CallState
import app.util.LogUtils

import repository.TaskRepository
import network.TaskNetwork

/**
 * @desc:任务详情
 */
class TaskInfoActivity : BaseActivity<ActivityTaskInfoBinding>() {

    /**
     * This is created in showEmptyView over infoList, so loadTaskInfo touching it earlier would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var adapter: TaskInfoAdapter

    /**
     * Both load methods read this, so neither may run before showEmptyView assigns it.
     */
    private lateinit var taskViewModel: TaskViewModel

    /**
     * The adapter holds this same list instance, so results are cleared and added into it rather
     * than assigned. A new list would leave the adapter showing the old one.
     */
    private var infoList = mutableListOf<Info>()

    private var taskId: String = ""

    override fun createViewBinding(): ActivityTaskInfoBinding {
        return ActivityTaskInfoBinding.inflate(layoutInflater)
    }

    override fun showEmptyView() {
        // With toString, a missing extra becomes the text null rather than an empty string, and
        // the screen carries on with it.
        taskId = intent.getStringExtra("task_id").toString()
        val taskName = intent.getStringExtra("task_name").toString()

        // The factory gets the TaskRepository instance built on the TaskNetwork instance.
        taskViewModel = ViewModelProvider(this, TaskModelFactory(TaskRepository
            .getInstance(TaskNetwork.getInstance()))).get(TaskViewModel::class.java)

        // The account type picks the layout. For a company account, the title is the task name and the
        // per-item list is loaded. Otherwise a fixed title is shown with the detail section, and
        // loadTaskInfo is never called.
        if (CallState.instance.isCompanyAccount()) {
            viewBinding.headerBinding.titleText.text = taskName
        } else {
            viewBinding.headerBinding.titleText.text = "\u4efb\u52a1\u5b8c\u6210\u60c5\u51b5"
            viewBinding.detailSection.visibility = View.VISIBLE
        }

        // The right icon becomes the refresh button that showErrorView wires.
        viewBinding.headerBinding.rightIcon.visibility = View.VISIBLE
        viewBinding.headerBinding.rightIcon.setImageResource(R.drawable.ic_refresh)
        viewBinding.headerBinding.leftArrowLayout.visibility = View.VISIBLE
        viewBinding.headerBinding.titleText.visibility = View.VISIBLE

        adapter = TaskInfoAdapter(R.layout.item_task_info, infoList)
        viewBinding.taskList.apply {
            layoutManager = LinearLayoutManager(this@TaskInfoActivity)
            adapter = this@TaskInfoActivity.adapter
        }

        // Starts the first load. The company-only list load is triggered from inside loadCallInfo.
        loadCallInfo()
    }

    private fun loadCallInfo() {
        // bindLifecycle ties the request to this activity. Only onSuccess is overridden, so
        // failures are left to BaseObserver.
        RxHelper.bindLifecycle(taskViewModel.fetchCallInfo(taskId), this)
            .subscribe(object : BaseObserver<TaskCallInfo>() {
                override fun onSuccess(baseResp: TaskCallInfo) {
                    LogUtils.instance.logDebug(baseResp.toString())
                    // The count is turned into text first, so the text_null fallback applies only
                    // when that text is empty.
                    viewBinding.remarkText.text = baseResp.total_num.toString().run {
                        ifEmpty { getString(R.string.text_null) }
                    }
                    viewBinding.titleText.text = baseResp.call_num.toString().run {
                        ifEmpty { getString(R.string.text_null) }
                    }
                    // TextUtils.isEmpty treats both null and an empty string as empty, so either
                    // case shows text_null.
                    viewBinding.timeText.text = baseResp.complete_rate.run {
                        if (TextUtils.isEmpty(this)) getString(R.string.text_null) else this
                    }
                    viewBinding.ownerText.text = baseResp.connect_num.toString().run {
                        ifEmpty { getString(R.string.text_null) }
                    }
                    viewBinding.statusText.text = baseResp.call_rate.run {
                        if (TextUtils.isEmpty(this)) getString(R.string.text_null) else this
                    }
                    viewBinding.descriptionText.text = baseResp.custom_num.toString().run {
                        ifEmpty { getString(R.string.text_null) }
                    }
                    viewBinding.priorityText.text = baseResp.conversion_rate.run {
                        if (TextUtils.isEmpty(this)) getString(R.string.text_null) else this
                    }

                    // Only hides the section, only for an account that is not a company's and no_call_num is 0.
                    // Otherwise it keeps the visibility set in showEmptyView.
                    if(!CallState.instance.isCompanyAccount() && baseResp.no_call_num == 0){
                        viewBinding.detailSection.visibility = View.GONE
                    }
                }
            })

        // This is called right after subscribing, without waiting for the call info result.
        if (CallState.instance.isCompanyAccount()) {
            loadTaskInfo()
        }
    }

    private fun loadTaskInfo() {
        LogUtils.instance.logInfo("TaskInfoActivity == getTaskInfo()")
        RxHelper.bindLifecycle(taskViewModel.fetchTaskInfo(taskId), this)
            .subscribe(object : BaseObserver<TaskInfo>() {
                override fun onSuccess(baseResp: TaskInfo) {
                    // Clearing and adding keeps the adapter's list instance. An empty result hides
                    // the info section, while three items show it with three rows.
                    infoList.clear()
                    infoList.addAll(baseResp.list)
                    setCoordinatorLayoutVisible(infoList.size != 0)
                    adapter.notifyDataSetChanged()
                }

            })
    }

    /**
     * This toggles only infoSection. detailSection follows the account type and no_call_num
     * instead.
     */
    private fun setCoordinatorLayoutVisible(visible: Boolean) {
        LogUtils.instance.logInfo("setCoordinatorLayout=====$visible")
        if (visible) viewBinding.infoSection.visibility = View.VISIBLE
        else viewBinding.infoSection.visibility = View.GONE
    }

    override fun hideLoading() {
    }

    override fun showErrorView() {
        // The last accepted click time is stored on the view through getClickTime and
        // setClickTime, so each button keeps its own window.
        val leftArrowLayout = viewBinding.headerBinding.leftArrowLayout
        leftArrowLayout.setOnClickListener {
            // ignore repeated clicks within 300 ms
            val currentTimeMillis = System.currentTimeMillis()
            // A tap 200 ms after the last accepted one is dropped. A tap at 350 ms is accepted and
            // stored as the new click time. A Checkable view skips the window entirely.
            if (currentTimeMillis - leftArrowLayout.getClickTime() > 300L || leftArrowLayout is Checkable) {
                leftArrowLayout.setClickTime(currentTimeMillis)
                finish()
            }
        }

        val rightIcon = viewBinding.headerBinding.rightIcon
        rightIcon.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - rightIcon.getClickTime() > 300L || rightIcon is Checkable) {
                rightIcon.setClickTime(currentTimeMillis)
                // Spins the icon through 720 degrees, two full turns, over 800 ms while the data
                // reloads.
                val rotationAnim = ObjectAnimator.ofFloat(viewBinding.headerBinding.rightIcon, View.ROTATION, 0f, 720f).apply {
                    repeatMode = ValueAnimator.REVERSE
                    duration = 800
                }
                rotationAnim.start()
                // Reloads call info and, for a company account, task info as well.
                loadCallInfo()
            }
        }
    }

}
