/*
 * Binds one proposal row: its remark, with the text_null fallback, an attribution line built from
 * nickname and creation time, and a delete icon. The delete icon is shown only when the proposal's
 * userId equals the current user's id from UserHelper. CustomLogAdapter registers for taps on that
 * icon.
 */
package com.tortevik.wcy.employee.customer.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_user.help.UserHelper
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.customer.data.entity.CustomLog

class CustomLogProposalAdapter(data: MutableList<CustomLog.CustomCallDetail.Proposal>) :
    BaseQuickAdapter<CustomLog.CustomCallDetail.Proposal, BaseViewHolder>(
        R.layout.layout_for_custom_log_suggest,
        data
    ) {


    override fun convert(
        holder: BaseViewHolder,
        item: CustomLog.CustomCallDetail.Proposal
    ) {
        val nullStr = context.getString(R.string.text_null)
        holder.apply {
            setText(
                R.id.tv_info,
                if (isEmptyString(item.remarks)) nullStr else item.remarks
            )
            // Both parts are needed: nickname N and time T give "(N,T)", while a missing part
            // clears the text entirely rather than showing the placeholder.
            if (isNotEmptyString(item.userNickname) && isNotEmptyString(item.createTime)) {
                setText(
                    R.id.tv_name,
                    "(${item.userNickname},${item.createTime})"
                )
            } else {
                setText(R.id.tv_name, "")
            }
            // If the user info or its data is null, the right side is null. In that case the icon
            // stays hidden unless the proposal's userId is null too.
            setGone(
                R.id.iv_del,
                item.userId != UserHelper.getUserInfo()?.data?.id
            )
        }
    }
}
