/*
 * Tells the user that a group-call task has paused. newInstance stores the task name in the
 * arguments, initView2 builds the message with that name colored, and initEvent makes the confirm
 * button dismiss. Both outside-touch and dialog cancelling are turned off, so confirm is the only
 * way out.
 */
package com.tortevik.module_call.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.util.ActionThrottle
import app.util.ResourceUtil
import app.util.ScreenUtil
import com.tortevik.module_call.R
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.base.BaseDialogFragment

class GroupCallTaskPauseDialog : BaseDialogFragment() {
    companion object {
        /**
         * 初始化
         */
        fun newInstance(
            taskName: String
        ): GroupCallTaskPauseDialog {
            val dialog = GroupCallTaskPauseDialog()
            val bun = Bundle()
            bun.putString("name", taskName)
            dialog.arguments = bun
            return dialog
        }
    }

    private val taskName by lazy {
        arguments?.getString("name")
    }


    override fun initView2() {
        // taskName is read lazily from the "name" argument and placed between a fixed prefix and
        // suffix.
        val str = "群呼任务 “$taskName” 已暂停，即将退出群呼模式，您将不会接收到该群呼任务来"
        // The span starts at the prefix length and ends at the total length minus the suffix
        // length, so it covers just the name. The prefix is six characters, so a name "AB" gives
        // start 6 and end 8.
        val sp = SpannableString(str)
        // onClick is empty; the span is used for updateDrawState, which paints the name in
        // colorPrimary with no underline.
        sp.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ResourceUtil.getColor2(R.color.colorPrimary)
                ds.isUnderlineText = false
            }

        }, "群呼任务 “".length, str.length - "” 已暂停，即将退出群呼模式，您将不会接收到该群呼任务来".length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        // 先从缓存中取控件，没有则查找并放入缓存
        val tvContent = viewCache[R.id.tv_content] as? AppCompatTextView
            ?: requireView().findViewById<AppCompatTextView>(R.id.tv_content).also { viewCache[R.id.tv_content] = it }
        tvContent.text = sp
    }

    override fun initEvent() {
        val tvConfirm = viewCache[R.id.tv_confirm] as? AppCompatTextView
            ?: requireView().findViewById<AppCompatTextView>(R.id.tv_confirm).also { viewCache[R.id.tv_confirm] = it }
        // Confirm only dismisses, and it applies the same ActionThrottle check as the other
        // dialogs.
        tvConfirm.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300)) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun initArgs() {
        val padding = ScreenUtil.dpToPx(BaseApplication.getAppContext(), 52f)
        setWidthRatio(padding)
        setTouchOutsideCancelable(false)
        setDialogCancelable(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_group_call_task_pause
    }

}
