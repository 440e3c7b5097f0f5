/*
 * Supplies the pages of a task detail view, creating a fragment bound to taskId for each position;
 * the page count and titles come from tabs.
 */
package com.tortevik.wcy.employee.task.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.tortevik.module_common.base.BaseFragment
import com.tortevik.wcy.employee.task.TaskUnCallFragment
import com.tortevik.wcy.employee.task.TaskUnConnectFragment

class TaskDetailPageAdapter(
    fm: FragmentManager,
    private val taskId:String,
    private val tabs: Array<String>,
    ) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Position 1 builds the unconnected list and every other position builds the uncalled list.
     * FragmentPagerAdapter asks for an instance only when that page's fragment is not already held
     * by the manager.
     */
    override fun getItem(position: Int): BaseFragment<*> {
        return if (position == 1) {
            //未接通
            TaskUnConnectFragment.newInstance(taskId)
        } else {
            //未拨打
            TaskUnCallFragment.newInstance(taskId)
        }
    }

    override fun getPageTitle(position: Int): String {
        return tabs[position]
    }

    override fun getCount(): Int {
        return tabs.size
    }
}
