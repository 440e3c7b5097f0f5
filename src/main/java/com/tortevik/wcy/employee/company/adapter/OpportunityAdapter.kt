/*
 * Shows business opportunities in item_business rows: owner, title, contact, amount with expected
 * deal time, and a stage badge whose colour comes from stage_new_id. As in BillAdapter, a DiffUtil
 * callback set at construction decides which rows need rebinding when the list is replaced.
 */
package com.tortevik.wcy.employee.company.adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.orDefault
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.company.data.entity.Opportunity

class OpportunityAdapter(data: MutableList<Opportunity>)
    :BaseQuickAdapter<Opportunity, BaseViewHolder>(R.layout.item_business, data){

    //使用DiffUtil 优化列表
    init {
        setDiffCallback(object : DiffUtil.ItemCallback<Opportunity>() {
            override fun areContentsTheSame(oldItem: Opportunity, newItem: Opportunity): Boolean {
                // Contents match only if the id, every field convert displays and also create_time
                // are all equal.
                return oldItem.id == newItem.id
                        && oldItem.user_name == newItem.user_name
                        && oldItem.title == newItem.title
                        && oldItem.contact_name == newItem.contact_name
                        && oldItem.money == newItem.money
                        && oldItem.expect_deal_time == newItem.expect_deal_time
                        && oldItem.stage_id == newItem.stage_id
                        && oldItem.stage_new_id == newItem.stage_new_id
                        && oldItem.create_time == newItem.create_time
            }

            override fun areItemsTheSame(oldItem: Opportunity, newItem: Opportunity): Boolean {
                return true
            }
        })
    }


    override fun convert(holder: BaseViewHolder, item: Opportunity) {
        holder.setText(R.id.tv_owner, item.user_name.orDefault())
        holder.setText(R.id.tv_business, item.title.orDefault())
        holder.setText(R.id.tv_client, item.contact_name.orDefault())

        // Money "2000" with expected time "T" renders as ¥2000，T, each part passed through
        // orDefault.
        holder.setText(R.id.tv_money, "¥${item.money.orDefault()}，${item.expect_deal_time.orDefault()}")

        // The badge text is stage_id while its background follows stage_new_id: 1 is green, 2 red,
        // and any other value yellow.
        holder.setText(R.id.tv_status, item.stage_id.orDefault())
        when(item.stage_new_id) {
            1 ->
                holder.setBackgroundResource(R.id.tv_status, R.drawable.shape_status_green)
            2 ->
                holder.setBackgroundResource(R.id.tv_status, R.drawable.shape_status_red)
            else ->
                holder.setBackgroundResource(R.id.tv_status, R.drawable.shape_status_yellow)
        }
    }
}
