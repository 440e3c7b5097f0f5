/*
 * Relays a countdown timer's callbacks into one list row: each tick writes the remaining seconds,
 * formatted as a duration, into the pay-time text, and finishing hides the recharge info layout.
 */
package com.tortevik.wcy.company.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import app.userinfo.CountDownTimerHelper
import app.util.DateFormatter

class CountdownCallback(private val holder: BaseViewHolder) :
    CountDownTimerHelper.Listener {

    override fun onFinish() {
        holder.setGone(R.id.recharge_info_item_layout_rl, true)
    }

    override fun onTick(secondsLeft: Int) {
        holder.setText(
            R.id.pay_list_item_layout_pay_time_tv,
            DateFormatter.formatDuration(secondsLeft.toLong())
        )
    }
}
