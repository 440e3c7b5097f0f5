/*
 * Binds one payment record into a list row: visibility, payment icon, title, date and amount come
 * straight from the item, and the status badge takes its colors and text from
 * PayStateColorResolver for item.status. Cancelled records (status 2) show the cancel time and
 * message, while pending ones (status 3) start a CountDownTimerHelper over the rest of a 15-minute
 * window. The timer is stored as the row view's tag, so a later bind of that row cancels it first.
 * CountdownCallback then updates the text on each tick and hides the recharge layout at the end.
 */
package com.tortevik.wcy.company.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.applyCornerRadiiStyle
import com.tortevik.module_common.ktx.orDefault
import com.tortevik.module_common.ktx.orDefault as textOrEmpty
import com.tortevik.wcy.R
import com.tortevik.wcy.company.data.entity.PayRecordItem
import app.userinfo.CountDownTimerHelper
import app.util.DateFormatter
import app.util.LogUtils
import paystate.PayStateColorResolver

class RechargeRecordListAdapter(
    layoutResId: Int,
    data: MutableList<PayRecordItem>?
) : BaseQuickAdapter<PayRecordItem, BaseViewHolder>(layoutResId, data) {

    // 待支付订单的有效时长（秒）
    val expireSeconds = 15 * 60

    /**
     * The recharge info layout shows only for pending payments that are not offline, and the time
     * layout shows only for cancelled ones.
     */
    override fun convert(holder: BaseViewHolder, item: PayRecordItem) {
        // 根据支付类型隐藏布局
        holder.setGone(
            R.id.recharge_info_item_layout_rl,
            item.status != 3 || item.pay_type_int == 0
        )
            .setGone(R.id.pay_list_item_layout_time_layout, item.status != 2)
            .setImageResource(
                R.id.product_pay_item_layout_pay_type_iv, when {
                    // pay_type_int 0 uses the offline icon, 1 or 3 use the Alipay icon, and any
                    // other value uses the wx icon.
                    item.pay_type_int == 0 -> R.drawable.icon_offline_payment

                    item.pay_type_int in listOf(1, 3) -> R.drawable.icon_ali_pay
                    else -> R.drawable.icon_wx_pay
                }
            )
            .setText(
                R.id.pay_list_item_layout_title_tv,
                item.receiving_subject.orDefault("示例公司")
            )
            .setText(
                R.id.pay_list_item_layout_date_tv,
                DateFormatter.formatSeconds(item.create_time, "yyyy-MM-dd HH:mm:ss")
            )
            .setText(R.id.pay_list_item_layout_money_tv, item.money.textOrEmpty())

        // The resolver returns both the badge colors and the badge text for this status.
        val payStateDataPacket = PayStateColorResolver.getColorByCode(item.status)
        val paySateTextColorData = payStateDataPacket.colorParams
        val paySateData = payStateDataPacket.stateParams

        val bgColor = paySateTextColorData.bgColor
        val textColor = paySateTextColorData.textColor
        val borderColor = paySateTextColorData.strokeColor
        val pay_state_msg = paySateData.pay_state_msg

        val payStateTv = holder.getView<TextView>(R.id.pay_list_item_layout_pay_state_tv)
        payStateTv.applyCornerRadiiStyle(
            backgroundColorRes = bgColor,
            strokeWidth = 1,
            strokeColorRes = borderColor,
            cornerRadius = 2F,
            content = pay_state_msg,
            textColorRes = textColor,
            otherSet = { }
        )

        when (item.status) {
            2 -> { // 已取消
                holder.setText(
                    R.id.pay_list_item_layout_cancel_time_tv,
                    DateFormatter.formatSeconds(item.cancel_time, "yyyy-MM-dd HH:mm:ss")
                ).setText(R.id.pay_list_item_layout_cancel_tv, item.msg.textOrEmpty())
            }

            3 -> { // 待支付
                // 处理复用问题，移上一次的计时
                holder.itemView.getTag()?.let {
                    (it as CountDownTimerHelper).cancel()
                }

                LogUtils.logInfo("time === ${System.currentTimeMillis() / 1000 - item.create_time}")

                // Remaining seconds are 900 minus the order's age: an order created 300 s ago
                // gives 600, which is shown at once so the text is right before the first tick.
                holder.setText(
                    R.id.pay_list_item_layout_pay_time_tv,
                    DateFormatter.formatDuration(expireSeconds - ((System.currentTimeMillis() / 1000) - item.create_time)).toString()
                )

                //开启计时
                val countDown1 = CountDownTimerHelper(
                    holder.getView(R.id.pay_list_item_layout_pay_time_tv),
                    (expireSeconds - ((System.currentTimeMillis() / 1000) - item.create_time)).toInt()
                )
                // 开始倒计时
                countDown1.setCallback(CountdownCallback(holder))
                countDown1.start()
                // The tag is set after start so the next bind of this view can find this timer and
                // cancel it.
                holder.itemView.setTag(countDown1)
            }
        }
    }

}
