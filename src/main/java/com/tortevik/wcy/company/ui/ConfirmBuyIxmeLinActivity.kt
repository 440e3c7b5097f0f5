/*
 * Shows a purchase confirmation screen for a VoiceEntity passed in the intent, prices it through
 * CompanyViewModel, submits the order and reports the outcome in a dialog that cannot be
 * dismissed. The entity's type decides the path: types 0, 2 and 3 use loadPriceDetail and
 * submitBuy, and type 1 uses loadShareMoney and submitShareBuy. The shared state is voiceEntity
 * and count: the NumberView listener rewrites count and re-prices, and BuyClickListener reads both
 * before calling a submit method. Every request is bound to this activity with
 * RxHelper.bindLifecycle and handled in BaseObserver.onSuccess.
 */
package com.tortevik.wcy.company.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.wcy.R
import com.tortevik.wcy.company.data.entity.BuyVoiceBean
import com.tortevik.wcy.company.data.entity.ShareBuyVoiceBean
import com.tortevik.wcy.company.data.entity.ShareVoiceMoneyBean
import com.tortevik.wcy.company.data.entity.VoiceEntity
import com.tortevik.wcy.company.data.entity.VoiceMoneyBean
import com.tortevik.wcy.company.vmodel.CompanyViewModel
import com.tortevik.wcy.company.vmodel.factory.CompanyModelFactory
import com.tortevik.wcy.databinding.ActivityConfirmBuyIxmeLinBinding
import com.tortevik.wcy.employee.administration.data.entity.MoneyBean
import com.tortevik.wcy.employee.administration.ui.RechargeActivity
import com.tortevik.wcy.employee.administration.widget.NumberView
import dialog.ConfirmDialog
import app.ixmelin.IxmeLinRepository
import common.ktx.RxHelper
import data.api.company.CompanyVoiceRepository
import app.util.DateFormatter
import app.util.LogUtils
import app.util.ToastHelper

/**
 * 用途：购买信息确认
 */
class ConfirmBuyIxmeLinActivity : BaseActivity<ActivityConfirmBuyIxmeLinBinding>() {

    /**
     * Built on first access, so the repository chain and the ViewModelProvider lookup happen only
     * when a load or submit first needs them.
     */
    private val viewModel: CompanyViewModel by lazy {
        ViewModelProvider(
            this,
            CompanyModelFactory(
                CompanyVoiceRepository.getInstance(IxmeLinRepository.getInstance())
            )
        ).get(CompanyViewModel::class.java)
    }
    /**
     * Assigned from the intent in showEmptyView; most methods below dereference it with !!, so
     * they depend on that assignment having happened.
     */
    var voiceEntity: VoiceEntity? = null
    /**
     * The quantity to price and buy; it is public so BuyClickListener can compare it with
     * voiceEntity.min. It starts at 1 and is replaced by initMinCount, the id_array size, max, or
     * the NumberView.
     */
    var count: Int = 1


    override fun createViewBinding() = ActivityConfirmBuyIxmeLinBinding.inflate(layoutInflater)

    /**
     * Sets the header title, reads the entity, shows the info rows its type needs, starts the
     * first price query, then configures the grade view.
     */
    override fun showEmptyView() {
        viewBinding.layoutHeader.leftArrowLayout.visibility = View.VISIBLE
        viewBinding.layoutHeader.titleText.visibility = View.VISIBLE
        viewBinding.layoutHeader.titleText.text = "确定购买"

        // The entity arrives as a Serializable extra under the key "type".
        voiceEntity = intent.getSerializableExtra("type") as VoiceEntity
        LogUtils.logInfo("yanshi - $voiceEntity")
        when (voiceEntity?.type) {
            0 -> {
                // When voice_buy_num is at least 2, min is lowered to 1 before initMinCount copies
                // it into count and into the NumberView floor; for example, min 5 with
                // voice_buy_num 2 starts at 1 instead of 5.
                if (voiceEntity?.voice_buy_num!! >= 2) {
                    voiceEntity?.min = 1
                }

                initMinCount()

                viewBinding.info.thirdRelativeLayout.visibility = View.VISIBLE

                // Charge model 2 also shows the first row with the cycle length, so cycle_num 3
                // shows "3个月"; loadPriceDetail rewrites textView3 when its response arrives.
                if (voiceEntity?.charge_model == 2) {
                    viewBinding.info.firstRelativeLayout.visibility = View.VISIBLE
                    viewBinding.info.textView3.text = "${voiceEntity?.cycle_num}个月"
                }

                loadPriceDetail()
            }

            // For type 1 with charge model 2, the quantity comes from the NumberView. With any
            // other model the quantity is fixed to the number of selected ids, so an id_array of 4
            // gives count 4, shown read-only in the fourth row while the stepper row is hidden.
            1 -> {
                if (voiceEntity?.charge_model == 2) {
                    initMinCount()

                    viewBinding.info.firstRelativeLayout.visibility = View.GONE
                } else {
                    count = voiceEntity?.id_array!!.size
                    viewBinding.info.fourthRelativeLayout.visibility = View.VISIBLE
                    viewBinding.info.thirdRelativeLayout.visibility = View.GONE
                    viewBinding.info.textView7.text =
                        voiceEntity?.id_array!!.size.toString()
                }

                // For type 1 the second row is hidden whatever the charge model.
                viewBinding.info.secondRelativeLayout.visibility = View.GONE
                loadShareMoney()
            }

            2 -> {
                initMinCount()

                viewBinding.info.thirdRelativeLayout.visibility = View.VISIBLE

                if (voiceEntity?.charge_model == 2) {
                    viewBinding.info.firstRelativeLayout.visibility = View.VISIBLE
                    viewBinding.info.textView3.text = "${voiceEntity?.cycle_num}个月"
                }

                loadPriceDetail()
            }

            3 -> {
                // With voice_type 1, count is fixed at max and the stepper is hidden; any other
                // voice_type uses the stepper starting at min.
                if (voiceEntity?.voice_type == 1) {
                    count = voiceEntity?.max!!
                    viewBinding.info.fourthRelativeLayout.visibility = View.VISIBLE
                    viewBinding.info.thirdRelativeLayout.visibility = View.GONE
                    viewBinding.info.textView7.text = count.toString()
                } else {
                    initMinCount()
                    viewBinding.info.thirdRelativeLayout.visibility = View.VISIBLE
                    if (voiceEntity?.charge_model == 2) {
                        viewBinding.info.firstRelativeLayout.visibility = View.VISIBLE
                        viewBinding.info.textView3.text =
                            "${voiceEntity?.cycle_num}个月"
                    }
                }

                loadPriceDetail()
            }
        }

        // Called for every type, but setupGradeView changes nothing unless type is 1.
        setupGradeView()
    }


    override fun hideLoading() {
        // Only fetches the account balances through loadUserMoney.
        loadUserMoney()
    }

    override fun showErrorView() {
        // The header arrow finishes the activity through ShareBuyClickListener, and the buy button
        // goes through BuyClickListener; both ignore repeat taps within 300 ms.
        viewBinding.layoutHeader.leftArrowLayout.setOnClickListener(
            ShareBuyClickListener(
                viewBinding.layoutHeader.leftArrowLayout,
                300,
                this
            )
        )

        viewBinding.info.numberView.setOnValueChangeListener(object :
            NumberView.OnValueChangeListener {
            // Each stepper change stores the new quantity and re-prices with the matching query:
            // the shared-package price for type 1, and the voice-package price for types 0, 2 and
            // 3.
            override fun onValueChanged(value: Int) {
                count = value
                when (voiceEntity?.type) {
                    0 -> {
                        loadPriceDetail()
                    }

                    1 -> {
                        loadShareMoney()
                    }

                    2 -> {
                        loadPriceDetail()
                    }

                    3 -> {
                        loadPriceDetail()
                    }
                }
            }

            override fun onMaxReached(max: Int) {}

            override fun onMinReached(min: Int) {
                // Fires when the user steps below the floor that initMinCount set.
                ToastHelper.showToast("数量不能低于${min}个")
            }

        })

        viewBinding.info.button.setOnClickListener(
            BuyClickListener(
                viewBinding.info.button,
                300,
                this
            )
        )
    }

    private fun loadUserMoney() {
        RxHelper.bindLifecycle(viewModel.getMoney(), this)
            .subscribe(object : BaseObserver<MoneyBean>() {
                override fun onSuccess(data: MoneyBean) {
                    // The three balance fields show the server strings from MoneyBean.list
                    // unchanged.
                    viewBinding.info.textView11.text = data.list.user_money
                    viewBinding.info.textView10.text = data.list.user_balance
                    viewBinding.info.textView5.text = data.list.frozen_balance
                }

            })
    }

    /**
     * 查询语音包价格
     */
    private fun loadPriceDetail() {
        val params = mutableMapOf<String, String>()
        // There are two price queries. With voice_buy_num 2 or more, the package is identified by
        // share_id and num through getVoiceMoney; otherwise it is identified by voice_id and
        // voice_num through getVoiceMoneyRecord. Both send count as a string.
        if (voiceEntity?.voice_buy_num!! >= 2) {
            params["share_id"] = voiceEntity?.share_id.toString()
            params["num"] = count.toString()
            RxHelper.bindLifecycle(viewModel.getVoiceMoney(params), this)
                .subscribe(object : BaseObserver<VoiceMoneyBean>() {
                    override fun onSuccess(data: VoiceMoneyBean) {
                        viewBinding.info.textView12.text =
                            voiceEntity?.voice_pack_name
                        viewBinding.info.textView9.text = data.yj_money
                        viewBinding.info.textView8.text = data.total_money
                        viewBinding.info.textView1.text = data.buy_str
                        viewBinding.info.textView6.text = data.pay_money
                        viewBinding.info.textView4.text = "- " + data.discount_money
                        // The duration joins months and leftover days, so cycle_num 3 with
                        // surplus_day 10 gives "3个月10天", and surplus_day 0 gives just "3个月".
                        var date = "${data.cycle_num}个月"
                        if (data.surplus_day != 0) {
                            date += "${data.surplus_day}天"
                        }
                        viewBinding.info.textView3.text = date
                    }

                })
        } else {
            params["voice_id"] = voiceEntity?.voice_pack_id.toString()
            params["voice_num"] = count.toString()
            RxHelper.bindLifecycle(viewModel.getVoiceMoneyRecord(params), this)
                .subscribe(object : BaseObserver<VoiceMoneyBean>() {
                    override fun onSuccess(data: VoiceMoneyBean) {
                        viewBinding.info.textView12.text =
                            voiceEntity?.voice_pack_name
                        viewBinding.info.textView9.text = data.yj_money
                        viewBinding.info.textView8.text = data.total_money
                        viewBinding.info.textView1.text = data.buy_str
                        // Only this branch fills textView2, and it reads the cycle length from the
                        // nested voice_info.
                        viewBinding.info.textView2.text = data.cg_str
                        viewBinding.info.textView6.text = data.pay_money
                        viewBinding.info.textView4.text = "- " + data.discount_money
                        viewBinding.info.textView3.text =
                            "${data.voice_info.cycle_num}个月"
                    }

                })
        }
    }

    /**
     * 查询共享包价格
     */
    private fun loadShareMoney() {
        // The map holds mixed values, including id_array sent whole under user_arr, so its value
        // type is Any.
        val params = mutableMapOf<String, Any>()
        params["oil_id"] = voiceEntity!!.pack_id
        params["share_id"] = voiceEntity!!.share_id
        // Charge model 2 prices by quantity with type 1, and any other model prices by the
        // selected ids with type 2; this matches how showEmptyView derived count.
        when (voiceEntity?.charge_model) {
            2 -> {
                params["num"] = count
                params["type"] = 1
            }

            else -> {
                params["user_arr"] = voiceEntity!!.id_array!!
                params["type"] = 2
            }
        }
        RxHelper.bindLifecycle(viewModel.getShareVoiceMoney(params), this)
            .subscribe(object : BaseObserver<ShareVoiceMoneyBean>() {
                override fun onSuccess(data: ShareVoiceMoneyBean) {
                    viewBinding.info.textView12.text =
                        voiceEntity?.pack_name

                    // The unit price here comes from the nested oil_pack, and the discount and
                    // cycle fields are left unfilled.
                    viewBinding.info.textView9.text = data.oil_pack.money

                    viewBinding.info.textView8.text = data.total_money
                    viewBinding.info.textView1.text = data.buy_str
                    viewBinding.info.textView6.text = data.pay_money
                }
            })
    }

    private fun setupGradeView() {
        // Acts only for type 1, where it shows the grade view. Charge model 3 sets a 40 dp side
        // margin, its own pair of string arrays and mSelectIndex 2. Model 2 sets 82 dp, the share
        // arrays and mSelectIndex 1. Any other model leaves the view visible with its defaults.
        if (voiceEntity?.type == 1) {
            viewBinding.confirmBuyGrade.visibility =
                View.VISIBLE
            viewBinding.confirmBuyGrade.apply {
                when (voiceEntity?.charge_model) {
                    3 -> {
                        marginHorizontal = dpToPxInt(40)
                        mCircleCenterTextModeSelfdefinition = resources.getStringArray(R.array.circle_text_array) // 设置圆圈中心内的文字数组
                        mTextArray = resources.getStringArray(R.array.grade_show_text_array) // 设置圆圈外文字数组
                        mSelectIndex = 2
                        refresh() // 刷新，绘制控件
                    }

                    2 -> {
                        marginHorizontal = dpToPxInt(82)
                        mCircleCenterTextModeSelfdefinition = resources.getStringArray(R.array.share_buy_circle_text_array) // 设置圆圈中心内的文字数组
                        mTextArray = resources.getStringArray(R.array.share_buy_grade_show_text_array) // 设置圆圈外文字数组
                        mSelectIndex = 1
                        refresh() // 刷新，绘制控件
                    }
                }
            }
        }
    }

    fun submitBuy() {
        val params = mutableMapOf<String, String>()
        // A zero quantity is rejected before any request is made.
        if (count == 0) {
            ToastHelper.showToast("请选择购买数量")
            return
        }
        // This uses the same voice_buy_num split as loadPriceDetail. At 2 or more, share_id and
        // num go to getBuyVoice (dialog type 2) under charge model 2, or to getBuyVoiceRecharge
        // (dialog type 3) under any other model. Below 2, voice_id and voice_num go to
        // getBuyVoiceGift (dialog type 1).
        if (voiceEntity?.voice_buy_num!! >= 2) {
            val type: Int
            params["share_id"] = voiceEntity?.share_id.toString()
            params["num"] = count.toString()
            when (voiceEntity?.charge_model) {
                2 -> {
                    type = 2
                    RxHelper.bindLifecycle(viewModel.getBuyVoice(params), this)
                        .subscribe(object : BaseObserver<BuyVoiceBean>() {
                            override fun onSuccess(data: BuyVoiceBean) {
                                showBuyDialog(type, data)
                            }
                        })
                }

                else -> {
                    type = 3
                    RxHelper.bindLifecycle(viewModel.getBuyVoiceRecharge(params), this)
                        .subscribe(object : BaseObserver<BuyVoiceBean>() {
                            override fun onSuccess(data: BuyVoiceBean) {
                                showBuyDialog(type, data)
                            }
                        })
                }

            }
        } else {
            params["voice_id"] = voiceEntity?.voice_pack_id.toString()
            params["voice_num"] = count.toString()
            val type: Int = 1
            RxHelper.bindLifecycle(viewModel.getBuyVoiceGift(params), this)
                .subscribe(object : BaseObserver<BuyVoiceBean>() {
                    override fun onSuccess(data: BuyVoiceBean) {
                        // A non-empty share_id in the response is stored on the entity, so the
                        // allocation screen opened from showBuyDialog receives it.
                        if (!TextUtils.isEmpty(data.share_id)){
                            voiceEntity?.apply {
                                share_id = data.share_id.toInt()
                            }
                        }
                        showBuyDialog(type, data)
                    }
                })
        }
    }

    /**
     * 购买结果提示，成功后去分配，余额不足时去充值
     * @param type 购买类型
     * @param data 购买结果数据
     *
     */
    fun showBuyDialog(type: Int, data: BuyVoiceBean) {
        // Title, message and button text depend on the dialog type and data.status. Status 1 means
        // success, 0 means insufficient balance, and any other status shows the server message
        // with an empty title. Type 1 picks its success text by charge model, type 2 reports
        // shared minutes, and type 3 reports an add-on count.
        var title = ""
        var message = ""
        var buttonText = ""
        when (type) {
            1 -> {
                when (data.status) {
                    1 -> {
                        title = "您已成功购买语音包,语音包已生效"
                        message = if (voiceEntity?.charge_model == 2) {
                            "第一个月的语音包有效期至${data.first_data}，共享分钟数为：${data.buy_min}，请尽快分配员工使用。"
                        } else {
                            "您已成功购买${data.num}个语音包，语音包已生效，有效期至${data.first_data}，请尽快分配员工使用。"
                        }
                        buttonText = "去分配"

                    }

                    0 -> {
                        title = "余额不足，账户余额扣款失败"
                        message = "请充值后重新购买。"
                        buttonText = "去充值"
                    }

                    else -> {
                        buttonText = "确定"
                        message = data.message

                    }
                }
            }

            2 -> {
                when (data.status) {
                    1 -> {
                        title = "您已成功购买语音包,语音包已生效"
                        message = "语音包有效期至${data.first_data}，可用共享分钟数为：${data.buy_min}，请尽快分配员工使用。"
                        buttonText = "去分配"
                    }

                    0 -> {
                        title = "余额不足，账户余额扣款失败"
                        message = "请充值后重新购买。"
                        buttonText = "去充值"
                    }

                    else -> {
                        buttonText = "确定"
                        message = data.message
                    }
                }
            }

            3 -> {
                when (data.status) {
                    1 -> {
                        title = "您已成功加购${data.num}个语音包。"
                        message =
                            "语音包已生效，有效期至${data.first_data}，请尽快分配员工使用。"

                        buttonText = "去分配"
                    }

                    0 -> {
                        title = "余额不足，账户余额扣款失败"
                        message =
                            "请充值后重新购买"

                        buttonText = "去充值"
                    }

                    else -> {
                        buttonText = "确定"
                        message = data.message
                    }
                }
            }
        }

        val confirmDialog = ConfirmDialog(this, title, message, buttonText)
        confirmDialog.apply {
            // Back presses and outside taps cannot close the dialog, so only the listener
            // callbacks decide what happens next.
            setCancelable(false)
            currentFocus
            setCanceledOnTouchOutside(false)
            setListener(object : ConfirmDialog.OnDialogClickListener {
                // Status 1 opens AllocationOfSeatsOneActivity with the entity's share_id and
                // closes this screen. Status 0 opens RechargeActivity and keeps this screen for a
                // retry. Other statuses just close.
                override fun onConfirm() {
                    if (data.status == 1) {
                        val intent = Intent(
                            this@ConfirmBuyIxmeLinActivity,
                            AllocationOfSeatsOneActivity::class.java
                        )
                        intent.putExtra("allocation_seats_share_id", voiceEntity?.share_id.toString())
                        startActivity(intent)
                        finish()
                    } else if (data.status == 0) {
                        startActivity(Intent(this@ConfirmBuyIxmeLinActivity,RechargeActivity::class.java))
                    } else {
                        finish()
                    }
                }

                override fun onCancel() {
                    finish()

                }
            })
        }
        confirmDialog.show()
    }

    /**
     * 初始化最小购买数
     */
    private fun initMinCount() {
        // min becomes both the starting count and the NumberView floor.
        count = voiceEntity?.min!!
        viewBinding.info.numberView.setCurrentValue(count)
        viewBinding.info.numberView.setMin(count)
    }

    /**
     * 提交购买
     */
    fun submitShareBuy() {
        val params = mutableMapOf<String, Any>()
        // A zero quantity is rejected before any request is made.
        if (count == 0) {
            ToastHelper.showToast("请选择购买数量")
            return
        }
        // Charge model 2 orders by quantity through getShareBuyVoiceOrder, and any other model
        // orders for the selected ids through shareBuyVoice; both send pack_id as oil_id, along
        // with share_id.
        when (voiceEntity?.charge_model) {
            2 -> {
                params["oil_id"] = voiceEntity!!.pack_id
                params["share_id"] = voiceEntity!!.share_id
                params["num"] = count
                RxHelper.bindLifecycle(viewModel.getShareBuyVoiceOrder(params), this)
                    .subscribe(object : BaseObserver<ShareBuyVoiceBean>() {
                        override fun onSuccess(data: ShareBuyVoiceBean) {
                            var buttonText = ""
                            var message = ""
                            var title = ""
                            // In this flow status 3, not 0, means insufficient balance. valid_time
                            // is multiplied by 1000 before formatMillis, so a value in seconds
                            // becomes milliseconds and is shown as yyyy-MM-dd.
                            if (data.status == 1) {
                                title = "购买成功"
                                message = "您已成功购买${data.num}个加油包,有效期至：${
                                    DateFormatter.formatMillis(
                                        data.valid_time * 1000,
                                        "yyyy-MM-dd"
                                    )
                                }。"
                                buttonText = "确定"
                            } else if (data.status == 3) {
                                title = "余额不足，账户余额扣款失败"
                                message = "请充值后重新购买"
                                buttonText = "去充值"
                            } else {
                                message = data.message
                                buttonText = "确定"
                            }

                            showShareBuyDialog(title, message, buttonText, data)

                        }
                    })
            }

            else -> {
                params["oil_id"] = voiceEntity!!.pack_id
                params["share_id"] = voiceEntity!!.share_id
                params["user_arr"] = voiceEntity!!.id_array!!
                RxHelper.bindLifecycle(viewModel.shareBuyVoice(params), this)
                    .subscribe(object : BaseObserver<ShareBuyVoiceBean>() {
                        override fun onSuccess(data: ShareBuyVoiceBean) {
                            // The button text defaults to 确定 here, and only the status 3 branch
                            // changes it.
                            var buttonText = "确定"
                            var title = ""
                            var message = ""
                            if (data.status == 1) {
                                title = "购买成功"
                                message = "您已成功购买${data.num}个加油包,有效期至：${
                                    DateFormatter.formatMillis(
                                        data.valid_time * 1000,
                                        "yyyy-MM-dd"
                                    )
                                }。"
                            } else if (data.status == 3) {
                                title = "余额不足，账户余额扣款失败"
                                message = "余额不足，账户余额扣款失败,请充值后重新购买"
                                buttonText = "去充值"
                            } else {
                                message = data.message
                            }
                            showShareBuyDialog(title, message, buttonText, data)
                        }
                    })
            }
        }
    }


    /**
     * 共享购买结果弹窗
     */
    fun showShareBuyDialog(title: String, message: String, buttonText: String, bean: ShareBuyVoiceBean){
        // Status 3 opens RechargeActivity and keeps this screen open; every other status, and
        // cancel, end through returnResult.
        val confirmDialog = ConfirmDialog(this, title, message, buttonText)
        confirmDialog.apply {
            setCancelable(false)
            currentFocus
            setCanceledOnTouchOutside(false)
            setListener(object : ConfirmDialog.OnDialogClickListener {
                override fun onConfirm() {
                    if (bean.status == 1){
                        returnResult()
                    }else if (bean.status == 3){
                        startActivity(Intent(this@ConfirmBuyIxmeLinActivity,RechargeActivity::class.java))
                    }else returnResult()
                }

                override fun onCancel() {
                    returnResult()
                }
            })
        }
        confirmDialog.show()
    }


    fun returnResult() {
        // Sets result code 100 with an empty Intent before finishing.
        setResult(100, Intent())
        finish()
    }


}
