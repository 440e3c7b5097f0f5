/*
 * Handles taps on the buy button of ConfirmBuyIxmeLinActivity. It drops taps that come within
 * intervalMillis of the last accepted one. It then reads the activity's voiceEntity and count to
 * enforce the minimum quantity and choose submitBuy or submitShareBuy.
 */
package com.tortevik.wcy.company.ui

import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import app.util.ToastHelper

class BuyClickListener internal constructor(
    private val clickView: View,
    private val intervalMillis: Long,
    private val activity: ConfirmBuyIxmeLinActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // With intervalMillis 300, a tap accepted at 1000 ms causes one at 1200 ms (a gap of 200)
        // to be ignored, while one at 1301 ms passes; a Checkable view skips this check.
        if (currentTimeMillis - clickView.getClickTime() > intervalMillis || clickView is Checkable) {
            clickView.setClickTime(currentTimeMillis)
            (clickView as Button).run {
                // A type outside 0 to 3, or a null voiceEntity, does nothing.
                when (activity.voiceEntity?.type) {
                    0 -> {
                        if (activity.count < activity.voiceEntity?.min!!) {
                            ToastHelper.showToast("数量不能低于${activity.voiceEntity?.min}个")

                        } else {
                            activity.submitBuy()
                        }

                    }

                    1 -> {
                        activity.submitShareBuy()
                    }

                    2 -> {
                        activity.submitBuy()
                    }

                    3 -> {
                        // For type 3 the minimum is enforced only when voice_type is 0; because
                        // run is inline, the return leaves onClick itself.
                        if (activity.voiceEntity?.voice_type==0){
                            if (activity.count < activity.voiceEntity?.min!!) {
                                ToastHelper.showToast("数量不能低于${activity.voiceEntity?.min}个")
                                return
                            }
                        }
                        activity.submitBuy()

                    }
                }
            }
        }
    }
}
