/*
 * Displays bills in item_bill rows: owner, contract number, client, amount with deal time, and a
 * collection status badge. The DiffUtil callback set at construction lets the base adapter work
 * out which rows changed when the list is replaced through its diff methods.
 */
package com.tortevik.wcy.employee.company.adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.orDefault
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.company.data.entity.Bill

class BillAdapter(data: MutableList<Bill>)
    :BaseQuickAdapter<Bill, BaseViewHolder>(R.layout.item_bill, data){

    //使用DiffUtil 优化列表
    init {
        setDiffCallback(object : DiffUtil.ItemCallback<Bill>() {
            // Rows count as unchanged only when the id and every field shown by convert match, so
            // a change to any displayed value causes a rebind.
            override fun areContentsTheSame(oldItem: Bill, newItem: Bill): Boolean {
                return oldItem.id == newItem.id
                        && oldItem.deal_time == newItem.deal_time
                        && oldItem.custom_name == newItem.custom_name
                        && oldItem.contract_number == newItem.contract_number
                        && oldItem.deal_money == newItem.deal_money
                        && oldItem.collection_status == newItem.collection_status
                        && oldItem.user_nickname == newItem.user_nickname
            }

            override fun areItemsTheSame(oldItem: Bill, newItem: Bill): Boolean {
                return true
            }
        })
    }


    override fun convert(holder: BaseViewHolder, item: Bill) {
        holder.setText(R.id.tv_owner, item.user_nickname.orDefault())
        holder.setText(R.id.tv_number, item.contract_number.orDefault())
        holder.setText(R.id.tv_client, item.custom_name.orDefault())

        // Amount and date share one view, each part passed through orDefault: deal_money "500" and
        // deal_time "D" render as ¥500，D.
        holder.setText(R.id.tv_money, "¥${item.deal_money.orDefault()}，${item.deal_time.orDefault()}")

        // Only status 1 gets the uncollected label on the green shape; any other value, 0 or an
        // unknown code alike, shows as collected on the yellow shape.
        if (item.collection_status == 1) {
            holder.setText(R.id.tv_bill_status, "未收款")
            holder.setBackgroundResource(R.id.tv_bill_status, R.drawable.shape_status_green)
        } else {
            holder.setText(R.id.tv_bill_status, "已收款")
            holder.setBackgroundResource(R.id.tv_bill_status, R.drawable.shape_status_yellow)
        }
    }
}
