/*
 * Shows a one-button hint dialog. create stores the title, confirm label and two cancel flags in
 * the arguments Bundle and registers a DefaultCallbacks whose onClose runs the caller's callback.
 * The lazy properties read the same keys back with matching defaults. initView fills the two text
 * views, initEvent attaches a throttled click listener to the confirm view, and initArgs passes
 * the cancel flags to the base class. The Bundle keys in create and in the properties must stay
 * identical, or the defaults apply without any error.
 */
package com.tortevik.module_common.common

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import app.dialog.DefaultCallbacks
import app.util.ActionThrottle
import app.util.ScreenUtil
import com.tortevik.module_common.R
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.base.BaseDialogFragment

@StabilityInferred(parameters = 0)
class CommonHintDialog : BaseDialogFragment() {

    companion object Factory2 {
        /**
         * 通用提示框
         *
         * @param title             提示语
         * @param confirmText       确认文案
         * @param isReturnCancel    点击 back 返回主动关闭可取消的 dialog
         * @param canceledOnTouchOutside   点击外部可取消
         * @param callback          点击确认按钮后的回调
         */
        fun create(
            title: String,
            confirmText: String = "我知道了",
            isReturnCancel: Boolean = true,
            canceledOnTouchOutside: Boolean = true,
            callback: (() -> Unit)? = null
        ): CommonHintDialog {
            // The callback is held only by the listener set here, not in the Bundle, so only the
            // texts and flags travel through arguments.
            return CommonHintDialog().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("confirm_text", confirmText)
                    putBoolean("is_return_cancel", isReturnCancel)
                    putBoolean("canceled_on_touch_outside", canceledOnTouchOutside)
                }

                // 缓存回调
                setListener(object : DefaultCallbacks() {
                    override fun onClose() {
                        callback?.invoke()
                    }
                })
            }
        }
    }

    val title: String? by lazy {
        arguments?.getString("title")
    }
    val confirmText: String by lazy {
        // The default argument covers a missing key and the elvis covers a null arguments Bundle,
        // so a dialog built without create still shows 我知道了.
        arguments?.getString("confirm_text", "我知道了") ?: "我知道了"
    }
    val argsIsReturnCancel: Boolean by lazy {
        arguments?.getBoolean("is_return_cancel", true) ?: true
    }
    val argsCanceledOnTouchOutside: Boolean by lazy {
        arguments?.getBoolean("canceled_on_touch_outside", true) ?: true
    }

    override fun getLayoutId(): Int = R.layout.common_dialog_hint

    override fun initView() {
        // 优先从缓存中取控件，没有时再查找并放入缓存
        val titleView = viewCache[R.id.tv_title] as? AppCompatTextView
            ?: requireView().findViewById<AppCompatTextView>(R.id.tv_title).also { viewCache[R.id.tv_title] = it }
        // title stays null when no arguments were set, and a null text leaves the view empty.
        titleView.text = title
        val confirmView = viewCache[R.id.tv_confirm] as? AppCompatTextView
            ?: requireView().findViewById<AppCompatTextView>(R.id.tv_confirm).also { viewCache[R.id.tv_confirm] = it }
        confirmView.text = confirmText
    }

    override fun initEvent() {
        val confirmView = viewCache[R.id.tv_confirm] as? AppCompatTextView
            ?: requireView().findViewById<View>(R.id.tv_confirm).also { viewCache[R.id.tv_confirm] = it }
        confirmView.setOnClickListener(HintClickListener(300, this))
    }

    override fun initArgs() {
        this.setWidthRatio(
            ScreenUtil.dpToPx(
                BaseApplication.instance,
                52f
            )
        )
        // 点击 back 返回可主动关闭可取消的 dialog
        this.setBackCancelable(argsIsReturnCancel)
        this.setCanceledOnTouchOutside(argsCanceledOnTouchOutside)
    }

    /**
     * 防止重复快速点击
     */
    class HintClickListener(
        val delay: Long,
        val dialog: CommonHintDialog
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (ActionThrottle.isIntervalElapsed(delay)) {
                // Dismissing before invoking onClose means the callback runs after the dismissal
                // has been requested; dismissAllowingStateLoss does not throw when the host state
                // has already been saved.
                dialog.dismissAllowingStateLoss()
                dialog.getListener()?.onClose()
            }
        }
    }
}
