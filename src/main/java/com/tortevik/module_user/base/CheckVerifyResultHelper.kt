/*
 * Decides whether a call described by a CallEntity may go ahead and reports the outcome to a
 * CallResultListener, with code 0 for stop and 1 for proceed. startCheck sends unverified users to
 * a verify screen, then picks the call method from the user's allowed list, directly or through
 * CallTypeDialog, and passes it to startCall. For code 0 with recovery enabled, startCall may
 * first query the number status and show a dialog offering to dial the resume number. The
 * singleton keeps the last context and listener between calls, and the reboot time and flag
 * persist through PreferenceUtils delegates.
 */
package com.tortevik.module_user.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider

import dialog.CallTypeDialog
import dialog.MessageDialog

import settings.CallSettings
import store.UserStore

import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.entity.CallEntity
import com.tortevik.module_common.utils.PreferenceUtils
import com.tortevik.module_data.call.EcpNumberStatus
import com.tortevik.module_user.vmodel.UserViewModel
import com.tortevik.module_user.vmodel.factory.UserModelFactory

import dao.UserDao
import network.UserNetwork
import loading.LoadingTransformer
import repository.UserRepository

import app.util.LogUtils as Logger
import app.util.ToastHelper as ToastUtil

object CheckVerifyResultHelper : LifecycleObserver {

    //判断距离上次打开复机去打电话超过了30分钟
    private const val REBOOT_INTERVAL = 1000 * 60 * 30
    /**
     * The default of 0 means the first comparison always exceeds the interval, because
     * currentTimeMillis is far past 30 minutes.
     */
    private val rebootTimePref = PreferenceUtils("call_back_reboot_start_time", 0L)
    private val rebootFlagPref = PreferenceUtils("call_back_reboot_start_flag", false)

    /**
     * 恢复服务到拨打电话的时间（单位毫秒）
     */
    private var mRebootTime: Long by rebootTimePref

    /**
     * 是否是从恢复服务到发起通话的服务过程的标志
     */
    private var mRebootStartFlag: Boolean by rebootFlagPref


    /**
     * Both are set by startCheck and read later by startCall and showBootDialog. startCheck must
     * run first, and context must be an AppCompatActivity because of the casts.
     */
    private var context: Context? = null
    private var listener2: CallResultListener? = null
    interface CallResultListener {
        fun onCallResult(code : Int, data: CallEntity?)
        fun onCallSelected(callType: Int)
    }

    fun startCheck(context: Context, data:CallEntity,cancelListener: CallResultListener){
        this.context = context
        this.listener2 = cancelListener

        //准备拨打电话
        val user = UserStore().currentUser()
        // A missing user or status counts as 0. Any status other than 1 opens the company or
        // employee verify route and reports 0.
        val authStatus = user?.data?.auth_status?:0
        if (authStatus != 1){
            b0.a.d().a(if (CallSettings.isCompany()) "/activity_company_verify/verify"
            else "/activity_employee_verify/verify").navigation()
            listener2?.onCallResult(0,data)
            return
        }

        val callList = user?.data?.call_type
        // A missing list reports 0, and the next check then returns.
        if (callList==null){
            listener2?.onCallResult(0,data)
        }

        if (callList == null) return

        when {
            callList.isEmpty() -> {
                //没有拨打权限
                ToastUtil.showToast("请联系管理员，开启拨号权限")
                listener2?.onCallResult(0,data)

            }
            callList.size == 1 -> {
                //只有一个拨打方式
                Logger.log("只有一种拨号方式")
                // The single entry is converted with toInt. onCallSelected gets 0 here, while the
                // dialog path passes the chosen value.
                data.call_code = callList[0].toInt()
                startCall(data)
                listener2?.onCallSelected(0)
            }
            else -> {
                // Choosing a value sets call_code and calls startCall. Cancelling reports 0.
                val callDialog = CallTypeDialog(context,callList)
                callDialog.setListener(object : CallTypeDialog.Listener{
                    override fun onCallValue(value: Int) {
                        Logger.log("1111111111111onCallValue")
                        data.call_code = value
                        startCall(data)
                        listener2?.onCallSelected(value)
                    }

                    override fun onCancel() {
                        listener2?.onCallResult(0,data)
                    }

                })
                callDialog.show()
            }
        }
    }

    //是否需要弹框
    fun startCall(data:CallEntity){
        //在进行拨打之前先进行判断
        /**
         * 1 判断业务是否开启
         * 2 判断时间的间隔
         */
        val currTime = System.currentTimeMillis()
        Logger.log("startCall, currTime===$currTime, mRebootTime==${mRebootTime}")
        // Only code 0 gets the recovery check; other codes fall through to result 1.
        if (data.call_code==0){
            //进行套餐判断
            val user = UserStore().currentUser()
            val isOpenDx = user?.data?.is_open_dx_recovery
            if (isOpenDx!=null && isOpenDx==1){
                // 开启了智能回复
                if (data.is_next == false && currTime - mRebootTime > REBOOT_INTERVAL){
                    //进行复机并考虑时间间隔
                    val viewModel = ViewModelProvider(context as AppCompatActivity,
                        UserModelFactory(
                            UserRepository(
                                UserNetwork(),
                                UserDao()
                            )
                        )
                    ).get(UserViewModel::class.java)

                   LoadingTransformer.transform(viewModel.getEcpNumberStatus(), context as AppCompatActivity)
                        .subscribe(object : ObserverImpl<EcpNumberStatus>(context as AppCompatActivity){
                            override fun onSuccess(ecpNumberStatus: EcpNumberStatus) {
                                // Status code "1" approves the call. Otherwise the dialog is shown
                                // and this method reports no result.
                                if (TextUtils.equals(ecpNumberStatus.code,"1")){
                                    listener2!!.onCallResult(1,data)
                                }else{
                                    //没有恢复服务，弹框提示
                                    showBootDialog(ecpNumberStatus)
                                }
                            }
                        })
                    // Returns so the approval below does not also fire while the request is
                    // pending.
                    return
                }
            }
        }

        // The !! requires a listener from an earlier startCheck.
        listener2!!.onCallResult(1,data)
    }

    private fun showBootDialog(status : EcpNumberStatus){
        // If the bound number equals the user's mobile, the dialog offers to dial. Otherwise it
        // shows the service's resultdesc with an acknowledge button.
        MessageDialog(context!!,(if (TextUtils.equals(status.bindNbr,UserStore().currentUser()?.data?.mobile))"检测到您的号码是需要拨打复机号" else status.resultdesc).toString()
        ,if (TextUtils.equals(status.bindNbr,UserStore().currentUser()?.data?.mobile))"去拨打" else "我知道了"){

        }.apply {
            // Back and outside taps cannot dismiss it, so only its buttons close it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setListener(object : MessageDialog.MessageDialogListener{
                override fun onConfirm(dialog: MessageDialog) {
                    //打开复机的拨打电话界面
                    if (TextUtils.equals(status.bindNbr,UserStore().currentUser()?.data?.mobile)){
                        mRebootTime = System.currentTimeMillis()//记录启动回复业务的时间，单位毫秒
                        mRebootStartFlag = true
                        val intent = Intent()
                        intent.action = Intent.ACTION_CALL
                        intent.data = Uri.parse("tel:${status.resumePhone}")
                        (this@CheckVerifyResultHelper.context as AppCompatActivity).startActivity(intent)
                    }
                }

            })


        }.show()
    }





    /**
     * Runs on ON_DESTROY of any lifecycle this object observes. It clears nothing, so context and
     * listener stay held.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onClear(){
    }
}
