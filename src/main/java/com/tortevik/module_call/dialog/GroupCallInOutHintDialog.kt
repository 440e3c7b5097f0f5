/*
 * Shows a two-button hint dialog whose title, content, button labels and cancel behaviour are
 * written into the arguments Bundle by newInstance and read back by lazy properties. initView2
 * fills the four text views from those properties, initEvent wires the two buttons, and initArgs
 * applies sizing and the two cancel flags. Only the confirm button reaches the caller's callback;
 * cancel just dismisses.
 */
package com.tortevik.module_call.dialog

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import app.dialog.DefaultCallbacks
import app.util.ActionThrottle
import app.util.ScreenUtil
import com.tortevik.module_call.R
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.base.BaseDialogFragment

/**
 * 通用提示弹窗
 */
class  GroupCallInOutHintDialog : BaseDialogFragment() {
    companion object {
        /**
         * 初始化
         */
        fun newInstance(
            title: String,
            content: String,
            cancelText: String = "取消",
            confirmText: String = "确定",
            isReturnCancel: Boolean=true,
            isCanceledOnTouchOutside: Boolean=true,
            listener: (() -> Unit)? = null
        ): GroupCallInOutHintDialog {
            val dialog = GroupCallInOutHintDialog()
            val bun = Bundle()
            // The keys written here must match those read by the lazy properties below; a
            // mismatched key would make them fall back to null or to the defaults.
            bun.putString("title", title)
            bun.putString("content", content)
            bun.putString("cancel_text", cancelText)
            bun.putString("confirm_text", confirmText)
            bun.putBoolean("is_return_cancel", isReturnCancel)
            bun.putBoolean("canceled_on_touch_outside", isCanceledOnTouchOutside)
            dialog.arguments = bun
            // The optional lambda is wrapped in a DefaultCallbacks whose onClose forwards to it,
            // so a null listener yields a callback that does nothing.
            dialog.setListener(object : DefaultCallbacks() {
                override fun onClose() {
                    listener?.invoke()
                }
            })
            return dialog
        }
    }

    /**
     * Each lazy property reads the arguments once, on first access. If arguments is null, title
     * and content become null and the text views are set to null.
     */
    private val title by lazy {
        arguments?.getString("title")
    }

    private val content by lazy {
        arguments?.getString("content")
    }

    /**
     * The getString default covers a missing key, and the elvis covers missing arguments, so the
     * label is never null. For example, with no Bundle the label is 取消.
     */
    private val cancelText by lazy {
        arguments?.getString("cancel_text","取消")?:"取消"
    }

    private val confirmText by lazy {
        arguments?.getString("confirm_text","确定")?:"确定"
    }

    private val isReturnCancel by lazy {
        arguments?.getBoolean("is_return_cancel",true)?:true
    }

    private val isCanceledOnTouchOutside by lazy {
        arguments?.getBoolean("canceled_on_touch_outside",true)?:true
    }


    override fun initView2() {
        // 先从缓存中取控件，没有则查找并放入缓存
        val tvTitle = viewCache[R.id.tv_title] as? AppCompatTextView
            ?: requireView().findViewById<AppCompatTextView>(R.id.tv_title).also { viewCache[R.id.tv_title] = it }
        tvTitle.text=title
        val tvContent = viewCache[R.id.tv_content] as? AppCompatTextView
            ?: requireView().findViewById<AppCompatTextView>(R.id.tv_content).also { viewCache[R.id.tv_content] = it }
        tvContent.text=content
        val tvCancel = viewCache[R.id.tv_cancel] as? AppCompatTextView
            ?: requireView().findViewById<AppCompatTextView>(R.id.tv_cancel).also { viewCache[R.id.tv_cancel] = it }
        tvCancel.text=cancelText
        val tvConfirm = viewCache[R.id.tv_confirm] as? AppCompatTextView
            ?: requireView().findViewById<AppCompatTextView>(R.id.tv_confirm).also { viewCache[R.id.tv_confirm] = it }
        tvConfirm.text=confirmText
    }

    override fun initEvent() {
        val tvConfirm = viewCache[R.id.tv_confirm] as? AppCompatTextView
            ?: requireView().findViewById<AppCompatTextView>(R.id.tv_confirm).also { viewCache[R.id.tv_confirm] = it }
        // Confirm first dismisses and then calls onClose on the listener set by newInstance, which
        // runs the caller's lambda. Taps for which ActionThrottle.isIntervalElapsed(300) returns
        // false are ignored.
        tvConfirm.setOnClickListener{
            if(ActionThrottle.isIntervalElapsed(300)){
                dismissAllowingStateLoss()
                listener?.onClose()
            }
        }
        val tvCancel = viewCache[R.id.tv_cancel] as? AppCompatTextView
            ?: requireView().findViewById<AppCompatTextView>(R.id.tv_cancel).also { viewCache[R.id.tv_cancel] = it }
        // Cancel only dismisses and never calls the listener, so the caller's lambda runs for
        // confirm alone.
        tvCancel.setOnClickListener{
            if(ActionThrottle.isIntervalElapsed(300)){
                dismissAllowingStateLoss()
            }
        }
    }

    override fun initArgs() {
        // 52 dp is converted to pixels with the application context and passed to setWidthRatio.
        val padding= ScreenUtil.dpToPx(BaseApplication.getAppContext(),52f)
        setWidthRatio(padding)
        // Both flags come from the arguments and stay true unless newInstance was given false.
        setTouchOutsideCancelable(isCanceledOnTouchOutside)
        setDialogCancelable(isReturnCancel)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_group_call_in_out_hint
    }

}
