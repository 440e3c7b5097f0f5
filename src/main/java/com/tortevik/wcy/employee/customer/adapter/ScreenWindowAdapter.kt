/*
 * Renders filter groups, each a CommonPop with a title and a LabelsView of Order options, and
 * keeps each Order's check in step with taps. Selection state lives in the Order objects
 * themselves, so resetSelections restores the defaults by rewriting those objects and rebinding.
 */
package com.tortevik.wcy.employee.customer.adapter

import android.annotation.SuppressLint

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.donkingliang.labels.LabelsView
import com.tortevik.module_common.entity.CommonPop
import com.tortevik.module_common.entity.Order
import com.tortevik.wcy.R

class ScreenWindowAdapter(layoutResId: Int, data: MutableList<CommonPop>?) :
    BaseQuickAdapter<CommonPop, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: CommonPop) {
        // Holders are not recycled, so each group keeps its own labels and listener.
        holder.setIsRecyclable(false)
        holder.setText(R.id.tv_label, item.name)
        val labels =  holder.getView<LabelsView>(R.id.labels)
        //通过实现接口获得需要展示的TextView集合进行展示
        labels.setLabels(item.list) { label, index, data -> data?.name }
        // The indices of checked orders become the initial selection, so checks on 0 and 2 give
        // setSelects(0, 2).
        val checked = mutableListOf<Int>()
        for (i in item.list.indices){
            if (item.list[i].check) {
                checked.add(i)
            }
        }
        labels.setSelects(*checked.toIntArray())
        // The two groups named by these strings become multi-select, and setSelects(0) replaces
        // the indices set above; every other group keeps exactly one label selected.
        if (item.name == context.getString(R.string.me_high_seas) || item.name == context.getString(R.string.me_holding)) {
            labels.maxSelect = 0
            labels.minSelect = 1
            labels.setSelectType(LabelsView.SelectType.MULTI)
            labels.setSelects(0)
        }else{
            labels.maxSelect = 1
            labels.minSelect = 1
            labels.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY)
        }

        // 选择的标签是否发生变化。若是取消和选择就是发生变化
        labels.setOnLabelSelectChangeListener { label, data, isSelect, position ->
            val order = data as Order
            // Orders whose code is neither 1 nor 2 simply mirror the tap. Otherwise, choosing
            // index 0 clears the checks and selected views of all later labels, and choosing any
            // other label clears index 0, so the first label and the rest exclude each other.
            if (order.code != 1 && order.code != 2) {
                order.check = isSelect
            } else if (position == 0) {
                item.list[0].check = isSelect
                for (i in 1..item.list.size-1){
                    item.list[i].check = false
                    labels.getChildAt(i).isSelected = false
                }
            } else {
                labels.getChildAt(0).isSelected = false
                item.list[0].check = false
                order.check = isSelect
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun resetSelections(){
        data.forEach { pop ->
            pop.list.forEachIndexed { index, order ->
                order.check = index == 0
            }
        }
        notifyDataSetChanged()
    }
}
