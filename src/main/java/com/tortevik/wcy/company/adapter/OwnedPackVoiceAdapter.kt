/*
 * Binds one voice package into a list row by switching between purchased and not-purchased view
 * sets, then filling the name, a minutes-and-days summary, the discounted price and an optional
 * original price. All setters run inside one try block, so an exception is only printed and leaves
 * the row with whatever was applied before it.
 */
package com.tortevik.wcy.company.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.company.data.entity.PackVoiceEntity
import app.util.ResourceUtil

class OwnedPackVoiceAdapter(layoutResId: Int, data: MutableList<PackVoiceEntity>?) :
    BaseQuickAdapter<PackVoiceEntity, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: PackVoiceEntity) {
        try {
            // is_buy 1 shows the yg, dj and lj views and hides gm; any other value does the
            // reverse.
            if (item.is_buy==1){// 已购买
                holder.setGone(R.id.owned_pack_voice_item_layout_yg,false)
                holder.setGone(R.id.owned_pack_voice_item_layout_dj,false)
                holder.setGone(R.id.owned_pack_voice_item_layout_lj,false)
                holder.setGone(R.id.owned_pack_voice_item_layout_gm,true)
            }
            else {
                holder.setGone(R.id.owned_pack_voice_item_layout_yg,true)
                holder.setGone(R.id.owned_pack_voice_item_layout_dj,true)
                holder.setGone(R.id.owned_pack_voice_item_layout_lj,true)
                holder.setGone(R.id.owned_pack_voice_item_layout_gm,false)
            }

            if (!TextUtils.isEmpty(item.voice_name)) {
                holder.setText(R.id.owned_pack_voice_item_layout_name_tv, item.voice_name)
            } else {
                holder.setText(R.id.owned_pack_voice_item_layout_name_tv, "")
            }
            // A minute value of "0" shows the unlimited string instead; minute "30" with valid_day
            // "90" gives "30分钟，90天".
            var str=ResourceUtil.getString2(R.string.unlimited) + "分钟，"
            if (item.minute!="0"){
                str=item.minute+"分钟，"
            }
            str += item.valid_day+"天"
            holder.setText(R.id.owned_pack_voice_item_layout_discount_tv, str)

            if (!TextUtils.isEmpty(item.discount_money)) {
                holder.setText(R.id.owned_pack_voice_item_layout_money_tv, item.discount_money)
            } else {
                holder.setText(R.id.owned_pack_voice_item_layout_money_tv, "")
            }

            // Only isShow 1 reveals the original price, prefixed with "原价：¥"; any other value
            // hides it.
            if (item.isShow==1){
                holder.setText(R.id.owned_pack_voice_item_layout_old_money_tv, "原价：¥"+item.money)
                holder.setGone(R.id.owned_pack_voice_item_layout_old_money_tv, false)
            }else {
                holder.setGone(R.id.owned_pack_voice_item_layout_old_money_tv, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
