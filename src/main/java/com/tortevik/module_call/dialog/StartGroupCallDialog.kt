/*
 * Asks the user to confirm starting a group call task, with the task name shown in the primary
 * color inside the message. Tapping answer goes through CallPermissionUtil.startCall with the
 * hosting activity; the block passed to it dismisses the dialog and calls requestGroupCall.
 * requestGroupCall refuses with a toast while CallCoreManager reports a call in progress or an
 * unfinished post-call step. Otherwise it calls the listener's onClose, which AnswerCallback turns
 * into the caller's answerAction.
 */
package com.tortevik.module_call.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.dialog.DefaultCallbacks
import app.util.ActionThrottle
import app.util.ResourceUtil
import app.util.ScreenUtil
import app.util.ToastHelper
import com.tortevik.module_call.R
import com.tortevik.module_call.manager.CallCoreManager
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.base.BaseDialogFragment
import com.tortevik.module_common.helper.CallPermissionUtil
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError

class StartGroupCallDialog : BaseDialogFragment() {
    /**
     * The text before the name is 6 characters and the text after it is 21, so the span runs from
     * index 6 to length - 21. For example, a task name "A1" gives a 29-character string and a span
     * of 6 to 8, covering exactly the name.
     */
    override fun initView2() {
        val str = "群呼任务 “$taskName” 即将开始，请确认是否方便拨打和接听电话"
        val spannableString = SpannableString(str)
        // Highlight the task name between the quotes
        spannableString.setSpan(PrimaryColorClickableSpan(), 6, str.length - 21, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        cachedView<AppCompatTextView>(R.id.tv_content).text = spannableString
    }

    /**
     * Falls back to an empty string when there are no arguments or no "name" key.
     */
    private val taskName: String by lazy {
        arguments?.getString("name", "").orEmpty()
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

    override fun initEvent() {
        cachedView<AppCompatTextView>(R.id.tv_answer)
                .setOnClickListener(AnswerClickListener(300, this));
        cachedView<AppCompatTextView>(R.id.tv_suspend)
                .setOnClickListener(SuspendClickListener(300, this));
    }

    /**
     * Width comes from a dp value converted to pixels, and both outside-touch and dialog
     * cancelling are turned off.
     */
    override fun initArgs() {
        setWidthRatio(ScreenUtil.dpToPx(BaseApplication.getContext(), 52f))
        setTouchOutsideCancelable(false)
        setDialogCancelable(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_start_group_call
    }

    companion object {

        fun create(taskName: String, answerAction: () -> Unit) =
            StartGroupCallDialog().apply {
                arguments = Bundle().apply {
                    putString("name", taskName)
                }

                setListener(AnswerCallback(answerAction))
            }

        /**
         * onClose here means the group call was confirmed: requestGroupCall calls it only after
         * both busy checks pass.
         */
        class AnswerCallback(private val answerAction: () -> Unit) : DefaultCallbacks() {
            override fun onClose() {
                answerAction()
            }
        }

    }

    class AnswerClickListener(private val intervalMillis: Long, private val dialog: StartGroupCallDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(intervalMillis)) {
                dialog.activity?.run {
                    // The dialog is dismissed and the group call requested only inside the
                    // startCall callback. If there is no activity, the click does nothing.
                    CallPermissionUtil.startCall(this) {
                        dialog.dismissAllowingStateLoss()

                        dialog.requestGroupCall()
                    }
                }
            }
        }
    }

    /**
     * Only dismisses; answerAction is not run.
     */
    class SuspendClickListener(private val intervalMillis: Long, private val dialog: StartGroupCallDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(intervalMillis)) {
                dialog.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Runs after the dialog has been dismissed inside the startCall block, so it reads the
     * listener from this instance rather than from the UI.
     */
    private fun requestGroupCall() {
        logError("${getLogTag()} showStartGroupCallDialog() 被调用 开始显示群呼任务的弹窗 listener = $listener")

        // An ongoing call blocks the group call and shows a toast; the same toast text is used for
        // both blocking cases.
        if (CallCoreManager.isStartCall.get()) {
            logDebug("${getLogTag()} showStartGroupCallDialog() 当前正在拨打电话，禁止开始群呼任务")
            ToastHelper.showToast("当前通话流程未结束，请稍后再加入群呼任务！")
            return
        }

        // callEnded still being set means the post-call result-recording flow is open, so the
        // group call is refused.
        if (CallCoreManager.callEnded.get()) {
            logDebug("${getLogTag()} showStartGroupCallDialog() 当前处于 沟通登记结果弹窗 的流程中，禁止开始群呼任务")

            ToastHelper.showToast("当前通话流程未结束，请稍后再加入群呼任务！")
            return
        }

        listener?.run {
            onClose()
        }
    }

    /**
     * Used only for styling: onClick is empty. updateDrawState calls super, then replaces the
     * color with colorPrimary and removes the underline.
     */
    class PrimaryColorClickableSpan : ClickableSpan() {
        override fun onClick(widget: View) {
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ResourceUtil.getColor2(R.color.colorPrimary)
            ds.isUnderlineText = false
        }
    }

}
