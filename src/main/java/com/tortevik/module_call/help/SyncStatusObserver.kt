/*
 * Handles the reply to a request for the group call login info, and either clears local state,
 * restarts the line service or registers again. onSuccess clears local info when the last login
 * was not the app or the seat is off. Otherwise it moves to the main thread through ActivityUtil
 * and picks a path from the call flags and the local account fields. onRxFailure asks the helper
 * to sync again, passing the same status and a count one higher.
 */
package com.tortevik.module_call.help

import androidx.appcompat.app.AppCompatActivity
import app.util.ActivityUtil
import com.tortevik.module_call.data.entity.GroupCallLoginInfoBean
import com.tortevik.module_call.manager.CallCoreManager
import com.tortevik.module_call.manager.GroupCallDialogManager
import com.tortevik.module_call.service.LinePhoneService
import com.tortevik.module_call.widget.CallObserver
import com.tortevik.module_common.helper.GroupCallDataHelper
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_user.help.UserHelper

class SyncStatusObserver(
    private val retryCount: Int,
    private val helper: GroupCallHelp,
    private val status: Int,
) : CallObserver<GroupCallLoginInfoBean>() {

    /**
     * The checks run in order and each one returns early, so the first one that matches decides
     * the outcome.
     */
    override fun onSuccess(data: GroupCallLoginInfoBean) {
        logError("GroupCallHelp - syncStatus() 获取群呼的登录信息成功 retryCount = $retryCount, data = $data")
        // The user agent is lowercased before it is compared with the APP type. A null user agent
        // also fails that comparison unless the APP type is null.
        val user_agent = data.user_agent?.lowercase()
        val appStatus = GroupCallDataHelper.UserAgent.APP.type
        if (user_agent != appStatus && data.status == GroupCallDataHelper.RegisterStatus.YES.code) {
            logError("GroupCallHelp - 当前有其他端的账号已经登录了该任务，清除本地信息 isRegister = ${helper.isRegister.get()}")
            helper.clearInfo()
            return
        }
        // This catches every non-app agent that the previous check let through, so any agent other
        // than the app always clears local info.
        if (user_agent != appStatus) {
            logError("GroupCallHelp - 上一次登录是其他端的但是当前并未处于登录状态，也需要清除本地信息 isRegister = ${helper.isRegister.get()}")
            helper.clearInfo()
            return
        }
        // Either a status of NO or a seat that is OFFLINE is enough to clear local info.
        if (data.status == GroupCallDataHelper.RegisterStatus.NO.code || data.son_status == GroupCallDataHelper.SeatStatus.OFFLINE.code) {
            logError("GroupCallHelp - syncStatus() 最后一次注册是 App 端，但是选择了退出任务导致处于离线状态，同样也需要清除本地信息")
            helper.clearInfo()
            return
        }
        ActivityUtil.runMainInActivity2 { act: AppCompatActivity ->
            logError("GroupCallHelp - syncStatus() 最后一次注册是 App 端，而且并不是处于离线状态，需要同步账号信息和坐席状态")
            // seatId is stored before the call-state check, so it is already set when
            // setSeatOffline runs.
            helper.seatId = data.id
            if (CallCoreManager.isStartCall.get() || CallCoreManager.callEnded.get()) {
                logError("GroupCallHelp - syncStatus() 当前正在拨打电话 or 填写资料，设置为离线状态，退出群呼任务，清除本地信息")
                helper.setSeatOffline(false)
                helper.clearInfo()
                return@runMainInActivity2
            }
            // If any of the three local fields is empty, the flow falls through to the auth and
            // call checks and then registers. If all three are set, it goes to the else branch,
            // restarts the service and returns there.
            if (helper.phoneNumber.isEmptyString() || helper.contactName.isEmptyString() || helper.callId.isEmptyString()) {
                logError("GroupCallHelp - syncStatus() 刚用户退出了应用，现在是重新打开应用，本地没有账号信息，需要重新连接上，上一次离开 App 的坐席状态为 ${data.son_status}, 本地坐席状态为 ${helper.curSeatStatus}， isRegister = ${helper.isRegister.get()}")
            } else {
                logError("GroupCallHelp - syncStatus() 用户不是刚退出重新打开的，是属于长链接服务被杀死后的重启情况，判断当前账号信息是否发生变动，不管有没有变动都需要去重新注册")
                // The fields are paired as follows: phoneNumber with fs_uri, contactName with
                // hash_key and callId with password. Any mismatch clears registeredAccounts and
                // copies in the server values, with null becoming an empty string.
                if (helper.phoneNumber != data.fs_uri || helper.contactName != data.hash_key || helper.callId != data.password) {
                    logError("GroupCallHelp - syncStatus() 账号信息发生变动，清除本地登录信息，更新本地账号信息后再发起注册 sipHost = ${helper.phoneNumber}")
                    helper.registeredAccounts.clear()
                    helper.phoneNumber = data.fs_uri ?: ""
                    helper.contactName = data.hash_key ?: ""
                    helper.callId = data.password ?: ""
                }
                LinePhoneService.startService2(act)
                return@runMainInActivity2
            }
            // Only an auth_status of exactly 1 continues. Missing user info stops here as well.
            if (UserHelper.getUserInfo()?.data?.auth_status != 1) {
                logError("GroupCallHelp - 当前用户未进行实名验证，不自动进行登录操作")
                return@runMainInActivity2
            }
            if (CallCoreManager.isStartCall.get()) {
                logDebug("GroupCallHelp - syncStatus() 当前正在拨打电话，禁止开始群呼任务")
                return@runMainInActivity2
            }
            if (CallCoreManager.callEnded.get()) {
                logDebug("GroupCallHelp - syncStatus() 当前处于 沟通登记结果弹窗 的流程中，禁止开始群呼任务")
                return@runMainInActivity2
            }
            GroupCallDialogManager.hideAllDialogs()
            // 需要去主动进行重新注册
            helper.successSetStatus = data.son_status
            helper.register(data.fs_uri ?: "", data.hash_key ?: "", data.password ?: "", data.id)
        }
    }

    override fun onRxFailure(e: Throwable) {
        // The retry runs while retryCount is 0 or 1. A sync that starts at 0 therefore makes three
        // attempts in all before it gives up.
        if (retryCount < 2) {
            try {
                // This blocks the current thread for one second between attempts.
                Thread.sleep(1000)
            } catch (e: Exception) {
                logDebug("GroupCallHelp - syncStatus() 线程休眠过程中发生异常 e.message = ${e.message}, e = $e")
            }
            helper.syncStatus(status, retryCount + 1)
            return
        }
        // The base failure handling runs only after the retries are used up.
        super.onRxFailure(e)
        logDebug("GroupCallHelp - syncStatus() 请求了 $retryCount 次还是失败了")
    }
}
