/*
 * Shows a dialog listing troubleshooting hints for failed call forwarding, which the back key and
 * outside taps cannot close. The confirm button closes it through ThrottledClickListener. A phrase
 * in the text works as a link that closes the dialog and opens the guide page in BaseHtmlActivity.
 * Views come from viewCache, falling back to findViewById and caching what it finds.
 */
package com.tortevik.wcy.employee.my.dialog

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.base.BaseDialogFragment
import com.tortevik.module_common.base.BaseHtmlActivity
import com.tortevik.wcy.employee.R
import app.util.ScreenUtil

class CallForwardFailed2Dialog  : BaseDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_call_forward_failed2
    }

    override fun initArgs() {
        setWidthRatio(ScreenUtil.dpToPx(BaseApplication.appContext,32f))
        // With both flags off, only the confirm button or the manual link can close the dialog.
        setTouchOutsideCancelable(false)
        setDialogCancelable(false)
    }

    override fun initEvent() {
        val cache = viewCache
        val cachedSure = cache[R.id.tvSure]
        // The cached view is reused only if it is an AppCompatTextView; otherwise the view is
        // looked up and cached. requireView throws if the fragment's view is not yet created.
        val sureView: View = if (cachedSure is AppCompatTextView) cachedSure else {
            val found: View = requireView().findViewById(R.id.tvSure)
            cache[R.id.tvSure] = found
            found
        }
        sureView.setOnClickListener(ThrottledClickListener(300,this))
    }

    override fun initView2() {
        val cache = viewCache
        val cachedContent = cache[R.id.tvSetContent]
        val contentView: View = if (cachedContent is AppCompatTextView) cachedContent else {
            val found: View = requireView().findViewById(R.id.tvSetContent)
            cache[R.id.tvSetContent] = found
            found
        }
        (contentView as AppCompatTextView).movementMethod = LinkMovementMethod.getInstance()
        val ssb = SpannableStringBuilder("①提示拨打号码不正确，请重新输入正确的号码。\n②可能网络不佳，请开启该SIM卡的数据流量。\n③请前往当地运营商检测是否已开通呼叫转移服务。\n④提示MMI码无效或其他信息，请更换手机号。\n请点击阅读操作手册，再进行检测。")
        // The span runs from the start of 阅读操作手册 to the start of the next phrase, so exactly those
        // six characters are clickable. Both phrases must stay in the text, because a -1 index
        // makes setSpan throw.
        val start = ssb.indexOf("阅读操作手册")
        val end = ssb.indexOf("，再进行检测。")
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The dialog closes before the page opens; the state-loss variant avoids an
                // exception if state was already saved.
                dismissAllowingStateLoss()
                // If the fragment is detached, activity is null and no page is opened.
                activity?.let {
                    it.startActivity(Intent(it, BaseHtmlActivity::class.java).apply {
                        putExtra("common_html_title", "操作手册")
                        putExtra("common_html_url", "https://help.example/guide")
                        putExtra("common_is_html_data", false)
                    })
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                //去掉下划线
                ds.isUnderlineText = false
                //添加字体颜色
                ds.color = ContextCompat.getColor(BaseApplication.appContext,R.color.themeColor)
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The view was cached during the lookup above, so this lookup normally hits the cache.
        val cachedText = viewCache[R.id.tvSetContent]
        val textView: View = if (cachedText is AppCompatTextView) cachedText else {
            val found: View = requireView().findViewById(R.id.tvSetContent)
            viewCache[R.id.tvSetContent] = found
            found
        }
        (textView as AppCompatTextView).text = ssb
    }

}
