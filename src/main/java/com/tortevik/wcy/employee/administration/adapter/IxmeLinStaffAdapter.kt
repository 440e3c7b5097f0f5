/*
 * Binds each IxmeLinPersonnel to a selectable staff row: nickname, mobile with optional role,
 * avatar initial, a checkbox from isCheck, and a remaining-minutes label coloured by
 * pack_free_min. Selection lives in the item's isCheck, so toggling it needs a rebind to show.
 */
package com.tortevik.wcy.employee.administration.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.administration.data.entity.IxmeLinPersonnel
import app.util.ResourceUtil

class IxmeLinStaffAdapter(layoutResId: Int, data: MutableList<IxmeLinPersonnel>)
    : BaseQuickAdapter<IxmeLinPersonnel, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: IxmeLinPersonnel) {
        if (!TextUtils.isEmpty(item.user_nickname)) holder.setText(R.id.userName,item.user_nickname)
        val mobile = if (!TextUtils.isEmpty(item.mobile)) item.mobile else ""
        // With role_name present this joins item.mobile and the role with two spaces; otherwise it
        // shows mobile or an empty string.
        holder.setText(R.id.userMobile,if (!TextUtils.isEmpty(item.role_name)) item.mobile +"  "+ item.role_name else mobile)
        // Uses the nickname's first character as the avatar; the count check skips empty names.
        if (item.user_nickname.count() > 0) holder.setText(R.id.name,item.user_nickname[0].toString())
        // Sets the image in both branches, so recycled rows do not carry over another item's
        // check.
        if (item.isCheck) holder.getView<ImageView>(R.id.checkbox).setImageResource(R.drawable.checkbox_selected)
        else holder.getView<ImageView>(R.id.checkbox).setImageResource(R.drawable.checkbox_normal)

        // Same 20-minute red threshold as IxmeLinInfoAdapter, but above 20 it still shows the
        // remaining minutes, only in green. 0 shows "无语音包".
        if (item.pack_free_min<=20) {
            holder.setTextColor(R.id.voiceNum, ResourceUtil.getColor2(R.color.red_F3))
            if (item.pack_free_min==0) holder.setText(R.id.voiceNum,"无语音包")
            else holder.setText(R.id.voiceNum,"剩：${item.pack_free_min}分钟")
        } else {
            holder.setTextColor(R.id.voiceNum, ResourceUtil.getColor2(R.color.green_62))
            holder.setText(R.id.voiceNum,"剩：${item.pack_free_min}分钟")
        }

    }
}
