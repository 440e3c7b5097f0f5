/*
 * Binds each Opportunity to a layout_for_opportunity row, writing its title, amount, expected deal
 * time, main contact, stage, update time, owner nickname and creation time into their text views.
 * Every field goes through the same check: when isEmptyString reports it empty, the text_null
 * string is shown instead, so recycled rows never keep an earlier opportunity's value.
 */
package com.tortevik.wcy.employee.customer.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.customer.data.entity.Opportunity

class CustomOpportunityAdapter(data: MutableList<Opportunity>) :
    BaseQuickAdapter<Opportunity, BaseViewHolder>(R.layout.layout_for_opportunity, data) {
    override fun convert(holder: BaseViewHolder, item: Opportunity) {
        // Fetched once per bind and shared by all eight fields below.
        val nullStr = context.getString(R.string.text_null)
        holder.apply {
            setText(R.id.tv_title, if (isEmptyString(item.title)) nullStr else item.title)
            setText(R.id.tv_money, if (isEmptyString(item.money)) nullStr else item.money)
            setText(
                R.id.tv_expected_deal_time,
                if (isEmptyString(item.expect_deal_time)) nullStr else item.expect_deal_time
            )
            setText(R.id.tv_main_contact, if (isEmptyString(item.contact_name)) nullStr else item.contact_name)
            setText(R.id.tv_stage, if (isEmptyString(item.stage_name)) nullStr else item.stage_name)
            setText(R.id.tv_update_time, if (isEmptyString(item.update_time)) nullStr else item.update_time)
            setText(R.id.tv_user_nickname, if (isEmptyString(item.user_nickname)) nullStr else item.user_nickname)
            setText(R.id.tv_create_time, if (isEmptyString(item.create_time)) nullStr else item.create_time)
        }

    }
}
