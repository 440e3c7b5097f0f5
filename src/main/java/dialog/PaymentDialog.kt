/*
 * Shows a bottom sheet nine tenths of the screen tall that cannot be cancelled by back or outside
 * taps. It presents the payment methods in a PaywayBean: a public bank account, Alipay and WeChat.
 * Each section is visible only when its part of the bean is non-null. initViews binds the views
 * and routes every button to onViewClick. The init block's onAfterShow then fills the visible
 * sections, loads the QR images with Glide and builds copyText from the bank fields. Copy buttons
 * put text on the clipboard and show a toast, save buttons pass the matching QR image URL to the
 * listener, and the close icon cancels the dialog.
 */
package dialog

import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.BaseCenterDialog
import app.util.ScreenUtil
import app.util.ToastHelper
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.administration.data.entity.PaywayBean
import com.bumptech.glide.Glide

open class PaymentDialog(
    context: Context,
    private val payway: PaywayBean
) : BaseCenterDialog(
    context,
    R.layout.dialog_payway
) {

    lateinit var tvCopyId: TextView
    lateinit var imgCancel: ImageView
    lateinit var linAlipay: LinearLayout
    lateinit var linWechat: LinearLayout
    lateinit var tvBank: TextView
    lateinit var tvAccount: TextView
    lateinit var tvWechatAccountId: TextView
    lateinit var tvCopyWechat: TextView
    lateinit var tvCopyAlipay: TextView
    lateinit var linPublicAccount: LinearLayout
    lateinit var btAlipaySave: Button
    lateinit var btWechatSave: Button
    lateinit var imgAlipayAccountUrl: ImageView
    lateinit var imgWechatAccountUrl: ImageView
    lateinit var tvAlipayAccountId: TextView
    lateinit var tvAccountName: TextView

    /**
     * Filled only by onAfterShow from the bank account's name, bank and number. It stays empty
     * when public_account is null, and the tv_copy_id button then copies an empty string.
     */
    private var copyText = ""

    /**
     * Gates every button except close. Copy and save clicks do nothing until a listener is set.
     */
    private var listener: OnPaymentActionListener? = null

    fun setListener(listener: OnPaymentActionListener) {
        this.listener = listener
    }

    init {
        onAfterShow()
    }

    override fun initViews() {
        window?.attributes?.run {
            height = ScreenUtil.getRealScreenSize(context)!!.y - ScreenUtil.getRealScreenSize(context)!!.y / 10// 弹窗高度为屏幕高度的十分之九
            width = WindowManager.LayoutParams.MATCH_PARENT // 宽度占满父布局
            gravity = Gravity.BOTTOM
        }

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // All views are bound here because onAfterShow, called from the init block, writes to them
        // and would throw on an unset lateinit field.
        imgCancel = findView(R.id.img_cancel)
        linPublicAccount = findView(R.id.lin_public_account)
        linAlipay = findView(R.id.lin_alipay)
        linWechat = findView(R.id.lin_wechat)
        tvCopyId = findView(R.id.tv_copy_id)
        tvAccountName = findView(R.id.tv_account_name)
        tvBank = findView(R.id.tv_bank)
        tvAccount = findView(R.id.tv_account)
        tvCopyAlipay = findView(R.id.tv_copy_alipay)
        tvAlipayAccountId = findView(R.id.tv_alipay_account_id)
        imgAlipayAccountUrl = findView(R.id.img_alipay_account_url)
        btAlipaySave = findView(R.id.bt_alipay_save)
        tvCopyWechat = findView(R.id.tv_copy_wechat)
        tvWechatAccountId = findView(R.id.tv_wechat_account_id)
        imgWechatAccountUrl = findView(R.id.img_wechat_account_url)
        btWechatSave = findView(R.id.bt_wechat_save)

        imgCancel.setOnClickListener(this)
        tvCopyId.setOnClickListener(this)
        tvCopyAlipay.setOnClickListener(this)
        btAlipaySave.setOnClickListener(this)
        tvCopyWechat.setOnClickListener(this)
        btWechatSave.setOnClickListener(this)
    }

    override fun onAfterShow() {
        // Each of the three sections is toggled on its own, so any combination of bank, Alipay and
        // WeChat can appear, including none.
        if (payway.public_account != null) {
            linPublicAccount.visibility = View.VISIBLE
            tvAccountName.text = payway.public_account.account_name
            tvBank.text = payway.public_account.bank
            tvAccount.text = payway.public_account.account
            // Joined with newlines and no trailing one. A name N, bank B and account 123 copy as
            // "N\nB\n123".
            copyText += payway.public_account.account_name + "\n"
            copyText += payway.public_account.bank + "\n"
            copyText += payway.public_account.account

        } else {
            linPublicAccount.visibility = View.GONE
        }

        if (payway.alipay != null) {
            linAlipay.visibility = View.VISIBLE
            tvAlipayAccountId.text = payway.alipay.account
            // Glide loads the QR image from account_url in the background and sets it on the
            // ImageView when it arrives.
            Glide.with(context)
                .load(payway.alipay.account_url)
                .into(imgAlipayAccountUrl)
        } else {
            linAlipay.visibility = View.GONE
        }

        if (payway.wechat != null) {
            linWechat.visibility = View.VISIBLE
            tvWechatAccountId.text = payway.wechat.account
            Glide.with(context)
                .load(payway.wechat.account_url)
                .into(imgWechatAccountUrl)
        } else {
            linWechat.visibility = View.GONE
        }
    }

    override fun onViewClick(view: View?) {
        // With no listener set, every button here except close is ignored, including copy.
        if (listener == null && view?.id != R.id.img_cancel) {
            return
        }

        when (view?.id) {
            R.id.tv_copy_id -> {
                // Each copy branch gets the ClipboardManager from the clicked view's context and
                // replaces the current clip with plain text.
                val clip =
                    view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clip.setText(copyText)
                ToastHelper.showToast("复制成功")
            }
            R.id.tv_copy_wechat -> {
                val clip =
                    view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                // Copies only the WeChat account string, not the QR URL.
                clip.setText(payway.wechat.account)
                ToastHelper.showToast("复制成功")
            }
            R.id.tv_copy_alipay -> {
                val clip =
                    view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clip.setText(payway.alipay.account)
                ToastHelper.showToast("复制成功")
            }
            // The guard above lets this branch through even without a listener, so the dialog can
            // always be closed.
            R.id.img_cancel -> {
                this.cancel()
            }
            R.id.bt_alipay_save -> {
                // The guard above means listener is non-null here. The URL is handed over as is,
                // and saving the image is left to the caller.
                listener!!.onPayQRCodeClick(payway.alipay.account_url)
            }
            R.id.bt_wechat_save -> {
                listener!!.onPayQRCodeClick(payway.wechat.account_url)
            }
        }
    }

    /**
     * Receives the Alipay or WeChat account_url when the matching save button is pressed.
     */
    interface OnPaymentActionListener {

        fun onPayQRCodeClick(accountUrl: String)
    }
}
