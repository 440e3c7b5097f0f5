/*
 * Starts external payment flows from an Activity. openAlipay hands a pay URL to the Alipay app
 * through a VIEW intent. launchMiniProgram opens a WeChat mini program pay page carrying amount,
 * token and new-user flag, then records in preferences that a WeChat payment was started.
 */
package app.pay.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.call.TokenStore
import app.util.LogUtils
import com.tortevik.module_common.utils.PreferenceUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** Alipay scheme prefix. */
var alipayScheme = "alipays://platformapi/startapp?saId=10000007&qrcode="
    /**
     * Only this file can reassign the prefix; other code can only read it.
     */
    private set

/**
 * payUrl is appended to the prefix without escaping; the result comes back to this Activity's
 * onActivityResult under requestCode.
 */
fun Activity.openAlipay(payUrl: String, requestCode: Int) {
    val intent = Intent()
    intent.action = Intent.ACTION_VIEW
    intent.data = Uri.parse(alipayScheme + payUrl)
    startActivityForResult(intent, requestCode)
}

fun Activity.launchMiniProgram(
    moneyDouble: String,
    isNewUser: Boolean,
    orderId: String
) {
    // The logged path masks the token as ***, while the path actually sent below carries the real
    // token.
    LogUtils.logInfo("pages/index/pay?target=pay&device=app&money=$moneyDouble&token=***&is_new=$isNewUser")
    val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
    val req = WXLaunchMiniProgram.Req()
    req.userName = "YOUR_MINI_PROGRAM_ID" // 填小程序原始id
    val path = "pages/index/pay?target=pay&device=app&money=$moneyDouble&token=${TokenStore().getToken()}&is_new=$isNewUser"
    // Returning users also get order_id: with isNewUser=false and orderId 42, the path ends in
    // &is_new=false&order_id=42.
    req.path =
        path + if (isNewUser) "" else "&order_id=${orderId}"// 拉起小程序页面的可带参路径，不填默认拉起小程序首页
    LogUtils.logInfo("pages/index/pay?target=pay&device=app&money=$moneyDouble&token=***&is_new=$isNewUser" + if (isNewUser) "" else "&order_id=${orderId}")
    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
    api.sendReq(req)
    // The flag is written as true right after the request is handed to WeChat.
    PreferenceUtils("is_start_wechat_pay", false).put("is_start_wechat_pay", true)
}
