/*
 * Shows one task as a titled header above a ViewPager with two pages, both built for the task id
 * taken from the launching Intent. The setup override reads task_id and task_name, and it closes
 * the screen if either is missing. The other override wires the header's back and add buttons. The
 * add button forwards both extras to TaskInfoActivity. Both buttons pass through ActionThrottle
 * with a 300 ms window.
 */
package com.tortevik.wcy.employee.task

import android.content.Intent
import android.view.View

import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.helper.GpsHelper
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityTaskDetailBinding
import com.tortevik.wcy.employee.task.adapter.TaskDetailPageAdapter

import app.util.ActionThrottle

/**
 * @desc:任务列表
 */
class TaskDetailActivity : BaseActivity<ActivityTaskDetailBinding>() {

    //定位
    val gpsHelper = GpsHelper(this@TaskDetailActivity)

    /**
     * These are set in showEmptyView and read later by the add-button listener, which therefore
     * forwards whatever showEmptyView stored.
     */
    private var taskId: String =""
    private var taskName: String =""

    override fun createViewBinding(): ActivityTaskDetailBinding {
        return ActivityTaskDetailBinding.inflate(layoutInflater)
    }

    override fun hideLoading() {
    }

    override fun showEmptyView() {
        intent?.let {
            // orEmpty turns a missing extra into an empty string, so the check below catches it.
            taskId = it.getStringExtra("task_id").orEmpty()
            taskName = it.getStringExtra("task_name").orEmpty()

        }
        // If either value is missing, the activity finishes before any header, pager or indicator
        // is set up.
        if(taskId.isEmptyString() || taskName.isEmptyString()){
            finish()
            return
        }

        viewBinding.headerBinding.apply {
            leftArrowLayout.visibility = View.VISIBLE
            titleText.visibility = View.VISIBLE
            rightIcon.visibility = View.VISIBLE

            titleText.text = taskName
            rightIcon.setImageResource(R.drawable.ic_add_task)
        }

        viewBinding.contentPager.apply {
            // The adapter receives the task id and a two-element array of page titles.
            adapter = TaskDetailPageAdapter(supportFragmentManager, taskId,
                listOf("\u672a\u62e8\u6253", "\u672a\u63a5\u901a").toTypedArray())
        }

        // The indicator is attached only after the pager has its adapter.
        viewBinding.pagerIndicator.setViewPager(viewBinding.contentPager)

    }

    override fun showErrorView() {
        viewBinding.headerBinding.apply {
            leftArrowLayout.setOnClickListener {
                if (ActionThrottle.instance.isClickAllowed(300L)) {
                    finish()
                }
            }

            rightIcon.setOnClickListener {
                if (ActionThrottle.instance.isClickAllowed(300L)) {
                    // Sends the same id and name under the same keys, which TaskInfoActivity reads
                    // back from its Intent.
                    startActivity(Intent(this@TaskDetailActivity, TaskInfoActivity::class.java).apply {
                        putExtra("task_id", taskId )
                        putExtra("task_name", taskName )
                    })
                }
            }
        }
    }


}
