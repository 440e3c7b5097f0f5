/*
 * Runs an outgoing-call flow from a singleton object. startCallFlow gets the CallViewModel and
 * shows a loading dialog. For start codes 3, 4, 5 and 8 it first posts a JSON request for
 * next-call info, and NextCallObserver writes the reply into the CallEntity. Otherwise it goes
 * straight to getCall. getCall sets the entity's type from start_code, then hands off to an
 * IntellectCardHelper check chosen by call_code, passing dismissDialog and callDirect as
 * callbacks. The activity, entity, dialog and view model are held in shared fields, so
 * startCallFlow must run before requestNextCallInfo.
 */
package com.tortevik.module_call.base

import account.UserStore
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import callhelper.IntellectCardHelper
import com.google.gson.Gson
import com.tortevik.module_call.data.entity.NextCallInfo
import com.tortevik.module_call.vmodel.CallViewModel
import com.tortevik.module_call.vmodel.factory.CallModelFactory
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.entity.CallEntity
import com.tortevik.module_common.utils.PreferenceUtils
import dialog.LoadingDialog
import dialog.MessageDialog
import network.CallNetwork
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import repository.CallRepository
import uiutil.KeyboardUtils
import uiutil.LoadingTransformer
import util.IntentCache
import util.Logger
import util.TimeFormatter

object QueryCallHelper : LifecycleObserver {
    /**
     * The hint flag is stored in preferences and defaults to false; reading or writing
     * isClickCallHint goes through this delegate.
     */
    private val clickCallHintPref = PreferenceUtils("app_is_first_login_of_clickcall_hint", false)
    private var isClickCallHint by clickCallHintPref

    /**
     * These are only assigned in clickCallWarn; the warn listener reads them later when its dialog
     * is confirmed.
     */
    lateinit var mData: CallEntity
    lateinit var mContext: AppCompatActivity
    private var loadingDialog: LoadingDialog? = null

    /**
     * Confirming the first-call hint continues to the same checkCallWarn path that the no-hint
     * branch takes directly.
     */
    private val mOnWarnClickListener = object : MessageDialog.MessageDialogListener {
        override fun onConfirm(dialog: MessageDialog) {
            IntellectCardHelper.checkCallWarn(mContext, mData, isManualSelect = false,
                { dismissDialog() }, { IntellectCardHelper.callDirect(mContext, mData) })
        }
    }

    // app首次进入拨号提示
    private fun clickCallWarn(activity: AppCompatActivity, data: CallEntity) {
        mContext = activity
        mData = data

        val user = UserStore().currentUser()
        val bindMobile = user?.data?.mobile

        // The flag is cleared before the dialog is shown, so the hint appears at most once until
        // the preference becomes true again. Without a bound mobile number, the hint is skipped
        // entirely.
        if (!TextUtils.isEmpty(bindMobile) && isClickCallHint) {
            isClickCallHint = false
            val message = "请务必将坐席号码${UserStore().currentUser()?.data?.mobile}的手机号放在卡槽1"

            MessageDialog(activity, message).also {
                it.setCancelable(false)
                it.setCanceledOnTouchOutside(false)
                it.setListener(mOnWarnClickListener)
                Logger.log("dialog_init_inner")
                it.show()
                Logger.log("dialog_init_outer")
            }
        } else {
            IntellectCardHelper.checkCallWarn(
                activity, data, isManualSelect = false,
                { dismissDialog() }, { IntellectCardHelper.callDirect(activity, data) })
        }
    }

    /**
     * The helper checks call this as a callback. The reference is dropped only if the dialog was
     * still showing.
     */
    private fun dismissDialog() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    fun getCall(context: AppCompatActivity, data: CallEntity) {
        //构造拨号类型
        data.type = when {
            data.start_code == 3 || data.start_code == 5 -> "3"               // 继拨，智能继拨，工作台继拨
            data.start_code == 1 -> "1"
            data.start_code == 7 -> "2"                                       // 来访记录-来电始发-单独(公海或我的)
            data.start_code == 4 || data.start_code == 8 -> "4"               // 预览拨号，以及一直预览拨号
            data.start_code == 2 && data.type == null -> "0"
            else -> ""
        }

        // Each branch passes dismissDialog and callDirect as the callbacks for the helper's check.
        // A call_code outside 0 to 4 starts no check.
        when (data.call_code) {
            0 -> {// 简单
                IntellectCardHelper.checkCallSimple(
                    context, data,
                    { dismissDialog() }, { IntellectCardHelper.callDirect(context, data) }
                )
            }
            1 -> { // 智能名片
                IntellectCardHelper.checkCallTip(
                    context, data, isManualSelect = false,
                    { dismissDialog() }, { IntellectCardHelper.callDirect(context, data) })
            }
            // Code 2 may show the one-time hint first and then runs the same warn check as codes 3
            // and 4.
            2,-> {
                clickCallWarn(context, data)
            }
            3,4 -> { // 完整
                IntellectCardHelper.checkCallWarn(
                    context, data, isManualSelect = false,
                    { dismissDialog() }, { IntellectCardHelper.callDirect(context, data) })
            }
            else -> {}
        }
    }

    /**
     * 拨打前 获取可拨打下一个号码
     * @param activity 上下文
     * start_code拨打来源  0 单独     1 本地     2 通过搜索
     *                   3 继拨     4 预览拨号  5 智能继拨
     *                   6 存在拨打记录(接口返回的证据)   7 来访记录-来电始发  8 一直预览拨号
     */
    fun requestNextCallInfo(activity: AppCompatActivity, entity: CallEntity) {
        // A key is added only when its source value is non-empty or non-null, so absent fields are
        // left out of the JSON.
        val params = mutableMapOf<String, Any?>()
        // Maps the dial source to a next_type: 3 gives "1", 4 gives "2", 5 gives "3" and 8 gives
        // "4". Other codes add no next_type.
        when (entity.start_code) {
            3 -> params["next_type"] = "1"       // 呼叫下一个(用于：继拨)
            5 -> params["next_type"] = "3"       // 呼叫下一个(用于：智能继拨)
            4 -> params["next_type"] = "2"       // 呼叫下一个(用于：预览拨号)
            8 -> params["next_type"] = "4"       // 呼叫下一个(用于：一直预览外呼)
        }

        if (!TextUtils.isEmpty(entity.task_id)) {
            params["id"] = entity.id
        }
        if (!TextUtils.isEmpty(entity.id)) {
            params["next_id"] = entity.task_id
        }
        if (!TextUtils.isEmpty(entity.mobile)) {
            params["mobile"] = entity.mobile
        }
        if (entity.limit != null) {
            params["limit"] = entity.limit.toString()
        }
        if (entity.page != null) {
            params["page"] = entity.page.toString()
        }
        if (!TextUtils.isEmpty(entity.call_status)) {
            params["call_status"] = entity.call_status
        }
        if (!TextUtils.isEmpty(entity.order)) {
            params["order"] = entity.order
        }
        if (!TextUtils.isEmpty(entity.is_mobile)) {
            params["is_mobile"] = entity.is_mobile
        }
        if (!TextUtils.isEmpty(entity.keywords)) {
            params["keywords"] = entity.keywords
        }
        if (!TextUtils.isEmpty(entity.start_time)) {
            // Both time bounds go through TimeFormatter before they are sent, not as raw strings.
            params["start_time"] = TimeFormatter.toStartTime(entity.start_time)
        }
        if (!TextUtils.isEmpty(entity.end_time)) {
            params["end_time"] = TimeFormatter.toEndTime(entity.end_time)
        }
        if (!TextUtils.isEmpty(entity.missed_status)) {
            params["missed_status"] = entity.missed_status
        }
        if (!TextUtils.isEmpty(entity.timeType)) {
            params["timetype"] = entity.timeType
        }
        if (!TextUtils.isEmpty(entity.sortType)) {
            params["sort_type"] = entity.sortType
        }
        // Null and empty values are both skipped by the safe call combined with isNotEmpty.
        if (entity.custom_status?.isNotEmpty() == true) {
            params["custom_status"] = entity.custom_status
        }
        if (entity.custom_grade?.isNotEmpty() == true) {
            params["custom_grade"] = entity.custom_grade
        }

        // Gson turns the map into a JSON object, and that object is sent as a UTF-8 JSON body.
        val jsonString = Gson().toJson(params)
        val requestBody = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // mCallViewModel must already be set by startCallFlow. Calling this first throws
        // UninitializedPropertyAccessException.
        LoadingTransformer.attach(mCallViewModel.getNextCallInfo(requestBody), activity)
            .subscribe(NextCallObserver(entity, activity))
    }

    /**
     * Fills the entity's next-contact and company-side fields from the reply and then continues to
     * getCall, so dialling goes ahead whether the request succeeds or fails.
     */
    class NextCallObserver(private val entity: CallEntity, private val activity: AppCompatActivity)
        : BaseObserver<NextCallInfo>() {

        override fun onSuccess(o: NextCallInfo) {
            // When no next mobile comes back, only nextPhoneNum is blanked; next_id, next_data_id
            // and show_status keep their previous values.
            if (!TextUtils.isEmpty(o.mobile)) {
                entity.next_id = o.id.toString()
                entity.next_data_id = o.next_data_id
                entity.nextPhoneNum = o.mobile
                entity.show_status = o.show_status
            } else {
                entity.nextPhoneNum = ""
            }

            // The company-side ids and statuses are copied only with a non-empty com_mobile;
            // otherwise just com_mobile is blanked.
            if (!TextUtils.isEmpty(o.com_mobile)) {
                entity.com_mobile = o.com_mobile
                entity.com_next_data_id = o.com_next_data_id
                entity.com_show_status = o.com_show_status
                entity.com_id = o.com_id
            } else {
                entity.com_mobile = ""
            }

            if (!TextUtils.isEmpty(o.company_name)) {
                entity.next_company_name = o.company_name
            } else {
                entity.next_company_name = ""
            }

            if (!TextUtils.isEmpty(o.com_company_name)) {
                entity.com_company_name = o.com_company_name
            } else {
                entity.com_company_name = ""
            }

            if (!TextUtils.isEmpty(o.com_custom_name)) {
                entity.com_contact_name = o.com_custom_name
            } else {
                entity.com_contact_name = ""
            }

            if (!TextUtils.isEmpty(o.custom_name)) {
                entity.next_contact_name = o.custom_name
            } else {
                entity.next_contact_name = ""
            }

            getCall(activity, entity)
        }

        /**
         * After the base handling, the display fields are blanked so the call proceeds without a
         * next number.
         */
        override fun onRxFailure(e: Throwable) {
            super.onRxFailure(e)

            entity.nextPhoneNum = ""
            entity.next_company_name = ""
            entity.next_contact_name = ""
            entity.com_mobile = ""
            entity.com_company_name = ""
            entity.com_contact_name = ""
            getCall(activity, entity)
        }

        /**
         * A server-side failure is handled the same way as a transport failure: the fields are
         * blanked and dialling continues.
         */
        override fun onServerFailure(t: BaseResponse<NextCallInfo>) {
            super.onServerFailure(t)

            entity.nextPhoneNum = ""
            entity.next_company_name = ""
            entity.next_contact_name = ""
            entity.com_mobile = ""
            entity.com_company_name = ""
            entity.com_contact_name = ""
            getCall(activity, entity)
        }
    }

    /**
     * This is reassigned on every startCallFlow from the current activity's ViewModelProvider.
     */
    private lateinit var mCallViewModel: CallViewModel

    fun startCallFlow(context: AppCompatActivity, data: CallEntity) {
        mCallViewModel = ViewModelProvider(
            context,
            CallModelFactory(CallRepository.get(CallNetwork.get()))
        ).get(CallViewModel::class.java)

        // The dialog is kept in a field so that the helper callbacks can close it through
        // dismissDialog.
        loadingDialog = KeyboardUtils.showLoading(context, "正在请求拨号")

        // Only the dial sources that move on to another entry (3, 4, 5 and 8) need next-call info
        // before dialling.
        if (data.start_code == 3 || data.start_code == 4
            || data.start_code == 5 || data.start_code == 8
        ) {
            requestNextCallInfo(context, data)
        } else {
            getCall(context, data)
        }

        // This runs as soon as the flow starts, before any asynchronous next-call response
        // arrives.
        IntentCache.remove("COMMON_CALL_INTENT_ENTITY")
    }
}
