/*
 * Binds filter groups: each row shows the group name and a LabelsView of CommonScreenItem options,
 * with selection rules set by the group's chooseType. Each item's check flag holds its selection;
 * convert copies the flags into the labels, and the change listener passes taps to onLabelChecked,
 * which writes them back. In ALL_AND_MULTI groups, index 0 acts as "all" and is kept exclusive
 * with the other options, both in the flags and in the label views' selected state.
 */
package com.tortevik.module_common.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.donkingliang.labels.LabelsView
import com.tortevik.module_common.R
import com.tortevik.module_common.entity.CommonScreenData
import com.tortevik.module_common.entity.CommonScreenItem
import com.tortevik.module_common.entity.CommonScreenSelectType

/**
 * .description: 筛选Adapter
 */
class CommonScreenPwAdapter(data: MutableList<CommonScreenData>) :
    BaseQuickAdapter<CommonScreenData, BaseViewHolder>(
        R.layout.common_sort_pop_item, data
    ) {
    companion object {
        private fun labelText(
            tv: TextView?, position: Int, data: @kotlin.ParameterName(name = "data") CommonScreenItem?
        ): CharSequence? {
            return data?.name
        }

        private fun onLabelChecked(
            holder: BaseViewHolder,
            data: CommonScreenData,
            label: TextView?,
            isSelect: Any?,
            isChecked: Boolean,
            position: Int
        ) {
            // isSelect carries the tapped label's data object, not a boolean; isChecked is the
            // label's new state.
            val item = isSelect as CommonScreenItem
            val labels = holder.getView<LabelsView>(R.id.labels)
            if (data.chooseType != CommonScreenSelectType.ALL_AND_MULTI) {
                item.check = isChecked
                return
            }
            //如果需要所有并且是多选的
            if (position == 0 && isChecked) {//所有被选中的时候
                // Choosing "all" leaves only index 0 checked, so [all, A, B] with A and B checked
                // becomes [true, false, false], and the child views are marked to match.
                data.list.forEachIndexed { index, order ->
                    order.check =  index == 0
                    labels.getChildAt(index)?.isSelected = index == 0
                }
            } else {//选中全部之外的其他的
                // Any other change, including unticking "all", clears index 0; ticking B in [true,
                // false, false] gives [false, false, true].
                item.check = isChecked
                data.list[0].check = false
                labels.getChildAt(0)?.isSelected = false
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: CommonScreenData) {
        helper.run {
            setText(R.id.tv_name, item.name)
            val label = getView<LabelsView>(R.id.labels)!!
            label.setLabels(
                item.list
            ) { tv, position, item: CommonScreenItem? -> labelText(tv, position, item) }

            when (item.chooseType) {
                CommonScreenSelectType.SINGLE -> {
                    // SINGLE keeps exactly one label selected, and a second tap does not clear it;
                    // MULTI sets no limits; ALL_AND_MULTI allows many labels but requires at least
                    // one.
                    label.setMaxSelect(1)
                    label.setMinSelect(1)
                    label.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY)
                }
                CommonScreenSelectType.MULTI -> {
                    label.setMaxSelect(0)
                    label.setMinSelect(0)
                    label.setSelectType(LabelsView.SelectType.MULTI)
                }
                CommonScreenSelectType.ALL_AND_MULTI -> {
                    label.setMaxSelect(0)
                    label.setMinSelect(1)
                    label.setSelectType(LabelsView.SelectType.MULTI)
                }
                else -> {}
            }

            //设置选中状态
            val selectIndexList = ArrayList<Int>()
            item.list.forEachIndexed { index, order ->
                if (order.check) {
                    selectIndexList.add(index)
                }
            }
            // All checked indices are applied in one call after the type and limits are set, so
            // flags [false, true, true] select labels 1 and 2.
            label.setSelects(selectIndexList)

            // The listener captures this row's holder and group, so taps update only that group's
            // flags and views.
            label.setOnLabelSelectChangeListener { tv, data, isChecked, position ->
                onLabelChecked(helper, item, tv, data, isChecked, position)
            }
        }
    }
}
