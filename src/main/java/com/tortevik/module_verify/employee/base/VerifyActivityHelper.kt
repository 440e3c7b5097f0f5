/*
 * This base activity runs a face-verification flow. It stores the identity to check and queries
 * how many attempts that identity has used. From face_log_num it blocks, warns, counts down or
 * goes on; it then fetches per-attempt parameters, starts the face SDK, uploads the outcome and
 * opens a result screen. Control passes verifyIdentity → status check → loadVerifyDynamicParams →
 * startFaceVerify → faceCallback → faceConfig → onFaceResult → uploadVerifyResult, and
 * RetryObserver re-enters verifyIdentity hands-free after a failed result is uploaded. Subclasses
 * supply the request map, the retry action and the limit callback, and idCard and name must be set
 * by a non-hands-free verifyIdentity before anything reads them.
 */
package com.tortevik.module_verify.employee.base

import android.annotation.SuppressLint
import android.content.Intent
import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult
import app.call.CallState
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_verify.employee.data.entity.VerifyFaceData
import com.tortevik.module_verify.employee.data.entity.VerifyFaceStatus
import com.tortevik.module_verify.employee.dialog.AutoCountDownDialog
import com.tortevik.module_verify.employee.ui.ShowVerifyResultActivity
import com.tortevik.module_verify.employee.vmodel.VerifyViewModel
import com.tortevik.module_verify.employee.vmodel.factory.VerifyModelFactory
import app.dialog2.HintDialog
import app.verify.repo.VerifyRepository
import common.ktx.RxHelper
import app.util.LogUtils
import app.util.ToastHelper

abstract class VerifyActivityHelper<T : ViewBinding> : BaseActivity<T>() {

    // 用户的基本信息
    lateinit var idCard: String
    lateinit var name: String

    // 特殊的是否授权不同渠道的提示文案
    var isAgentAuthorized = false
    var isSelfIdCardBound = false

    // 第几次进行人脸识别
    var faceLogNum = 0
        /**
         * Only a status response sets this. navigateToFailure later reads it, so it holds the
         * count from the last query, not from after the latest upload.
         */
        private set

    // 倒计时提示
    private var countDownDialog: AutoCountDownDialog? = null

    /**
     * The ViewModel is created on first use, and the provider scopes it to this activity, so every
     * call below shares one repository-backed instance.
     */
    protected val verifyViewModel by lazy {
        val factory = VerifyModelFactory(VerifyRepository.getInstance())
        ViewModelProvider(this, factory)[VerifyViewModel::class.java]
    }


    // 核身模式：1 验证本人信息，否则验证非本人信息
    var verifyMode = 1
    /**
     * These non-self values replace idCard and name in the status query and the upload whenever
     * verifyMode is not 1.
     */
    private var noSelfIdCard = ""
    private var noSelfName = ""
    /**
     * Filled from the parameter response and sent with the upload only when it is not empty.
     */
    var logId: String? = ""

    // 核身要验证的渠道
    var channelCode = "4"
        /**
         * The default "4" is replaced in initData when the intent carries a channel extra.
         */
        private set

    abstract fun getVerifyParams(): MutableMap<String, String>

    abstract fun retryVerify(handFree: Boolean)

    // 已经超过查询次数达到上限了
    abstract fun onRetryLimitReached()

    /**
     * Despite the name, block runs on the main thread. A new thread only waits 500 ms before
     * posting it back.
     */
    fun runOnBackgroundThread(block: () -> Unit) {
        Thread {
            SystemClock.sleep(500) // 延迟500毫秒
            runOnUiThread {
                block() // 主线程中执行
            }
        }.start()
    }


    // 请求接口获取本次核身要使用的参数
    private fun loadVerifyDynamicParams() {
        // The subclass map is read again here. The "channel" entry written in saveNoSelfInfo
        // reaches this request only if getVerifyParams returns the same mutable map each time.
        val loadVerifyParams = verifyViewModel.getFaceVerifyData(getVerifyParams())

        RxHelper.bindToLifecycle(showRxLoading(loadVerifyParams,"正在请求参数..."), this).subscribe(object : BaseObserver<VerifyFaceData>() {
            override fun onSuccess(data: VerifyFaceData) {

                logId = data.log_id
                startFaceVerify(data)
            }

            override fun disLoadingDialog() {
                super.disLoadingDialog()
                dismissLoading()
            }
        })

    }

    // 非重试时先保存本次要核验的身份信息，再查询核身次数状态
    @SuppressLint("AutoDispose")
    fun verifyIdentity(idcard: String, name: String,handFree: Boolean,noSelfIdcard:String = "",noSelfName:String = "") {
            // Hands-free calls keep the identity saved by the first call. Otherwise the empty
            // default non-self values would overwrite it.
            if (!handFree) saveNoSelfInfo(idcard, name, noSelfIdcard, noSelfName)

            // The attempt count is looked up for whichever identity is actually being verified.
            val statusParam = if (verifyMode == 1) idCard else this.noSelfIdCard

            val observable = verifyViewModel.getVerifyStatus(statusParam)
            RxHelper.applySchedulers(showRxLoading(observable,"正在校验数据..."), this).subscribe(object : BaseObserver<VerifyFaceStatus>() {
                    override fun onSuccess(data: VerifyFaceStatus) {
                        // 两种状态下的次数限制规则不同
                        if (CallState.isCompanyAccount()) {
                            handleVerifyStatusWithoutDelay(data, handFree)
                        } else {
                            checkVerifyStatus(data, handFree)
                        }
                    }

                    override fun disLoadingDialog() {
                        super.disLoadingDialog()
                        dismissLoading()
                    }
                })

    }

    // 统一设置值，根据超过状态弹出弹窗提示
    private fun handleVerifyStatusWithoutDelay(status: VerifyFaceStatus, handFree: Boolean) {
        faceLogNum = status.face_log_num
        val time = status.time
        // The callback does not return, so a hands-free count of 6 runs onRetryLimitReached and
        // then also shows the toast below.
        if (faceLogNum == 6 && handFree) {
            onRetryLimitReached()
        }

        if (faceLogNum == 6) {
            val tip = if (isAgentAuthorized || isSelfIdCardBound) "请在24小时之后再验证" else "请在24小时之后再验证或使用法人授权人验证"
            ToastHelper.showToast(tip)
            return
        }

        // Before the first attempt the rules dialog is shown. Confirming it through dialogListener
        // is what loads the parameters.
        if (faceLogNum == 0 && !handFree) {
            val hintDialog = HintDialog(this, "每个身份证24小时之内只有6次验证机会，验证失败需等待24小时后才能再次使用")
            hintDialog.listener = dialogListener
            hintDialog.show()
            return
        }

        // 第2~5次且有等待时间时弹出倒计时弹窗
        if (faceLogNum in arrayOf(2, 3, 4, 5) && time != 0L) {
            if (countDownDialog == null) {
                countDownDialog = AutoCountDownDialog(this, countDownListener)
            }
            lifecycle.addObserver(countDownDialog!!)
            countDownDialog?.startCountDown(status)
            countDownDialog?.show()
            return
        }

        // A hands-free pass never starts a new attempt. For example, after a failure leaves
        // face_log_num at 1, it only refreshes faceLogNum.
        if (!handFree) {
            loadVerifyDynamicParams()
        }

    }

    // 统一设置值，根据超过状态弹出弹窗提示
    fun checkVerifyStatus(data: VerifyFaceStatus, handFree: Boolean) {
        faceLogNum = data.face_log_num
        val time = data.time
        // For example, a hands-free count of 4 triggers the limit callback, then falls through.
        // Because handFree is true, nothing else happens.
        if (faceLogNum in arrayOf(3, 4, 5, 6) && handFree) {
            onRetryLimitReached()
        }

        if (faceLogNum == 6) {
            ToastHelper.showToast("本次验证的身份证信息24小时之后才能验证，请更换身份证重新认证！")
            return
        }

        if (faceLogNum == 0 && !handFree) {
            val hintDialog = HintDialog(this, "每个身份证24小时之内只有6次验证机会，验证失败需等待24小时后才能再次使用")
            hintDialog.listener = dialogListener
            hintDialog.show()
            return
        }

        // 第2次且有等待时间时弹出倒计时弹窗
        if (faceLogNum == 2 && time != 0L) {
            if (countDownDialog == null) {
                countDownDialog = AutoCountDownDialog(this, countDownListener)
            }
            lifecycle.addObserver(countDownDialog!!)
            countDownDialog?.startCountDown(data)
            countDownDialog?.show()
            return
        }

        if (!handFree) {
            loadVerifyDynamicParams()
        }

    }

    // 实人核身
    protected fun startFaceVerify(verifyFaceData: VerifyFaceData) {
        showLoading("正在启动人脸识别")
        // Must run before onDestroy, which sets faceCallback to null and would make the non-null
        // assertion throw.
        verifyViewModel.startFaceVerify(this, verifyFaceData, faceCallback!!)
    }

    private fun saveNoSelfInfo(idcard: String, name: String, noSelfIdcard: String, noSelfName: String) {
        this.idCard = idcard
        this.name = name

        this.noSelfIdCard = noSelfIdcard
        this.noSelfName = noSelfName

        // This only writes into the map returned by getVerifyParams. It has no effect if the
        // subclass builds a new map per call.
        getVerifyParams()["channel"] = channelCode
    }


    override fun initData() {
        // A missing extra falls back to channel "4".
        channelCode = intent.getStringExtra("request_dynamic_channel_code") ?: "4"

    }


    /**
     * Used only by the first-attempt hint dialog. Confirming it starts fetching parameters.
     */
    private var dialogListener: HintDialog.HintListener? = object : HintDialog.HintListener {
        override fun onConfirm(dialog: HintDialog) {
           loadVerifyDynamicParams()
        }
    }


    // 人脸检测多次提示超时框
    private val countDownListener = object : AutoCountDownDialog.CountDownListener {
        override fun onFinish() {
            retryVerify(true)
        }

        override fun onExit() {
            finish()
        }
    }

    private var faceCallback: WbCloudFaceVerifyLoginListener? = object : WbCloudFaceVerifyLoginListener {

        // An error in the parameter domain gets its own message. A null error and other domains
        // each get a numbered generic message.
        override fun onLoginFailed(error: WbFaceError?) {
            dismissLoading()
            LogUtils.logInfo("启动人脸识别失败==" + error.toString())

            if (error == null) {
                ToastHelper.showToast("启动人脸识别失败[2]")
            } else if (TextUtils.equals(error.domain, "WBFaceErrorDomainParams")) {
                ToastHelper.showToast("启动人脸识别失败,传入参数有误")
            } else {
                ToastHelper.showToast("启动人脸识别失败[3]")
            }
        }

        override fun onLoginSuccess() {
            // After onDestroy faceConfig is null. This returns early and leaves the loading
            // indicator shown.
            if (faceConfig == null) return
            LogUtils.logInfo("正在开启人脸识别")
            verifyViewModel.fetchFaceVerifyResult(this@VerifyActivityHelper, faceConfig!!)
            dismissLoading()
        }
    }


    var faceConfig: WbCloudFaceVerifyResultListener? = WbCloudFaceVerifyResultListener { result -> onFaceResult(result) }
        private set

    private fun uploadVerifyResult(result: WbFaceVerifyResult) {

        val params: MutableMap<String, String> = mutableMapOf()

        if (verifyMode == 1) {
            params["truename"] = name
            params["idcard"] = idCard
        } else {
            params["truename"] = noSelfName
            params["idcard"] = noSelfIdCard
        }
        params["order_no"] = result.orderNo
        // The server receives "1" for success and "2" for failure.
        params["status"] = if (result.isSuccess) "1" else "2"

        if (!TextUtils.isEmpty(logId)) {
            params["log_id"] = logId!!
        }

        // For a failed result (isSuccess false), RetryObserver reruns the status query once this upload
        // succeeds.
        RxHelper.bindToLifecycle(verifyViewModel.submitVerify(params), this).subscribe(RetryObserver(result, this))

    }

    // 跳转到核身失败结果页
    private fun navigateToFailure(tip: String) {
        ToastHelper.showToast(tip)
        val intent = android.content.Intent(this, ShowVerifyResultActivity::class.java)
        intent.putExtra("common_verify_result_key", "common_verify_result_failure")
        // && binds tighter than ||. For example, a non-agent at count 3 gets "更换验证", while an
        // agent at count 4 gets "重新验证" and an agent at 5 gets "更换验证".
        val nextStatus = if (faceLogNum in arrayOf(2, 3, 4, 5) && !isAgentAuthorized || isAgentAuthorized && faceLogNum == 5) "更换验证" else "重新验证"
        intent.putExtra("common_verify_result_failure_next_step_status_key", nextStatus)
        startActivity(intent)
    }

    private fun navigateToSuccess() {
        ToastHelper.showToast("人脸识别成功")
        val intent = android.content.Intent(this, ShowVerifyResultActivity::class.java)
        intent.putExtra("common_verify_result_key", "common_verify_result_success")
        // The matching request code is checked in onActivityResult to close this activity.
        startActivityForResult(intent,11010)
    }

    private fun onFaceResult(result: WbFaceVerifyResult?) {
        LogUtils.logInfo("人脸识别返回结果：$result")
        if (result == null) {
            navigateToFailure("人脸识别结果为空")
            return
        }

        // The upload starts before navigation and both run. On failure, RetryObserver's status
        // recheck therefore runs while the failure screen opens.
        uploadVerifyResult(result)

        if (!result.isSuccess) {
            // If a failed result has no error, the elvis returns with a generic message, so reason
            // is read only when an error exists.
            val error = result.error ?: return navigateToFailure("人脸识别失败[1]")
            val tip = error.reason
            navigateToFailure(tip)

        } else {
            navigateToSuccess()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.logInfo("requestCode===$requestCode, resultCode===$resultCode, data====$data")
        // The activity finishes only if the success screen returns 11010 as both the request code
        // and the result code.
        if (requestCode == 11010 && resultCode == 11010) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are cleared so late SDK or dialog callbacks find null. onLoginSuccess then
        // returns early.
        dialogListener = null
        faceConfig = null
        faceCallback = null
    }


}
