/*
 * Binds each proposal's remarks and an "(author,time)" caption inside the nested list that
 * FollowRecordAdapter creates per follow record.
 */
package com.tortevik.wcy.employee.company.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_user.help.UserHelper
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.company.data.entity.Proposal

class FollowRecordProposalAdapter(layoutResId: Int, data : MutableList<Proposal>?)
    : BaseQuickAdapter<Proposal, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: Proposal) {
        try {
            // without a logged-in user this throws and the row stays unbound
            UserHelper.getUserInfo()!!.data
            // Remarks fall back to text_null, but the caption is set only when both nickname and
            // time are non-empty, e.g. "(A,T)"; otherwise tv_name keeps whatever the layout or a
            // recycled row already held.
            var mRemark : String? = context.getString(R.string.text_null)
            if (!TextUtils.isEmpty(item.remarks)) mRemark = item.remarks
            var mUserName : String? = if (!TextUtils.isEmpty(item.user_nickname)) item.user_nickname
            else null
            var mTime : String? = if (!TextUtils.isEmpty(item.create_time)) item.create_time
            else null
            holder.setText(R.id.tv_remark, mRemark)

            if (mUserName != null && mTime != null) holder.setText(R.id.tv_name, "($mUserName,$mTime)")
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
