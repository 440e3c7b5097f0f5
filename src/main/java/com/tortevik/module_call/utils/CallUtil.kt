/*
 * Holds the call helpers shared across the call module: it picks and starts the next number to
 * dial, reports card, direct, callback and forwarded calls to the backend, sets up system call
 * forwarding, reads call durations from the system call log, writes contacts, and handles pushed
 * card-call requests. A CallData value carries the current call through these methods.
 * startNextCallForward writes the next id and a per-page list id into it, and checkNextCall reads
 * the same fields back into its request. Several methods re-post themselves from the main thread
 * to ThreadPoolManager before doing network or blocking work. Results arrive in CallObserver
 * subclasses, some of which post follow-up actions back to the main thread through ActivityUtil.
 */
package com.tortevik.module_call.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.CallLog
import android.provider.ContactsContract
import android.telecom.PhoneAccountHandle
import android.telephony.TelephonyManager
import com.google.gson.Gson
import com.tortevik.module_call.data.entity.CallCardBean
import com.tortevik.module_call.data.entity.RequestCallEntity
import com.tortevik.module_call.data.entity.UpdateDirectSipInfoEntity
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.help.CallDataHelper
import com.tortevik.module_call.manager.CallCoreManager
import com.tortevik.module_call.manager.CallManager
import com.tortevik.module_call.widget.CallObserver
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.sp.PreferencesData
import com.tortevik.module_common.helper.UploadRecordFileHelper
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.utils.CallAction
import com.tortevik.module_data.call.CallCustomerInformationBean
import com.tortevik.module_data.user.UserInfo
import com.tortevik.module_user.help.UserHelper
import com.tortevik.module_call.help.CallApiProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import app.permission.PermissionChecker
import app.util.ActivityUtil
import app.util.CollectionUtil
import app.util.DateFormatter
import app.util.JsonBodyFactory
import app.util.RecordUtil
import app.util.SystemUtil
import app.util.ThreadPoolManager
import app.util.ToastHelper

/**
 * 拨打电话特殊处理的方法集合
 */
object CallUtil {

    /**
     * One shared API instance. Every backend request in this object goes through it, including the
     * ones made by UpdateCallStatusTask.
     */
    val callApi = CallApiProvider()

    /**
     * Phone data rows of the contacts provider. addContact scans these rows to find an existing
     * contact with the same display name.
     */
    private val phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI

    /**
     * Runnable that sends one status update for callId, passing each nullable field through as
     * given. Callers either hand it to ThreadPoolManager or call run() directly, which makes the
     * request on the caller's thread. successAction runs only on a successful response.
     * failedAction runs on either a server failure or an Rx failure.
     */
    class UpdateCallStatusTask(
        private val callId: String,
        private val callDuration: String?,
        private val numberId: String?,
        private val koiosMobileId: String?,
        private val recordUrl: String?,
        private val successAction: (() -> Unit)? = null,
        private val failedAction: (() -> Unit)? = null
    ) : Runnable {

        private fun updateCallStatus() {
            logDebug("CallUtil - UpdateCallStatusTask updateCallStatus() 被调用 callId = $callId")
            // The same request carries the duration, the id fields and the record URL, so a caller
            // that knows only one of them passes null for the others. uploadRecord, for example,
            // sends only recordUrl.
            callApi.updateCallStatus(callId, callDuration, numberId, koiosMobileId, recordUrl)
                .subscribe(object : CallObserver<Any>() {
                    override fun onSuccess(data: Any) {
                        logDebug(
                            "CallUtil - UpdateCallStatusTask 上传成功 callId = $callId, " +
                                "callDuration = $callDuration, numberId = $numberId, " +
                                    "koiosMobileId = $koiosMobileId, recordUrl = $recordUrl"
                        )
                        successAction?.invoke()
                    }

                    // Unlike onRxFailure below, this override does not call super, so the base
                    // class's server-failure handling is replaced and only failedAction runs.
                    override fun onServerFailed(data: BaseResponse<Any>) {
                        failedAction?.invoke()
                    }

                    override fun onRxFailure(e: Throwable) {
                        // The base handling runs first, and the optional failure callback runs
                        // after it.
                        super.onRxFailure(e)
                        failedAction?.invoke()
                    }
                })
        }

        override fun run() {
            logDebug(
                "CallUtil - UpdateCallStatusTask run() start callId = $callId, " +
                    "callDuration = $callDuration, numberId = $numberId, koiosMobileId = $koiosMobileId, " +
                    "recordUrl = $recordUrl, successAction = $successAction, failedAction = $failedAction"
            )
            updateCallStatus()
            logDebug("CallUtil - UpdateCallStatusTask run() end")
        }
    }

    /**
     * 显示通话结果的弹窗
     * @param callData CallData 当前通话的用户信息
     * @param data CallCustomerInformationBean 后端返回的通话客户信息
     */
    fun showCallResultDialog(
        callData: CallData,
        data: CallCustomerInformationBean,
        isConnectResultOpen: Boolean,
        isCallNextOpen: Boolean,
        isCallRegistrationOpen: Boolean
    ) {
        logDebug(
            "CallUtil - showCallResultDialog() 被调用 显示通话结果的弹窗 phoneNum = ${callData.phoneNumber}, " +
                "callData = $callData, data = $data, isConnectResultOpen = $isConnectResultOpen, " +
                "isCallNextOpen = $isCallNextOpen, isCallRegistrationOpen = $isCallRegistrationOpen"
        )
        // The dialog is not built here. The action object receives all the flags and the backend
        // data and is posted to run in the resumed activity on the main thread.
        ActivityUtil.runMainInResumeActivity2(
            ShowCallResultOnActivity(callData, isConnectResultOpen, isCallNextOpen, isCallRegistrationOpen, data)
        )
    }

    /**
     * 更新直拨使用的用户注册信息
     * @param successAction Function3<String, String, String> 更新成功调用的回调
     * @param failedAction Function0<Unit> 获取用户注册信息失败调用的回调
     */
    fun updateDirectSipInfo(
        successAction: (String, String, String) -> Unit,
        failedAction: () -> Unit
    ) {
        logDebug("CallUtil - updateDirectSipInfo() 更新直拨用户配置信息 successAction = $successAction, failedAction = $failedAction")
        // The request starts on a pool thread. Each of the three outcomes posts a wrapper Runnable
        // to the main thread, so the caller's callbacks are reached only through those wrappers.
        // The success wrapper is given both callbacks, not just successAction.
        ThreadPoolManager.execute {
            callApi.getDirectSipInfo()
                .subscribe(object :
                    CallObserver<UpdateDirectSipInfoEntity>() {
                    override fun onSuccess(data: UpdateDirectSipInfoEntity) {
                        ActivityUtil.runOnMainThread(
                            UpdateDirectSipInfoSuccessAction(
                                data,
                                failedAction,
                                successAction
                            )
                        )
                    }

                    override fun onServerFailed(data: BaseResponse<UpdateDirectSipInfoEntity>) {
                        ActivityUtil.runOnMainThread(UpdateDirectSipInfoServerFailedAction(failedAction))
                    }

                    override fun onRxFailure(e: Throwable) {
                        ActivityUtil.runOnMainThread(UpdateDirectSipInfoRxFailureAction(failedAction))
                    }
                })
        }
    }

    /**
     * 检查直拨服务需要的用户信息是否都有
     * @param callData CallData 当前用户信息
     * @param block Function1<UserInfo, Unit> 确认信息齐全执行的回调
     */
    fun checkDirectServiceParams(
        callData: CallData,
        block: (UserInfo) -> Unit
    ) {
        logDebug("CallUtil - checkDirectServiceParams() 被调用 检查直拨服务需要的用户信息是否齐全 phoneNum = ${callData.phoneNumber}")
        // This failure path is used only when UserHelper.getUserInfo() returns null. The
        // incomplete-fields case below is handled differently.
        val failedAction: (() -> Unit)? = CheckDirectServiceParamsCallback
        // The run block ends with block.invoke(data), which returns Unit and not null. So the ?:
        // branch runs only when getUserInfo() itself is null, not when a field check fails.
        UserHelper.getUserInfo()?.run {
            val sipHost = data.sip_host
            val telUser = data.telUser
            val telPwd = data.telPwd
            // 密码只记录是否为空，不写入日志
            val maskedPwd = if (telPwd.isEmptyString()) telPwd else "******"
            logDebug("CallUtil - checkDirectServiceParams() 直拨注册信息：sip_host = $sipHost, telUser = $telUser, telPwd = $maskedPwd")
            // If any one of the three registration fields is empty, the direct call does not go
            // ahead and block is not invoked. The only outcomes are a switch to a point call or a
            // reset with a toast.
            if (sipHost.isEmptyString() || telUser.isEmptyString() || telPwd.isEmptyString()) {
                // 满足条件时切换为点拨拨打
                if (!directChangePointCall2(callData)) {
                    logError("CallUtil - checkDirectServiceParams() 直拨配置异常，请联系客服 用户资料信息 域名($sipHost) 或 账号($telUser) 或 密码($maskedPwd) 出现了空值")
                    CallCoreManager.resetCallState()
                    ToastHelper.showToast("直拨配置异常，请联系客服")
                }
                // Because run is inline, this return leaves checkDirectServiceParams itself, so
                // neither block nor the ?: branch runs after a failed check.
                return
            }
            logDebug("CallUtil - checkDirectServiceParams() 直拨注册需要用到的用户资料信息都有")
            block.invoke(data)
        } ?: kotlin.run {
            failedAction?.invoke()
        }
    }

    /**
     * 直拨服务普通通话时，判断当前拨打状态是否应该切换为点拨拨打，并且进行了切换
     * @param callData CallData
     * @return Boolean 如果切换了返回true 没有切换返回false
     */
    fun directChangePointCall2(callData: CallData): Boolean {
        // Both conditions must hold: the call was answered and its direction is one of the values
        // in the MODE_1_BACK_DIRECT_POINT type. Otherwise false is returned and callData is left
        // untouched.
        if (callData.isAnswered && callData.direction in CallDataHelper.IntellectMode.MODE_1_BACK_DIRECT_POINT.type) {
            logDebug("CallUtil - directChangePointCall() 当前处于智能轮拨 1 模式，后面还有个点拨需要调用")
            // 把之前拨打的号码重置为点拨
            callData.callType = CallDataHelper.CallType.POINT_CALL.typeCode
            CallCoreManager.startPointCall(callData)
            return true
        }
        return false
    }

    /**
     * 根据通话用户的资料和页面类型拨打下一个号码
     * @param callData CallData 当前通话的用户信息
     * @param usePop Boolean 新线索类型是否显示选择弹窗
     * @param nextCom Boolean 不显示弹窗时是否拨打下一个企业号码
     */
    fun nextCall(callData: CallData, usePop: Boolean = true, nextCom: Boolean = false) {
        // On the main thread this only hands a NextCallDispatcher with the same three arguments to
        // the pool and returns. The branching below runs only when the method is entered off the
        // main thread.
        if (ActivityUtil.isInMainThread2()) {
            ThreadPoolManager.execute(NextCallDispatcher(callData, usePop, nextCom))
        } else {
            // This atomic flag means the user has already started another call, so choosing a next
            // number would compete with it.
            if (CallCoreManager.isStartCall.get()) {
                logDebug("CallUtil - nextCall() 用户开始了新的拨打，不需要调用下一个拨打的方法了")
                return
            }
            // Going by the log messages, token is the next personal number and memo is the next
            // company number. With both empty there is nothing to dial on any page.
            if (callData.token.isEmptyString() && callData.memo.isEmptyString()) {
                logDebug("CallUtil - nextCall() 两个下个号码都是空的，没有下一个号码了")
                return
            }
            // On client-clue pages the number and id are always token and priority. code decides
            // only the list id: 0 sends none, and any other value is passed on as the list id,
            // e.g. code 7 gives listId 7.
            if (callData.page == CallDataHelper.CallPage.CLIENT_CLUE) {
                logDebug("CallUtil - nextCall() 客户线索类型与以往类型不一样，需要单独判断")
                val nextCustomerContactsId = callData.code
                if (nextCustomerContactsId == 0) {
                    logDebug(
                        "CallUtil - nextCall() 客户线索类型 下一个线索 phoneNum = ${callData.phoneNumber}, " +
                            "nextMobile = ${callData.token}, nextId = ${callData.priority}"
                    )
                    startNextCallForward(callData, callData.token.orEmpty(), callData.priority ?: 0, null)
                } else {
                    logDebug(
                        "CallUtil - nextCall() 客户线索类型 当前线索 phoneNum = ${callData.phoneNumber}, " +
                            "nextMobile = ${callData.token}, nextId = ${callData.priority}, " +
                            "nextCustomerContactsId = ${callData.code}"
                    )
                    startNextCallForward(callData, callData.token.orEmpty(), callData.priority ?: 0, callData.code)
                }
                return
            }
            // Every page other than NEW_CLUE and CLIENT_CLUE dials token with priority as the id
            // and no list id. Only NEW_CLUE can offer a choice between two numbers.
            if (callData.page != CallDataHelper.CallPage.NEW_CLUE) {
                logDebug(
                    "CallUtil - nextCall() 不是新线索类型，可以直接拨打下一个 phoneNum = ${callData.phoneNumber}, " +
                            "nextMobile = ${callData.token}, nextId = ${callData.priority}"
                )
                startNextCallForward(callData, callData.token.orEmpty(), callData.priority ?: 0, null)
                return
            }
            when {
                // When the personal and company numbers are the same there is nothing to choose,
                // so token is dialled with mode as the list id. The chooser is skipped even when
                // usePop is true.
                callData.token == callData.memo -> {
                    logDebug(
                        "CallUtil - nextCall() 新线索类型，但是下个用户号码和下个企业号码是一样的，直接拨打下一个 " +
                            "nextMobile = ${callData.token}, nextId = ${callData.priority}, " +
                            "nextComMobile = ${callData.memo}, nextListId = ${callData.mode}"
                    )
                    startNextCallForward(callData, callData.token.orEmpty(), callData.priority ?: 0, callData.mode)
                }
                // Without the popup, nextCom picks the target. false dials token with id priority
                // and no list id. true dials memo with id flag and list id mode. Example: token
                // "A", memo "B", nextCom true gives startNextCallForward(callData, "B", flag ?: 0,
                // mode).
                !usePop -> {
                    if (!nextCom) {
                        logDebug(
                            "CallUtil - nextCall() 使用的弹窗里的拨打下一个，启动呼叫类型为新线索，选择拨打下一个号码"
                        )
                        startNextCallForward(callData, callData.token.orEmpty(), callData.priority ?: 0, null)
                    } else {
                        logDebug(
                            "CallUtil - nextCall() 使用的弹窗里的拨打下一个，启动呼叫类型为新线索，选择拨打下一个企业"
                        )
                        startNextCallForward(
                            callData, callData.memo.orEmpty(),
                            callData.flag ?: 0, callData.mode
                        )
                    }
                }
                else -> {
                    logDebug(
                        "CallUtil - nextCall() 新线索类型，显示选择拨打下一个个人还是企业的号码的弹窗 " +
                            "nextMobile = ${callData.token}, nextId = ${callData.priority}, " +
                            "nextComMobile = ${callData.memo}, nextComId = ${callData.flag}, " +
                            "nextListId = ${callData.mode}"
                    )
                    // The chooser between personal and company numbers is posted to run in the
                    // resumed activity. No call is started from this branch.
                    ActivityUtil.runMainInResumeActivity2(NextCallOpener(callData))
                }
            }
        }
    }

    /**
     * 开始拨打下一个电话
     * @param callData CallData
     * @param phoneNum String
     * @param id Int
     * @param listId Int?
     */
    fun startNextCallForward(
        callData: CallData,
        phoneNum: String,
        id: Int,
        listId: Int?
    ) {
        // This stops a loop where the backend's next number equals the one just dialled. The
        // comparison is an exact string match.
        if (callData.phoneNumber == phoneNum) {
            logDebug("CallUtil - startNextCall() 下个号码和当前拨打完的号码相同，没有下一个号码了")
            return
        }
        logDebug("CallUtil - startNextCall() 被调用 phoneNum = $phoneNum, callPage = ${callData.page}, id = $id, listId = $listId")
        // The next id is stored in the copy's duration field, and that field is what checkNextCall
        // sends as next_id and requestBackCall sends as id. The caller's callData is not modified
        // here, because all assignments apply to the value returned by copyCallData.
        val nextCallData = CallDataHelper.copyCallData(callData).apply {
            phoneNumber = phoneNum
            duration = id
            // The list id goes to a different field for each page: score, weight, level, bonus or
            // tier. checkNextCall reads the matching field back as "id" for the same page. A page
            // with no mapping drops the list id.
            listId?.let { listIdVal ->
                when (page) {
                    CallDataHelper.CallPage.UN_CONNECT ->
                        score = listIdVal
                    CallDataHelper.CallPage.UN_CALL ->
                        weight = listIdVal
                    CallDataHelper.CallPage.CLIENT_CLUE ->
                        level = listIdVal
                    CallDataHelper.CallPage.CLUE ->
                        bonus = listIdVal
                    CallDataHelper.CallPage.NEW_CLUE ->
                        tier = listIdVal
                    else -> {
                        // 其他不存在 listId 情况
                    }
                }
            }
        }

        CallManager.startCall(nextCallData)
    }

    /**
     * 检测下个电话信息
     * @param callData CallData
     * @param block Function0<Unit>
     */
    fun checkNextCall(callData: CallData, block: (Boolean) -> Unit) {
        // Same main-thread hop as nextCall: a NextCallRequest with the same arguments is queued
        // and nothing else happens on the main thread.
        if (ActivityUtil.isInMainThread2()) {
            ThreadPoolManager.execute(NextCallRequest(callData, block))
        } else {
            logDebug(
                "CallUtil - checkNextCall() 被调用 " +
                "phoneNum = ${callData.phoneNumber}, id = ${callData.duration}, callType = ${callData.callType}"
            )
            // next_id comes from callData.duration, where startNextCallForward stored the id.
            // next_type is looked up from the page in CallDataHelper.pageCodes.
            val requestParams = mutableMapOf<String, Any?>()
            requestParams["mobile"] = callData.phoneNumber
            requestParams["next_id"] = callData.duration
            requestParams["next_type"] = CallDataHelper.pageCodes[callData.page]
            // This reads back the page-specific list id that startNextCallForward stored. For
            // example, a NEW_CLUE call whose tier is 12 sends "id" = 12, and a null tier sends no
            // "id".
            when (callData.page) {
                CallDataHelper.CallPage.UN_CONNECT ->
                    callData.score?.run {
                        requestParams["id"] = callData.score
                    }
                CallDataHelper.CallPage.UN_CALL ->
                    callData.weight?.run {
                        requestParams["id"] = callData.weight
                    }
                CallDataHelper.CallPage.CLUE ->
                    callData.bonus?.run {
                        requestParams["id"] = callData.bonus
                    }
                CallDataHelper.CallPage.NEW_CLUE ->
                    callData.tier?.run {
                        requestParams["id"] = callData.tier
                    }
                CallDataHelper.CallPage.CLIENT_CLUE ->
                    callData.level?.run {
                        requestParams["id"] = callData.level
                    }
                else -> {
                }
            }
            // The paging values and filters below are added only when set, so the request carries
            // only the filters in use. The CallData field names do not match the request keys,
            // e.g. region is sent as "keywords" and street as "start_time". This block is the only
            // place that defines that mapping.
            callData.count?.run {
                requestParams["page"] = callData.count
            }
            callData.limit?.run {
                requestParams["limit"] = callData.limit
            }
            if (callData.region.isNotEmptyString()) {
                requestParams["keywords"] = callData.region
            }
            if (callData.brand.isNotEmptyString()) {
                requestParams["rbac_type"] = callData.brand
            }
            if (callData.source.isNotEmptyString()) {
                requestParams["order"] = callData.source
            }
            if (callData.email.isNotEmptyString()) {
                requestParams["custom_type"] = callData.email
            }
            if (callData.company.isNotEmptyString()) {
                requestParams["call_status"] = callData.company
            }
            if (CollectionUtil.isCollectionNotEmpty(callData.tagList)) {
                requestParams["custom_grade"] = callData.tagList
            }
            if (CollectionUtil.isCollectionNotEmpty(callData.contactList)) {
                requestParams["custom_status"] = callData.contactList
            }
            if (callData.province.isNotEmptyString()) {
                requestParams["number_source"] = callData.province
            }
            if (callData.district.isNotEmptyString()) {
                requestParams["is_mobile"] = callData.district
            }
            if (callData.street.isNotEmptyString()) {
                requestParams["start_time"] = callData.street
            }
            if (callData.postcode.isNotEmptyString()) {
                requestParams["end_time"] = callData.postcode
            }
            if (callData.extra2.isNotEmptyString()) {
                requestParams["missed_status"] = callData.extra2
            }
            if (callData.extraNote.isNotEmptyString()) {
                requestParams["timetype"] = callData.extraNote
            }
            if (callData.lastNote.isNotEmptyString()) {
                requestParams["sort_type"] = callData.lastNote
            }

            // The map is sent as a JSON body. NextCallInfoObserver receives the response together
            // with callData and block, so any decision about the next call is made in that
            // observer.
            val requestBody = Gson().toJson(requestParams).toRequestBody("application/json".toMediaType())
            callApi.nextCall(requestBody)
                .subscribe(NextCallInfoObserver(callData, block))
        }
    }

    /**
     * 开始呼叫转移
     * @param callData CallData
     * @param calledNum String?
     * @param callingNum String?
     * @param simType Int
     * @param transferSlot Int
     * @param sim Int
     */
    fun startTransferCall(
        callData: CallData,
        calledNum: String?,
        callingNum: String?,
        simType: Int,
        transferSlot: Int,
        sim: Int
    ) {
        logDebug(
            "CallUtil - startTransferCall() 被调用 开始拨打呼叫转移 phoneNum = ${callData.phoneNumber}, " +
            "calledNum = $calledNum, callingNum = $callingNum, simType = $simType, " +
            "transferSlot = $transferSlot, sim = $sim"
        )
        // simType and transferSlot are stored in callData.pageSize and callData.pageIndex before
        // the activity action is posted, so both are set on the object by the time it runs.
        callData.pageSize = simType
        callData.pageIndex = transferSlot
        ActivityUtil.runMainInActivity2(StartTransferCallOnActivity(callData, simType, transferSlot))
        var count = 0
        // Polls callData.isSelected every 500 ms, at most 20 times, so the calling thread can
        // block for about 10 s. StartTransferCallOnActivity is posted to the main thread, so calling
        // this on the main thread would put to sleep the thread that has to run that action.
        while (count++ < 20) {
            try {
                Thread.sleep(500L)
            } catch (e: Exception) {
                logError("CallUtil - startTransferCall() 线程休眠过程中发生异常 e.message = ${e.message}, e = $e")
            }
            if (callData.isSelected) {
                logDebug("CallUtil - startTransferCall() 呼叫转移设置成功 count = $count")
                // Setting count to 20 ends the loop at the next check, because 20 < 20 is false.
                // Example: if isSelected is first seen on the 3rd poll, the log shows count = 3
                // and no further polls happen.
                count = 20
            }
        }
        // isSelected is read once more here. If the first step never sets it, all 20 polls run,
        // and the post-increment in the last failed check leaves count at 21 in the failure log.
        if (callData.isSelected) {
            // The second step uses only calledNum, with null turned into "", and the sim index.
            // callingNum appears only in the log above.
            ActivityUtil.runMainInActivity2(StartTransferCallWithNumber(callData, calledNum.orEmpty(), sim))
        } else {
            logDebug("CallUtil - startTransferCall() 系统呼转设置失败 count = $count")
            ToastHelper.showToast("手机呼叫转移无法设置，请联系客服！")
            CallCoreManager.resetCallState()
        }
    }

    /**
     * 上传卡拨方式
     * @param callData CallData
     * @param retryCount Int 已重试次数
     * @param block Function2<Activity, CallCardBean, Unit>
     */
    fun updateCardCall2(
        callData: CallData,
        retryCount: Int = 0,
        block: (Activity, CallCardBean) -> Unit
    ) {
        logDebug("CallUtil - updateCardCall() 卡拨 调用手机卡拨号 phoneNum = ${callData.phoneNumber}" +
            ", retryCount = $retryCount， block = $block")
        // Every value is sent as a string in a form map. id is the next id kept in
        // callData.duration, and call_id is callData.sourceName.
        callApi.updateCardCall(HashMap<String, String>().also {
            it["mobile"] = callData.phoneNumber
            it["call_type"] = "${callData.callType}"
            // "1" only for a pushed call that is either intelligent (status 1) or neither a card
            // call nor a point call. Example: isFromPush true, status 0, isCardCall true gives
            // "0".
            it["is_push"] = if (callData.isFromPush && (callData.status == 1 || (!callData.isCardCall && !callData.isPointCall))) {
                "1"
            } else {
                "0"
            }
            it["id"] = "${callData.duration}"
            // "type" is added only when rating is not null. Otherwise the key is left out.
            callData.rating?.run {
                it["type"] = "${callData.rating}"
            }
            it["is_intellect"] = "${callData.status}"
            it["call_id"] = callData.sourceName
        }).subscribe(UpdateCardCallObserver(callData, retryCount, block))
    }

    /**
     * 上传直拨方式
     * @param callData CallData
     * @param retryCount Int 已重试次数
     * @param block Function0<Unit>
     */
    fun updateDirectCall(
        callData: CallData,
        retryCount: Int = 0,
        block: () -> Unit
    ) {
        logDebug("CallUtil - updateDirectCall() 直拨 上传直拨方式 phoneNum = ${callData.phoneNumber}" +
            ", retryCount = $retryCount， block = $block")
        // Same fields as updateCardCall2 minus call_type and is_push, with the same rule that
        // "type" is sent only for a non-null rating.
        callApi.updateDirectCall(HashMap<String, String>().also {
            it["mobile"] = callData.phoneNumber
            it["id"] = "${callData.duration}"
            callData.rating?.run {
                it["type"] = "${callData.rating}"
            }
            it["is_intellect"] = "${callData.status}"
            it["call_id"] = callData.sourceName
        }).subscribe(UpdateDirectCallObserver(callData, retryCount, block))
    }

    /**
     * 回拨电话
     * @param callData CallData
     * @param retryCount Int 已重试次数
     * @param block Function1<RequestCallEntity, Unit>
     */
    fun requestBackCall(
        callData: CallData,
        retryCount: Int = 0,
        block: (RequestCallEntity) -> Unit
    ) {
        logDebug(
            "CallUtil - requestBackCall() 被调用 id = ${callData.duration}, " +
            "type = ${callData.rating}, phoneNum = ${callData.phoneNumber}, retryCount = $retryCount"
        )
        // Unlike the card and direct uploads, this request is a JSON body, and the number is sent
        // under "callee" rather than "mobile".
        val requestParams = mutableMapOf<String, Any?>()
        requestParams["callee"] = callData.phoneNumber
        requestParams["id"] = callData.duration
        if (callData.rating != null) {
            requestParams["type"] = callData.rating
        }
        val requestBody = Gson().toJson(requestParams).toRequestBody("application/json".toMediaType())
        // RequestBackCallObserver receives retryCount and block along with callData.
        callApi.requestBackCall(requestBody)
            .subscribe(RequestBackCallObserver(callData, retryCount, block))
    }

    /**
     * 使用 Activity 设置系统转移功能
     * @param activity Activity
     * @param callData CallData
     */
    @SuppressLint("MissingPermission")
    fun setSystemTransferCall(activity: Activity, callData: CallData) {
        logDebug("CallUtil - setSystemTransferCall() 被调用 开始设置系统电话呼叫转移 activity = ${activity::class.java.simpleName}, phoneNum = ${callData.phoneNumber}")
        // All forwarding settings come from the private "Realnen" preferences file. If
        // call_forwarding_mode is missing it defaults to -1, which matches no mode and resets the
        // call state. If transfer_last_call_sim is missing it defaults to 0.
        val sp = activity.getSharedPreferences("Realnen", Context.MODE_PRIVATE)
        val simNum1 = sp.getString("sim_number_1", null)
        val simNum2 = sp.getString("sim_number_2", null)
        val transferSimNum1 = sp.getString("sim_state_nub_1", null)
        val transferSimNum2 = sp.getString("sim_state_nub_2", null)
        val simType1 = sp.getInt("sim_type_1", 0)
        val simType2 = sp.getInt("sim_type_2", 0)
        val transferMode = sp.getInt("call_forwarding_mode", -1)
        val lastTransferNum = sp.getInt("transfer_last_call_sim", 0)
        logDebug(
            "CallUtil - setSystemTransferCall() 读取本地存储的呼转设置的参数 simNum1 = $simNum1, simNum2 = $simNum2, " +
            "transferSimNum1 = $transferSimNum1, transferSimNum2 = $transferSimNum2, " +
            "simType1 = $simType1, simType2 = $simType2, transferMode = $transferMode, lastTransferNum = $lastTransferNum"
        )
        val sim1Handle: PhoneAccountHandle?
        val sim2Handle: PhoneAccountHandle?
        // 获取 PhoneAccountHandle 并进行赋值
        SystemUtil.getPhoneAccountHandles().run {
            logDebug("CallUtil - setSystemTransferCall() 调用 SystemUtil.getPhoneAccountHandles() 获取到 $size 个 PhoneAccountHandle")
            if (CollectionUtil.isCollectionNotEmpty(this)) {
                if (size == 2) {
                    sim1Handle = this[0]
                    sim2Handle = this[1]
                } else if (size == 1) {
                    logDebug("CallUtil - setSystemTransferCall() 只有 1 个 PhoneAccountHandle 说明只有一张卡")
                    sim1Handle = if (transferSimNum1.isNotEmptyString()) this[0] else null
                    sim2Handle = if (transferSimNum2.isNotEmptyString()) this[0] else null
                } else {
                    sim1Handle = null
                    sim2Handle = null
                }
            } else {
                sim1Handle = null
                sim2Handle = null
            }
        }
        logDebug("CallUtil - setSystemTransferCall() 获取到的 sim1Handle = $sim1Handle, sim2Handle = $sim2Handle")
        // 根据转移模式设置呼叫转移
        when (transferMode) {
            // 模式一: 一卡转移一卡
            CallDataHelper.TransferCallMode.MODE_0_ONE_TO_ONE.typeCode -> {
                // Each branch passes calledNum, callingNum, simType, transferSlot and sim to
                // startTransferCall. That method blocks while it polls, so this call can take
                // about 10 s before the next step runs.
                startTransferCall(
                    callData,
                    simNum1,
                    simNum1,
                    simType1,
                    0,
                    0
                )
            }
            // 模式二: 二卡转移二卡
            CallDataHelper.TransferCallMode.MODE_1_TWO_TO_TWO.typeCode -> {
                startTransferCall(
                    callData,
                    simNum2,
                    simNum2,
                    simType2,
                    1,
                    1
                )
            }
            // 模式三: 两张卡号码全部转移至卡 1
            CallDataHelper.TransferCallMode.MODE_2_TWO_TO_ONE.typeCode -> {
                // Here calledNum is card 1's number and callingNum is card 2's. The slot is 0 and
                // sim is 1, so the second step is given index 1.
                startTransferCall(
                    callData,
                    simNum1,
                    simNum2,
                    simType1,
                    0,
                    1
                )
            }
            // 模式四: 两张卡号码全部转移至卡 2
            CallDataHelper.TransferCallMode.MODE_3_ONE_TO_TWO.typeCode -> {
                startTransferCall(
                    callData,
                    simNum2,
                    simNum1,
                    simType2,
                    1,
                    0
                )
            }
            // 模式五: 卡 1 与卡 2 交替循环转移
            CallDataHelper.TransferCallMode.MODE_4_ONE_TWO_EXCHANGE.typeCode -> {
                // The alternating mode reuses the mode-four arguments when the stored value is 0
                // and the mode-three arguments otherwise. It then stores the other value. Example:
                // stored 0 dials with card 2's arguments and writes 1, and the next call uses card
                // 1's arguments and writes 0.
                if (lastTransferNum == 0) {
                    startTransferCall(
                        callData,
                        simNum2,
                        simNum1,
                        simType2,
                        1,
                        0
                    )
                    // The flip is written only after startTransferCall has returned, including the
                    // case where it gave up and reset the call state.
                    sp.edit().putInt("transfer_last_call_sim", 1).apply()
                } else {
                    startTransferCall(
                        callData,
                        simNum1,
                        simNum2,
                        simType1,
                        0,
                        1
                    )
                    sp.edit().putInt("transfer_last_call_sim", 0).apply()
                }
            }
            // 异常处理
            else -> {
                CallCoreManager.resetCallState()
            }
        }
    }

    /**
     * 查找并上传通话录音
     * @param userId Int
     * @param callId String
     * @param phoneNum String 被叫用户的手机号码
     * @param cardCallStartTime Long 通话开始时间
     * @param cardCallEndTime Long 通话结束时间
     */
    fun uploadRecord(
        userId: Int,
        callId: String,
        phoneNum: String,
        cardCallStartTime: Long,
        cardCallEndTime: Long
    ) {
        logDebug(
            "CallUtil - uploadRecord() 被调用 开始查找系统通话录音文件 userId = $userId, callId = $callId, " +
            " phoneNum = $phoneNum, cardCallStartTime = ${cardCallStartTime}, cardCallEndTime = $cardCallEndTime"
        )
        // Any missing id, number or zero timestamp skips the whole lookup, and the call id is not
        // removed from RecordUtil on this path.
        if (callId.isEmptyString() || phoneNum.isEmptyString() ||
            cardCallStartTime == 0L || cardCallEndTime == 0L
        ) return
        ThreadPoolManager.execute {
            try {
                // This sleep runs on the pool thread, so the caller is not delayed. The search
                // starts 3 s after the call to uploadRecord.
                Thread.sleep(3000L)
            } catch (e: Exception) {
                logError("CallUtil - uploadRecord() 线程休眠过程中发生异常 e.message = ${e.message}, e = $e")
            }
            val result = RecordUtil.getRecordFile2(
                phoneNum,
                cardCallStartTime,
                cardCallEndTime
            )
            logDebug("CallUtil - uploadRecord() 获取被叫号码 $phoneNum 的通话录音文件地址的结果为 ${result?.absolutePath}")
            // When no file matches the number and time range, the call id is removed from
            // RecordUtil's records and nothing is uploaded.
            if (result == null) {
                logDebug("CallUtil - uploadRecord() 没有找到被叫号码 $phoneNum 的这条通话录音文件 callId = $callId")
                RecordUtil.removeCallId2(userId, callId)
                return@execute
            }
            // The local path is saved before the upload starts, so the record file is known even
            // if the upload fails.
            RecordUtil.saveEndInfo(userId, callId, recordFilePath = result.absolutePath)
            // After the file upload, the helper calls this block with the uploaded path and its
            // own success and failure callbacks. The status update then runs synchronously with
            // only recordUrl set. The wrapper actions receive those callbacks, plus the local file
            // on success.
            UploadRecordFileHelper.uploadRecordFile(
                userId, callId, phoneNum, cardCallStartTime, result,
                block = { filePath, success, failed ->
                    UpdateCallStatusTask(
                        callId = callId,
                        callDuration = null,
                        numberId = null,
                        koiosMobileId = null,
                        recordUrl = filePath,
                        successAction = UploadRecordSuccessAction(
                            callId = callId,
                            userId = userId,
                            successFilePath = filePath,
                            file = result,
                            success = success
                        ),
                        failedAction = UploadRecordFailedAction(
                            successFilePath = filePath,
                            failed = failed
                        )
                    ).run()
                }
            )
        }
    }

    /**
     * 根据呼叫转移类型计算通话时长
     * @param simStateNub1 [String?]
     * @param simStateNub2 [String?]
     * @param mode [Int] 呼叫转移类型
     * @param lastTransferNum [Int] 最后一次呼转卡槽
     * @param timeStamp [Long] 拨打时毫秒级时间戳
     * @return [Int]
     */
    fun getTransferCallDuration(
        simStateNub1: String?,
        simStateNub2: String?,
        mode: Int,
        lastTransferNum: Int,
        timeStamp: Long
    ): Int =
    // 根据呼叫转移类型计算通话时长
    when (mode) {
        // 模式一: 一卡转移一卡
        CallDataHelper.TransferCallMode.MODE_0_ONE_TO_ONE.typeCode -> {
            // Every branch looks up the call log by the SIM number stored for forwarding, not by
            // the callee's number. An empty SIM number gives 0 without a query, and so does any
            // unknown mode.
            val realDuration = if (simStateNub1.isNotEmptyString()) {
                getCallDuration(simStateNub1, timeStamp)
            } else {
                0
            }
            logDebug("CallUtil - uploadTransferCallStatus() 模式一 获取的通话时长 simStateNub1 = $simStateNub1, duration = $realDuration")
            realDuration
        }
        // 模式二: 二卡转移二卡
        CallDataHelper.TransferCallMode.MODE_1_TWO_TO_TWO.typeCode -> {
            val realDuration = if (simStateNub2.isNotEmptyString()) {
                getCallDuration(simStateNub2, timeStamp)
            } else {
                0
            }
            logDebug("CallUtil - uploadTransferCallStatus() 模式二 获取的通话时长 simStateNub2 = $simStateNub2, duration = $realDuration")
            realDuration
        }
        // 模式三: 两张卡号码全部转移至卡 1
        CallDataHelper.TransferCallMode.MODE_2_TWO_TO_ONE.typeCode -> {
            val realDuration = if (simStateNub1.isNotEmptyString()) {
                getCallDuration(simStateNub1, timeStamp)
            } else {
                0
            }
            logDebug("CallUtil - uploadTransferCallStatus() 模式三 获取的通话时长 simStateNub1 = $simStateNub1, duration = $realDuration")
            realDuration
        }
        // 模式四: 两张卡号码全部转移至卡 2
        CallDataHelper.TransferCallMode.MODE_3_ONE_TO_TWO.typeCode -> {
            val realDuration = if (simStateNub2.isNotEmptyString()) {
                getCallDuration(simStateNub2, timeStamp)
            } else {
                0
            }
            logDebug("CallUtil - uploadTransferCallStatus() 模式四 获取的通话时长 simStateNub2 = $simStateNub2, duration = $realDuration")
            realDuration
        }
        // 模式五: 卡 1 与卡 2 交替循环转移
        CallDataHelper.TransferCallMode.MODE_4_ONE_TWO_EXCHANGE.typeCode -> {
            // This reads the value that setSystemTransferCall has already flipped. A call set up
            // with card 2's arguments stores 1, and 1 here reads simStateNub2. Any value other
            // than 0 or 1 gives 0.
            when (lastTransferNum) {
                0 -> {
                    val realDuration = if (simStateNub1.isNotEmptyString()) {
                        getCallDuration(simStateNub1, timeStamp)
                    } else {
                        0
                    }
                    logDebug("CallUtil - uploadTransferCallStatus() 模式五 = 模式三 获取的通话时长 simStateNub1 = $simStateNub1, duration = $realDuration")
                    realDuration
                }
                1 -> {
                    val realDuration = if (simStateNub2.isNotEmptyString()) {
                        getCallDuration(simStateNub2, timeStamp)
                    } else {
                        0
                    }
                    logDebug("CallUtil - uploadTransferCallStatus() 模式五 = 模式四 获取的通话时长 simStateNub2 = $simStateNub2, duration = $realDuration")
                    realDuration
                }
                else -> 0
            }
        }
        else -> 0
    }

    /**
     * 上传卡拨通话状态
     * @param callData CallData
     * @param data CallCustomerInformationBean
     */
    fun uploadCardCallStatus(
        callData: CallData,
        data: CallCustomerInformationBean
    ) {
        logDebug("CallUtil - uploadCardCallStatus() 被调用 开始上传号码通话状态到后端 phoneNum = ${callData.phoneNumber}, callData = $callData")
        // 从对象中获取 number_id 和 koios_mobile_id
        val numberId = data.id_arr.firstOrNull { it.field_short == "number_id" }?.value?.toString().orEmpty()
        val koiosMobileId = data.id_arr.firstOrNull { it.field_short == "koios_mobile_id" }?.value?.toString().orEmpty()
        logDebug("CallUtil - uploadCardCallStatus() 上传卡拨的通话状态信息 numberId = $numberId, koiosMobileId = $koiosMobileId")

        // Without user info the method returns before both the local save and the upload.
        val userInfo = UserHelper.getUserInfo()?.data ?: return
        RecordUtil.saveEndInfo(userInfo.id,
            if (callData.remark.isNotEmptyString()) callData.remark else callData.sourceName,
            numberId = numberId, koiosMobileId = koiosMobileId)
        // The call id is remark when it is not empty and sourceName otherwise, the same choice as
        // for the local save above. The update is queued on the pool with no duration.
        ThreadPoolManager.execute(
            UpdateCallStatusTask(
                callId = if (callData.remark.isNotEmptyString()) callData.remark else callData.sourceName,
                callDuration = null,
                numberId = numberId,
                koiosMobileId = koiosMobileId,
                recordUrl = null,
                successAction = null
            ))
    }

    /**
     * 上传卡拨通话结束时长到后端
     * @param callData CallData
     * @param cardCallStartTime Long 通话开始时间
     */
    fun uploadCardCallDuration(callData: CallData, cardCallStartTime: Long) {
        logDebug("CallUtil - uploadCardCallDuration() 被调用 开始上传卡拨通话时长到后端 phoneNum = ${callData.phoneNumber}, callData = $callData")
        // Both sleeps block the calling thread for 1 s each, and the status task below also runs
        // on it, so this must not be called on the main thread.
        try {
            Thread.sleep(1000L)
        } catch (e: Exception) {
            logError("CallUtil - uploadRecord() 线程休眠过程中发生异常 e.message = ${e.message}, e = $e")
        }
        var duration = getCallDuration(callData.phoneNumber, cardCallStartTime)
        // 如果通话时长获取不到, 延迟一秒再次尝试获取通话时长
        if (duration == 0) {
            logError("CallUtil - uploadRecord() 没有获取到通话时长，尝试休眠一秒后再次去获取")
            try {
                Thread.sleep(1000L)
            } catch (e: Exception) {
                logError("CallUtil - uploadRecord() 线程休眠过程中发生异常 e.message = ${e.message}, e = $e")
            }
            duration = getCallDuration(callData.phoneNumber, cardCallStartTime)
        }
        logDebug("CallUtil - uploadCardCallDuration() 卡拨 获取的通话时长 duration = $duration")
        // run() is called directly, so the upload is started on this thread before the user-info
        // check below. Without user info the duration is still uploaded, and only the local save
        // is skipped.
        UpdateCallStatusTask(
            callId = if (callData.remark.isNotEmptyString()) callData.remark else callData.sourceName,
            callDuration = "$duration",
            numberId = null,
            koiosMobileId = null,
            recordUrl = null,
            successAction = null
        ).run()
        val userInfo = UserHelper.getUserInfo()?.run {
            data
        } ?: return
        RecordUtil.saveEndInfo(userInfo.id,
            if (callData.remark.isNotEmptyString()) callData.remark else callData.sourceName,
            callDuration = duration.toLong()
        )
    }

    /**
     * 上传呼叫转移通话状态和通话时长到后端
     * @param callData CallData
     * @param data CallCustomerInformationBean
     * @param timeStamp Long 拨打时间节点的毫秒级时间戳
     */
    fun uploadTransferCallStatus(
        callData: CallData,
        data: CallCustomerInformationBean,
        timeStamp: Long
    ) {
        logDebug("CallUtil - uploadTransferCallStatus() 被调用 开始上传号码通话状态到后端 phoneNum = ${callData.phoneNumber}, callData = $callData")
        // 从对象中获取 number_id 和 koios_mobile_id
        val numberId = data.id_arr.firstOrNull { it.field_short == "number_id" }?.value?.toString().orEmpty()
        val koiosMobileId = data.id_arr.firstOrNull { it.field_short == "koios_mobile_id" }?.value?.toString().orEmpty()
        // 获取呼叫转移使用的卡号以及呼转模式
        val simStateNub1 by PreferencesData("sim_state_nub_1", "")
        val simStateNub2 by PreferencesData("sim_state_nub_2", "")
        val callForwardMode by PreferencesData("call_forwarding_mode", -1)
        val lastTransferNum by PreferencesData("transfer_last_call_sim", 0)
        var duration = getTransferCallDuration(simStateNub1, simStateNub2, callForwardMode, lastTransferNum, timeStamp)
        // 没有获取到通话时长时, 休眠一秒后再次获取
        if (duration == 0) {
            logError("CallUtil - uploadTransferCallStatus() 没有获取到通话时长，给系统写入数据库并更新数据提供时间")
            try {
                Thread.sleep(1000L)
            } catch (e: Exception) {
                logError("CallUtil - uploadRecord() 线程休眠过程中发生异常 e.message = ${e.message}, e = $e")
            }
            duration = getTransferCallDuration(simStateNub1, simStateNub2, callForwardMode, lastTransferNum, timeStamp)
        }
        logDebug("CallUtil - uploadCardCallDuration() 呼转 获取的通话时长 duration = $duration")

        // The call id here is callData.remark alone, with no sourceName fallback. The update runs
        // on the pool with both the duration and the two ids.
        ThreadPoolManager.execute(
            UpdateCallStatusTask(
                callId = callData.remark,
                callDuration = "$duration",
                numberId = numberId,
                koiosMobileId = koiosMobileId,
                recordUrl = null,
                successAction = null
            ))
    }

    /**
     * 将联系人写入系统通讯录, 已存在同名联系人时更新其号码
     * @param name String
     * @param phoneNum String
     */
    fun addContact(name: String, phoneNum: String) {
        // All provider work runs on a pool thread. Each provider call is wrapped on its own, so a
        // failed step is logged and later steps still run.
        ThreadPoolManager.execute {
            logDebug("CallUtil - addContactToAddressBook() 被调用 start 将 $name($phoneNum) 写入系统通讯录")
            val contentResolver = BaseApplication.instance.contentResolver
            var rawContactId: Long? = null
            val cursor: Cursor? = try {
                // No selection is passed, so every phone data row is read and matched by name in
                // the loop below.
                contentResolver.query(
                    phoneUri,
                    arrayOf("data1", "display_name", "photo_id", "raw_contact_id"),
                    null,
                    null,
                    null
                )
            } catch (e: Exception) {
                logError("CallUtil - addContactToAddressBook() 调用 query() 查询时出现了异常 message = ${e.message}, e = $e")
                null
            }
            // 按名字查找已存在的联系人
            var contactId: Long? = null
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val displayName = cursor.getString(cursor.getColumnIndex("display_name"))
                    // The match is an exact, case-sensitive comparison, and the first matching row
                    // wins. If several contacts share the name, only the first raw contact found
                    // is updated.
                    if (displayName.isNotEmptyString() && displayName == name) {
                        contactId = cursor.getLong(cursor.getColumnIndex("raw_contact_id"))
                        break
                    }
                }
            }
            logDebug("CallUtil - addContactToAddressBook() 是否存在该联系人 contactId = $contactId")
            val values = ContentValues()
            if (contactId != null) {
                logDebug("CallUtil - addContactToAddressBook() 如果已经存在该联系人 contactId = $contactId")
                values.clear()
                values.put("data1", phoneNum)
                try {
                    // For an existing contact, every phone-type row of that raw contact is set to
                    // the new number. No name or new row is written.
                    contentResolver.update(
                        ContactsContract.Data.CONTENT_URI,
                        values,
                        "mimetype=? and raw_contact_id= ?",
                        arrayOf("vnd.android.cursor.item/phone_v2", "$contactId")
                    )
                } catch (e: Exception) {
                    logError("CallUtil - addContactToAddressBook() 调用 cr.update() 更新时出现了异常 message = ${e.message}, e = $e")
                }
                // The cursor stays open through the update and is closed on each of the three exit
                // paths.
                cursor?.close()
                logDebug("CallUtil - addContactToAddressBook() 更新联系人成功 contactId = $contactId")
                return@execute
            }
            logDebug("CallUtil - addContactToAddressBook() 未存在该联系人")
            try {
                // values is still empty at this point, so this inserts a bare raw contact. Its id,
                // parsed from the returned URI, links the name and phone rows inserted next.
                val uri = contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, values)
                if (uri != null) {
                    rawContactId = ContentUris.parseId(uri)
                }
            } catch (e: Exception) {
                logError("CallUtil - addContactToAddressBook() 调用 contentResolver.insert() 插入时出现了异常 message = ${e.message}, e = $e")
            }
            // If the raw contact could not be created there is no id to attach rows to, so the
            // method stops.
            if (rawContactId == null) {
                cursor?.close()
                logDebug("CallUtil - addContactToAddressBook() 插入一个空的联系人失败了")
                return@execute
            }
            logDebug("CallUtil - addContactToAddressBook() 成功插入一个空的联系人 rawContactId = $rawContactId")
            values.clear()
            values.put("raw_contact_id", rawContactId)
            values.put("mimetype", "vnd.android.cursor.item/name")
            // The name row is stored as the name mimetype with the given name in data2. If this
            // insert throws, the phone row below is still inserted.
            values.put("data2", name)
            try {
                contentResolver.insert(ContactsContract.Data.CONTENT_URI, values)
            } catch (e: Exception) {
                logError("CallUtil - addContactToAddressBook() 调用 contentResolver.insert() 插入时出现了异常 message = ${e.message}, e = $e")
            }
            logDebug("CallUtil - addContactToAddressBook() 成功插向刚刚插入的空联系人填充内容 rawContactId = $rawContactId")
            values.clear()
            values.put("raw_contact_id", rawContactId)
            values.put("mimetype", "vnd.android.cursor.item/phone_v2")
            values.put("data1", phoneNum)
            values.put("data2", 2)
            try {
                contentResolver.insert(ContactsContract.Data.CONTENT_URI, values)
            } catch (e: Exception) {
                logError("CallUtil - addContactToAddressBook() 调用 cr.insert() 插入时出现了异常 message = ${e.message}, e = $e")
            }
            values.clear()
            logDebug("CallUtil - addContactToAddressBook() 成功将内容插入系统通讯录中去 rawContactId = $rawContactId")
            cursor?.close()
            logDebug("CallUtil - addContactToAddressBook() 被调用 end")
        }
    }

    /**
     * 拨打系统电话
     * @param context Context
     * @param uri Uri
     * @param cardSlotId Int 使用的卡槽, 小于 0 时不指定
     */
    fun callPhone2(context: Context, uri: Uri, cardSlotId: Int = 0) {
        logDebug("CallUtil - callPhone() 被调用 start context = ${context.javaClass.simpleName}, uri = $uri, cardSlotId = $cardSlotId")
        val intent = Intent("android.intent.action.CALL", uri)
        // A SIM is chosen only when cardSlotId is not negative and the platform is API 23 or
        // later. Otherwise the system picks the account.
        if (cardSlotId >= 0 && Build.VERSION.SDK_INT >= 23) {
            val handles = SystemUtil.getPhoneAccountHandles()
            logDebug("CallUtil - callPhone() 调用 SystemUtil.getPhoneAccountHandles() 获取到 ${handles.size} 个 PhoneAccountHandle")
            if (CollectionUtil.isCollectionNotEmpty(handles)) {
                intent.putExtra(
                    "android.telecom.extra.PHONE_ACCOUNT_HANDLE",
                    handles[if (handles.size != 2) 0 else cardSlotId]
                )
            }
        }
        // NEW_TASK is set so the call can be started from a non-Activity context such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        logDebug("CallUtil - callPhone() end")
    }

    /** Whether this phone can place a call now: its SIM card is ready. */
    fun canDial(context: Context) =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simState == TelephonyManager.SIM_STATE_READY

    /**
     * 检测当前时间是否应该接入极光推送
     * @return Boolean 是否可以接入
     */
    fun checkPushCardCall(): Boolean {
        // The delegate reads the stored timestamp with 0L as the default.
        val lastCardCallTime by PreferencesData("last_card_call_time", 0L)
        val nowTime = System.currentTimeMillis()
        val nowTimeStr = DateFormatter.formatTime(nowTime)
        val lastCardCallTimeStr = DateFormatter.formatTime(lastCardCallTime)
        logDebug("CallUtil - checkPushCardCall() 检查卡拨的每日推送 lastCardCallTime = $lastCardCallTime, nowTime = $nowTime, " +
            "nowTimeStr = $nowTimeStr, lastCardCallTimeStr = $lastCardCallTimeStr")
        // True when no card-call time has ever been stored (0) or when now and the stored time
        // format to different days under DateFormatter.formatTime. Two times that format the
        // same return false.
        return lastCardCallTime == 0L || nowTimeStr != lastCardCallTimeStr
    }

    /**
     * 查询号码在指定时间点之后最近一次的通话时长
     * @param phoneNum String?
     * @param timeStamp Long
     * @return Int 通话时长, 没有获取到时返回 0
     */
    fun getCallDuration(phoneNum: String?, timeStamp: Long): Int {
        logDebug("CallUtil - getCallDuration() 被调用，开始查询号码 $phoneNum 的在 $timeStamp 这个时间点后的呼叫信息")
        // Without call-log permission the result is 0, the same value as "no call found", so
        // callers cannot tell the two apart.
        if (!PermissionChecker.checkPermissions(BaseApplication.instance, "android.permission.READ_CALL_LOG")) {
            logError("CallUtil - getCallDuration() 缺少 Manifest.permission.READ_CALL_LOG 读取通话记录权限")
            return 0
        }
        var cursor: Cursor? = null
        var date = 0L
        var duration = 0
        try {
            cursor = BaseApplication.instance.contentResolver.query(
                CallLog.Calls.CONTENT_URI,
                arrayOf("duration", "date"),
                "number = ?",
                arrayOf(phoneNum),
                "date DESC"
            )
            // Rows come newest first and only the first row is read. A missing column index is
            // clamped to column 0 rather than throwing.
            if (cursor != null && cursor.moveToFirst()) {
                duration = cursor.getInt(Math.max(0, cursor.getColumnIndex("duration")))
                date = cursor.getLong(Math.max(0, cursor.getColumnIndex("date")))
                logDebug("CallUtil - getCallDuration() 获取到了 $phoneNum 的通话时长 duration = $duration, 拨打日期 date = $date")
            }
        } catch (e: Exception) {
            logError("CallUtil - getCallDuration() 获取通话时长时出现了异常 message = ${e.message}, e = $e")
        } finally {
            try {
                cursor?.close()
            } catch (e: Exception) {
                logError("CallUtil - getCallDuration() 关闭 Cursor 时发生了异常 message = ${e.message}, e = $e")
            }
        }
        // Only the newest call for the number counts. Example: timeStamp 1000 and a newest row at
        // 1500 with duration 42 give 42. A newest row at 900 gives 0, even if an older row had a
        // duration. An exception before the row is read leaves date at 0.
        return if (date >= timeStamp) duration else 0
    }

    /**
     * 查询号码在开始时间与结束时间之间的通话时长
     * @param context Context
     * @param phoneNum String
     * @param startTime Long
     * @param endTime Long
     * @return Int 通话时长, 没有获取到时返回 0
     */
    fun getCallDurationByStartTime(context: Context, phoneNum: String, startTime: Long, endTime: Long): Int {
        logDebug("CallUtil - getCallDurationByStartTime() 被调用，开始查询号码 $phoneNum 的所有历史呼叫信息")
        if (!PermissionChecker.checkPermissions(context, "android.permission.READ_CALL_LOG")) {
            logError("CallUtil - getCallDurationByStartTime() 缺少 Manifest.permission.READ_CALL_LOG 读取通话记录权限")
            return 0
        }
        var duration = 0
        var cursor: Cursor? = null
        // Every matching row is collected so the whole history can be logged, not only the row
        // that is picked.
        val records = ArrayList<Pair<Long, Int>>()
        try {
            cursor = context.contentResolver.query(
                CallLog.Calls.CONTENT_URI,
                arrayOf("date", "duration"),
                "number = ?",
                arrayOf(phoneNum),
                "date DESC"
            )
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    records.add(
                        Pair(
                            cursor.getLong(Math.max(0, cursor.getColumnIndex("date"))),
                            cursor.getInt(Math.max(0, cursor.getColumnIndex("duration")))
                        )
                    )
                }
            }
        } catch (e: Exception) {
            logError("CallUtil - getCallDurationByStartTime() 获取通话时长时出现了异常 message = ${e.message}, e = $e")
        } finally {
            try {
                cursor?.close()
            } catch (e: Exception) {
                logError("CallUtil - getCallDurationByStartTime() 关闭 Cursor 时发生了异常 message = ${e.message}, e = $e")
            }
        }
        if (CollectionUtil.isCollectionNotEmpty(records)) {
            val builder = StringBuilder("[ ")
            records.forEachIndexed { index, pair ->
                if (index == records.size - 1) {
                    builder.append(pair)
                } else {
                    builder.append("$pair, ")
                }
                // The window excludes startTime and ends 1000 ms after endTime. Rows come newest
                // first and every match overwrites duration, so the oldest match wins. Example:
                // start 10_000, end 20_000, rows at 25_000, 20_500 and 15_000 give the duration of
                // the 15_000 row.
                if (pair.first > startTime && pair.first < endTime + 1000) {
                    duration = pair.second
                }
            }
            logDebug("CallUtil - getCallDurationByStartTime() 读取到 $phoneNum 的所有历史通话信息: ${builder.append(" ]")}")
            logDebug("CallUtil - getCallDurationByStartTime() 找到了 $phoneNum 的这通电话对应的通话时长 duration = $duration")
        }
        return duration
    }

    /**
     * 上传卡拨推送接收状态
     * @param id Int
     * @param jpushReceiveStatus Int
     * @param callId String
     * @param successAction Function0<Unit>
     */
    fun uploadJpushReceiveStatus(id: Int, jpushReceiveStatus: Int, callId: String, successAction: () -> Unit) {
        val params = mutableMapOf<String, Any?>()
        params["id"] = id
        params["jpush_receive_status"] = jpushReceiveStatus
        params["call_id"] = callId
        // Only onSuccess is overridden. On any failure CallObserver's defaults apply and
        // successAction is not reached. On success a wrapper carrying successAction is posted to
        // the main thread.
        ThreadPoolManager.execute {
            callApi.uploadPushCardCall(JsonBodyFactory.toJsonBody(params))
                .subscribe(object : CallObserver<Any>() {
                    override fun onSuccess(data: Any) {
                        ActivityUtil.runOnMainThread(UploadPushCardCallSuccessAction(successAction))
                    }
                })
        }
    }

    /**
     * 电脑端推送的点拨：先上传推送接收状态，上传成功后再拨打
     */
    fun dialByClick(id: Int, jpushReceiveStatus: Int, callId: String, dialAction: () -> Unit) =
        uploadJpushReceiveStatus(id, jpushReceiveStatus, callId, dialAction)

    /**
     * 处理极光推送的卡拨
     * @param action CallAction - list_id, call_id, show_seconds(弹窗显示秒数)
     */
    fun dialByEntityCard(action: CallAction) {
        logDebug(
            "CallUtil - handlePushCardCall() 收到卡拨推送 id = ${action.list_id}, call_id = ${action.call_id}, " +
            "show_seconds = ${action.show_seconds}"
        )
        // The timeout popup is taken only when checkPushCardCall is true, which means no card call
        // has been stored yet or the stored one formats to a different day.
        if (checkPushCardCall()) {
            // show_seconds is turned into an absolute deadline in milliseconds. Example: 15
            // seconds gives now + 15000, and a null value gives now.
            val leaveTime = System.currentTimeMillis() + (action.show_seconds ?: 0) * 1000
            ActivityUtil.runMainInResumeActivity2(HandlePushCardCallTimeout(leaveTime, action))
        } else {
            // Otherwise status 1 is uploaded at once, with list_id falling back to 0 and call_id
            // to "". The visible-state handler runs only after that upload succeeds.
            uploadJpushReceiveStatus(
                action.list_id ?: 0,
                1,
                action.call_id.orEmpty(),
                HandlePushCardCallWhenVisible(action)
            )
        }
    }

    /**
     * 快速上传沟通登记结果
     * @param code 登记结果
     * @param info 后端传递的必要字段
     * @param customerId Int
     */
    fun quickUploadCallRegistration(
        code: Int,
        callData: CallData,
        info: CallCustomerInformationBean,
        customerId: Int = 0
    ) {
        logDebug("CallUtil - quickUploadCallRegistration() 被调用 快速上传沟通登记结果 code = $code, info = $info")
        val requestParams = mutableMapOf<String, Any?>()
        requestParams["missed_status"] = code
        requestParams["custom_type"] = info.custom_type
        // "mobile" is sent only when custom_type is 1.
        if (info.custom_type == 1) {
            requestParams["mobile"] = callData.phoneNumber
        }
        if (CollectionUtil.isCollectionNotEmpty(info.id_arr)) {
            // Each id_arr entry becomes a top-level key named by its field_short. Entries are
            // applied in order, so a later entry with the same field_short, or one named like a
            // key set above, overwrites the earlier value.
            info.id_arr.forEach {
                requestParams[it.field_short] = it.value
            }
        }
        // The observer receives customerId, code, callData and info, so any follow-up after the
        // upload is decided there.
        callApi.quickUploadCallRegistration(Gson().toJson(requestParams).toRequestBody("application/json".toMediaType()))
            .subscribe(UploadRegistrationObserver(customerId, code, callData, info))
    }

}
