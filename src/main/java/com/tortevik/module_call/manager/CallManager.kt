/*
 * Gates outgoing calls before they reach CallCoreManager. start checks the activity, account type,
 * proxy or VPN use and the number, then asks for call permission. It then requires a recent
 * mainland-China location check and face verification before startCall(callData).
 * startCall(callData) reads the user's allowed call types, shows a dialog to pick one, writes the
 * choice into the CallData and forwards it to CallCoreManager.startCall. start3 and the
 * three-argument startCall are aliases of start. startFromPush builds CallData from a push action
 * and, after the permission check, goes straight to CallCoreManager. The calls share lastCheckTime
 * and the stored China-check timestamp.
 */
package com.tortevik.module_call.manager

import androidx.fragment.app.FragmentActivity
import app.call.CallState
import app.session.FaceVerifyHelper
import com.tortevik.module_call.dialog.SelectCallTypeDialog
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.help.CallDataHelper
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.helper.CallPermissionUtil
import com.tortevik.module_common.helper.GpsHelper
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.utils.CallAction
import com.tortevik.module_common.utils.DialType
import com.tortevik.module_common.utils.PreferenceUtils
import com.tortevik.module_user.help.UserHelper
import app.util.ActivityUtil
import app.util.CollectionUtil
import app.util.NetworkUtils
import app.util.ToastHelper

object CallManager {

    /**
     * Stores the millisecond time of the last successful China check through PreferenceUtils,
     * defaulting to 0L, which means never checked.
     */
    private val checkInCnPref = PreferenceUtils("check_in_cn_time", 0L)

    /**
     * 最近一次判断处于中国境内的时间，30小时内有效
     */
    private var isInCN by checkInCnPref

    /**
     * 上次开始拨打检查的时间，250ms 内重复调用直接忽略
     */
    private var lastCheckTime = 0L

    /**
     * 在拨打前进行时机判断，主要进行：
     *
     * - 非代理网络、非vpn用户
     * - 手机号不为空，拨打权限
     * - 判断是否在中国境内，在中国境内则需要验证人脸
     * - 以上条件都符合，才会真正弹出拨打选择弹窗
     */
    fun start(activity: BaseActivity<*>, gpsHelper: GpsHelper, callData: CallData) {

        val currentTimeMillis: Long = System.currentTimeMillis()
        // lastCheckTime is updated only when a call gets past this point. With a first call at t
        // and a second at t+100, the second is dropped, while a third at t+300 proceeds. The
        // update also happens before any later check, so a call rejected further down still blocks
        // repeats for 250 ms.
        if (currentTimeMillis - lastCheckTime < 250) {
            return
        }
        lastCheckTime = currentTimeMillis

        logError("CallManager - start() 由 ${activity::class.java.simpleName} 启动的拨打类型 ${callData.callType} 进行的拨打，开始进行拨打判断和检查")

        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        logError("CallManager - start() 页面正常，开始判断账号类型")

        // A company account makes this return silently.
        if (CallState.isCompanyAccount) {
            return
        }

        logError("CallManager - start() 当前是子账号，开始判断网络代理")

        if (NetworkUtils.run { isWifiProxy2() || isVpnConnected(activity) }) {
            // isWifiProxy2 is called again to pick the wording, so when both a proxy and a VPN are
            // present the proxy message wins.
            ToastHelper.showToast("暂不支持${if (NetworkUtils.isWifiProxy2()) "代理网络时" else "VPN用户"}使用拨打功能！")
            return
        }

        logError("CallManager - start() 没开网络代理，开始判断手机号是否不为空")

        if (callData.phoneNumber.isEmptyString()) {
            return
        }

        logError("CallManager - start() 手机号不为空，开始判断权限")


        CallPermissionUtil.startCall(activity) {

            // 已经判断过了，当前处于中国境内
            if (isInCN > 0L && System.currentTimeMillis() - isInCN < 1000 * 60 * 60 * 30) {
                logError("CallManager - start() 已经判断过，当前处于中国境内")

                FaceVerifyHelper.verifyOrRun({
                    logError("CallManager - start() 当前人脸已验证")
                    startCall(callData)
                })


                return@startCall
            }

            // The timestamp is refreshed only inside the success callback, so a failed location
            // check leaves the old value in place.
            gpsHelper.checkInCN(activity) {
                isInCN = System.currentTimeMillis()
                logError("CallManager - start() 当前处于中国大陆，开始检查人脸验证")

                FaceVerifyHelper.verifyOrRun({
                    logError("CallManager - start() 当前人脸已验证")
                    startCall(callData)
                })
            }

        }

    }


    /**
     * 列表页（线索、联系人）发起的拨打，检查与 [start] 相同
     */
    fun start3(activity: BaseActivity<*>, gpsHelper: GpsHelper, callData: CallData) = start(activity, gpsHelper, callData)

    // Customer screens call it startCall too.
    fun startCall(activity: BaseActivity<*>, gpsHelper: GpsHelper, callData: CallData) = start(activity, gpsHelper, callData)

    /**
     * This path skips the throttle, proxy and VPN check, China check, face verification and type
     * dialog.
     */
    fun startFromPush(activity: FragmentActivity, action: CallAction) {
        CallPermissionUtil.startCall(activity) {
            // A null list_id becomes 0, a null call_id becomes an empty string, and a null
            // list_type stays null.
            val callData = CallDataHelper.createPushData(action.number, action.list_id ?: 0, action.list_type?.toInt(), action.call_id ?: "")
            
            // Dial types not listed keep the callType that createPushData set.
            when (action.dialType) {
                DialType.CARD_DIAL, DialType.ENTITY_CARD_DIAL -> callData.callType = CallDataHelper.CallType.CARD_CALL.typeCode
                DialType.CLICK_DIAL -> callData.callType = CallDataHelper.CallType.POINT_CALL.typeCode
                DialType.BACK_DIAL -> callData.callType = CallDataHelper.CallType.BACK_CALL.typeCode
                DialType.DIRECT_DIAL -> callData.callType = CallDataHelper.CallType.DIRECT_CALL.typeCode
                else -> {}
            }
            CallCoreManager.startCall(callData)
        }
    }



    /**
     * 开始拨打，用于判断是否有拨号的权限
     */
    fun startCall(callData: CallData) {

        // Without user info the call ends silently, with no toast.
        val user = UserHelper.getUserInfo() ?: return

        val userInfo = user.data

        if (CollectionUtil.isArrayEmpty(userInfo.call_type)) {
            logDebug("CallManager - startCall() 没有拨号权限 call_type = ${userInfo.call_type}")
            ToastHelper.showToast("请联系管理员，开启拨号权限")
            return
        }

        // The dialog needs a resumed activity. The chosen type overwrites callData.callType before
        // the hand-off.
        ActivityUtil.runMainInResumeActivity2 { activity ->
            logError("CallManager - startCall() 显示选择拨号方式的弹窗 call_type = ${userInfo.call_type.contentToString()}")
            SelectCallTypeDialog.create(userInfo.call_type) { type ->
                callData.callType = type
                CallCoreManager.startCall(callData)
            }.show2(activity)
        }

    }

}
