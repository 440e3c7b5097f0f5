/*
 * Binds each IxmeLinInfo to a staff row: nickname, mobile with optional role, an avatar initial
 * and a remaining-minutes label. The label is red at 20 or fewer and green above that.
 */
package com.tortevik.wcy.employee.administration.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.administration.data.entity.IxmeLinInfo
import app.util.ResourceUtil

class IxmeLinInfoAdapter(layoutResId: Int, data: MutableList<IxmeLinInfo>)
    : BaseQuickAdapter<IxmeLinInfo, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: IxmeLinInfo) {
        if (!TextUtils.isEmpty(item.user_nickname)) holder.setText(R.id.userName,item.user_nickname)
        val mobile = if (!TextUtils.isEmpty(item.mobile)) item.mobile else ""
        // With role_name present this shows "mobile  role" using item.mobile directly; without it,
        // mobile or an empty string.
        holder.setText(R.id.userMobile,if (!TextUtils.isEmpty(item.role_name)) item.mobile +"  "+ item.role_name else mobile)
        // The first character of the nickname becomes the avatar text; an empty nickname leaves it
        // as last bound.
        if (item.user_nickname.count() > 0) holder.setText(R.id.name,item.user_nickname[0].toString())
        // min 0 shows "无语音包" and 15 shows "剩：15分钟", both in red. 21 shows "余量充足" in green without
        // a number.
        if (item.min<=20) {
            holder.setTextColor(R.id.voiceNum, ResourceUtil.getColor2(R.color.red_F3))
            if (item.min==0) holder.setText(R.id.voiceNum,"无语音包")
            else holder.setText(R.id.voiceNum,"剩：${item.min}分钟")
        } else {
            holder.setTextColor(R.id.voiceNum, ResourceUtil.getColor2(R.color.green_62))
            holder.setText(R.id.voiceNum,"余量充足")
        }

    }
}
