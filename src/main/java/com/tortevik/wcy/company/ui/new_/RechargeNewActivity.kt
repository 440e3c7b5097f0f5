/*
 * Runs a balance top-up screen. It loads the account balances, lets the user pick one of three
 * payment methods through check boxes kept mutually exclusive, starts the payment for the typed
 * amount, and later asks the server for the order's status. The Alipay path creates an order and
 * fetches a pay URL, opens Alipay with request code 17, and queries status when that request
 * returns. The WeChat path launches a mini program; onResume queries status when the stored
 * mIsStartWechatPay flag is true. payType, isCheckPending and mOrderId are state shared across the
 * listeners, the order chain and the status query.
 */
package com.tortevik.wcy.company.ui.new_

import admin.repository.AdministrationRepository
import android.annotation.SuppressLint
import android.content.Intent
import android.text.InputType
import android.text.TextUtils
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.data.network.init.ServerException
import com.tortevik.module_common.utils.PreferenceUtils
import com.tortevik.wcy.company.data.entity.OrderStatus
import com.tortevik.wcy.company.vmodel.CompanyViewModel
import com.tortevik.wcy.company.vmodel.factory.CompanyModelFactory
import com.tortevik.wcy.databinding.ActivityRechargeNewBinding
import com.tortevik.wcy.employee.administration.data.entity.MoneyBean
import com.tortevik.wcy.employee.administration.data.entity.PaymentEntity
import com.tortevik.wcy.employee.administration.vmodel.AdministrationViewModel
import com.tortevik.wcy.employee.clue.vmodel.factory.AdministrationModelFactory
import app.ixmelin.IxmeLinRepository
import data.api.company.CompanyVoiceRepository
import dialog.PaySuccessDialog
import app.pay.helper.launchMiniProgram
import app.pay.helper.openAlipay
import common.ktx.RxHelper
import io.reactivex.Observable
import common.ktx.composeWithLifecycle
import common.ktx.isAlipayNotInstalled
import common.ktx.isWeChatInstalled
import app.util.ActionThrottle
import app.util.EventBusHelper
import app.util.LogUtils as LogUtil
import app.util.ToastHelper as ToastUtils

/**
 * Top-up screen: check-box listeners keep one payment method selected, the button dispatches on
 * that method, and onActivityResult or onResume triggers a delayed order-status query.
 */
class RechargeNewActivity : BaseActivity<ActivityRechargeNewBinding>() {

    /**
     * Assigned in initView; loadBalance and createAlipayOrder read it, so calling them before
     * initView throws UninitializedPropertyAccessException.
     */
    lateinit var viewMode: AdministrationViewModel
    /**
     * Set to true once Alipay is opened, but it is only logged; getOrderStatus does not read it.
     */
    private var isStartZhifubaoPay: Boolean = false
    /**
     * True while this class is unchecking the previously selected box itself, so onPayTypeChecked
     * can swallow the callback that this uncheck fires.
     */
    private var isCheckPending:Boolean = false

    /**
     * Built on first use; only the order-status query in getOrderStatus uses it.
     */
    private val mCompanyViewModel by lazy {
        ViewModelProvider(
            this,
            CompanyModelFactory(
                CompanyVoiceRepository.getInstance(IxmeLinRepository.getInstance())
            )
        ).get(CompanyViewModel::class.java)
    }

    /**
     * Starts at 4, so WeChat is the method in effect before any box is touched.
     */
    private var payType = 4

    //全局的orderId
    var mOrderId: String = ""

    //是否已调起微信支付，onResume时据此查询订单状态
    var mIsStartWechatPay: Boolean by PreferenceUtils("is_start_wechat_pay", false)

    override fun createViewBinding() = ActivityRechargeNewBinding.inflate(layoutInflater)


    override fun initData() {
        loadBalance()
    }

    override fun initView() {
        viewMode = ViewModelProvider(
            this, AdministrationModelFactory(
                AdministrationRepository.getInstance()
            )
        ).get(AdministrationViewModel::class.java)
        mViewBinding.editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }

    override fun initListener() {
        mViewBinding.firstLinearLayout.setOnClickListener {
            // Every click handler here waits for a 300 ms gap, which drops rapid double taps.
            if(ActionThrottle.isIntervalElapsed(300L))finish()
        }
        mViewBinding.secondLinearLayout.setOnClickListener {
            if(ActionThrottle.isIntervalElapsed(300L)){
                val intent = Intent(this, RechargeRecordListActivity::class.java)
                startActivity(intent)
            }
        }


        // checkBoxTwo maps to method 4, checkBoxThree to 3 and checkBoxOne to 0, matching the
        // codes in the button handler.
        mViewBinding.checkBoxTwo.setOnCheckedChangeListener { buttonView, isChecked ->
            LogUtil.logi("PAY_TYPE_WX=====setOnCheckedChangeListener")
            onPayTypeChecked(4, buttonView, isChecked)
        }
        mViewBinding.checkBoxThree.setOnCheckedChangeListener { buttonView, isChecked ->
            LogUtil.logi("PAY_TYPE_ZHIFUBAO=====setOnCheckedChangeListener")
            onPayTypeChecked(3, buttonView, isChecked)
        }
        mViewBinding.checkBoxOne.setOnCheckedChangeListener { buttonView, isChecked ->
            LogUtil.logi("PAY_TYPE_GONGZHANG=====setOnCheckedChangeListener")
            // The public-account box validates the amount before it accepts the check. With "0"
            // the value is 0.0, so the box is reset and a toast is shown instead of opening the
            // dialog.
            val moneyNum = mViewBinding.editText.text.toString()
            if (TextUtils.isEmpty(moneyNum)) {
                buttonView.isChecked = false
                ToastUtils.showToast("请输入充值金额")
                return@setOnCheckedChangeListener
            } else {
                val moneyDouble = moneyNum.toDoubleOrNull() ?: 0.0
                if (moneyDouble != 0.0) {
                    onPayTypeChecked(0, buttonView, isChecked)
                    if (isChecked) {
                        // Opens the public-account dialog activity with the raw amount string as
                        // extra; onActivityResult acts on request code 17 alone.
                        startActivityForResult(
                                Intent(this, PayGongzhangDialogActivity::class.java).apply { putExtra("extra_data_money_num", moneyNum) },
                                51
                        )
                    }
                } else {
                    buttonView.isChecked = false
                    ToastUtils.showToast("充值金额不可小于0!")
                }
            }

        }
        // Checks that the amount is present and non-zero, then dispatches on payType, which
        // onPayTypeChecked keeps in step with the checked box.
        mViewBinding.button.setOnClickListener {
            if(ActionThrottle.isIntervalElapsed(300L)){
                LogUtil.logi("mViewBinding.btNext.singleClick, payType ====$payType")
                val moneyNum = mViewBinding.editText.text.toString()
                if (TextUtils.isEmpty(moneyNum)) {
                    ToastUtils.showToast("请输入充值金额")
                    return@setOnClickListener
                } else {
                    val moneyDouble = moneyNum.toDoubleOrNull() ?: 0.0
                    if (moneyDouble != 0.0) {
                        // 0: 公账, 3: 支付宝, 4: 微信
                        when (payType) {
                            0 -> {
                                val moneyNum2 = mViewBinding.editText.text.toString()
                                if (TextUtils.isEmpty(moneyNum2)) {
                                    ToastUtils.showToast("请输入充值金额!")
                                    return@setOnClickListener
                                } else {
                                    val moneyDouble2 = moneyNum2.toDouble()
                                    if (moneyDouble2 != 0.0) {
                                        startActivity(
                                                Intent(this, PayGongzhangDialogActivity::class.java).apply {
                                                    putExtra("extra_data_money_num", moneyNum2)
                                                }
                                        )
                                    } else {
                                        ToastUtils.showToast("充值金额不可小于0!")
                                    }
                                }

                            }
                            3 -> {
                                // 判断是否安装支付宝应用
                                if (isAlipayNotInstalled()) {
                                    ToastUtils.showToast("检测到支付宝未安装，请先自行安装!")
                                    return@setOnClickListener
                                }
                                // The callback runs only after both the order call and the payment
                                // call succeed, so Alipay opens only with a real pay URL.
                                createAlipayOrder(moneyNum.toDouble()) { payUrl ->
                                    LogUtil.logi("requestCode,isStartZhifubaoPay==17")
                                    // 调用支付宝支付, 必须经过onActivityResult回调才可以出发定时查询
                                    openAlipay(payUrl, 17)
                                    isStartZhifubaoPay = true
                                }

                            }
                            4 -> {
                                // 判断是否安装微信应用
                                if (!isWeChatInstalled()) {
                                    ToastUtils.showToast("检测到微信未安装，请先自行安装!")
                                    return@setOnClickListener
                                }
                                // The typed string is parsed again here; for example "12.5"
                                // becomes 12.5 and is passed on as "12.5".
                                launchWechatPay(moneyNum.toDouble())
                            }
                        }
                    } else {
                        ToastUtils.showToast("充值金额不可小于0!")
                    }

                }
            }

        }
        // Tapping a row flips its check box. Setting isChecked fires that box's change listener,
        // so rows and boxes go through the same selection logic.
        mViewBinding.fourthLinearLayout.setOnClickListener {
            if(ActionThrottle.isIntervalElapsed(300L)){
                val isChecked: Boolean = mViewBinding.checkBoxTwo.isChecked
                mViewBinding.checkBoxTwo.isChecked = !isChecked
            }
        }

        mViewBinding.fifthLinearLayout.setOnClickListener {
            if(ActionThrottle.isIntervalElapsed(300L)){
                val isChecked2: Boolean = mViewBinding.checkBoxThree.isChecked
                mViewBinding.checkBoxThree.isChecked = !isChecked2
            }

        }
        mViewBinding.thirdLinearLayout.setOnClickListener {
            if(ActionThrottle.isIntervalElapsed(300L)){
                val isChecked3: Boolean = mViewBinding.checkBoxOne.isChecked
                mViewBinding.checkBoxOne.isChecked = !isChecked3
            }

        }
    }

    /**
     * Keeps one method selected. Example: payType is 4 and the user checks Alipay. The call (3,
     * true) sets isCheckPending and unchecks checkBoxTwo, which fires (4, false). That nested call
     * matches this.payType, sees the pending flag, clears it and returns. payType then becomes 3.
     */
    private fun onPayTypeChecked(payType: Int, buttonView: CompoundButton, isChecked: Boolean) {
        LogUtil.logi("setCheckBoxIsSelect======" + "type: " + payType + ", isChecked:" + isChecked)
        // The callback concerns the method already in effect: either the echo of this class's own
        // uncheck, or the user trying to uncheck the active method.
        if (this.payType == payType) {
            if(isCheckPending){
                isCheckPending = false
                return
            }
            // An uncheck of the active method that this class did not start is reverted, so the
            // selection cannot become empty.
            if (!isChecked) {
                buttonView.isChecked = true
                return
            }
        }
        if(isChecked){
            // 取消上一个选项时会再次回调本方法，用该标记跳过那次回调
            isCheckPending = true
            // 0: 公账, 3: 支付宝, 4: 微信
            when (this.payType) {
                0 -> {
                    mViewBinding.checkBoxOne.isChecked = false
                }
                3 -> {
                    mViewBinding.checkBoxThree.isChecked = false
                }
                4 -> {
                    mViewBinding.checkBoxTwo.isChecked = false
                }
            }
            // Assigned only after the old box is unchecked, so the nested callback still sees the
            // old payType and takes the pending-flag branch.
            this.payType = payType
        }
    }

    private fun launchWechatPay(money: Double) {
        // The WeChat path gets no order id. getOrderStatus skips an empty id only for type 3, so a
        // later WeChat query sends whatever mOrderId holds.
        mOrderId = ""
        launchMiniProgram(
            money.toString(),
            true,
            ""
        )
    }

    @SuppressLint("CheckResult")
    private fun createAlipayOrder(money: Double, callback: (payUrl: String) -> Unit){
        // The amount goes in via Double.toString, so an input of "100" is sent as "100.0".
        val params: MutableMap<String, String> = mutableMapOf("pay_type" to "3", "money" to money.toString())
        // Two requests in sequence: a new recharge order, then the payment details for that
        // order's id.
        val processObserver = viewMode.getNewRecharge(params)
            .flatMap { response ->
                LogUtil.logi("data====${response.data}")
                // Without an order id the server message is shown, and the chain ends in a
                // ServerException, so getPayment is not called and the callback never runs.
                if (response.data.order_id == null) {
                    if (!TextUtils.isEmpty(response.msg)) {
                        ToastUtils.showToast(response.msg)
                    }
                    Observable.error(ServerException(response.code, response.msg))
                } else {
                    // Stored so the status query after Alipay returns has an id to send.
                    mOrderId = response.data.order_id
                    viewMode.getPayment(mutableMapOf("id" to response.data.order_id))
                }
            }
        // The subscription goes through composeWithLifecycle with this activity, and errors go to
        // ObserverImpl.
        processObserver.composeWithLifecycle(this)
            .subscribe(
                object : ObserverImpl<PaymentEntity>(this@RechargeNewActivity) {
                    override fun onSuccess(data: PaymentEntity) {
                        val payUrl: String = data.pay_url
                        callback(payUrl)
                    }

                }
            )
    }

    //获取余额
    private fun loadBalance() {
        // A loading message is shown while getMoney runs; disLoadingDialog hides it when the
        // observer finishes.
        RxHelper.composeLoading(
            showRxLoading(viewMode.getMoney(), "正在加载..."), this
        )
            .subscribe(object : BaseObserver<MoneyBean>() {

                override fun disLoadingDialog() {
                    dismissLoading()
                }

                override fun onSuccess(data: MoneyBean) {
                    // The three text views get user_money, user_balance and frozen_balance from
                    // the response's list object.
                    mViewBinding.thirdTextView.text = data.list.user_money
                    mViewBinding.secondTextView.text = data.list.user_balance
                    mViewBinding.firstTextView.text = data.list.frozen_balance
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.logi("requestCode==$requestCode, isStartZhifubaoPay==$isStartZhifubaoPay")

        LogUtil.logi("requestCode === 17")
        // The status is queried whenever request code 17 returns, whatever resultCode is, so a
        // cancelled payment still leads to a server query.
        if (requestCode == 17) {
            getOrderStatus(3)
        }
    }


    private fun getOrderStatus(type: Int) {
        LogUtil.logi("getOrderStatus...")
        // 支付宝支付时需要有orderId
        if (TextUtils.isEmpty(mOrderId) && type == 3) {
            return
        }
        // The server checks by order id; for type 3 this id comes from createAlipayOrder.
        val params = mutableMapOf("id" to mOrderId)

        // 延迟查询订单状态
        LogUtil.logi("look time...")
        showLoading("正在获取订单状态")
        // The query waits 3000 ms on the root view's message queue; the local loading dialog is
        // closed just before the request, and ObserverImpl is given its own loading text.
        mViewBinding.root.postDelayed({
            dismissLoading()
            val getOrderStatusObserver = mCompanyViewModel.getOrderStatus(params)
            getOrderStatusObserver.composeWithLifecycle(this)
                .subscribe(object : ObserverImpl<OrderStatus>(this@RechargeNewActivity, "正在获取订单状态") {
                    override fun onSuccess(data: OrderStatus) {
                        val status = data.status
                        // 1 means success, 2 failure, 0 processing; any other value, such as 3 or
                        // -1, is reported as awaiting payment.
                        when (status) {
                            1 -> {
                                // 成功
                                PaySuccessDialog(ctx = this@RechargeNewActivity,
                                    btn_sure = {
                                        loadBalance()// 刷新充值余额信息
                                        EventBusHelper.postDefaultEvent()
                                    }
                                ).show()
                            }
                            2 -> {
                                ToastUtils.showToast("当前订单状态为: 失败")
                            }
                            0 -> {
                                ToastUtils.showToast("当前订单状态为: 处理中")
                            }
                            else -> {
                                ToastUtils.showToast("当前订单状态为: 待支付")
                            }
                        }
                    }
                })

        }, 3000)
    }

    override fun onResume() {
        super.onResume()
        LogUtil.logi("onResume=====mIsStartWechatPay========$mIsStartWechatPay")
        // The flag is stored through PreferenceUtils, so it persists beyond this instance;
        // clearing it before the query means one query per time it was set.
        if (mIsStartWechatPay) {
            mIsStartWechatPay = false
            getOrderStatus(4)
        }

    }
}
