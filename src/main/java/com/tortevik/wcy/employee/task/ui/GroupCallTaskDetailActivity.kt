/*
 * Shows one group-call task. Header views are filled from the launching intent's extras, and a
 * five-page ViewPager gives each page its own fragment, keyed by the task id or, for the seat
 * page, by the group id. The base class hooks do the work: showEmptyView builds the header and
 * pager, showErrorView sets a throttled finish on the image view, and hideLoading does nothing.
 * Each extra is read lazily, once, and falls back to a default when absent.
 */
package com.tortevik.wcy.employee.task.ui

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.helper.GroupCallDataHelper
import com.tortevik.wcy.databinding.ActivityGroupCallTaskDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import app.util.ActionThrottle
import app.util.DateFormatter

@AndroidEntryPoint
class GroupCallTaskDetailActivity : BaseActivity<ActivityGroupCallTaskDetailBinding>() {

    /**
     * Ids default to -1 and the other numbers to 0 when the extra is missing; the getter is
     * exposed to the JVM as taskIdExtra.
     */
    @get:JvmName("taskIdExtra") private val taskId: Int by lazy { intent?.getIntExtra("id", -1) ?: -1 }
    private val groupId: Int by lazy { intent?.getIntExtra("group_id", -1) ?: -1 }
    private val taskName: String by lazy { intent?.getStringExtra("name") ?: "" }
    private val taskStatus: Int by lazy { intent?.getIntExtra("task_status", 0) ?: 0 }
    private val seatNum: Int by lazy { intent?.getIntExtra("seat_num", 0) ?: 0 }
    private val createTime: Long by lazy { intent?.getLongExtra("create_time", 0) ?: 0 }
    /**
     * Page order must match the when branches in getItem, and getCount is taken from this list, so
     * its size sets the number of pages.
     */
    private val tabTitles = listOf("概览", "号码", "坐席", "通话记录", "操作日志")

    override fun createViewBinding(): ActivityGroupCallTaskDetailBinding {
        return ActivityGroupCallTaskDetailBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun showEmptyView() {
        viewBinding.apply {
            takePhoneTextView.text = taskName
            remarkTextView.text = GroupCallDataHelper.getTaskStatusName(taskStatus)
            remarkTextView.setTextColor(ContextCompat.getColor(this@GroupCallTaskDetailActivity, GroupCallDataHelper.getTaskStatusColor(taskStatus)))
            releasePhoneTextView.text = "坐席数量：$seatNum 丨 创建时间：${DateFormatter.formatSeconds(createTime, "yyyy-MM-dd HH:mm:ss")}"
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment is
            // resumed; the others stay at most started.
            viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getPageTitle(position: Int): CharSequence {
                    return tabTitles[position]
                }
                override fun getCount() = tabTitles.size
                override fun getItem(position: Int): Fragment {
                    // Positions 0 to 3 are explicit, and every other position gets the operate-log
                    // fragment; with five titles that is only position 4.
                    return when (position) {
                        0 -> GroupCallOverviewFragment.newInstance(taskId)
                        1 -> GroupCallPhoneNumFragment.newInstance(taskId)
                        2 -> GroupCallSeatFragment.newInstance(groupId)
                        3 -> GroupCallCallLogFragment.newInstance(taskId)
                        else -> GroupCallOperateLogFragment.newInstance(taskId)
                    }
                }
            }
            pagerIndicator.setViewPager(viewPager)
        }
    }

    override fun showErrorView() {
        viewBinding.imageView.setOnClickListener(ClickFinishListener(300, this))
    }

    override fun hideLoading() {
        //no op
    }

    /**
     * A nested class rather than an inner one, so it holds the activity explicitly. Each click
     * finishes the activity only if ActionThrottle.isIntervalElapsed returns true for the
     * threshold.
     */
    class ClickFinishListener(private val threshold: Long, private val activity: GroupCallTaskDetailActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(threshold)) { activity.finish() }
        }
    }
}
