/*
 * Shows a non-cancelable dialog with three numbered steps for setting up call forwarding on one
 * SIM slot, each step holding a tappable phrase. The slot index and the number to copy come from
 * the fragment arguments and are read lazily the first time initView uses them. initView builds
 * the styled text, then copies the number to the clipboard right away, so the text's statement
 * that it is already copied holds. initEvent wires the close, cancel and confirm buttons, and only
 * confirm notifies the listener, through onClose, after dismissing.
 */
package com.tortevik.wcy.employee.my.dialog

import com.tortevik.wcy.R
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.util.ActionThrottle
import app.util.ScreenUtil
import app.util.ToastHelper
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.base.BaseDialogFragment
import com.tortevik.module_common.base.BaseHtmlActivity

class CallForwardFailed3Dialog : BaseDialogFragment() {

    /**
     * Zero-based slot from the "id" argument, 0 when absent. The text shows it plus one, so slot 0
     * reads as SIM卡1 and slot 1 as SIM卡2.
     */
    private val slot: Int by lazy { arguments?.getInt("id") ?: 0 }
    private val simType: Int by lazy { arguments?.getInt("type") ?: 0 }
    /**
     * Number that goes to the clipboard, both automatically and from the second link. It is an
     * empty string when the "data" argument is missing, and then an empty clip is copied.
     */
    private val transferPhone by lazy { arguments?.getString("data", "") ?: "" }

    override fun getLayoutId() = R.layout.dialog_call_forward_failed3

    override fun initView() {
        requireView().findViewById<AppCompatTextView>(R.id.tv_content).apply {
            // Without LinkMovementMethod the ClickableSpans below would be drawn but would never
            // receive taps.
            movementMethod = LinkMovementMethod.getInstance()

            val sb = SpannableStringBuilder(
                "①请先点击阅读来电转移设置的流程。\n②点击复制测试呼转的代码到系统剪切板上（默认已自动复制到系统剪切板）。" +
                        "\n③点击跳转去系统电话App进行SIM卡${slot + 1}的来电转移设置。"
            )

            // 点击阅读来电转移设置的流程。 可点击
            run {
                // Each span runs from the first occurrence of one phrase to the first occurrence
                // of the phrase that follows it. Here "来电转移设置" is found in step ①; it appears
                // again in ③, but indexOf returns the first match. The span ends where "的流程。"
                // begins, so it covers exactly those six characters. If the text is edited so that
                // either phrase is missing, indexOf returns -1 and setSpan throws.
                val startIndex = sb.indexOf("来电转移设置")
                val endIndex = sb.indexOf("的流程。")
                sb.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Does nothing when the fragment is no longer attached to an activity.
                        activity?.apply {
                            startActivity(
                                Intent(this, BaseHtmlActivity::class.java).apply {
                                    putExtra("common_html_title", "操作手册")
                                    putExtra(
                                        "common_html_url",
                                        "https://help.example/guide"
                                    )
                                    putExtra("common_is_html_data", false)
                                }
                            )
                        }
                    }

                    // Removes the default link underline and tints the phrase with the theme
                    // highlight color. All three spans repeat this styling.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = ContextCompat.getColor(BaseApplication.getBaseUrl2(), R.color.themeIconHighLight)
                    }
                }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // 点击复制测试呼转的代码到系统剪切板上 可点击
            run {
                val startIndex = sb.indexOf("复制测试呼转的代码")
                val endIndex = sb.indexOf("到系统剪切板上")
                sb.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // If the cast yields null, both the copy and the toast are skipped.
                        val cmb = BaseApplication.getBaseUrl2().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                        cmb?.let {
                            val clipData = ClipData.newPlainText("phone", transferPhone)
                            it.setPrimaryClip(clipData)
                            ToastHelper.showToast("号码复制成功")

                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = ContextCompat.getColor(BaseApplication.getBaseUrl2(), R.color.themeIconHighLight)
                    }
                }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // 点击跳转去系统电话App进行SIM卡{slot}的来电转移设置。 可点击
            run {
                val startIndex = sb.indexOf("跳转去系统电话App")
                // The span ends where "进行SIM卡" begins, so only "跳转去系统电话App" is tappable, not the
                // slot number.
                val endIndex = sb.indexOf("进行SIM卡")
                sb.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        activity?.apply {
                            // ACTION_DIAL with no data URI opens the dialer with no number filled
                            // in.
                            val intent = Intent(Intent.ACTION_DIAL).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            startActivity(intent)
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = ContextCompat.getColor(BaseApplication.getBaseUrl2(), R.color.themeIconHighLight)
                    }
                }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Assigned only after all three spans are set, so the view gets the finished text.
            text = sb
        }

        // 默认自动复制号码到系统剪切板
        (BaseApplication.getBaseUrl2().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.let {
            val clipData = ClipData.newPlainText("phone", transferPhone)
            it.setPrimaryClip(clipData)
        }
    }

    override fun initEvent() {

        requireView().findViewById<View>(R.id.ib_close).setOnClickListener {
            // Acts only when ActionThrottle.isIntervalElapsed(300L) returns true. Close and cancel
            // only dismiss and never call the listener.
            if (ActionThrottle.isIntervalElapsed(300L)) dismissAllowingStateLoss()
        }

        requireView().findViewById<View>(R.id.tv_cancel).setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) dismissAllowingStateLoss()
        }

        requireView().findViewById<View>(R.id.tv_confirm).setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                // Dismisses first, then calls listener?.onClose(). With a null listener the tap
                // only dismisses.
                dismissAllowingStateLoss()
                listener?.onClose()
            }
        }

    }

    override fun initArgs() {
        setWidthRatio(ScreenUtil.dpToPx(BaseApplication.getBaseUrl2(), 32F))
        // Passes false to both cancel setters, alongside a width derived from 32 dp converted to
        // pixels.
        setTouchOutsideCancelable(false)
        setDialogCancelable(false)
    }

}
