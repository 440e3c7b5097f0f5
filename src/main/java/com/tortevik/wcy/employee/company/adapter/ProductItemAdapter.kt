/*
 * Binds product rows showing a name, a yuan price and a checkbox, and keeps a selection of at most
 * 10 products in selectedItems. Tapping a row or its checkbox flips the box. The box's listener
 * sends every change through updateSelection, which updates the item and the list and then reports
 * the new count.
 */
package com.tortevik.wcy.employee.company.adapter

import android.widget.CompoundButton

import androidx.appcompat.widget.AppCompatCheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.company.data.entity.ProductItem

import app.util.LogUtils
import app.util.ToastHelper

class ProductItemAdapter(layoutId: Int, dateList: MutableList<ProductItem>?) :
    BaseQuickAdapter<ProductItem, BaseViewHolder>(layoutId, dateList) {
    /**
     * Products in the order they were picked. The item object itself is added, after
     * updateSelection sets its number, total_price and product_id.
     */
    var selectedItems: MutableList<ProductItem> = mutableListOf()
    /**
     * Receives selectedItems.size after each accepted change, and is not called when a pick is
     * refused.
     */
    var selectCountListener: ((Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: ProductItem) {
        LogUtils.logInfo("item====$item")
        holder.apply {
            setText(R.id.title, item.name)
            setText(R.id.value, "¥${item.price}")
            getView<AppCompatCheckBox>(R.id.checkBox).apply {
                setOnCheckedChangeListener { buttonView, isChecked ->
                    LogUtils.logInfo("isChecked=======${isChecked}, item.isChecked======$item")
                    updateSelection(item, isChecked, buttonView)
                }
                // The listener is attached before this line, so restoring the bound state fires it
                // too; the early return in updateSelection keeps that from changing the selection.
                isChecked = item.isChecked
            }
            itemView.setOnClickListener {
                LogUtils.logInfo("holder.itemView.setOnClickListener====${item}")
                it.findViewById<AppCompatCheckBox>(R.id.checkBox).apply {
                    isChecked = !(item.isChecked)
                }
            }
        }
    }

    fun updateSelection(item: ProductItem, isChecked: Boolean, buttonView: CompoundButton) {
        if (isChecked == item.isChecked) return // 如果状态没有改变，直接返回

        // With 10 already selected, a new pick is undone. Resetting the box calls the listener
        // again with false, which equals item.isChecked, so that call returns at once.
        if (isChecked && selectedItems.isNotEmpty() && selectedItems.size == 10) {
            // 如果用户尝试选择超过10个项目
            buttonView.isChecked = !isChecked
            ToastHelper.showToast("最多只能选择10个产品!")
        } else {
            item.isChecked = isChecked
            val mExistCheckData: List<Int?> = selectedItems.map {
                it.product_id
            }

            item.let {
                LogUtils.logInfo("mExistCheckData====${selectedItems}")
                // Unchecking an item whose id is among the selected product_ids removes the first
                // entry with that product_id; any other change appends the item.
                if (!selectedItems.isNullOrEmpty() && mExistCheckData.contains(it.id) && !isChecked) {
                    selectedItems.apply {
                        val removeId = it.id
                        val removeItem = filter { item: ProductItem ->
                            item.product_id == removeId
                        }
                        remove(removeItem[0])
                    }
                } else {
                    selectedItems.add(it.apply {
                        it.number = 1
                        it.total_price = it.price
                        it.product_id = it.id
                    })
                }
                LogUtils.logInfo("选中的是2 =====${selectedItems}")
            }
            selectCountListener?.run {
                this.invoke(selectedItems.size)
            }
        }
    }
}
