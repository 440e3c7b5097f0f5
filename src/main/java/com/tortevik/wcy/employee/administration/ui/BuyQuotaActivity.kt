/*
 * Drives a seat-purchase screen. Each resume loads seat data and account money into seatBean and
 * moneyBean and shows them. The NumberView writes the chosen count into seatBean.num and updates
 * the total price. The button checks that count and opens SeatDialog; its confirm sends
 * getBuySeat. The result code then picks the text and target screen of a ConfirmDialog, and either
 * choice closes this activity.
 */
package com.tortevik.wcy.employee.administration.ui

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityBuyQuotaBinding
import com.tortevik.wcy.employee.administration.data.entity.BuySeatBean
import com.tortevik.wcy.employee.administration.data.entity.MoneyBean
import com.tortevik.wcy.employee.administration.data.entity.SeatBean
import com.tortevik.wcy.employee.administration.vmodel.AdministrationViewModel
import com.tortevik.wcy.employee.administration.widget.NumberView
import com.tortevik.wcy.employee.clue.vmodel.factory.AdministrationModelFactory
import app.util.ToastHelper
import dialog.ConfirmDialog
import dialog.SeatDialog
import admin.repository.AdministrationRepository
import common.ktx.ioToMainWithLifecycle as bindLifecycle

/**
 * 购买坐席
 */
class BuyQuotaActivity : BaseActivity<ActivityBuyQuotaBinding>() {

    /**
     * Assigned in initView; loadSeatInfo and loadMoneyInfo read it, so it must be set before
     * either runs.
     */
    private lateinit var viewModel: AdministrationViewModel
    /**
     * Null until getSeat succeeds; the value listener mutates its num, and the purchase request
     * reads that same num.
     */
    private var seatBean: SeatBean? = null
    /**
     * Only passed on to SeatDialog; set when getMoney succeeds.
     */
    private var moneyBean: MoneyBean? = null

    override fun createViewBinding(): ActivityBuyQuotaBinding {
        return ActivityBuyQuotaBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewModel = ViewModelProvider(this,AdministrationModelFactory(AdministrationRepository.getInstance())).get(AdministrationViewModel::class.java)
        viewBinding.toolbar.leftArrowLayout.visibility = View.VISIBLE
        viewBinding.toolbar.titleText.visibility = View.VISIBLE
        viewBinding.toolbar.titleText.text = "购买坐席"
    }

    override fun initListeners() {
        val button = viewBinding.button
        button.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated clicks within 300 ms
            if (currentTimeMillis - button.getClickTime() > 300L || button is Checkable) {
                button.setClickTime(currentTimeMillis)
                // The count is only rejected once seatBean has loaded; while it is still null the
                // check passes and the dialog opens.
                if (seatBean!=null&&seatBean!!.num<=0){
                    ToastHelper.showToast("坐席数必须大于0")
                }else{
                    SeatDialog(this,seatBean,moneyBean).apply {
                        setOnConfirmListener(object : SeatDialog.OnConfirmListener {
                            override fun onConfirm() {
                               // The count goes to the request as text, for example 3 becomes "3",
                               // and the observer is tied to this activity's lifecycle.
                               viewModel.getBuySeat(seatBean!!.num.toString()).bindLifecycle(this@BuyQuotaActivity).subscribe(object :
                                   BaseObserver<BuySeatBean>(){
                                   override fun onSuccess(t: BuySeatBean) {
                                       var hint = ""
                                       var btnStr = ""
                                       // Code 1 means the purchase went through and code 2 means
                                       // the balance was too low; any other code leaves hint and
                                       // btnStr empty.
                                       if (t.code ==1){
                                           hint = "您已成功购买${t.num}个员工坐席，\n当前可用坐席数合计：${t.seat_num}"
                                           btnStr = "添加员工"
                                       }else if (t.code == 2){
                                           hint = "余额不足，账户余额扣款失败。\n请充值后重新购买"
                                           btnStr= "去充值"
                                       }
                                       ConfirmDialog(this@BuyQuotaActivity,hint,btnStr).apply {
                                           // Back presses and outside touches cannot dismiss the
                                           // result dialog, so the user must pick one of its two
                                           // actions.
                                           setCancelable(false)
                                           currentFocus
                                           setCanceledOnTouchOutside(false)
                                           setListener(object : ConfirmDialog.OnDialogClickListener {
                                               override fun onConfirm() {
                                                   if (t.code ==1){
                                                       startActivity(Intent(this@BuyQuotaActivity,AddStaffActivity::class.java))
                                                   }else if (t.code == 2){
                                                       startActivity(Intent(this@BuyQuotaActivity,RechargeActivity::class.java))
                                                   }
                                                   // The activity finishes after either navigation, and
                                                   // also when the code matched neither branch.
                                                   finish()
                                               }

                                               override fun onCancel() {
                                                   finish()
                                               }
                                           })
                                           show()
                                       }
                                   }
                               })
                            }
                        })
                        show()
                    }
                }
            }
        }

        // Looked up by id rather than through viewBinding.
        var number_view = findViewById<NumberView>(R.id.input)
        number_view.setOnValueChangeListener(object : NumberView.OnValueChangeListener {
            override fun onValueChanged(value: Int) {
                // Values that arrive before seatBean has loaded are dropped.
                seatBean?.let { seatBean ->
                    seatBean.num =value
                    // seat_cost is parsed with toInt, so it has to hold a whole number; a cost of
                    // "50" with value 3 shows "150".
                    viewBinding.tvPoints4.text = (seatBean.seat_cost.toInt()*value).toString()
                }
            }

            override fun onMaxReached(value: Int) {
            }

            override fun onMinReached(value: Int) {
            }
        })

        val backLayout = viewBinding.toolbar.leftArrowLayout
        backLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated clicks within 300 ms
            if (currentTimeMillis - backLayout.getClickTime() > 300L || backLayout is Checkable) {
                backLayout.setClickTime(currentTimeMillis)
                finish()
            }
        }
    }

    /**
     * Both requests run on every resume, so the counts and balances are refetched whenever the
     * screen comes back to the front.
     */
    override fun onResume() {
        super.onResume()
        loadSeatInfo()
        loadMoneyInfo()
    }

    fun loadSeatInfo(){

        viewModel.getSeat().bindLifecycle(this).subscribe(object : BaseObserver<SeatBean>(){
            override fun onSuccess(t: SeatBean) {
                // Replacing seatBean also replaces the num that the purchase request will send.
                seatBean = t
                viewBinding.tvValue.text =t.total_num
                viewBinding.tvUse.text = t.seat_num
                // Every occurrence of total_num in the sentence is shown in textBlueColor.
                viewBinding.tvPoints2.text = buildColoredText("距离您企业服务过期剩"+t.day+"天，每个坐席所需付费每个坐席所需付费",t.total_num,resources.getColor(R.color.textBlueColor))
                viewBinding.tvPriceUnit.text = t.seat_cost
            }
        })
    }
    fun loadMoneyInfo(){
        viewModel.getMoney().bindLifecycle(this).subscribe(object : BaseObserver<MoneyBean>(){
            override fun onSuccess(t: MoneyBean) {
                moneyBean = t
                viewBinding.tvPoints1.text = t.list.user_money
                viewBinding.tvPrice.text = t.list.user_balance
                viewBinding.tvPoints3.text = t.list.frozen_balance
            }
        })
    }

    /**
     * Scans origin left to right and colors each match of colorSubStr. For origin "12 of 12" and
     * sub "12", spans go on [0,2) and [6,8). An empty sub is skipped, because indexOf("") would
     * match at every position and the loop would never end.
     */
    fun buildColoredText(
        origin: String,
        colorSubStr: String,
        color: Int
    ): SpannableString {
        val span = SpannableString(origin)
        if (!TextUtils.isEmpty(colorSubStr)) {
            val len = colorSubStr.length
            var start = 0
            while ((origin.indexOf(colorSubStr, start).also { start = it }) != -1) {
                val end = start + len
                span.setSpan(
                    ForegroundColorSpan(color),
                    start,
                    end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Moving start past the match keeps matches from overlapping: in "aaa" with sub
                // "aa", only [0,2) is colored.
                start = end
            }
        }
        return span
    }

    /**
     * Left empty, so this screen does nothing when told to hide loading.
     */
    override fun hideLoading() {

    }

}
