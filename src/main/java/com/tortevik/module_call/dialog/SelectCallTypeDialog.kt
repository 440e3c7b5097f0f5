/*
 * Shows a bottom-anchored dialog that offers only the call types whose codes the caller passes in,
 * and reports the tapped type back as an Int. create stores the codes as strings in the arguments
 * and wraps the caller's lambda in CallTypeCallback. initData turns on the rows listed in those
 * codes. Each row's click listener dismisses the dialog and then passes its own typeCode to
 * listener.onEvent, which runs the lambda.
 */
package com.tortevik.module_call.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.dialog.DefaultCallbacks
import app.util.ActionThrottle
import app.util.DialogUtil
import com.tortevik.module_call.R
import com.tortevik.module_call.help.CallDataHelper
import com.tortevik.module_common.base.BaseDialogFragment

class SelectCallTypeDialog : BaseDialogFragment() {


    /**
     * Sets the window's enter and exit animation style for the bottom-anchored dialog; this is the
     * only window change made here.
     */
    override fun initView2() {
        dialog?.window?.attributes?.apply {
            windowAnimations = DialogUtil.getBottomAnimation100Style()
        }
    }

    /**
     * Call type codes read lazily from the "call_type" argument; null when there are no arguments
     * or no such key, and then initData makes no row visible.
     */
    private val callType: Array<String>? by lazy {
        arguments?.getStringArray("call_type")
    }

    /** Returns the cached view for [id], looking it up and caching it when it is missing or of another type. */
    private inline fun <reified T : View> cachedView(id: Int): T {
        val cached = viewCache[id]
        if (cached is T) {
            return cached
        }
        val view: T = requireView().findViewById(id)
        viewCache[id] = view
        return view
    }

    /**
     * Every button gets a listener with the same 300 ms throttle interval; the cancel button only
     * dismisses, and the other five also report a call type.
     */
    override fun initEvent() {
        cachedView<AppCompatTextView>(R.id.tv_cancel).setOnClickListener(CancelClickListener(300, this));
        cachedView<AppCompatTextView>(R.id.tv_back_call).setOnClickListener(BackCallClickListener(300, this));
        cachedView<AppCompatTextView>(R.id.tv_direct_call).setOnClickListener(DirectCallClickListener(300, this));
        cachedView<AppCompatTextView>(R.id.tv_point_call).setOnClickListener(PointCallClickListener(300, this));
        cachedView<AppCompatTextView>(R.id.tv_transfer_call).setOnClickListener(TransferCallClickListener(300, this));
        cachedView<AppCompatTextView>(R.id.tv_card_call).setOnClickListener(CardCallClickListener(300, this));
    }

    companion object {

        /**
         * Codes go into the arguments as strings, and callAction later receives the chosen code as
         * an Int through CallTypeCallback.
         */
        fun create(callType: Array<String>, callAction: (Int) -> Unit) =
            SelectCallTypeDialog().apply {
                arguments = Bundle().apply {
                    putStringArray("call_type", callType)
                }

                setListener(CallTypeCallback(callAction))
            }

        /**
         * The cast in onEvent expects an Int; the row listeners below only ever send a typeCode,
         * and any other payload would throw ClassCastException.
         */
        class CallTypeCallback(private val callAction: (Int) -> Unit) : DefaultCallbacks() {
            override fun onEvent(any: Any) {
                callAction(any as Int)
            }
        }

    }

    /**
     * Anchors the dialog to the bottom and turns off cancelling by outside touch and the dialog's
     * own cancel, so the cancel button is the intended way to leave without a choice.
     */
    override fun initArgs() {
        setGravity(Gravity.BOTTOM)
        setTouchOutsideCancelable(false)
        setDialogCancelable(false)
    }

    override fun initData() {

        // Keys are the typeCode of each call type and values are the matching rows, so a code from
        // the arguments selects its row directly.
        val callTypeViewMap = mapOf(
            CallDataHelper.CallType.BACK_CALL.typeCode to cachedView<AppCompatTextView>(R.id.tv_back_call),
            CallDataHelper.CallType.DIRECT_CALL.typeCode to cachedView<AppCompatTextView>(R.id.tv_direct_call),
            CallDataHelper.CallType.POINT_CALL.typeCode to cachedView<AppCompatTextView>(R.id.tv_point_call),
            CallDataHelper.CallType.TRANSFER_CALL.typeCode to cachedView<AppCompatTextView>(R.id.tv_transfer_call),
            CallDataHelper.CallType.CARD_CALL.typeCode to cachedView<AppCompatTextView>(R.id.tv_card_call)
        )

        // Show only the call types passed in the arguments
        callType?.forEach {
            // For example, arguments ["1", "3"] make visible the rows whose typeCode equals 1 or
            // 3; a code with no row gives null and is skipped, and a non-numeric string makes
            // toInt throw NumberFormatException.
            callTypeViewMap[it.toInt()]?.visibility = View.VISIBLE
        }

    }

    override fun getLayoutId() = R.layout.dialog_select_call_type


    /**
     * Closes the dialog without calling the listener, so callAction never runs.
     */
    class CancelClickListener(private val intervalMillis: Long, private val dialog: SelectCallTypeDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(intervalMillis)) {
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Dismisses first and then sends the code; the listener is read from the dialog object, so it
     * is still set after dismissal.
     */
    class BackCallClickListener(private val intervalMillis: Long, private val dialog: SelectCallTypeDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(intervalMillis)) {
                dialog.dismissAllowingStateLoss()
                dialog.listener?.onEvent(CallDataHelper.CallType.BACK_CALL.typeCode)
            }
        }
    }

    class DirectCallClickListener(private val intervalMillis: Long, private val dialog: SelectCallTypeDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(intervalMillis)) {
                dialog.dismissAllowingStateLoss()
                dialog.listener?.onEvent(CallDataHelper.CallType.DIRECT_CALL.typeCode)
            }
        }
    }

    /**
     * Same pattern as the other call type rows, sending the point-call code.
     */
    class PointCallClickListener(private val intervalMillis: Long, private val dialog: SelectCallTypeDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(intervalMillis)) {
                dialog.dismissAllowingStateLoss();
                dialog.listener?.onEvent(CallDataHelper.CallType.POINT_CALL.typeCode)
            }
        }
    }

    class TransferCallClickListener(private val intervalMillis: Long, private val dialog: SelectCallTypeDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(intervalMillis)) {
                dialog.dismissAllowingStateLoss()
                dialog.listener?.onEvent(CallDataHelper.CallType.TRANSFER_CALL.typeCode)
            }
        }
    }

    /**
     * Same pattern, sending the card-call code.
     */
    class CardCallClickListener(private val intervalMillis: Long, private val dialog: SelectCallTypeDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(intervalMillis)) {
                dialog.dismissAllowingStateLoss()
                dialog.listener?.onEvent(CallDataHelper.CallType.CARD_CALL.typeCode)
            }
        }
    }

}
