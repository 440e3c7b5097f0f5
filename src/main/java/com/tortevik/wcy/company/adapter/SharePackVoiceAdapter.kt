/*
 * Binds one shareable voice package into a selectable card, where isCheck chooses between a
 * highlighted style and a plain one, and then fills the name-and-minutes label and the price. The
 * card's background is recolored directly on its GradientDrawable. The whole bind sits in a try
 * block that only prints failures.
 */
package com.tortevik.wcy.company.adapter

import android.graphics.drawable.GradientDrawable
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.company.data.entity.ShareIxmeLin
import app.util.ResourceUtil

class SharePackVoiceAdapter(layoutResId: Int, data: MutableList<ShareIxmeLin>?) :
    BaseQuickAdapter<ShareIxmeLin, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: ShareIxmeLin) {
        try {
            // If the layout's background is not a GradientDrawable this cast throws, and the catch
            // below skips the rest of the bind.
            val shape = holder.getView<RelativeLayout>(R.id.share_voice_item_layout).background as GradientDrawable
            // Checked cards show the marker image and white text on a blue background.
            if (item.isCheck){
                holder.setGone(R.id.share_voice_item_layout_img, false)
                holder.setTextColor(
                    R.id.owned_pack_voice_item_layout_name_tv,
                    ResourceUtil.getColor2(R.color.c_ffffff)
                )
                holder.setTextColor(
                    R.id.owned_pack_voice_item_layout_money_tv,
                    ResourceUtil.getColor2(R.color.c_ffffff)
                )
                shape.setColor(ResourceUtil.getColor2(R.color.c_4090F8))
            }else{
                holder.setGone(R.id.share_voice_item_layout_img, true)
                holder.setTextColor(
                    R.id.owned_pack_voice_item_layout_name_tv,
                    ResourceUtil.getColor2(R.color.c_333333)
                )
                holder.setTextColor(
                    R.id.owned_pack_voice_item_layout_money_tv,
                    ResourceUtil.getColor2(R.color.c_ff2c2c)
                )
                shape.setColor(ResourceUtil.getColor2(R.color.c_ffffff))
            }
            // oil_name "A" with minute 30 gives "A:30分钟", and the price is shown as "  ¥" plus
            // money.
            val builder="${item.oil_name}:"+item.minute+"分钟"
            holder.setText(R.id.owned_pack_voice_item_layout_name_tv, builder)
            holder.setText(R.id.owned_pack_voice_item_layout_money_tv,"  ¥"+item.money)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
