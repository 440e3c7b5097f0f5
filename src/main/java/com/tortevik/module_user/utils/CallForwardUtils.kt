/*
 * Singleton that shows the call-forwarding dialog and turns the numbers entered there into codes
 * dialled through CardForwardUtils on SIM slot 0. openCallForwardDialog stores the context and
 * wires phoneCallListener into the dialog, and both listener callbacks end in applyForwarding.
 * That method validates the numbers, saves the local number in a preference and notifies callback.
 * When forwarding is requested it dials the built code, then after delays shows a help dialog and
 * dials the code from cancelCallForward. The context and dialog are shared mutable state that
 * onClear releases on the owner's ON_DESTROY.
 */
package com.tortevik.module_user.utils

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import store.UserStore
import com.tortevik.module_common.utils.CardForwardUtils
import com.tortevik.module_common.utils.PreferenceUtils
import forward.CallForwardDialog
import app.util.ToastHelper as ToastUtil
import dialog.MessageDialog

object CallForwardUtils : LifecycleObserver {

    /**
     * Receives the stored local number each time applyForwarding accepts one.
     */
    interface LocalPhoneListener {
        fun onLocalPhoneChanged(localPhone: String?)
    }

    /**
     * Kept from openCallForwardDialog until onClear; applyForwarding cancels it once the local
     * number passes validation.
     */
    private var dialog: CallForwardDialog? = null
    /**
     * Set by openCallForwardDialog and nulled in onClear; the delayed tasks in applyForwarding
     * check it before they run.
     */
    private var context: Context? = null
    private var callback: LocalPhoneListener? = null
    /**
     * Persists the local number under the key callForwardLocalPhone, and mLocalPhone reads and
     * writes through this delegate.
     */
    private val localPhonePreference = PreferenceUtils<String?>("callForwardLocalPhone", "")
    private var mLocalPhone by localPhonePreference

    /**
     * onSaveLocalPhone only stores the number (force false), while onForward also dials; both go
     * through the same validation in applyForwarding.
     */
    private val phoneCallListener = object : CallForwardDialog.OnPhoneConfirmListener {
        @RequiresApi(Build.VERSION_CODES.M)
        override fun onSaveLocalPhone(userPhone: String) {
            applyForwarding(false, userPhone, null)
        }

        @RequiresApi(Build.VERSION_CODES.M)
        override fun onForward(userPhone: String, phone: String) {
            applyForwarding(true, userPhone, phone)
        }
    }

    //显示发卡帮助
    private fun showCallForwardHelp() =
        MessageDialog(
            context!!,
            "没有任何提示： \n①可能网络不佳，请到手机呼叫转移设置查看网络。\n②如果是呼叫转移提示网络错误或SIM卡错误，请前往当地运营商检测是否已开通呼叫转移服务。 \n③如果提示没网络，请前往移动网络好的地方测试。\n④提示拨打号码不正确，请重新输入正确的号码。\n⑤提示MMI码无效或其他信息，请尝试换卡或手机，或者请求运营商人工客服处理。"
        ).show()

    //取消呼叫转移
    private fun cancelCallForward() {
        // The operator type chooses between two fixed codes, which are dialled on slot 0 like the
        // forwarding code.
        val cardType = CardForwardUtils.getInstance().getCardType(context)
        var ussd = if (cardType.type == "电信") "%2A%37%32%30" else "%23%23%32%31%23" //识别运营商
        CardForwardUtils.getInstance().callWithSimSlot(context!!, ussd, 0)
    }

    fun getLocalPhone(): String? = mLocalPhone

    //打开呼叫转移设置弹窗
    fun openCallForwardDialog(context: Context) {
        this.context = context
        // Rechecks card_type from the stored user, so a caller that skips the check in
        // UserInfoActivityHelper gets the message dialog instead.
        val isFreeService = (UserStore().getUser()?.data?.card_type == 1)
        if (isFreeService) {
            // Each call builds a new dialog and replaces the previous reference.
            dialog = CallForwardDialog(this.context!!).apply {
                setOnPhoneConfirmListener(phoneCallListener)
            }.apply {
                show()
            }
        } else {
            MessageDialog(this.context!!, "当前企业未开通该服务，请联系企业管理员。").show()
        }
    }

    fun setLocalPhone(localPhone: String?) {
        mLocalPhone = localPhone
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun applyForwarding(force: Boolean, localPhone: String, whoPhone: String?) {
        // Only the length is checked, not the digits: a 10-character number shows the 11-digit
        // toast, and nothing is saved or dialled.
        if (TextUtils.isEmpty(localPhone) || localPhone.length != 11) {
            ToastUtil.show(if (TextUtils.isEmpty(localPhone)) "手机号不能为空！" else "手机号位数不是11位！")
            return
        }
        // From here the local number is saved and reported even if the forward target then fails
        // its own check.
        dialog?.cancel()
        setLocalPhone(localPhone)
        callback?.onLocalPhoneChanged(getLocalPhone())
        if (force) {
            val isWhoPhoneEmpty = TextUtils.isEmpty(whoPhone)
            val isWhoPhoneInvalid = whoPhone!!.length != 11
            if (isWhoPhoneEmpty || isWhoPhoneInvalid) {
                ToastUtil.show(if (isWhoPhoneEmpty) "被叫号码不能为空！" else "被叫手机号位数不是11位！")
                return
            }
            // The target number is inserted into an operator-specific code, which is passed on
            // exactly as written.
            val cardType = CardForwardUtils.getInstance().getCardType(context)
            var ussd: String
            if (cardType.type == "电信") ussd = "%2A%37%32$whoPhone"
            else ussd = "%2A%2A%32%31%2A$whoPhone%23"
            CardForwardUtils.getInstance().callWithSimSlot(context!!, ussd, 0)
            // Timing: the help dialog appears after 3 seconds and the cancel code is dialled after
            // 5 seconds, each only if onClear has not nulled context by then.
            Handler(Looper.getMainLooper()).postDelayed({ if (context != null) showCallForwardHelp() }, 3000)
            Handler(Looper.getMainLooper()).postDelayed({ if (context != null) cancelCallForward() }, 5000)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onClear() {
        context = null
        // Cancels and drops the dialog only while it is showing; a dialog that is not showing
        // keeps its reference.
        dialog?.let { if (it.isShowing) it.cancel().also { dialog = null } }
    }

}
