/*
 * Runs one outbound call screen. It reads the signed-in user and the CallEntity from the intent,
 * then uses call_code to choose a channel: a server-placed call for 0, a SIP session through
 * LinePhoneService for 1, or the phone's own dialer for 2, 3 and 4, with optional SIM call
 * forwarding. System call states from a PhoneStateListener and SIP states from the service
 * listener both lead to startCallActivity. That method starts the customer-information dialog only
 * once, and its submission may chain to the next number through CheckVerifyResultHelper and
 * QueryCallHelper. Flags such as inCall, sipDialing, isResumed, callStarted and clickCallPending
 * are shared by the UI thread, several sleeping worker threads and these callbacks, so the order
 * in which they are set decides which path runs.
 */
package com.tortevik.module_call.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelProvider
import b5.IntellectCardHelper
import b6.ConfirmDialog
import b6.MessageDialog
import b6.ProgressDialog
import c5.CallNetwork
import c6.CallSettings
import c7.UserStore
import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.tortevik.module_call.R
import com.tortevik.module_call.base.QueryCallHelper
import com.tortevik.module_call.data.entity.MunberStatusBean
import com.tortevik.module_call.data.entity.RequestCallEntity
import com.tortevik.module_call.databinding.ActivityCallBinding
import com.tortevik.module_call.entity.params.CallCardIntellectMode
import com.tortevik.module_call.service.LinePhoneService
import com.tortevik.module_call.vmodel.CallViewModel
import com.tortevik.module_call.vmodel.factory.CallModelFactory
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.entity.CallEntity
import com.tortevik.module_common.ktx.maskPhone
import com.tortevik.module_data.call.CallCustomerInformationBean
import com.tortevik.module_data.user.UserInfo
import com.tortevik.module_user.base.CheckVerifyResultHelper
import e5.CallRepository
import f5.SipRegistrationListener
import f6.LoadingTransformer
import g6.PermissionRequest2
import h5.CallForwardingHelper
import h5.CallUtils
import h5.PhoneDialer
import i5.ActionDialog
import i5.CustomerInfoDialog
import i5.NextCallDialog
import i6.AccountStore
import i6.Logger
import i6.StatusBarHelper
import i6.ToastUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.linphone.core.Call
import org.linphone.core.Core

/**
 * A BaseActivity bound to ActivityCallBinding. initView does all of the start-up work and initData
 * is empty, so every call path begins from initView.
 */
class CallActivity :
    BaseActivity<ActivityCallBinding>() {
    /**
     * 是否处于通话中
     */
    private var inCall = false
    /**
     * 呼叫流程启动标志，避免重复进入 startCallActivity()
     */
    private var callStarted = false
    /**
     * 等待 sip 登录的次数，或者其他等待事项的计数
     */
    private var waitCount: Int = 0
    /**
     * Slot index stored by dialCallForwarding. startTimeActivity reuses it for its call_code 3
     * dial, and the registration screen receives it as call_sim_location.
     */
    private var simSlot = 0
    private var simType = 0
    private var showStatus = 0
    /**
     * Set to true by a worker thread 200 ms after onResume, but only while sipDialing is true.
     * startTimeActivity polls it and startCallActivity clears it.
     */
    private var isResumed = false
    /**
     * 智能外呼已切换到点拨模式的标记
     */
    private var clickCallPending: Boolean = false
    /**
     * Created lazily by showLoadingMessage and then reused, so later messages replace the text of
     * the same dialog rather than stacking new ones.
     */
    private var loadingDialog: ProgressDialog? = null
    /**
     * Set when a SIP Error was handed to the click-call fallback, so that the Released state which
     * follows returns early once instead of ending the screen.
     */
    private var dialFallback: Boolean = false
    /**
     * Written only when callCode is 2. startTimeActivity subtracts it from lastCallTime and
     * compares the result with minConnectDuration.
     */
    private var connectTime: Long = 0 //通话接通（摘机）时间

    /**
     * Wall-clock time of the IDLE state that ends a call. Subtracting connectTime from it gives
     * the connected span.
     */
    private var lastCallTime: Long = 0
    private var callConnected = false
    /**
     * Assigned only after the permissions are granted. onDestroy unregisters the listener through
     * it inside a try block, which also covers a screen that closed before this was set.
     */
    private var telephonyManager: TelephonyManager? = null
    /**
     * Holds the first call object that the SIP listener reports. showCallTimer reads its duration
     * to seed the on-screen timer.
     */
    private var linphoneCall: Call? = null
    /**
     * Marks that a dial is active. It gates the onResume timer, the SIP hang-up in onHangupClick
     * and the one-time end-of-call handling in the SIP listener.
     */
    private var sipDialing = false
    /**
     * Latest call-forwarding indicator reported by the system. The worker in dialCallForwarding
     * polls it to learn when forwarding has taken effect.
     */
    private var callForwarding = false
    private var phoneNumber: String? = null
    /**
     * Copied from the entity in initView. When it is true on API 23 or higher, callSimPhone takes
     * its forwarding branch.
     */
    private var isCallForwarding = false
    /**
     * Snapshot of the entity's call_code taken in initView and refreshed after a card call. The
     * entity's own call_code can change later, so the two may differ.
     */
    private var callCode = 0
    private var userInfo: UserInfo? = null
    private var callEntity: CallEntity? = null

    /**
     * Built lazily on first access, with a factory that wraps CallRepository over CallNetwork. The
     * first network request therefore creates it.
     */
    private val viewModel: CallViewModel by lazy {
        ViewModelProvider(
            this, CallModelFactory(
                CallRepository.get(CallNetwork.get())
            )
        )[CallViewModel::class.java]
    }

    /**
     * Default value handed to LinePhoneService.start. initView replaces it with the user's
     * payload_type when that is set.
     */
    private var payloadType: String = "ILBC"

    /**
     * Prepended to every number dialled over SIP in dialViaSip; the user's call_prefix replaces it
     * when present. Example: prefix 92 and number 12345 dial 9212345.
     */
    private var callPrefix: String = "92"

    /**
     * All of these are requested together in initView with setRequired(true). Dialing starts only
     * in onGranted.
     */
    private val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.WRITE_CALL_LOG,
        Manifest.permission.READ_CALL_LOG
    )

    /*提示对话框实现该接口的监听对象*/
    private val dialogListener: ConfirmDialog.ConfirmDialogListener =
        object : ConfirmDialog.ConfirmDialogListener {
            // The confirm button is the card-dial choice. The entity keeps its current number and
            // has its response fields cleared, then startPhoneCardCall asks the server before
            // dialing.
            override fun onConfirm() {
                prepareNextCall(true)
                startPhoneCardCall()
            }

            // Cancel moves the entity to nextPhoneNum and next_id. The check reads nextPhoneNum,
            // which prepareNextCall leaves unchanged: with no next number the screen closes,
            // otherwise the next call is verified and started.
            override fun onCancel() {
                prepareNextCall(false)
                if (TextUtils.isEmpty(callEntity!!.nextPhoneNum))
                    finish()
                else
                    checkVerifyResult()
            }
        }

    override fun initStatusBar() {
        StatusBarHelper.setup(this)
    }

    /*
     * 监听系统通话状态与呼叫转移指示
     */
    private val phoneStateListener: PhoneStateListener = object : PhoneStateListener() {
        // Registered in initView for call state and the forwarding indicator. RINGING and OFFHOOK
        // set inCall, so an IDLE report that arrives before this call is active returns early,
        // while a later IDLE is treated as this call's end.
        @RequiresApi(Build.VERSION_CODES.M)
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            super.onCallStateChanged(state, incomingNumber)

            when (state) {
                TelephonyManager.CALL_STATE_IDLE -> {
                    // Read before the inCall check, so callEntity must be non-null whenever any
                    // IDLE is reported.
                    val startCode = callEntity!!.start_code
                    Logger.log(tag + "onCallStateChanged - 挂断")

                    if (!inCall) return
                    Logger.log("callEnity====$callEntity")
                    // With no pending click-call fallback, start_code 6 combined with call_code 2
                    // closes the screen directly, skipping the timing check and the customer flow.
                    if (!clickCallPending && startCode == 6 && callEntity!!.call_code == 2) {
                        finish()
                        return
                    }

                    // Stamped before startTimeActivity runs, so its duration check sees this
                    // hang-up time.
                    lastCallTime = System.currentTimeMillis()
                    if (callEntity!!.call_code == 0) {
                        // Runs only for call_code 0 when the stored is_open_dx_recovery is exactly
                        // 1. A missing user or flag skips it.
                        val recovery = UserStore().getUser()?.data?.is_open_dx_recovery
                        if (recovery != null && recovery == 1) {
                            startDxRecovery(System.currentTimeMillis())
                        }
                    }
                    startTimeActivity()
                }

                TelephonyManager.CALL_STATE_RINGING -> {
                    Logger.log(tag + "onCallStateChanged - 响铃:来电")
                    // A ringing phone counts as this call being active, so the next IDLE is
                    // handled as its end.
                    inCall = true
                    sipDialing = true
                }

                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    Logger.log(tag + "onCallStateChanged - 通话中")
                    // Switches the status text to the in-call string and marks the call as
                    // connected and active.
                    binding!!.voipVoiceChatStateTips.setText(R.string.voice_chat_notifi_content)
                    callConnected = true
                    inCall = true
                    sipDialing = true
                    // call_code 为 2 时记录接通时间
                    if (callCode == 2) {
                        connectTime = System.currentTimeMillis()
                    }
                }

            }
        }

        override fun onCallForwardingIndicatorChanged(cfi: Boolean) {
            super.onCallForwardingIndicatorChanged(cfi)
            // Stores the indicator for the polling loop in dialCallForwarding.
            callForwarding = cfi
        }
    }

    /**
     * Used only by showVerifyDialog. Confirming continues into startCallActivity, so the customer
     * flow resumes through this button.
     */
    private val confirmListener = object : MessageDialog.MessageDialogListener {
        @RequiresApi(Build.VERSION_CODES.M)
        override fun onConfirm(dialog: MessageDialog) {
            startCallActivity()
        }
    }

    /**
     * Milliseconds. Example: with connectTime 10000 and lastCallTime 11500 the span is 1500, below
     * 2000, so for call_code 2 showVerifyDialog runs instead of startCallActivity.
     */
    private val minConnectDuration = 2000

    override fun initView() {
        // Any exception while reading the stored user leaves userInfo null, and the screen then
        // closes with a re-login toast.
        try {
            userInfo = UserStore().getUser()!!
                .data
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (userInfo == null) {
            ToastUtil.show("用户信息出现异常，请重新登录")
            finish()
            return
        }
        // The entity arrives as a Serializable extra. Without it there is nothing to dial, so the
        // screen closes.
        callEntity = intent.getSerializableExtra(
            "COMMON_CALL_INTENT_ENTITY"
        ) as CallEntity?
        showStatus = intent.getIntExtra(
            "call_phone_showstatus",
            0
        )
        if (callEntity == null) {
            finish()
            return
        }
        if (userInfo!!.payload_type != null)
            payloadType = userInfo!!.payload_type
        if (userInfo!!.call_prefix != null)
            callPrefix = userInfo!!.call_prefix
        Logger.log(tag + "CallEntity - " + callEntity)
        //启动信息
        callCode = callEntity!!.call_code
        // is_call_forwarding is force-unwrapped, so every entity passed in must carry it.
        isCallForwarding = callEntity!!.is_call_forwarding!!
        phoneNumber = callEntity!!.mobile
        // showStatus is turned into a string and compared with "0". A value of 0 shows the raw
        // number; any other value shows the result of maskPhone.
        binding!!.tvPhoneNumber.text =
            if (TextUtils.equals("0", showStatus.toString() + "")) phoneNumber else maskPhone(
                phoneNumber!!
            )
        // SIP calls (call_code 1) show the cancel button right after dialing. Every other code
        // shows it after the delay in waitAndShowCallButton.
        if (callCode != 1) waitAndShowCallButton()

        // With an empty token no dial is placed and the customer-information flow starts at once.
        if (AccountStore.getToken().isEmpty())
            startCallActivity()
        else
            checkPermissions(permissions, object : PermissionRequest2() {
                override fun onGranted() {
                    telephonyManager =
                        getSystemService(TELEPHONY_SERVICE) as TelephonyManager
                    // The listener is registered before dialing so that the RINGING and OFFHOOK
                    // states of this call are not missed.
                    telephonyManager!!.listen(
                        phoneStateListener,
                        PhoneStateListener.LISTEN_CALL_STATE or PhoneStateListener.LISTEN_CALL_FORWARDING_INDICATOR
                    )
                    // call_code picks the channel. 0 asks the server to place the call, 1 uses
                    // SIP, and 2, 3 and 4 dial from a SIM. Any other value starts nothing.
                    when (callCode) {
                        0 -> {
                            binding!!.voipVoiceChatStateTips.text = "系统来电呼叫中..."
                            callHttpPhone(phoneNumber, callEntity!!)
                        }
                        1 -> {
                            callSipPhone(phoneNumber)
                            binding!!.voipCancel.visibility = View.VISIBLE
                        }
                        2, 3, 4 -> {
                            callSimPhone(phoneNumber)
                            binding!!.voipVoiceChatStateTips.text = "系统来电呼叫中..."
                        }
                    }
                }
            }.also {
                it.setDescription("APP所需的")
                it.setRequired(true)
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Covers a null telephonyManager when permissions were never granted or initView
            // closed the screen early. The call timer is stopped in the same block.
            telephonyManager!!.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
            binding!!.voipVoiceChatTime.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs only after a dial has begun. The 200 ms delay lets the screen settle before
        // startTimeActivity's poll sees isResumed.
        if (sipDialing) {
            Thread {
                try {
                    Thread.sleep(200L)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                isResumed = true
                Logger.log(tag + "onResume - " + isResumed)
            }.start()
        }
    }

    /**
     * 通话结束后等待页面恢复，再决定弹出提示或进入客户信息流程
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun startTimeActivity() {
        // waitCount is shared with waitForSipRegistration, so each of them resets it before
        // looping. This loop polls every 50 ms for at most 40 rounds, about 2 s, then waits a
        // further 500 ms.
        waitCount = 0
        Thread {
            Logger.log(tag + "startTimeActivity - isResume - " + isResumed)
            while (!isResumed) {
                if (waitCount >= 40) break
                waitCount++
                try {
                    Thread.sleep(50L)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
            try {
                Thread.sleep(500L)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            // For call_code 3 a fixed code is dialled on the stored simSlot before the screen
            // moves on.
            if (callCode == 3) {
                callPhone("%23%23%32%31%23", simSlot)
            }
            val code = callEntity?.call_code
            // A null or non-2 call_code, or a connected span of at least minConnectDuration, goes
            // to startCallActivity; a short call_code 2 call shows the verify dialog. Both are
            // posted to the UI thread because this runs on a worker.
            if (code == null || code != 2 || lastCallTime - connectTime >= minConnectDuration) {
                runOnUiThread { startCallActivity() }
            } else {
                runOnUiThread { showVerifyDialog() }
            }
        }.start()
    }

    /**
     * 等待 sip 登录
     * 循环判断 sip 是否登录成功，登录成功后立即拨打，超时则提示并结束页面
     */
    fun waitForSipRegistration() {
        // Checks every 500 ms for up to 20 rounds, about 10 s. Setting waitCount to 20 on success
        // ends the loop as if the limit had been reached.
        waitCount = 0
        Thread {
            while (waitCount < 20) {
                waitCount++
                try {
                    Thread.sleep(500L)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // A missing service keeps the wait going until the limit.
                if (LinePhoneService.getInstance() == null) continue
                if (LinePhoneService.getInstance().isRegistered()) {
                    dialViaSip(phoneNumber)
                    waitCount = 20
                    break
                }
            }
            // After the loop, a missing or unregistered service first tries the click-call
            // fallback. Only when no fallback is pending does the screen show a toast and close.
            if (LinePhoneService.getInstance() == null) {
                if (tryResumeClickCall()) return@Thread
                runOnUiThread {
                    ToastUtil.show("直拨异常，请稍后重试")
                    finish()
                }
                return@Thread
            }
            if (!LinePhoneService.getInstance().isRegistered()) {
                if (tryResumeClickCall()) return@Thread
                runOnUiThread {
                    ToastUtil.show("直拨配置异常,请联系客服（1）")
                    Logger.log(tag + "sip 登录超时")
                    finish()
                }
            }
        }.start()
    }

    private fun startPhoneCardCall() {
        // Sends mobile, plus id and type when a task id exists, to phoneCardCall behind a loading
        // indicator. On success it refreshes callCode from the entity and hands a tel: URI for the
        // entity's number to PhoneDialer.
        val param = HashMap<String, Any>()
        val id = callEntity?.task_id ?: ""
        val type: String = callEntity?.type ?: ""
        if (!TextUtils.isEmpty(id)) {
            param["id"] = id
            param["type"] = type
        }
        param["mobile"] = callEntity?.mobile ?: ""
        val observable: Observable<BaseResponse<Any>> = viewModel
            .phoneCardCall(param)
        LoadingTransformer.bind(bindLoading(observable, "正在启动卡拨"), this@CallActivity)
            .subscribe(object : BaseObserver<Any>() {
                override fun disLoadingDialog() {
                    super.disLoadingDialog()
                    // Closing the loader also closes the call-preparation dialog.
                    dismissCallDialog()
                }

                override fun onSuccess(data: Any) {
                    when (callEntity?.call_code) {
                        0, null -> {}
                    }
                    callCode = callEntity!!.call_code
                    val uri = Uri.parse("tel:" + callEntity?.mobile)
                    PhoneDialer.getInstance().dial(this@CallActivity, uri)
                }
            })
    }

    fun startIntellectCallCard(callCode: Int, callback: () -> Unit) {
        // Overwrites the entity's call_code with the given mode before calling
        // IntellectCardHelper.callbackThenClickCall. The first lambda only dismisses the progress
        // dialog. The second dials the entity's mobile through callSimPhone and then runs
        // callback, which callers use to arm clickCallPending.
        this.callEntity?.call_code = callCode
        IntellectCardHelper.callbackThenClickCall(
            this,
            this.callEntity!!,
            true,
            { dismissProgressDialog() },
            { entity: CallEntity ->
                Logger.log("it=====$entity, callEntity====$callEntity")
                dismissProgressDialog()
                callSimPhone(entity.mobile)
                callback()
            }
        )
    }

    /**
     * Builds an ACTION_CALL intent pinned to a phone account. With exactly two call-capable
     * accounts simSlot indexes them; otherwise the first account is used. Example: two SIMs and
     * simSlot 1 select the second account, while a single SIM ignores simSlot.
     */
    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.M)
    fun callPhone(phoneNum: String?, simSlot: Int) {
        val intent = Intent()
        intent.action = Intent.ACTION_CALL
        intent.data = Uri.parse("tel:$phoneNum")
        val telecomManager = getSystemService(TELECOM_SERVICE) as TelecomManager
        val mAccounts = telecomManager.callCapablePhoneAccounts
        Logger.log(tag + "callPhone - PhoneAccountHandle - " + mAccounts)
        if (mAccounts.size == 2) {
            intent.putExtra(
                "android.telecom.extra.PHONE_ACCOUNT_HANDLE",
                mAccounts[simSlot]
            )
        } else {
            intent.putExtra(
                "android.telecom.extra.PHONE_ACCOUNT_HANDLE",
                mAccounts[0]
            )
        }
        startActivity(intent)
    }

    fun showVerifyDialog() {
        Logger.log(tag + "onCallStateChanged - dialog")
        // A dialog that cannot be cancelled and names the agent's number from the stored user. Its
        // confirm routes to startCallActivity, so this is the only way forward from it.
        val user = UserStore().getUser()
        val msg =
            ("\n请务必将坐席号码 '" + user!!.data.mobile + "' " + "的手机号放在卡槽1。\n \n" + " 如果您自己挂断，请忽略本提示。")
        val dialog = MessageDialog(this, msg)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setListener(confirmListener)
        dialog.show()
    }

    /**
     * 在 simSlot 卡槽上把来电转移到 to，等待转移生效后用 type 卡槽拨打 from
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun dialCallForwarding(
        to: String?,
        from: String?,
        callerNumber: String?,
        simType: Int,
        simSlot: Int,
        type: Int
    ) {
        // Shows the preparing dialog, stores the slot and type, and dials the setup string that
        // wraps the target number on simSlot.
        showCallDialog("正在准备呼叫...")
        this.simType = simType
        this.simSlot = simSlot
        // 设置呼叫转移到目标号码
        callPhone(
            (if (simType == 0) "%2A%2A%32%31%2A" + to + "%23"
            else "%2A%2A%32%31%2A" + to + "%23"),
            simSlot
        )
        // Waits up to 10 s, in 10 rounds of one second, for the forwarding indicator. It then
        // dismisses the dialog and dials from on the account index type, whether or not forwarding
        // was reported.
        Thread {
            var count = 0
            while (!callForwarding && count < 10) {
                count++
                try {
                    Thread.sleep(1000L)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
            runOnUiThread { dismissCallDialog() }
            callPhone(from, type)
        }.start()
    }

    private fun callSipPhone(phoneNum: String?) {
        Logger.log(tag + "callSipPhone - " + phoneNum)
        if (userInfo == null) return
        // Needs sip_host, telUser and telPwd. If any of them is empty, the click-call fallback is
        // tried before the screen fails with a toast.
        if (TextUtils.isEmpty(userInfo?.sip_host) || TextUtils.isEmpty(userInfo?.telUser) || TextUtils.isEmpty(
                userInfo?.telPwd
            )
        ) {
            if (tryResumeClickCall()) return
            Logger.log(tag + "callSipPhone - user sip 域名，账号，密码异常")
            ToastUtil.show("直拨配置异常,请联系客服（0）")
            finish()
        } else {
            // Starts LinePhoneService with this listener. If the service instance already exists
            // the number is dialled at once; otherwise waitForSipRegistration polls for it.
            LinePhoneService.start(
                this,
                payloadType,
                object : SipRegistrationListener {
                    override fun onRegistrationStateChanged(regState: Int) {
                        when (regState) {
                            // Registration state 2 first tries the click-call fallback, and
                            // otherwise ends the screen with a toast.
                            2 -> {
                                Logger.log(tag + "callSipPhone - sip 登录失败")
                                if (tryResumeClickCall()) return
                                ToastUtil.show("直拨配置异常,请联系客服（1）")
                                finish()
                            }
                        }
                    }

                    override fun onServiceConnected() {
                        // Registers with the user's SIP credentials only when the service exists
                        // and is not yet registered.
                        if (LinePhoneService.getInstance() == null || LinePhoneService.getInstance()
                                .isRegistered()
                        ) return
                        PhoneDialer.getInstance()
                            .register(userInfo!!.sip_host, userInfo!!.telUser, userInfo!!.telPwd)
                    }

                    override fun onCallStateChanged(
                        lc: Core,
                        call: Call,
                        cstate: Call.State,
                        message: String
                    ) {
                        Logger.log(tag + "callSipPhone - sip onCallStateChanged")
                        if (linphoneCall == null) linphoneCall = call
                        // Connected closes the progress dialog. StreamsRunning starts the
                        // on-screen timer from the call's current duration.
                        if (cstate == Call.State.Connected) dismissProgressDialog() else if (cstate == Call.State.StreamsRunning) showCallTimer()
                        // An Error while a click-call fallback is pending switches mode and sets
                        // dialFallback, so the Released state that follows is ignored once instead
                        // of ending the screen.
                        if (cstate == Call.State.Error && tryResumeClickCall()) {
                            dialFallback = true
                            Logger.log("linphone====failure，切换拨打模式")
                            return
                        }
                        if (cstate == Call.State.Released && dialFallback) {
                            dialFallback = false
                            return
                        }
                        // Any other Error is reported to the server with the agent number, the
                        // target number and the SIP message. The result is ignored.
                        if (cstate == Call.State.Error) {
                            viewModel
                                .reportSipError(userInfo!!.mobile, callEntity!!.mobile, message)
                                .subscribeOn(
                                    Schedulers.io()
                                )
                                .observeOn(AndroidSchedulers.mainThread())
                                .`as`(
                                    AutoDispose.autoDisposable(
                                        AndroidLifecycleScopeProvider.from(this@CallActivity)
                                    )
                                )
                                .subscribe(object : BaseObserver<Any>() {
                                    override fun onSuccess(data: Any) {
                                    }
                                })
                        }
                        Logger.log("......linphone.....")
                        // End, Released and Error end the call only once. sipDialing is cleared
                        // first, so later states of this group do nothing here.
                        if (cstate == Call.State.End || cstate == Call.State.Released || cstate == Call.State.Error) {
                            if (sipDialing) {
                                sipDialing = false
                                ToastUtil.show("通话结束")
                                startCallActivity()
                                binding!!.voipVoiceChatTime.stop()
                            }
                        }
                    }
                })
            if (LinePhoneService.getInstance() != null) {
                dialViaSip(phoneNum)
            } else waitForSipRegistration()
        }
    }

    private fun startCallActivity() {
        Logger.log("CallActivity========startCallActivity")
        // 已启动过整个流程时直接结束页面
        if (callStarted) {
            finish()
            return
        }
        sipDialing = false
        isResumed = false
        callStarted = true
        CallSettings.setCallActive(false)
        // A pending click-call fallback is dropped, and the entity is reset to call_code 0 with an
        // empty call id before the query.
        if (clickCallPending) {
            clickCallPending = false
            callEntity?.call_code = 0; callEntity?.setCall_id("")
        }
        queryCallCustomerInfo()
    }

    fun queryCallCustomerInfo() {
        Logger.log(tag + "startActivity - getCallEntityInfo")
        val taskId = callEntity?.task_id
        // type defaults to "0" when absent. On success, a CustomerInfoDialog offers two actions:
        // registration opens CallRegistrationActivity with the entity and simSlot and then closes
        // this screen, while submission goes through uploadCustomerInfo. Any failure closes the
        // screen.
        val type = if (callEntity?.type != null) callEntity?.type else "0"
        viewModel
            .getCustomerInformation(callEntity?.mobile, null, taskId, type)
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(this@CallActivity)
                )
            )
            .subscribe(object : BaseObserver<CallCustomerInformationBean>() {
                override fun onSuccess(bean: CallCustomerInformationBean) {
                    val dialog = CustomerInfoDialog(this@CallActivity)
                    dialog.setListener(
                        object : CustomerInfoDialog.CustomerInfoDialogListener {
                            override fun onRegister() {
                                startActivity(
                                    Intent(
                                        this@CallActivity,
                                        CallRegistrationActivity::class.java
                                    )
                                        .putExtra(
                                            "COMMON_CALL_INTENT_ENTITY",
                                            callEntity
                                        ) //通话实体类
                                        .putExtra(
                                            "call_sim_location",
                                            simSlot
                                        ) //卡槽
                                )
                                finish()
                            }

                            override fun onSubmit(missedStatus: Int) {
                                uploadCustomerInfo(missedStatus, bean)
                            }
                        })
                    dialog.show()
                }

                override fun onRxFailure(e: Throwable) {
                    super.onRxFailure(e)
                    finish()
                }

                override fun onServerFailure(bean: BaseResponse<CallCustomerInformationBean>) {
                    super.onServerFailure(bean)
                    finish()
                }
            })
    }

    /**
     * 通话结束后上传客户信息
     */
    private fun uploadCustomerInfo(
        missedStatus: Int,
        bean: CallCustomerInformationBean
    ) {
        // Builds a JSON object in the order of id_arr, keyed by each field_short; a repeated
        // field_short keeps its first position but takes the last value. Example: id_arr [name=A]
        // with custom_type 1 and missedStatus 0 gives
        // {"name":"A","mobile":…,"custom_type":1,"missed_status":0}.
        val arr = LinkedHashMap<String, Any?>()
        for (koios in bean.id_arr)
            arr[koios.field_short] = koios.value
        if (bean.custom_type == 1)
            arr["mobile"] = callEntity?.mobile
        arr["custom_type"] = bean.custom_type
        arr["missed_status"] = missedStatus
        val body = Gson().toJson(arr)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        viewModel.submitCustomerInformation(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(object : BaseObserver<Any>() {
                override fun onSuccess(any: Any) {
                    // start_code 为 3、4、8、5 且存在不同的下一个号码时继续呼叫
                    if (callEntity!!.start_code == 3 || callEntity!!.start_code == 4 || callEntity!!.start_code == 8 || callEntity!!.start_code == 5) {
                        if (!TextUtils.isEmpty(callEntity!!.nextPhoneNum) && callEntity!!.mobile != callEntity!!.nextPhoneNum) {
                            handleNextCall()
                        } else finish()
                    } else finish()
                }

                override fun onRxFailure(e: Throwable) {
                    super.onRxFailure(e)
                    finish()
                }

                override fun onServerFailure(bean: BaseResponse<Any>) {
                    super.onServerFailure(bean)
                    finish()
                }
            })
    }

    /**
     * 提交客户信息后续处理
     * - start_code 为 8 时弹窗让用户选择下一个号码
     * - 否则直接进入下一个号码/任务
     */
    private fun handleNextCall() {
        // changedPlan stays true unless nextPhoneNum and com_mobile are both present and equal.
        // When they are equal, the entity's id switches to com_next_data_id and the choice dialog
        // is skipped.
        var changedPlan = true
        if (TextUtils.isEmpty(callEntity!!.nextPhoneNum) == false && TextUtils.isEmpty(callEntity!!.com_mobile) == false) {
            changedPlan = callEntity!!.nextPhoneNum != callEntity!!.com_mobile
            if (!changedPlan) {
                callEntity!!.setId(callEntity!!.com_next_data_id.toString())
            }
        }
        // For start_code 8 with two different candidates, NextCallDialog lets the user choose.
        // Action 1 takes the next number and next_id; any other action takes com_mobile, com_id
        // and com_next_data_id. Closing the dialog ends the screen.
        if (callEntity!!.start_code == 8 && changedPlan) {
            val nm = NextCallDialog(this, callEntity!!)
            nm.setListener(
                object : NextCallDialog.NextCallListener {
                    override fun onClose() {
                        finish()
                    }

                    override fun onSelect(action: Int) {
                        if (action == 1) {
                            callEntity!!.setMobile(callEntity!!.nextPhoneNum)
                            callEntity!!.setTask_id(callEntity!!.next_id)
                        } else {
                            callEntity!!.setMobile(callEntity!!.com_mobile)
                            callEntity!!.setTask_id(callEntity!!.com_id.toString())
                            callEntity!!.setId(callEntity!!.com_next_data_id.toString())
                        }
                        checkVerifyResultForNext()
                    }
                }
            )
            nm.show()
        } else {
            // 更新要打的号码和任务ID
            callEntity!!.setMobile(callEntity!!.nextPhoneNum)
            callEntity!!.setTask_id(callEntity!!.next_id)
            checkVerifyResultForNext()
        }
    }

    private fun prepareNextCall(useCardCall: Boolean) {
        // When useCardCall is false, the entity moves to the next number and is marked as next. In
        // both cases the responseCode and responseMsg it carries are cleared, so callSimPhone's
        // response dialog does not reappear for the same message.
        if (!useCardCall) {
            callEntity?.let {
                it.setMobile(callEntity?.nextPhoneNum)
                it.setTask_id(callEntity?.next_id)
                it.set_next(true)
            }
        }
        callEntity?.let {
            it.setResponseCode("")
            it.setResponseMsg("")
        }
    }

    /**
     * 呼叫下一条前的结果校验，通过后标记为下一条并发起呼叫
     */
    private fun checkVerifyResultForNext() {
        // Result 1 marks the returned entity as next and starts it through QueryCallHelper. Any
        // other result closes the screen. onError does nothing, so the screen stays open.
        CheckVerifyResultHelper.check(
            this,
            callEntity!!,
            object : CheckVerifyResultHelper.CallResultListener {
                override fun onResult(resultCode: Int, entity: CallEntity) {
                    if (resultCode == 1) {
                        entity.set_next(true)
                        QueryCallHelper.startCall(this@CallActivity, entity)
                    } else {
                        finish()
                    }
                }

                override fun onError(errorCode: Int) {}
            })
    }

    private fun checkVerifyResult() {
        // Same check as checkVerifyResultForNext, but the entity is started without being marked
        // as next.
        CheckVerifyResultHelper.check(
            this,
            callEntity!!,
            object : CheckVerifyResultHelper.CallResultListener {
                override fun onResult(resultCode: Int, entity: CallEntity) {
                    if (resultCode == 1) {
                        QueryCallHelper.startCall(this@CallActivity, entity)
                    } else {
                        finish()
                    }
                }

                override fun onError(errorCode: Int) {}
            })
    }

    private fun callHttpPhone(phoneNum: String?, entity: CallEntity) {
        // Asks the server to place the call for this number, task and type. A transport or server
        // failure closes the screen. All handling is in onSuccessData, which receives the whole
        // response, because onSuccess is empty.
        Logger.log(tag + "callHttpPhone - " + phoneNum)
        val taskId = entity.task_id
        val type = entity.type
        viewModel.requestCall(phoneNum, taskId, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(object : BaseObserver<RequestCallEntity>() {
                override fun onRxFailure(e: Throwable) {
                    super.onRxFailure(e)
                    finish()
                }

                override fun onServerFailure(t: BaseResponse<RequestCallEntity>) {
                    super.onServerFailure(t)
                    finish()
                }

                override fun onSuccessData(responseData: BaseResponse<RequestCallEntity>) {
                    val data = responseData.data
                    val info = UserStore().getUser()?.data
                    val intellect = info?.intellect
                    // With intellect 1, response codes 201, 1002 and 400 switch to
                    // startIntellectMode and keep the returned call id, unless intellect_mode is
                    // 6.
                    if (intellect != null && intellect == 1 && arrayOf(201, 1002, 400).contains(data.code)) {
                        val intellectMode = info?.intellect_mode
                        if (intellectMode == null || intellectMode != 6) {
                            entity.setCall_id(data.call_id)
                            startIntellectMode(phoneNum, entity)
                            return
                        }
                    }
                    // A non-empty tel_x is saved as a contact under custom_name before the
                    // response code is examined.
                    if (!TextUtils.isEmpty(data.tel_x)) {
                        CallUtils.saveContact(this@CallActivity, data.custom_name, data.tel_x)
                    }
                    // Code 300 shows the message with escaped line breaks restored. If tel_x
                    // equals the agent's own mobile, the button dials resumePhone before the
                    // screen closes.
                    if (data.code == 300) {
                        val buttonText = if (data.tel_x == info!!.mobile) "拨号" else "确定"
                        val dialog = ActionDialog(this@CallActivity, data.msg.replace("\\n", "\n"), buttonText)
                        dialog.setListener(object : ActionDialog.ActionDialogListener {
                            override fun onConfirm(dialog: ActionDialog) {
                                if (data.tel_x == info.mobile) {
                                    val uri = Uri.parse("tel:" + data.resumePhone)
                                    PhoneDialer.getInstance().dial(this@CallActivity, uri)
                                }
                                finish()
                            }
                        })
                        dialog.show()
                    } else if (data.code == 400) {
                        // Code 400 switches the entity to call_code 4 and dials from the SIM
                        // through callSimPhone.
                        entity.call_code = 4
                        callSimPhone(phoneNum)
                    } else if (data.code == 201) {
                        // Code 201 stores the message and offers card dialing, or a call to the
                        // next number when one exists, through dialogListener.
                        entity.setResponseMsg(data.msg.toString())
                        val message = entity.responseMsg.toString()
                        val cancelText = if (TextUtils.isEmpty(entity.nextPhoneNum)) "取消" else "呼叫下个号码"
                        val dialog = ConfirmDialog(this@CallActivity, message, cancelText, "使用卡拨")
                        dialog.setCancelable(false)
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.hideTitle()
                        dialog.setListener(dialogListener)
                        dialog.show()
                    } else {
                        // 等待来电，超时仍未来电时查询号码状态
                        Thread {
                            // Eleven one-second sleeps, count 1 through 11, give the call about 11
                            // s to arrive. If neither RINGING nor OFFHOOK set inCall by then, the
                            // number status is queried on the UI thread.
                            var count = 0
                            do {
                                count++
                                Thread.sleep(1000L)
                            } while (count <= 10)
                            if (!inCall) {
                                runOnUiThread { queryNumberStatus(phoneNum) }
                            }
                        }.start()
                    }
                }

                override fun onSuccess(data: RequestCallEntity) {
                }
            })
    }

    private fun queryNumberStatus(phoneNum: String?) {
        // Only the eventType "disconnect" moves on to the customer flow; any other status leaves
        // the screen unchanged here.
        viewModel.queryNumberStatus(phoneNum)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(object : BaseObserver<MunberStatusBean>() {
                override fun onSuccess(data: MunberStatusBean) {
                    if (data.eventType.equals("disconnect")) {
                        ToastUtil.show("通话结束")
                        startCallActivity()
                    }
                }
            })
    }

    private fun startIntellectMode(phoneNum: String?, entity: CallEntity) {
        // intellect_mode is read from the store three times. A value from 1 to 9 shows the
        // blocking loader, and the first CallCardIntellectMode whose type contains the mode
        // decides the path.
        val mode = UserStore().getUser()?.data?.intellect_mode
        Logger.log("IntelletMode======开启智能外呼模式" + mode)
        val range = IntRange(1, 9)
        val limitedMode = UserStore().getUser()?.data?.intellect_mode
        if (limitedMode != null && range.contains(limitedMode)) {
            showLoadingMessage("呼叫受限切换模式中，请稍等！")
        }
        val currentMode = UserStore().getUser()?.data?.intellect_mode
        when {
            CallCardIntellectMode.MODE_1.type.contains(currentMode) -> {
                Logger.log("callback call、directDial call、click call")
                // clickCallPending is armed before the callback-then-direct-dial attempt, so a
                // failing SIP path can still fall back to click dialing through
                // tryResumeClickCall.
                clickCallPending = true
                IntellectCardHelper.callbackThenDirectDial(
                    this, entity, true,
                    { dismissProgressDialog() },
                    {
                        Logger.log("IntelletMode1======callbak change directDial")
                        callSipPhone(phoneNum)
                    }
                )
            }

            CallCardIntellectMode.MODE_2.type.contains(currentMode) -> {
                Logger.log("callback call、click call")
                // Goes straight to click dialing with call_code 2 and arms the fallback flag once
                // the dial is placed.
                startIntellectCallCard(2) {
                    Logger.log("IntelletMode2======callbak change clickcall")
                    clickCallPending = true
                }
            }

            CallCardIntellectMode.MODE_3.type.contains(currentMode) -> {
                Logger.log("callback call、directDial call")
                // Same as the first branch, but without arming the click-call fallback, so a SIP
                // failure ends the screen.
                IntellectCardHelper.callbackThenDirectDial(
                    this, entity, true,
                    { dismissProgressDialog() },
                    {
                        Logger.log("IntelletMode3======callbak change directDial")
                        callSipPhone(phoneNum)
                    }
                )
            }

            CallCardIntellectMode.MODE_4.type.contains(currentMode) -> {
                Logger.log("callback call、card call")
                // Uses call_code 4 for the card path and then arms the fallback flag.
                startIntellectCallCard(4) {
                    Logger.log("IntelletMode4======callbak change cardcall")
                    clickCallPending = true
                }
            }
        }
    }

    private fun onHangupClick(activity: CallActivity, view: View) {
        // Rapid repeat taps are ignored. start_code 6 with call_code 2 or 4 just closes the
        // screen; otherwise an active dial is hung up and its timer stopped before the customer
        // flow starts.
        if (CallUtils.isNotFastClick()) {
            if (activity.callEntity!!.start_code == 6 && arrayOf(2, 4).contains(activity.callEntity!!.call_code)) {
                activity.finish()
                return
            }
            if (activity.sipDialing) {
                activity.sipDialing = false
                PhoneDialer.getInstance().hangUp()
                try {
                    activity.binding!!.voipVoiceChatTime.stop()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            Logger.log("点击挂断按钮")
            activity.startCallActivity()
        }
    }

    private fun tryResumeClickCall(): Boolean {
        // Consumes the pending flag and restarts in click-call mode with call_code 2; the callback
        // re-arms the flag once that dial is placed. It returns false when nothing was pending, so
        // the caller carries on with its own error handling.
        if (!clickCallPending) return false
        clickCallPending = false
        Logger.log("IntelletMode startIntellectClickCard======callbak change clickcall")
        startIntellectCallCard(2) {
            clickCallPending = true
        }
        return true
    }

    fun dialViaSip(phonenumber: String?) {
        // Does nothing when the service instance is missing. When registered, it turns forwarding
        // off before calling callPrefix plus the number; otherwise it registers and starts polling
        // again.
        if (LinePhoneService.getInstance() == null) return
        if (LinePhoneService.getInstance().isRegistered()) {
            applyCallForwarding(enable = false)
            PhoneDialer.getInstance().call(callPrefix + phonenumber)
            sipDialing = true
        } else {
            PhoneDialer.getInstance().register(userInfo!!.sip_host, userInfo!!.telUser, userInfo!!.telPwd)
            waitForSipRegistration()
        }
    }

    fun showCallTimer() {
        // The chronometer base is moved back by the call's duration so the display continues from
        // it. Example: a duration of 3 gives a base 3000 ms before now, so the timer shows 00:03.
        val duration = ((linphoneCall!!.duration * 1000).toLong())
        binding!!.voipVoiceChatStateTips.visibility = View.GONE
        binding!!.voipVoiceChatTime.visibility = View.VISIBLE
        binding!!.voipVoiceChatTime.setBase(
            SystemClock.elapsedRealtime() - duration
        )
        binding!!.voipVoiceChatTime.start()
    }

    fun applyCallForwarding(enable: Boolean?) {
        CallForwardingHelper.apply(this, enable!!)
    }

    fun showLoadingMessage(message: CharSequence) {
        // A second call only changes the text of the existing dialog and does not show it twice.
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog(this, message.toString())
        } else {
            loadingDialog!!.setMessage(message.toString())
        }
        if (loadingDialog!!.isDisplayed()) return
        val dialog: Dialog? = loadingDialog
        dialog!!.show()
    }

    fun dismissProgressDialog() {
        val dialog: Dialog? = loadingDialog
        // Dismisses only a dialog that is on screen; a loader that was never created is ignored.
        if (dialog != null && dialog.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * 卡拨：按呼叫转移模式 call_forwarding_mode 选择卡槽设置转移并拨打；
     * 未开启呼叫转移时直接拨打
     */
    private fun callSimPhone(phoneNum: String?) {
        // A tel_x stored on the entity overrides phoneNum once and is then cleared, so a later
        // call uses phoneNum.
        val telX: String?
        if (!TextUtils.isEmpty(callEntity!!.tel_x)) {
            telX = callEntity!!.tel_x
            callEntity!!.setTel_x(null)
        } else {
            telX = phoneNum
        }
        Logger.log(tag + "callSimPhone - " + telX)
        // The forwarding branch needs API 23 or higher and clears the entity's forwarding flag
        // before dialing.
        if (isCallForwarding && Build.VERSION.SDK_INT >= 23) {
            callEntity!!.set_call_forwarding(false)
            val telecomManager = getSystemService(TELECOM_SERVICE) as TelecomManager
            val accounts: List<PhoneAccountHandle> = telecomManager.callCapablePhoneAccounts
            for (account in accounts) {
                val description = telecomManager.getPhoneAccount(account).shortDescription.toString()
                Logger.log(tag + "callSimPhone - " + description)
                when (description) {
                    "SIM 卡，卡槽：0", "SIM 卡，插槽：0", "SIM card, slot: 0" -> {}
                    "SIM 卡，卡槽：1", "SIM 卡，插槽：1", "SIM card, slot: 1" -> {}
                }
            }
            val preferences = getSharedPreferences("Realnen", MODE_PRIVATE)
            preferences.getString("callForwardLocalPhone", null)
            // A missing call_forwarding_mode, read as -1, stops the call with a toast before any
            // SIM check.
            val callMode = preferences.getInt("call_forwarding_mode", -1)
            val nub1 = preferences.getString("sim_number_1", null)
            val nub2 = preferences.getString("sim_number_2", null)
            val nubSim1 = preferences.getString("sim_state_nub_1", null)
            val nubSim2 = preferences.getString("sim_state_nub_2", null)
            val type1 = preferences.getInt("sim_type_1", 0)
            val type2 = preferences.getInt("sim_type_2", 0)
            val flag = preferences.getInt("sim_call", 0)
            Logger.log(tag + "callSimPhone - call_mode - " + callMode)
            if (callMode == -1) {
                ToastUtil.show("呼叫失败,请先设置呼叫转移模式")
                finish()
                return
            }
            // 检测对应 SIM 卡号码是否已验证支持呼叫转移
            val sim1Supported = !TextUtils.isEmpty(nub1) && !TextUtils.isEmpty(nubSim1) && nub1 == nubSim1
            // A slot counts as supported only when its stored number and the number recorded by
            // the check are both non-empty and equal.
            val sim2Supported = !TextUtils.isEmpty(nub2) && !TextUtils.isEmpty(nubSim2) && nub2 == nubSim2
            // Modes 0 and 2 need SIM 1, modes 1 and 3 need SIM 2, and mode 4 needs both.
            when (callMode) {
                0, 2 -> if (!sim1Supported) {
                    ToastUtil.show("呼叫失败,请先检测SIM卡1是否支持呼叫转移")
                    finish()
                    return
                }
                1, 3 -> if (!sim2Supported) {
                    ToastUtil.show("呼叫失败,请先检测SIM卡2是否支持呼叫转移")
                    finish()
                    return
                }
                4 -> {
                    if (!sim1Supported) {
                        ToastUtil.show("呼叫失败,请先检测SIM卡1是否支持呼叫转移")
                        finish()
                        return
                    }
                    if (!sim2Supported) {
                        ToastUtil.show("呼叫失败,请先检测SIM卡2是否支持呼叫转移")
                        finish()
                        return
                    }
                }
            }
            // The arguments are target, number to dial, caller, type, forwarding slot and dialing
            // slot. Mode 0 forwards and dials on slot 0, and mode 1 does both on slot 1. Mode 2
            // forwards on slot 0 and dials SIM 1's number from slot 1; mode 3 does the reverse.
            when (callMode) {
                0 -> dialCallForwarding(telX, nub1, nub1, type1, 0, 0)
                1 -> dialCallForwarding(telX, nub2, nub2, type2, 1, 1)
                2 -> dialCallForwarding(telX, nub1, nub2, type1, 0, 1)
                3 -> dialCallForwarding(telX, nub2, nub1, type2, 1, 0)
                // The stored sim_call flag picks the pattern. Flag 0 runs the mode 3 pattern and
                // saves 1; flag 1 runs the mode 2 pattern and saves 0. commit writes the value
                // synchronously before the next call reads it.
                4 -> if (flag == 0) {
                    // 交替使用两张卡
                    dialCallForwarding(telX, nub2, nub1, type2, 1, 0)
                    preferences.edit().putInt("sim_call", 1).commit()
                } else {
                    dialCallForwarding(telX, nub1, nub2, type1, 0, 1)
                    preferences.edit().putInt("sim_call", 0).commit()
                }
            }
        } else {
            Logger.log("==================开始打点拨=====================")
            // Without forwarding, call_code 2 with a stored response code and message shows the
            // card-dial choice instead of dialing. Otherwise the number goes to PhoneDialer as a
            // tel: URI.
            if (!TextUtils.isEmpty(callEntity!!.responseCode) && !TextUtils.isEmpty(callEntity!!.responseMsg) && callEntity!!.call_code == 2) {
                val responseMsg = callEntity!!.responseMsg!!
                val cancelText = if (TextUtils.isEmpty(callEntity!!.nextPhoneNum)) "取消" else "呼叫下个号码"
                val dialog = ConfirmDialog(this, responseMsg, cancelText, "使用卡拨")
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.hideTitle()
                dialog.setListener(dialogListener)
                dialog.show()
                return
            }
            val uri = Uri.parse("tel:" + telX)
            PhoneDialer.getInstance().dial(this, uri)
        }
    }

    /** 延时显示挂断按钮 */
    fun waitAndShowCallButton() {
        // Eleven one-second sleeps, so the hang-up button appears about 11 s after this starts.
        Thread {
            repeat(11) {
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
            runOnUiThread { binding!!.voipCancel.visibility = View.VISIBLE }
        }.start()
    }

    override fun createViewBinding(): ActivityCallBinding = ActivityCallBinding.inflate(layoutInflater)

    override fun initListener() {
        // The cancel button is the hang-up control, and every tap goes through onHangupClick and
        // its repeat-tap guard.
        this.binding!!.voipCancel.setComClickListener { v: View -> onHangupClick(this, v) }
    }

    override fun initData() {}
}
