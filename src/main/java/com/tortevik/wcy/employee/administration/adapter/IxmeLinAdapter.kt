/*
 * Binds each Voice package to a card: name, minutes, validity text and price. A discounted price
 * comes with a struck-through original. A selection icon follows isCheck. The card background
 * colour is picked by line_status.
 */
package com.tortevik.wcy.employee.administration.adapter

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.administration.data.entity.Voice

class IxmeLinAdapter(layoutResId: Int, data: MutableList<Voice>)
    : BaseQuickAdapter<Voice, BaseViewHolder>(layoutResId, data) {

    // Background colors, indexed by line_status
    private val lineColors = arrayOf("#B1B2C2","#F37E7E","#668FEC","#8669E9","#62CC69")

    override fun convert(holder: BaseViewHolder, item: Voice) {
        if (!TextUtils.isEmpty(item.voice_name)) holder.setText(R.id.name,item.voice_name)
        if (!TextUtils.isEmpty(item.minute.toString())) holder.setText(R.id.voiceMinute,item.minute.toString() + "分钟")
        if (!TextUtils.isEmpty(item.valid_day.toString()))
            holder.setText(R.id.time, "有效期"+item.valid_day+"天，购买日起生效")
        // With no discount money, amountOriginal is blanked and amount shows money. With a
        // discount, money "99" and discount "79" give "原价：¥99" struck through and "79".
        if (item.discount?.money == null) {
            holder.setText(R.id.amountOriginal, "")
            if (!TextUtils.isEmpty(item.money)) holder.setText(R.id.amount, item.money)
        } else {
            holder.setText(R.id.amountOriginal, "原价："+"¥"+item.money)
            if (!TextUtils.isEmpty(item.discount?.money)) holder.setText(R.id.amount, item.discount?.money)
        }
        // The flags are assigned, not added, so the paint keeps only strike-through and
        // anti-aliasing; an empty original-price text shows nothing.
        holder.getView<TextView>(R.id.amountOriginal).apply {paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG}
        if (item.isCheck) holder.setGone(R.id.selectedIcon,false)
        else holder.setGone(R.id.selectedIcon,true)
        // mutate() gives this view its own drawable state, so recolouring one card does not
        // recolour other cards whose backgrounds share it. The cast assumes the allLayout
        // background is a GradientDrawable.
        val bgDrawable = holder.getView<RelativeLayout>(R.id.allLayout).background.mutate() as GradientDrawable
        // line_status must be 0 to 4 to index lineColors; any other value throws.
        bgDrawable.setColor(Color.parseColor(lineColors[item.line_status]))

    }
}
