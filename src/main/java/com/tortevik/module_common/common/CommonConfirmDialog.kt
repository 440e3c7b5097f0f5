/*
 * Shows a two-button confirmation dialog whose title, button labels and dismiss flags go into a
 * Bundle in newInstance and are read back lazily on first use. initArgs applies the sizing and
 * dismiss flags, initView2 fills the three text views, and initEvent wires the two buttons, each
 * lookup going through viewCache first. A button click that passes the throttle dismisses the
 * dialog, then calls the stored listener, which ConfirmDialogCallback maps to the caller's
 * onCancel or onConfirm lambda.
 */
package com.tortevik.module_common.common

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.dialog.DefaultCallbacks
import app.util.ActionThrottle
import app.util.ScreenUtil
import com.tortevik.module_common.R
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.base.BaseDialogFragment

/**
 * 对话框-公共
 *
 */
class CommonConfirmDialog : BaseDialogFragment() {
    /**
     * 对应 layout 布局文件
     */
    override fun getLayoutId() = R.layout.common_dialog_confirm

    /**
     * Read once from the arguments; stays null when no arguments were set, so the title view then
     * shows no text.
     */
    private val title by lazy {
        arguments?.getString(KEY_TITLE)
    }

    private val cancelText by lazy {
        // Falls back to the default label both when the key is absent and when arguments is null.
        arguments?.getString(KEY_CANCEL_TEXT, "取消") ?: "取消"
    }

    private val confirmText by lazy {
        arguments?.getString(KEY_CONFIRM_TEXT, "确定") ?: "确定"
    }

    private val returnCancel by lazy {
        // Both flags default to true when absent, matching the newInstance defaults.
        arguments?.getBoolean(KEY_IS_RETURN_CANCEL, true) ?: true
    }

    private val canceledOnTouchOutside by lazy {
        arguments?.getBoolean(KEY_CANCELED_ON_TOUCH_OUTSIDE, true) ?: true
    }

    override fun initArgs() {
        // Stores the result of ScreenUtil.dpToPx for 52 dp, computed with the application context
        // rather than the dialog's.
        mWidthRatio = ScreenUtil.dpToPx(BaseApplication.instance, 52f)

        //触摸点击外面取消对话框
        setTouchOutsideCancelable(returnCancel)
        //是否可以点击返回、Home 键退出
        setBackCancelable(canceledOnTouchOutside)
    }

    /**
     * 初始化 UI View
     */
    override fun initView2() {
        // 缓存中没有对应的 AppCompatTextView 时重新查找并缓存
        var titleView = viewCache[R.id.tv_title]
        // Reuses a cached view only when it is already an AppCompatTextView; otherwise the view is
        // looked up in the inflated layout and cached, so the cast below throws if the layout's
        // view is of another type.
        if (!viewCache.containsKey(R.id.tv_title) || titleView !is AppCompatTextView) {
            titleView = requireView().findViewById<View>(R.id.tv_title)
            viewCache[R.id.tv_title] = titleView
        }
        (titleView as AppCompatTextView).run {
            this.text = title
        }

        var cancelView = viewCache[R.id.tv_cancel]
        if (!viewCache.containsKey(R.id.tv_cancel) || cancelView !is AppCompatTextView) {
            cancelView = requireView().findViewById<View>(R.id.tv_cancel)
            viewCache[R.id.tv_cancel] = cancelView
        }
        (cancelView as AppCompatTextView).run {
            this.text = cancelText
        }

        var confirmView = viewCache[R.id.tv_confirm]
        if (!viewCache.containsKey(R.id.tv_confirm) || confirmView !is AppCompatTextView) {
            confirmView = requireView().findViewById<View>(R.id.tv_confirm)
            viewCache[R.id.tv_confirm] = confirmView
        }
        (confirmView as AppCompatTextView).run {
            this.text = confirmText
        }
    }

    /**
     * 初始化UI事件
     */
    override fun initEvent() {
        // Uses the same cache-then-find lookup as initView2, so whichever of the two runs first
        // fills the cache for the other.
        var cancelView = viewCache[R.id.tv_cancel]
        if (!viewCache.containsKey(R.id.tv_cancel) || cancelView !is AppCompatTextView) {
            cancelView = requireView().findViewById<View>(R.id.tv_cancel)
            viewCache[R.id.tv_cancel] = cancelView
        }
        // The safe call skips wiring when no view with this id was found; each click is gated by a
        // 300 ms interval.
        cancelView?.setOnClickListener(CancelClickListener(300, this@CommonConfirmDialog))

        var confirmView = viewCache[R.id.tv_confirm]
        if (!viewCache.containsKey(R.id.tv_confirm) || confirmView !is AppCompatTextView) {
            confirmView = requireView().findViewById<View>(R.id.tv_confirm)
            viewCache[R.id.tv_confirm] = confirmView
        }
        confirmView?.setOnClickListener(ConfirmClickListener(300, this@CommonConfirmDialog))
    }

    /**
     * 点击取消的监听，防止重复点击，关闭对话框后回调取消
     */
    private class CancelClickListener(
        private val intervalMillis: Long,
        private val dialog: CommonConfirmDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(intervalMillis)) {
                // Dismisses before calling back, with state loss allowed, so a click after the
                // host saved its state still closes the dialog rather than throwing.
                dialog.dismissAllowingStateLoss()
                // onReset is routed to the caller's onCancel by ConfirmDialogCallback; nothing
                // runs when no listener is set.
                dialog.listener?.onReset()
            }
        }
    }

    /**
     * 点击确定的监听，防止重复点击，关闭对话框后回调确定
     */
    private class ConfirmClickListener(
        private val intervalMillis: Long,
        private val dialog: CommonConfirmDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(intervalMillis)) {
                dialog.dismissAllowingStateLoss()
                // The confirm button reports through onClose, which ConfirmDialogCallback maps to
                // onConfirm.
                dialog.listener?.onClose()
            }
        }
    }

    /**
     * 伴生对象
     */
    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_CANCEL_TEXT = "cancel_text"
        private const val KEY_CONFIRM_TEXT = "confirm_text"
        private const val KEY_IS_RETURN_CANCEL = "is_return_cancel"
        private const val KEY_CANCELED_ON_TOUCH_OUTSIDE = "canceled_on_touch_outside"

        /**
         * 创建对话框
         */
        fun newInstance(
            title: String,
            cancelText: String = "取消",
            confirmText: String = "确定",
            returnCancel: Boolean = true,
            canceledOnTouchOutside: Boolean = true,
            onCancel: (() -> Unit)? = null,
            onConfirm: (() -> Unit)? = null
        ): CommonConfirmDialog {
            // Only the text and flags go into the Bundle; the lambdas live in the listener field
            // on this instance.
            return CommonConfirmDialog().apply {
                val args = Bundle()
                args.putString(KEY_TITLE, title)
                args.putString(KEY_CANCEL_TEXT, cancelText)
                args.putString(KEY_CONFIRM_TEXT, confirmText)
                args.putBoolean(KEY_IS_RETURN_CANCEL, returnCancel)
                args.putBoolean(KEY_CANCELED_ON_TOUCH_OUTSIDE, canceledOnTouchOutside)
                arguments = args
                listener = ConfirmDialogCallback(onCancel, onConfirm)
            }
        }

        /**
         * 确认对话框回调
         */
        private class ConfirmDialogCallback(
            private val onCancel: (() -> Unit)? = null,
            private val onConfirm: (() -> Unit)? = null
        ) : DefaultCallbacks() {
            /**
             * A null lambda makes either callback a no-op.
             */
            override fun onReset() {
                onCancel?.invoke()
            }

            override fun onClose() {
                onConfirm?.invoke()
            }
        }
    }
}
