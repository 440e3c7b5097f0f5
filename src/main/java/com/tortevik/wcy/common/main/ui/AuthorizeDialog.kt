/*
 * Shows a dialog asking the user to accept the user agreements, with two tappable document titles
 * and two buttons. The factories wrap caller lambdas in a DefaultCallbacks listener. initArgs sets
 * the size and turns off cancelling, initView2 builds the linked text, and initEvent attaches
 * throttled button listeners. Each button dismisses the dialog first and then calls its listener
 * callback.
 */
package com.tortevik.wcy.common.main.ui

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.dialog.DefaultCallbacks
import app.util.ActionThrottle
import app.util.DialogUtil
import app.util.ResourceUtil
import app.util.ScreenUtil
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.base.BaseDialogFragment
import com.tortevik.module_user.ui.UserAgrementActivity
import com.tortevik.wcy.R

class AuthorizeDialog : BaseDialogFragment() {

    companion object {

        /**
         * A null lambda makes the matching callback return Unit, so pressing that button only
         * dismisses the dialog.
         */
        fun create(onReset: (() -> Unit)?, onClose: (() -> Unit)?): AuthorizeDialog {
            val dialog = AuthorizeDialog()
            dialog.setListener(object : DefaultCallbacks() {
                override fun onReset() = onReset?.invoke() ?: Unit
                override fun onClose() = onClose?.invoke() ?: Unit
            })
            return dialog
        }

        // SplashActivity names the callbacks by button: agree is the confirm button (onReset).
        fun newInstance(onRefuseClick: (() -> Unit)?, onAgreeClick: (() -> Unit)?) =
            create(onReset = onAgreeClick, onClose = onRefuseClick)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_authorize_layout
    }

    /**
     * The text must contain two 《…》 pairs and a 【; otherwise indexOf returns -1 and setSpan gets a
     * bad range. The "Length" values are end offsets, not lengths. For example, in "《x》and《y》【z】"
     * (length 12), the first link covers 0..3, the second covers 6..9 and the colour covers 9..11.
     */
    fun createLinkText(text: String): SpannableString {
        // 找出文本中两个《位置
        val spanSeqStart = text.indexOf("《")
        val spanSeqStart2 = text.indexOf("《", spanSeqStart + 1)
        val spanSeqLength = text.indexOf("》") + 1
        val spanSeqLength2 = text.indexOf("》", spanSeqStart2) + 1
        val spanTextColorStart = text.indexOf("【")
        val spannableString = SpannableString(text)
        // The colour span ends at length-1, so the last character stays uncoloured; in the
        // example, that is the closing 】.
        spannableString.setSpan(
            ForegroundColorSpan(
                ResourceUtil.getColor2(R.color.ui_high_message)
            ),
            spanTextColorStart, text.length - 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The first link covers the first 《 through the first 》, brackets included, and opens the
        // agreement screen with type 1.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 点击事件处理逻辑
                activity?.let {
                    // This runs only while the fragment has an activity; a tap on a detached
                    // dialog does nothing.
                    startActivity(Intent(it, UserAgrementActivity::class.java).apply {
                        putExtra("user_agrement_type_key", 1)
                    })
                }
            }

            // The link colour and underline are applied after the default link styling.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // 可以设置链接文本的颜色和下划线等样式
                ds.color = ResourceUtil.getColor2(R.color.ui_high_link)
                ds.isUnderlineText = true
            }
        }, spanSeqStart, spanSeqLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The second link runs from the second 《 to the next 》 and opens type 2. Its
        // EXCLUSIVE_INCLUSIVE flag means text inserted at its end would join the span.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 点击事件处理逻辑
                activity?.let {
                    startActivity(Intent(it, UserAgrementActivity::class.java).apply {
                        putExtra("user_agrement_type_key", 2)
                    })
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // 可以设置链接文本的颜色和下划线等样式
                ds.color = ResourceUtil.getColor2(R.color.ui_high_link)
                ds.isUnderlineText = true
            }
        }, spanSeqStart2, spanSeqLength2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        return spannableString
    }

    override fun initView2() {
        requireView().let { it ->
            val tvUserAgreement = it.findViewById<AppCompatTextView>(R.id.tv_user_agreement)
            tvUserAgreement.text = createLinkText(ResourceUtil.getString2(R.string.wcy_app_user_agreement_content))
            // 设置链接点击事件的色值
            tvUserAgreement.movementMethod = LinkMovementMethod.getInstance()
            // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent
            // highlight hides the pressed-link background.
            tvUserAgreement.highlightColor = ResourceUtil.getColor2(R.color.ui_transparent)
        }
    }

    override fun initArgs() {
        setWidthRatio(ScreenUtil.dpToPx(BaseApplication.appContext(), 52f))
        setHeight(DialogUtil.getPercentHeight2(0.75f))
        // With outside taps and cancel turned off, the two buttons are how the shown code closes
        // the dialog.
        setTouchOutsideCancelable(false)
        setDialogCancelable(false)
    }

    override fun initEvent() {
        requireView().let { it ->
            val btnConfirm = it.findViewById<AppCompatTextView>(R.id.btn_confirm)
            // Both buttons use a 300 ms interval, so taps that arrive inside the interval are
            // ignored.
            btnConfirm.setOnClickListener(DebouncedConfirmClickListener(300, this))
            val btnCancel = it.findViewById<AppCompatTextView>(R.id.btn_cancel)
            btnCancel.setOnClickListener(DebouncedCancelClickListener(300,this))
        }
    }

    /**
     * On an allowed tap, the dialog dismisses with state loss allowed and then calls onReset,
     * which newInstance maps to the agree callback.
     */
    private class DebouncedConfirmClickListener(
        private val intervalMillis: Long,
        private val dialog: AuthorizeDialog
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            if (ActionThrottle.isIntervalElapsed(intervalMillis)) {
                // 执行正常的点击逻辑
                dialog.dismissAllowingStateLoss()
                dialog.getListener()?.onReset()
            }
        }
    }

    /**
     * This listener mirrors the confirm listener but calls onClose, which newInstance maps to the
     * refuse callback.
     */
    private class DebouncedCancelClickListener(
        private val intervalMillis: Long,
        private val dialog: AuthorizeDialog
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            if (ActionThrottle.isIntervalElapsed(intervalMillis)) {
                // 执行正常的点击逻辑
                dialog.dismissAllowingStateLoss()
                dialog.getListener()?.onClose()
            }
        }
    }
}
