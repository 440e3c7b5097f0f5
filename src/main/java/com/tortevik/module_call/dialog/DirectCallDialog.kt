/*
 * Runs a full-height direct-call dialog with the dialed number, a speaker toggle, a hang-up button
 * and a call timer. newInstance stores the number and a start-timing flag in the arguments, which
 * are read lazily later. It routes listener.onOpen to ringOffAction and listener.onClose to
 * startTimingAction. During view setup the speaker is forced off, and if the flag is set
 * startTimingAction runs at once. The hang-up button dismisses the dialog, which stops the
 * chronometer and turns the speaker off, and then calls ringOffAction; showCallTimer takes the
 * live Call from its caller.
 */
package com.tortevik.module_call.dialog

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.dialog.DefaultCallbacks
import app.util.ActionThrottle
import app.util.DialogUtil
import app.util.SystemUtil
import com.tortevik.module_call.R
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.base.BaseDialogFragment
import com.tortevik.module_common.ktx.logError
import org.linphone.core.Call

/**
 * 直拨弹窗
 * 点击弹框其他区域弹框不会消失
 */
class DirectCallDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(
            phoneNum: String?,
            startTiming: Boolean,
            startTimingAction: () -> Unit,
            ringOffAction: () -> Unit
        ): DirectCallDialog {
            val dialog = DirectCallDialog()

            val bundle = Bundle()
            bundle.putString("phone_num", phoneNum)
            bundle.putBoolean("start_timing", startTiming)
            dialog.arguments = bundle

            val action = object : DefaultCallbacks() {
                override fun onOpen() {
                    logError("${dialog.getLogTag()} onAction() 被调用 ringOffAction = $ringOffAction")
                    ringOffAction.invoke()
                }

                override fun onClose() {
                    logError("${dialog.getLogTag()} onConfirm() 被调用 ringOffAction = $startTimingAction")
                    startTimingAction.invoke()
                }

            }
            dialog.setListener(action)
            return dialog

        }
    }

    /**
     * Lazy, so the value is read from arguments once, on first access. A missing bundle yields
     * null here and false for the flag below.
     */
    val phoneNumber: String? by lazy {
        arguments?.getString("phone_num")
    }

    val startTimingFlag: Boolean by lazy {
        arguments?.getBoolean("start_timing", false) ?: false
    }

    /**
     * Starts false to match the speaker being switched off in initView2. toggleSpeaker flips it
     * and keeps the icon, label and audio route in step.
     */
    var isSpeaker = false


    override fun getLayoutId() = R.layout.dialog_direct_call

    override fun initArgs() {

        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)

        setDimAmount(1f)

        setTouchOutsideCancelable(false)

        setDialogCancelable(false)
    }

    override fun initData() {
    }

    override fun initView2() {
        dialog?.window?.attributes?.windowAnimations = DialogUtil.getBottomAnimation100Style()


        cachedView<AppCompatTextView>(R.id.tv_phone).text = phoneNumber
        context?.let {
            SystemUtil.setAudioSpeaker(it, false)
        }
        // When the flag is set, onClose fires during view setup, running startTimingAction without
        // any click.
        if (startTimingFlag) {
            listener?.onClose()
        }
    }

    override fun initEvent() {

        cachedView<AppCompatImageView>(R.id.iv_speaker).setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                toggleSpeaker()
            }
        }

        logError("${getLogTag()} initListener() 设置挂断按钮点击事件 getView<AppCompatImageView>(R.id.iv_ring_off) = ${cachedView<AppCompatImageView>(R.id.iv_ring_off)}")
        cachedView<AppCompatImageView>(R.id.iv_ring_off).setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                logError("${getLogTag()} initListener() 用户手动点击关闭直拨弹窗 listener = $listener")
                // dismiss comes first, so the chronometer stops and the speaker is reset before
                // ringOffAction runs.
                dismiss()
                listener?.onOpen()
            }
        }
    }

    /**
     * 设置电话免提状态
     */
    fun toggleSpeaker() {
        logError(getLogTag() + " setSpeaker() start 设置电话免提状态 context = " + context + ", isSpeaker = " + isSpeaker)
        // The flag is flipped before the UI and SystemUtil.setAudioSpeaker use it, so both reflect
        // the new state.
        isSpeaker = !isSpeaker
        if (isSpeaker) {
            cachedView<AppCompatImageView>(R.id.iv_speaker).setImageResource(R.drawable.call_ic_speaker_up)
            cachedView<AppCompatTextView>(R.id.tv_speaker)
                .setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.white))
            cachedView<AppCompatTextView>(R.id.tv_speaker).text = "扬声器已开"
        } else {
            cachedView<AppCompatImageView>(R.id.iv_speaker).setImageResource(R.drawable.call_ic_speaker_off)
            cachedView<AppCompatTextView>(R.id.tv_speaker)
                .setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.color_666666))
            cachedView<AppCompatTextView>(R.id.tv_speaker).text = "扬声器"
        }

        context?.let {
            SystemUtil.setAudioSpeaker(it, isSpeaker)
        }
        logError(getLogTag() + " setSpeaker() end 设置电话免提状态 context = " + context + ", isSpeaker = " + isSpeaker)

    }

    fun showCallTimer(call: Call) {
        cachedView<AppCompatTextView>(R.id.tv_call_status).visibility = View.GONE
        val mChronometer = cachedView<Chronometer>(R.id.chronometer_chat_time)
        mChronometer.visibility = View.VISIBLE
        // Backdating base by the call's elapsed time, treated as seconds, makes the display
        // continue rather than restart: with a duration of 65 the chronometer shows 01:05
        // immediately.
        mChronometer.base =
            SystemClock.elapsedRealtime() - call.duration * 1000 //设置开始计时时间，表示从此时开始，计时器开始计时

        mChronometer.start()
    }

    override fun dismiss() {
        // Stopping the chronometer and resetting the speaker here covers every call to dismiss,
        // including the one from the hang-up button.
        cachedView<Chronometer>(R.id.chronometer_chat_time).stop()
        context?.let {
            SystemUtil.setAudioSpeaker(it, false)
        }
        super.dismiss()
    }

    // Takes the view from the base class cache, otherwise finds it and caches it
    private inline fun <reified T : View> cachedView(id: Int): T {
        // An absent id, or a cached view of another type, is replaced by a fresh findViewById
        // result. requireView means that calls, including the one in dismiss, need the fragment's
        // view.
        val cached = if (viewCache.containsKey(id)) viewCache[id] else null
        if (cached is T) {
            return cached
        }
        val found: T = requireView().findViewById(id)
        viewCache[id] = found
        return found
    }
}
