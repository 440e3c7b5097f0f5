/*
 * Shows a confirm dialog with a title, a message and two buttons, all configured through the
 * fragment's argument Bundle. create() writes the Bundle keys and wraps the optional onCancel and
 * onConfirm lambdas in a DefaultCallbacks listener. The lazy fields read those keys back,
 * initView2 binds the texts, and initEvent wires each button to dismiss the dialog and then fire
 * onReset or onClose. initArgs turns the two Boolean flags into the back-key and outside-tap
 * cancel settings.
 */
package com.tortevik.module_common.common

import android.os.Bundle
import android.widget.TextView
import app.dialog.DefaultCallbacks
import app.util.ActionThrottle
import app.util.ScreenUtil
import com.tortevik.module_common.R
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.base.BaseDialogFragment

/**
 * 通用状态展示弹窗
 */
class CommonStatusConfirmDialog : BaseDialogFragment() {

    /**
     * Each value is read from arguments on first use and then cached. When arguments is null or a
     * key is absent, the text and flag fields fall back to the same defaults as create(), while
     * title and content stay null.
     */
    private val title by lazy { this.arguments?.getString("title") }
    private val content by lazy { this.arguments?.getString("content") }
    private val cancelText by lazy { this.arguments?.getString("cancel_text", "取消") ?: "取消" }
    private val confirmText by lazy { this.arguments?.getString("confirm_text", "确定") ?: "确定" }
    private val argsIsReturnCancel by lazy { this.arguments?.getBoolean("is_return_cancel", true) ?: true }
    private val argsCanceledOnTouchOutside by lazy { this.arguments?.getBoolean("canceled_on_touch_outside", true) ?: true }

    companion object {


        fun create(
            title: String,
            content: String,
            cancelText: String = "取消",
            confirmText: String = "确定",
            returnCancel: Boolean = true,
            canceledOnTouchOutside: Boolean = true,
            onCancel: (() -> Unit)? = null,
            onConfirm: (() -> Unit)? = null
        ): CommonStatusConfirmDialog {
            val dialog = CommonStatusConfirmDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putString("content", content)
            args.putString("cancel_text", cancelText)
            args.putString("confirm_text", confirmText)
            args.putBoolean("is_return_cancel", returnCancel)  //点击返回按钮取消
            args.putBoolean("canceled_on_touch_outside", canceledOnTouchOutside)   //点击空白地方关闭弹框
            dialog.arguments = args
            // onReset carries the cancel button and onClose the confirm button, so a tap on
            // tv_confirm ends in onConfirm. A null lambda makes its button only dismiss the
            // dialog.
            dialog.setListener(object : DefaultCallbacks() {
                override fun onReset() {
                    onCancel?.invoke()
                }

                override fun onClose() {
                    onConfirm?.invoke()
                }

            })
            return dialog
        }

    }

    override fun getLayoutId(): Int = R.layout.common_dialog_status_confirm

    // The views of common_dialog_status_confirm, and the listener set in create().
    private val tv_title: TextView get() = requireView().findViewById(R.id.tv_title)
    private val tv_content: TextView get() = requireView().findViewById(R.id.tv_content)
    private val tv_cancel: TextView get() = requireView().findViewById(R.id.tv_cancel)
    private val tv_confirm: TextView get() = requireView().findViewById(R.id.tv_confirm)
    private val callbacks get() = listener

    override fun initView2() {
        // Each tv_ getter calls requireView().findViewById again, so these lookups work only once
        // the fragment's view exists; requireView throws otherwise.
        tv_title.text = title
        tv_content.text = content
        tv_cancel.text = cancelText
        tv_confirm.text = confirmText
    }

    override fun initEvent() {
        // 300ms 内的重复点击被忽略
        tv_cancel.setOnClickListener {
            if (ActionThrottle.canTrigger(300L)) {
                // Dismissing comes before the callback, so the dialog is already closing when
                // onReset runs. The AllowingStateLoss variant does not throw if the fragment state
                // has already been saved.
                dismissAllowingStateLoss()
                callbacks?.onReset()
            }
        }

        tv_confirm.setOnClickListener {
            if (ActionThrottle.canTrigger(300L)) {
                dismissAllowingStateLoss()
                callbacks?.onClose()
            }
        }
    }

    override fun initArgs() {
        setWidthRatio(ScreenUtil.dpToPx(BaseApplication.getBaseUrl2(),52f))
        // BaseDialogFragment hands touchOutsideCancelable to the back key and its dialog-cancelable
        // flag to outside taps (DialogUtil.configureDialog).
        setTouchOutsideCancelable(argsIsReturnCancel)
        setDialogCancelable(argsCanceledOnTouchOutside)
    }


}
