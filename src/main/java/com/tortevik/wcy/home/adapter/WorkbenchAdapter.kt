/*
 * Shows workbench sections, each a title above a four-column grid of function entries, and routes
 * a tap on an entry to a screen or a bottom-bar tab switch. Each section row holds a nested
 * RecyclerView. Its WorkbenchItemAdapter is created on the holder's first bind and later receives
 * new entries through setDiffNewData. Taps go through openWorkbenchItem, which checks the position
 * and a throttle, then switches on the entry's id. The outer diff callback compares section titles
 * and each entry's name, icon and defaultIcon in order.
 */
package com.tortevik.wcy.home.adapter

import android.content.Intent
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ActionThrottle
import app.util.CollectionUtil
import app.util.EventBusHelper
import app.util.ScreenUtil
import app.util.ToastHelper
import tabs.TabNames as BottomBarTabs
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_clockin.ui.client.EmployeeClockinSplanActivity
import com.tortevik.module_clockin.ui.server.CompanyClockinSplanActivity
import com.tortevik.module_common.widget.GridSpaceItemDecoration
import com.tortevik.module_data.eventbus.SwitchBottomBarEventBus
import com.tortevik.module_user.data.entity.CommonChildrenK
import com.tortevik.module_user.help.UserHelper
import com.tortevik.wcy.R
import com.tortevik.wcy.company.ui.SharedIxmeLinListActivity
import com.tortevik.wcy.company.ui.VoicePacketListActivity
import com.tortevik.wcy.company.ui.new_.CallHistoryListActivity
import com.tortevik.wcy.company.ui.new_.CallStatisticsActivity
import com.tortevik.wcy.company.ui.new_.CallVoicePacketActivity
import com.tortevik.wcy.employee.administration.ui.BuyQuotaActivity
import com.tortevik.wcy.employee.administration.ui.CompanyDetailsActivity
import com.tortevik.wcy.employee.administration.ui.ManagementStaffActivity
import com.tortevik.wcy.employee.administration.ui.IxmeLinDetailsActivity
import com.tortevik.wcy.employee.administration.ui.IxmeLinListActivity
import com.tortevik.wcy.employee.clue.ui.ClientClueActivity
import com.tortevik.wcy.employee.clue.ui.ClueActivity
import com.tortevik.wcy.employee.clue.ui.NewClueActivity
import com.tortevik.wcy.employee.company.ui.BillActivity
import com.tortevik.wcy.employee.company.ui.CompanySeaActivity
import com.tortevik.wcy.employee.company.ui.OpportunityActivity
import com.tortevik.wcy.employee.task.ui.GroupCallTaskActivity

/**
 * Description:图标相关
 */
class WorkbenchAdapter(list: MutableList<Pair<String, MutableList<CommonChildrenK>>>) :
    BaseQuickAdapter<Pair<String, MutableList<CommonChildrenK>>, BaseViewHolder>(R.layout.item_workbench, list) {

    init {
        setDiffCallback(object : DiffUtil.ItemCallback<Pair<String, MutableList<CommonChildrenK>>>() {
            override fun areItemsTheSame(oldItem: Pair<String, MutableList<CommonChildrenK>>, newItem: Pair<String, MutableList<CommonChildrenK>>): Boolean {
                return true
            }

            override fun areContentsTheSame(oldItem: Pair<String, MutableList<CommonChildrenK>>, newItem: Pair<String, MutableList<CommonChildrenK>>): Boolean {
                // Two sections whose entry lists are both empty count as equal even with different
                // titles, because this check runs before the title comparison.
                if (CollectionUtil.isCollectionEmpty(oldItem.second) && CollectionUtil.isCollectionEmpty(newItem.second)) {
                    return true
                }
                if (oldItem.first != newItem.first) {
                    return false
                }
                // Sizes are checked first so the indexed loop below never reads past the end of
                // newItem.second.
                if (oldItem.second.size != newItem.second.size) {
                    return false
                }
                // Entries are compared at the same index, so a reordered list counts as changed.
                oldItem.second.forEachIndexed { index, it ->
                    if (it.name != newItem.second[index].name ||
                        it.icon != newItem.second[index].icon ||
                        it.defaultIcon != newItem.second[index].defaultIcon
                    ) {
                        return false
                    }
                }
                return true
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: Pair<String, MutableList<CommonChildrenK>>) {
        holder.setText(R.id.tv_type, item.first)
        val rv = holder.getView<RecyclerView>(R.id.rv)
        // The adapter is null only on a holder's first bind. Setting up here once keeps the layout
        // manager and item decoration from being added again on each rebind, where repeated
        // addItemDecoration calls would stack spacing.
        if (rv.adapter == null) {
            rv.run {
                // Four columns, matching the 4 given to GridSpaceItemDecoration along with 12 dp
                // converted to pixels and 0F.
                layoutManager = GridLayoutManager(holder.itemView.context, 4)
                addItemDecoration(
                    GridSpaceItemDecoration(
                        4,
                        ScreenUtil.dpToPx(context, 12f).toFloat(), 0F
                    )
                )
                adapter = WorkbenchItemAdapter(item.second)
            }
        } else {
            (rv.adapter as? WorkbenchItemAdapter)?.run {
                // A recycled holder that showed another section keeps its adapter and only diffs
                // in this section's entries.
                setDiffNewData(item.second)
            }
        }
        (rv.adapter as? WorkbenchItemAdapter)?.run {
            // The listener is set again on every bind, so taps always reach openWorkbenchItem with
            // the adapter now attached to this holder.
            setOnItemClickListener { _, _, position ->
                openWorkbenchItem(this, position)
            }
        }
    }

    fun openWorkbenchItem(adapter: WorkbenchItemAdapter, position: Int) {
        // Ignores the tap when data is empty, the position lies outside 0 until size, or
        // ActionThrottle.isIntervalElapsed(300) returns false. With 5 entries, position 5 returns
        // at once. The throttle is checked last, so only taps that pass the position checks reach
        // it.
        if (CollectionUtil.isCollectionEmpty(adapter.data) ||
            position < 0 ||
            position >= adapter.data.size ||
            !ActionThrottle.isIntervalElapsed(300)
        ) return
        // The cast expects every entry to be a CommonChildrenK, and its id string picks the action
        // below. An id with no branch does nothing.
        val functionId = ((adapter.data[position] as CommonChildrenK).id)
        // Two ids post SwitchBottomBarEventBus with the tab at index 3 or 1 of
        // BottomBarTabs.tabs() instead of opening a screen. The other branches start activities
        // from the adapter's context.
        when (functionId) {
            "1316" -> EventBusHelper.post(SwitchBottomBarEventBus(BottomBarTabs.tabs()[3]))
            "1319" -> EventBusHelper.post(SwitchBottomBarEventBus(BottomBarTabs.tabs()[1]))
            "1317" -> context.startActivity(Intent(context, CompanySeaActivity::class.java))
            "1321" -> context.startActivity(Intent(context, OpportunityActivity::class.java))
            "1582" -> context.startActivity(Intent(context, ClientClueActivity::class.java))
            "1320" -> {
                // is_new_koios is read through nullable user info. A null at any step shows a
                // toast and returns without opening anything.
                val isNewKoios = UserHelper.userInfo?.data?.is_new_koios
                if (isNewKoios == null) {
                    ToastHelper.showToast("\u7528\u6237\u6570\u636e\u6709\u8bef\uff0c\u8bf7\u5237\u65b0\u5f53\u524d\u9875\u9762\u6570\u636e!")
                    return
                }
                // A value of 0 opens ClueActivity, and any other non-null value opens
                // NewClueActivity.
                context.startActivity(
                    Intent(
                        context,
                        if (isNewKoios == 0) ClueActivity::class.java
                        else NewClueActivity::class.java
                    )
                )
            }
            "1322" -> context.startActivity(Intent(context, BillActivity::class.java))
            "1323" -> context.startActivity(Intent(context, CompanyClockinSplanActivity::class.java))
            "1340" -> context.startActivity(Intent(context, EmployeeClockinSplanActivity::class.java))
            "1327" -> context.startActivity(Intent(context, ManagementStaffActivity::class.java))
            "1328" -> context.startActivity(Intent(context, CompanyDetailsActivity::class.java))
            "1329" -> context.startActivity(Intent(context, CallStatisticsActivity::class.java))
            "1330" -> context.startActivity(Intent(context, CallVoicePacketActivity::class.java))
            "1331" -> context.startActivity(Intent(context, CallHistoryListActivity::class.java))
            "1324" -> context.startActivity(Intent(context, BuyQuotaActivity::class.java))
            "1325" -> when {
                // The charge model is tested with isShareOrNotShare first, then isImmobilization.
                // A model matching neither shows the same toast used for missing user data.
                UserHelper.CompanyChargeModel.isShareOrNotShare(UserHelper.getChargeModel()) ->
                    context.startActivity(Intent(context, SharedIxmeLinListActivity::class.java))
                UserHelper.CompanyChargeModel.isImmobilization(UserHelper.getChargeModel()) ->
                    context.startActivity(Intent(context, IxmeLinListActivity::class.java))
                else -> ToastHelper.showToast("\u7528\u6237\u6570\u636e\u6709\u8bef\uff0c\u8bf7\u5237\u65b0\u5f53\u524d\u9875\u9762\u6570\u636e!")
            }
            "1326" -> when {
                // Uses the same order of charge-model checks as the branch above, but leads to
                // VoicePacketListActivity or IxmeLinDetailsActivity.
                UserHelper.CompanyChargeModel.isShareOrNotShare(UserHelper.getChargeModel()) ->
                    context.startActivity(Intent(context, VoicePacketListActivity::class.java))
                UserHelper.CompanyChargeModel.isImmobilization(UserHelper.getChargeModel()) ->
                    context.startActivity(Intent(context, IxmeLinDetailsActivity::class.java))
                else -> ToastHelper.showToast("\u7528\u6237\u6570\u636e\u6709\u8bef\uff0c\u8bf7\u5237\u65b0\u5f53\u524d\u9875\u9762\u6570\u636e!")
            }
            "1764" -> context.startActivity(Intent(context, GroupCallTaskActivity::class.java))
        }
    }
}
