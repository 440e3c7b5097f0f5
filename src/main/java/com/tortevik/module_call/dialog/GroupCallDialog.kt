/*
 * Shows a full-height call dialog with the caller's number and name, answer, speaker and hang-up
 * buttons, and a running call-duration clock. newInstance packs the number, display mode and name
 * into the fragment arguments and wraps the two caller-supplied lambdas in a CallActionListener.
 * The button listeners call back into the dialog to fire those lambdas, toggle the speaker or
 * start the clock. startTiming decides at setup whether the answer or the speaker controls are
 * visible, and startCallTimer records in the arguments that timing has begun. Every view lookup
 * goes through cachedView, and dismiss stops the clock and switches the speaker back off.
 */
package com.tortevik.module_call.dialog

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Chronometer
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.dialog.DefaultCallbacks
import app.util.ActionThrottle
import app.util.CollectionUtil
import app.util.DialogUtil
import app.util.SystemUtil
import com.tortevik.module_call.R
import com.tortevik.module_call.service.LinePhoneService
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.base.BaseDialogFragment
import com.tortevik.module_common.ktx.formatPhoneNumber
import com.tortevik.module_common.ktx.logError

class GroupCallDialog : BaseDialogFragment() {

    /**
     * Each argument is read from the fragment Bundle on first access and then kept; with no Bundle
     * the strings are null, showStatus is 0 and startTiming is false.
     */
    val phoneNum by lazy {
        arguments?.getString("phone_num")
    }

    val showStatus by lazy {
        arguments?.getInt("show_status", 0) ?: 0
    }

    val callerName by lazy {
        arguments?.getString("name")
    }

    /**
     * newInstance never sets this key; only startCallTimer writes it, so this is true only for a
     * dialog built from arguments that already passed through startCallTimer. Because the value is
     * lazy, a later write does not change it within the same instance.
     */
    val startTiming by lazy {
        arguments?.getBoolean("start_time", false) ?: false
    }


    /**
     * Maps the base callbacks onto the two call lambdas: onClose runs answerAction, and onEvent
     * runs ringOffAction whatever argument it receives.
     */
    class CallActionListener(
        private val dialog: GroupCallDialog,
        private val answerAction: () -> Unit,
        private val ringOffAction: () -> Unit
    ) : DefaultCallbacks() {
        override fun onClose() {
            logError("${dialog.getLogTag()} onConfirm() 被调用 answerAction = $answerAction")
            answerAction.invoke()
        }

        override fun onEvent(arg1: Any) {
            logError("${dialog.getLogTag()} onAction1() 被调用 ringOffAction = $ringOffAction")
            ringOffAction.invoke()
        }
    }

    companion object {

        fun newInstance(
            phoneNum: String?,
            howShow: Int,
            name: String?,
            answerAction: () -> Unit,
            ringOffAction: () -> Unit
        ): GroupCallDialog {

            return GroupCallDialog().apply {
                arguments = Bundle().apply {
                    putString("phone_num", phoneNum)
                    putInt("show_status", howShow)
                    putString("name", name)
                }

                // The answer and hang-up lambdas reach the dialog only through this listener
                // field, not through the Bundle.
                listener = CallActionListener(
                    this,
                    answerAction,
                    ringOffAction
                )

            }
        }
    }

    /**
     * Holds the speaker state that setSpeaker flips; it starts false to match the speaker being
     * switched off in initView2.
     */
    var isSpeaker = false

    override fun getLayoutId(): Int = R.layout.dialog_group_call

    override fun initArgs() {

        setHeight(-1)
        setDimAmount(1f)
        setTouchOutsideCancelable(false)
        setDialogCancelable(false)

    }

    // Looks up a view by id, reusing the cached instance when it already has the expected type
    private inline fun <reified T : View> cachedView(id: Int): T {
        // A cached entry is returned only when it is an instance of T; otherwise, including an
        // unknown id, the view is found again under requireView, which needs the view hierarchy to
        // exist, and the cache entry is replaced.
        if (viewCache.containsKey(id)) {
            val cached = viewCache[id]
            if (cached is T) {
                return cached
            }
        }
        val view = requireView().findViewById<T>(id)
        viewCache[id] = view
        return view
    }

    /**
     * Puts the controls into the answered layout: answer icon and label hidden, speaker icon and
     * label shown, the same states initView2 picks when startTiming is true.
     */
    fun showSpeakerControls() {
        cachedView<AppCompatImageView>(R.id.iv_answer).visibility = View.INVISIBLE
        cachedView<AppCompatTextView>(R.id.tv_answer).visibility = View.INVISIBLE
        cachedView<AppCompatImageView>(R.id.iv_speaker).visibility = View.VISIBLE
        cachedView<AppCompatTextView>(R.id.tv_speaker).visibility = View.VISIBLE
    }

    override fun initView2() {


        dialog?.window?.attributes?.windowAnimations = DialogUtil.getBottomAnimation100Style()

        cachedView<AppCompatTextView>(R.id.tv_phone).text =
            phoneNum?.formatPhoneNumber(showStatus == 1)
        cachedView<AppCompatTextView>(R.id.tv_name).text = callerName


        // The speaker is forced off at setup so the audio route agrees with isSpeaker starting
        // false.
        context?.let {
            SystemUtil.setAudioSpeaker(it, false)
        }


        // Answer controls are shown only before timing starts and speaker controls only after, so
        // exactly one of the two pairs is visible.
        cachedView<AppCompatImageView>(R.id.iv_answer).visibility = if (!startTiming) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        cachedView<AppCompatTextView>(R.id.tv_answer).visibility = if (!startTiming) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        cachedView<AppCompatImageView>(R.id.iv_speaker).visibility = if (startTiming) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        cachedView<AppCompatTextView>(R.id.tv_speaker).visibility = if (startTiming) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        logError("${getLogTag()} initView() startTiming = $startTiming, listener = $listener")

        // A dialog whose arguments already mark timing as started resumes the clock at once
        // instead of waiting for the answer button.
        if (startTiming) {
            startCallTimer()
        }

    }


    override fun initEvent() {

        // Each button gets its own listener with a delay of 300; a click acts only when
        // ActionThrottle.isIntervalElapsed reports that delay has passed.
        cachedView<AppCompatImageView>(R.id.iv_speaker)
            .setOnClickListener(SpeakerClickListener(300, this))

        cachedView<AppCompatImageView>(R.id.iv_answer)
            .setOnClickListener(AnswerClickListener(300, this))

        cachedView<AppCompatImageView>(R.id.iv_ring_off)
            .setOnClickListener(RingOffClickListener(300, this))

    }

    override fun initData() {

    }


    class SpeakerClickListener(
        private val delay: Long,
        private val dialog: GroupCallDialog
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(delay)) {
                dialog.setSpeaker()
            }
        }
    }

    class AnswerClickListener(
        private val delay: Long,
        private val dialog: GroupCallDialog
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(delay)) {
                logError("${dialog.getLogTag()} initListener() 用户手动点击接听来电按钮 listener = ${dialog.listener}")
                // Only the answer lambda and the clock run here; the control visibility chosen in
                // initView2 is left unchanged.
                dialog.listener?.onClose()
                dialog.startCallTimer()
            }
        }
    }


    class RingOffClickListener(
        private val delay: Long,
        private val dialog: GroupCallDialog
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(delay)) {
                logError("${dialog.getLogTag()} initListener() 用户手动点击关闭直拨弹窗 listener = ${dialog.listener}")
                // The dialog is dismissed, which stops the clock and turns the speaker off, before
                // the hang-up lambda runs.
                dialog.dismiss()
                dialog.listener?.onEvent(1)
            }
        }
    }


    fun setSpeaker() {
        logError("${getLogTag()} setSpeaker() start 设置电话免提状态 context = $context, isSpeaker = $isSpeaker")

        // The state is flipped first, then the icon, label colour and text follow the new value
        // and the audio route is set to match; with no attached context only the views change.
        isSpeaker = !isSpeaker
        if (isSpeaker) {
            cachedView<AppCompatImageView>(R.id.iv_speaker)
                .setImageResource(R.drawable.call_ic_speaker_up)
            cachedView<AppCompatTextView>(R.id.tv_speaker)
                .setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.white))
            cachedView<AppCompatTextView>(R.id.tv_speaker).text = "扬声器已开"
        } else {
            cachedView<AppCompatImageView>(R.id.iv_speaker)
                .setImageResource(R.drawable.call_ic_speaker_off)
            cachedView<AppCompatTextView>(R.id.tv_speaker).setTextColor(
                ContextCompat.getColor(
                    BaseApplication.getAppContext(),
                    R.color.color_666666
                )
            )
            cachedView<AppCompatTextView>(R.id.tv_speaker).text = "扬声器已关"
        }

        context?.let {
            SystemUtil.setAudioSpeaker(it, isSpeaker)
        }

        logError("${getLogTag()} setSpeaker() end 设置电话免提状态 context = $context, isSpeaker = $isSpeaker")
    }

    fun startCallTimer() {
        // Marks the arguments so that a dialog rebuilt from them starts in timing mode.
        arguments?.putBoolean("start_time", true)

        val chronometer = cachedView<Chronometer>(R.id.chronometer_chat_time)
        chronometer.visibility = View.VISIBLE


        // The clock base is moved back by the call's elapsed time, with duration taken as seconds:
        // a call 42 s old gives base = elapsedRealtime() - 42000, so the display reads 00:42. The
        // current call is used if there is one, otherwise the first entry of core.calls; if
        // neither exists the base keeps its existing value.
        val core = LinePhoneService.core
        val currentCall = core?.currentCall
        if (core != null && currentCall != null) {
            chronometer.base = SystemClock.elapsedRealtime() - (currentCall.duration * 1000)
        } else {
            val calls = LinePhoneService.core?.calls
            if (CollectionUtil.isArrayNotEmpty(calls) && calls != null) {
                val call = calls[0]
                if (call != null) {
                    chronometer.base = SystemClock.elapsedRealtime() - (call.duration * 1000)
                }
            }
        }

        chronometer.start()
    }


    /**
     * Stops the clock and returns the speaker to off before the base dismissal; the view lookup
     * here needs the dialog's view to still exist.
     */
    override fun dismiss() {
        cachedView<Chronometer>(R.id.chronometer_chat_time).stop()
        context?.let {
            SystemUtil.setAudioSpeaker(it, false)
        }
        super.dismiss()
    }
}
