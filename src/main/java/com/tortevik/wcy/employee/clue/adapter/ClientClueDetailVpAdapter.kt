/*
 * Supplies five tab pages for a clue detail screen, built from filter extras read from the
 * launching Intent plus clientId and clueDetail. FragmentPagerAdapter tags each created fragment
 * as "android:switcher:viewId:itemId", and switcherTag rebuilds that tag. notifyPageSelected,
 * updateDetail, updateFilter and refreshFragment use it to find live pages implementing
 * ClueContactsView and push events to them. Pages created before the detail arrives receive
 * clientId -1. updateDetail therefore sets the id from the first non-null detail and asks pages 2
 * to 4 to refresh.
 */
package com.tortevik.wcy.employee.clue.adapter

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailEntity
import com.tortevik.wcy.employee.clue.ui.AllDynamicFragment
import com.tortevik.wcy.employee.clue.ui.CallHistoryFragment
import com.tortevik.wcy.employee.clue.ui.CommunicationHistoryFragment
import com.tortevik.wcy.employee.clue.ui.ContactsFragment
import com.tortevik.wcy.employee.clue.ui.CustomInfoFragment
import clue.ClueContactsView
import java.lang.ref.WeakReference

class ClientClueDetailVpAdapter(
    fm: FragmentManager,
    var clueType: Int,
    private val intent: Intent
) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Extras are read on first access; missing int extras give -1, and missing string or array
     * extras give null.
     */
    val keywords: String? by lazy { intent.getStringExtra("keywords") }
    val rbacType: String? by lazy { intent.getStringExtra("rbac_type") }
    val order: String? by lazy { intent.getStringExtra("order") }
    val customType: Int by lazy { intent.getIntExtra("custom_type", -1) }
    val callStatus: Int by lazy { intent.getIntExtra("call_status", -1) }
    val customGrade: Array<String>? by lazy { intent.getStringArrayExtra("custom_grade") }
    val customStatus: Array<String>? by lazy { intent.getStringArrayExtra("custom_status") }
    val numberSource: Int by lazy { intent.getIntExtra("number_source", -1) }
    val dataSource: Int by lazy { intent.getIntExtra("data_source", -1) }

    var clientId: Int = -1
    var clueDetail: ClientClueDetailEntity? = null

    /**
     * Held weakly so the adapter does not keep the manager reachable; once it is cleared the
     * update methods return without doing anything.
     */
    private val fragmentManagerRef: WeakReference<FragmentManager> = WeakReference(fm)

    /**
     * The order must match getItem: index 0 falls to the else branch (contacts), and 1 to 4 map to
     * the explicit cases, while getCount follows this list's size.
     */
    val titles = mutableListOf("联系人", "客户信息", "沟通记录", "通话记录", "所有动态*")

    override fun getCount() = titles.size

    /**
     * FragmentPagerAdapter calls this only when no fragment with the page's tag exists, so
     * arguments are fixed at creation and later changes reach pages only through the
     * ClueContactsView calls below.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        1 -> {
            CustomInfoFragment.newInstance(clueDetail)
        }
        2 -> {
            CommunicationHistoryFragment.newInstance(clientId)
        }
        3 -> {
            CallHistoryFragment.newInstance(clientId)
        }
        4 -> {
            // Passes the selection known at creation time, which is -1 until notifyPageSelected
            // has run.
            AllDynamicFragment.newInstance(clientId, selectedPosition)
        }
        else -> {
            ContactsFragment.factory.newInstance(
                clueType,
                clueDetail?.info?.custom_type ?: 1,
                keywords,
                rbacType,
                order,
                customType,
                callStatus,
                customGrade,
                customStatus,
                numberSource,
                dataSource
            )
        }
    }

    override fun getPageTitle(position: Int): String = titles[position]

    fun switcherTag(viewId: Int, position: Int): String {
        // getItemId is not overridden and returns the position, so page 3 in a pager with id 42 is
        // tagged "android:switcher:42:3".
        return "android:switcher:$viewId:${getItemId(position)}"
    }

    /** 当前选中的页面索引 */
    var selectedPosition = -1
        private set


    fun notifyPageSelected(viewId: Int, position: Int) {
        // Stored before the manager check so pages created later still receive the latest
        // selection through getItem.
        selectedPosition = position
        val fm = fragmentManagerRef.get() ?: return
        val c = count
        if (c <= 0) return
        for (i in 0 until c) {
            val tag = switcherTag(viewId, i)
            (fm.findFragmentByTag(tag) as? ClueContactsView)?.onPageSelected(position)
        }
    }

    fun updateDetail(viewId: Int, detail: ClientClueDetailEntity?) {
        clueDetail = detail
        // Only the first non-null detail sets clientId. Later details replace clueDetail but keep
        // the id, and after updateFilter sets an id this branch no longer runs.
        if (detail != null && clientId == -1) {
            clientId = detail.info.id
            refreshFragment(viewId, 2)
            refreshFragment(viewId, 3)
            refreshFragment(viewId, 4)
        }
        val fm = fragmentManagerRef.get() ?: return
        val c = count
        if (c <= 0) return
        for (i in 0 until c) {
            val tag = switcherTag(viewId, i)
            (fm.findFragmentByTag(tag) as? ClueContactsView)?.onClientClueEntityUpdate(detail)
        }
    }

    /**
     * Changes the stored values used by pages created later and notifies every page that already
     * exists.
     */
    fun updateFilter(viewId: Int, clueType: Int, clientId: Int) {
        this.clueType = clueType
        this.clientId = clientId
        val fm = fragmentManagerRef.get() ?: return
        val c = count
        if (c <= 0) return
        for (i in 0 until c) {
            val tag = switcherTag(viewId, i)
            (fm.findFragmentByTag(tag) as? ClueContactsView)?.onClientClueIdUpdate(clueType,
                clientId
            )
        }
    }

    fun refreshFragment(viewId: Int, position: Int) {
        val fm = fragmentManagerRef.get() ?: return
        val tag = switcherTag(viewId, position)
        // Does nothing if the page has not been created yet or does not implement
        // ClueContactsView.
        val v = fm.findFragmentByTag(tag)
        (v as? ClueContactsView)?.refreshData()
    }

    // ClientClueDetailActivity calls it under this name.
    fun refreshData(viewId: Int, position: Int) = refreshFragment(viewId, position)
}
