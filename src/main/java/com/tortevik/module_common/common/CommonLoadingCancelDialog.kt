/*
 * Shows a loading dialog with a spinning image, a tip text and a cancel button that can appear
 * after a delay. create stores the tips, delay and cancel label in the arguments Bundle and
 * registers a DefaultCallbacks whose onReset runs the caller's callback. initView fills the texts,
 * shows the button at once or posts showCancelButtonTask to it, and starts the rotation. animator
 * and showCancelButtonTask are the shared state that resetLoadingState tears down, and both the
 * cancel click and dismiss() go through it, so the endless animation and any pending post stop
 * before the dialog closes.
 */
package com.tortevik.module_common.common

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import app.dialog.DefaultCallbacks
import app.util.ActionThrottle
import app.util.ScreenUtil
import com.tortevik.module_common.R
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.base.BaseDialogFragment

/**
 * 提示语，加载时长 是否展示取消按钮
 */
@StabilityInferred(parameters = 0)
class CommonLoadingCancelDialog : BaseDialogFragment() {
    companion object Factory2 {

        /**
         * @param tips 加载提示语
         * @param cancelTime 展示取消按钮时间
         * @param cancelText 取消按钮文案
         * @param callback 点击取消按钮回调
         */
        fun create(
            tips: String = "加载中",
            cancelTime: Long = 0,
            cancelText: String = "取消",
            callback: (() -> Unit)? = null
        ): CommonLoadingCancelDialog {
            return CommonLoadingCancelDialog().apply {
                arguments = Bundle().apply {
                    putString("tips", tips)
                    putLong("cancel_time", cancelTime)
                    putString("cancel_text", cancelText)
                }

                setListener(object : DefaultCallbacks() {
                    override fun onReset() {
                        callback?.invoke()
                    }
                })
            }
        }
    }

    val tips: String? by lazy {
        arguments?.getString("tips")
    }
    val cancelTime: Long by lazy {
        arguments?.getLong("cancel_time", 0) ?: 0
    }
    val cancelText: String by lazy {
        arguments?.getString("cancel_text", "取消") ?: "取消"
    }
    private var animator: ObjectAnimator? = null
    /**
     * Posted from initView with the cancel delay; the isDetached check skips the lookup once the
     * fragment is detached. resetLoadingState sets this to null, which is how later resets know
     * there is nothing left to remove.
     */
    private var showCancelButtonTask: Runnable? = Runnable {
        if (!isDetached) {
            val cancelView = viewCache[R.id.btn_cancel] as? AppCompatTextView
                ?: requireView().findViewById<View>(R.id.btn_cancel).also { viewCache[R.id.btn_cancel] = it }
            cancelView.visibility = View.VISIBLE
        }
    }


    override fun getLayoutId(): Int = R.layout.common_dialog_loading_cancel

    override fun dismiss() {
        resetLoadingState()
        super.dismiss()
    }

    override fun initView() {

        // Text
        val tipsView = viewCache[R.id.tv_tips] as? AppCompatTextView
            ?: requireView().findViewById<AppCompatTextView>(R.id.tv_tips).also { viewCache[R.id.tv_tips] = it }
        tipsView.text = tips
        // Cancel Button
        val btnCancel = viewCache[R.id.btn_cancel] as? AppCompatTextView
            ?: requireView().findViewById<AppCompatTextView>(R.id.btn_cancel).also { viewCache[R.id.btn_cancel] = it }
        btnCancel.text = cancelText
        // For example, a cancelTime of 0 (the default) or any negative value shows the button at
        // once, while 3000 hides it and reveals it 3000 ms later.
        if (cancelTime <= 0) {
            btnCancel.visibility = View.VISIBLE
        } else {
            btnCancel.visibility = View.GONE
            // The task is posted on btn_cancel, so resetLoadingState must remove it from that same
            // view with the same Runnable instance.
            btnCancel.postDelayed(showCancelButtonTask, cancelTime)
        }
        startRotation()
    }

    override fun initEvent() {
        val btnCancel = viewCache[R.id.btn_cancel] as? AppCompatTextView
            ?: requireView().findViewById<View>(R.id.btn_cancel).also { viewCache[R.id.btn_cancel] = it }
        btnCancel.setOnClickListener(LoadingCancelClickListener(300, this))
    }

    override fun initArgs() {
        this.setWidthRatio(ScreenUtil.dpToPx(BaseApplication.instance, 52f))
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        // Back presses and outside taps are both passed false, leaving the cancel button as the
        // user's way out once it is visible.
        this.setBackCancelable(false)
        this.setCanceledOnTouchOutside(false)
    }

    /**
     * 防止重复快速点击
     */
    class LoadingCancelClickListener(
        val delay: Long,
        val dialog: CommonLoadingCancelDialog
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (ActionThrottle.isIntervalElapsed(delay)) {
                // The reset is done here explicitly because dismissAllowingStateLoss does not go
                // through the overridden dismiss(). onReset fires last, after the animator and the
                // pending task are cleared.
                dialog.resetLoadingState()
                dialog.dismissAllowingStateLoss()
                dialog.getListener()?.onReset()
            }
        }
    }

    fun resetLoadingState() {
        animator?.cancel()
        animator = null
        // On a second call the task is already null, so the view lookup and removal are skipped.
        showCancelButtonTask?.let { task ->
            val btnCancel = viewCache[R.id.btn_cancel] as? AppCompatTextView
                ?: requireView().findViewById<AppCompatTextView>(R.id.btn_cancel).also { viewCache[R.id.btn_cancel] = it }
            btnCancel.removeCallbacks(task)
        }
        showCancelButtonTask = null
    }

    fun startRotation() {
        val loadingView = viewCache[R.id.iv_loading] as? AppCompatImageView
            ?: requireView().findViewById<AppCompatImageView>(R.id.iv_loading).also { viewCache[R.id.iv_loading] = it }
        // One full 0 to 360 turn every 1200 ms with a linear interpolator keeps the speed
        // constant, so the endless repeats join smoothly. The animator is kept so
        // resetLoadingState can cancel it.
        animator = ObjectAnimator.ofFloat(loadingView, View.ROTATION.name, 0f, 360f).apply {
            duration = 1200
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

}
