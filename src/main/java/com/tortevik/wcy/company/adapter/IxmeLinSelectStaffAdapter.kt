/*
 * Binds one selectable staff member into a list row, filling the nickname, a combined
 * mobile-and-role line, a one-letter avatar, a check icon picked from is_check, and the remaining
 * free minutes. Each convert call sets these views from the item alone, so the selection state
 * lives in the SeatsUser objects rather than in the adapter.
 */
package com.tortevik.wcy.company.adapter

import android.text.TextUtils
import android.widget.ImageView
import androidx.appcompat.R as AppCompatR
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.company.data.entity.SeatsUser
import app.util.ResourceUtil

class IxmeLinSelectStaffAdapter(layoutResId: Int, data: MutableList<SeatsUser>?)
    : BaseQuickAdapter<SeatsUser, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: SeatsUser) {
        //昵称
        if (!TextUtils.isEmpty(item.user_nickname)) {
            holder.setText(R.id.platform_user_list_item_layout_user_name_tv, item.user_nickname)
        }
        //手机号，角色名称
        var numAndRole = ""
        if (!TextUtils.isEmpty(item.mobile)) {
            numAndRole = item.mobile
        }
        if (!TextUtils.isEmpty(item.role_name)) {
            numAndRole = item.mobile + "  " + item.role_name
        }
        holder.setText(R.id.platform_user_list_item_layout_user_mobile_tv, numAndRole)
        //头像
        if (item.user_nickname.length > 0) {
            holder.setText(
                R.id.owned_pack_voice_item_layout_name_tv,
                item.user_nickname[0].toString()
            )
        }

        if (item.is_check) {
            holder.getView<ImageView>(AppCompatR.id.checkbox).setImageResource(R.drawable.check_disk_on)
        } else {
            holder.getView<ImageView>(AppCompatR.id.checkbox).setImageResource(R.drawable.check_disk)
        }

        //剩余时间
        holder.setTextColor(
            R.id.owned_pack_voice_item_layout_discount_tv,
            ResourceUtil.getColor2(R.color.c_333333)
        )
        holder.setText(R.id.owned_pack_voice_item_layout_discount_tv, "剩：" + item.free_min + "分钟")
    }
}
