/*
 * Binds sort option groups: each CommonPop row shows its name and a LabelsView of its Order
 * entries with one selected label. Each Order's check flag holds the selection; convert copies the
 * flags into the labels, and the change listener writes user taps back into them.
 * pendingSelectIndex queues a selection for the group named by the call_state string, and
 * resetSelections returns every group to its first option.
 */
package com.tortevik.module_common.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.donkingliang.labels.LabelsView
import com.tortevik.module_common.R
import com.tortevik.module_common.entity.CommonPop
import com.tortevik.module_common.entity.Order
import app.util.LogUtils

/**
 * .description: 排序Adapter
 */
class CommonOrderAdapter(
    i: Int,
    list: MutableList<CommonPop>
) : BaseQuickAdapter<CommonPop, BaseViewHolder>(i, list) {

    // 暂存需要选中的index
    var pendingSelectIndex: Int = 0

    companion object {
        private fun labelText(tv: TextView?, position: Int, order: @kotlin.ParameterName(name = "data") Order?): CharSequence? {
            // Each Order in a group's list must be non-null, or the !! throws.
            return order!!.name
        }

        private fun  onLabelChecked(label: TextView?, data: Any?, isSelect: Boolean, position: Int) {
            val order = data as Order
            order.check = isSelect
            LogUtils.logInfo("checkItem ${order.name}, position == $position:$isSelect")
        }
    }

    override fun convert(helper: BaseViewHolder, item: CommonPop) {
        helper.run {
            // Rows are kept out of recycling, so each row keeps its own LabelsView state and
            // listener.
            setIsRecyclable(false)
            setText(R.id.tv_name, item.name)
            val label = getView<LabelsView>(R.id.labels)!!
            label.setLabels(item.list) { view, position, order: Order? -> labelText(view, position, order) }
            // Together these allow exactly one selected label, and tapping it again does not clear
            // it. Set before the selections below, as changing the type clears them.
            label.setMinSelect(1)
            label.setMaxSelect(1)
            label.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY)
            //设置选中状态
            item.list.forEachIndexed { index, order ->
                if (order.check) {
                    label.setSelects(index)
                }
            }


            if (item.name == context.getString(R.string.call_state)) {
                // Zero means nothing is pending, so index 0 cannot be queued; a queued index such
                // as 2 is applied over the flags above, then cleared so later binds do not repeat
                // it.
                pendingSelectIndex.takeIf { it != 0 }?.let {
                    label.setSelects(it)
                    pendingSelectIndex = 0
                }
            }

            // Writes each select change that LabelsView reports into the matching Order.check.
            label.setOnLabelSelectChangeListener { labels, data, isSelect, position ->
                onLabelChecked(labels, data, isSelect, position)
            }
        }
    }


    /**
     * Checks only the first option in every group, so [false, true, false] becomes [true, false,
     * false], and then rebinds all rows.
     */
    fun resetSelections() {
        data.forEach { pop ->
            pop.list.forEachIndexed { index, order ->
                order.check = index  == 0
            }
        }
        // 通知适配器数据已经改变
        notifyDataSetChanged()
    }
}
