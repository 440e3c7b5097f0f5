/*
 * Lists the products of a deal with an editable quantity per row and a delete button. convert
 * fills each row from its ProductItem and, on every bind, replaces the quantity listener so it
 * updates the item now bound to that row. Quantity changes and deletions write straight into the
 * items and the list, then call the select-change listener so the screen can recompute from them.
 */
package com.tortevik.wcy.employee.company.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.company.data.entity.ProductItem
import com.tortevik.wcy.employee.company.widget.AmountView
import java.math.BigDecimal

/**
 * Products attached to a deal: name, unit price, quantity (AmountView) and line total. Changing a
 * quantity or removing a row updates total_price and tells the screen through the select-change
 * listener.
 */
class BillProductAdapter(layoutResId: Int, data: MutableList<ProductItem>) :
    BaseQuickAdapter<ProductItem, BaseViewHolder>(layoutResId, data) {

    private var onSelectChange: (() -> Unit)? = null

    fun setOnSelectChangeListener(listener: () -> Unit) {
        onSelectChange = listener
    }

    /** The screen hands over a new list instance; the adapter then holds that same list. */
    fun setBillProductData(list: MutableList<ProductItem>) {
        setNewInstance(list)
    }

    override fun convert(holder: BaseViewHolder, item: ProductItem) {
        holder.setText(R.id.tv_product_name, item.name)
        holder.setText(R.id.tv_product_price, "¥${item.price}")
        holder.setText(R.id.tv_total_price, "¥${item.total_price}")
        holder.getView<AmountView>(R.id.amount_view).apply {
            // Int.MAX_VALUE as the stock leaves the quantity with no practical upper limit.
            setGoods_storage(Int.MAX_VALUE)
            setNumber(item.number)
            setOnAmountChangeListener(object : AmountView.OnAmountChangeListener {
                override fun onAmountChanged(view: View?, amount: Int) {
                    item.number = amount
                    // A null price counts as zero; for example, price 12.50 at quantity 3 gives
                    // 37.50, and only this row's total text is redrawn.
                    item.total_price = (item.price ?: BigDecimal.ZERO).multiply(BigDecimal(amount))
                    holder.setText(R.id.tv_total_price, "¥${item.total_price}")
                    onSelectChange?.invoke()
                }

                override fun onAmountLowest(view: View?, amount: Int) {}
                override fun onStorageLimit(view: View?, amount: Int) {}
                override fun onMinNumLimit(view: View?) {}
            })
        }
        holder.getView<View>(R.id.iv_delete).setOnClickListener {
            // The position is looked up at tap time because earlier deletions shift rows; -1 means
            // the item is already gone, and the tap is ignored.
            val position = data.indexOf(item)
            if (position >= 0) {
                item.isChecked = false
                // setBillProductData keeps the screen's own list, so this also removes the item
                // from that list.
                removeAt(position)
                onSelectChange?.invoke()
            }
        }
    }
}
