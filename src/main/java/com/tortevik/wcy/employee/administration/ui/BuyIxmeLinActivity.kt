/*
 * Shows a voice-pack purchase screen: it loads the pack's price breakdown and a purchase
 * agreement, and posts a purchase request once the user has agreed. The voiceId and customerIds
 * read from the launching Intent in initView feed both the pack-info request and the buy request,
 * which send the same JSON body. The agreed flag is shared by the checkbox, the agreement dialog
 * and the buy button, and the purchase is only posted while it is true. A successful purchase
 * closes the screen with result code 100.
 */
package com.tortevik.wcy.employee.administration.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.module_user.data.entity.AgreementData
import com.tortevik.wcy.databinding.ActivityBuyIxmeLinBinding
import com.tortevik.wcy.employee.administration.data.entity.VoiceUserArrBean
import com.tortevik.wcy.employee.administration.vmodel.AdministrationViewModel
import com.tortevik.wcy.employee.clue.vmodel.factory.AdministrationModelFactory
import dialog.AgreementDialog
import dialog.DiscountDialog as BuyModifyDiscountDialog
import common.ktx.RxHelper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import admin.repository.AdministrationRepository
import app.util.ToastHelper

class BuyIxmeLinActivity : BaseActivity<ActivityBuyIxmeLinBinding>() {

    private lateinit var viewModel: AdministrationViewModel

    /**
     * Null when the launcher passes no "customer_id" extra; the request bodies then leave out
     * "user_arr" entirely.
     */
    private var customerIds: IntArray? = null
    /**
     * Only checked for null, to decide whether the details link in the right layout is shown.
     */
    private var idArray: IntArray? = null
    /**
     * Falls back to 0 when the "id" extra is missing, and 0 is then sent as voice_id.
     */
    private var voiceId : Int = 0
    /**
     * Starts false on every launch, so the user must tick the checkbox or accept the agreement
     * dialog before buying.
     */
    private var agreed : Boolean = false

    //语音包信息
    private var voiceUser : VoiceUserArrBean? = null
    /**
     * Stays null until loadAgreement succeeds, so tapping the agreement panel before then does
     * nothing.
     */
    private var agreement : AgreementData? = null

    override fun createViewBinding() = ActivityBuyIxmeLinBinding.inflate(layoutInflater)

    override fun initView() {

        customerIds = intent.getIntArrayExtra("customer_id")
        voiceId = intent.getIntExtra("id",0)
        idArray = intent.getIntArrayExtra("id_array")

        // A launch that carries "id_array" hides the details link; any other launch shows it.
        if(idArray != null){
            viewBinding.rightLayout.visibility = View.GONE
        }else{
            viewBinding.rightLayout.visibility = View.VISIBLE
        }

        // The repository singleton is passed through the factory because the ViewModel needs a
        // constructor argument.
        viewModel = ViewModelProvider(
            this,
            AdministrationModelFactory(AdministrationRepository.getInstance())
        )[AdministrationViewModel::class.java]
    }


    override fun initListener() {

        // each listener ignores repeated clicks within 300 ms
        val agreeView = viewBinding.checkbox
        agreeView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - agreeView.getClickTime() > 300L || agreeView is Checkable) {
                agreeView.setClickTime(currentTimeMillis)
                // The flag and the icon change together, so the image always matches what the buy
                // button will check.
                if (agreed){
                    agreed = false
                    viewBinding.checkbox.setImageResource(2131230964) // unchecked icon
                }else{
                    agreed = true
                    viewBinding.checkbox.setImageResource(2131230965) // checked icon
                }
            }
        }

        val backView = viewBinding.leftLayout
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - backView.getClickTime() > 300L || backView is Checkable) {
                backView.setClickTime(currentTimeMillis)
                finish()
            }
        }

        val detailsView = viewBinding.rightLayout
        detailsView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - detailsView.getClickTime() > 300L || detailsView is Checkable) {
                detailsView.setClickTime(currentTimeMillis)
                startActivity(Intent(this,IxmeLinDetailsActivity::class.java))
            }
        }

        val modifyDiscountView = viewBinding.nameText
        modifyDiscountView.setOnClickListener {//更改折扣
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - modifyDiscountView.getClickTime() > 300L || modifyDiscountView is Checkable) {
                modifyDiscountView.setClickTime(currentTimeMillis)
                // Before pack info has loaded, a tap here is ignored instead of opening an empty
                // dialog.
                voiceUser?.let {
                    BuyModifyDiscountDialog(this, it).show()
                }
            }
        }

        val agreementLayout = viewBinding.panelLayout
        agreementLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - agreementLayout.getClickTime() > 300L || agreementLayout is Checkable) {
                agreementLayout.setClickTime(currentTimeMillis)
            }
        }

        //立即购买
        val buyButton = viewBinding.button
        buyButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - buyButton.getClickTime() > 300L || buyButton is Checkable) {
                buyButton.setClickTime(currentTimeMillis)
                if (agreed){
                    // The body matches loadPackInfo's. For voiceId 5 and customerIds [1,2], Gson
                    // writes {"voice_id":5,"user_arr":[1,2]}, since it serializes an IntArray as a
                    // JSON array.
                    val params = mutableMapOf<String, Any>().apply {
                        put("voice_id", voiceId)
                        customerIds?.let {
                            put("user_arr", it)
                        }
                    }
                    val json = Gson().toJson(params)
                    val request = json.toRequestBody("application/json;charset=utf-8".toMediaType())
                    RxHelper.bindLifecycle(viewModel.postRoleUpdate(request), this)
                        .subscribe(object : BaseObserver<Any>(){
                            // Closing the screen is left to finishWithResult, so the caller gets
                            // result code 100.
                            override fun onSuccess(bean: Any) {
                                finishWithResult()
                            }

                            override fun onSuccessData(data: BaseResponse<Any>) {
                                super.onSuccessData(data)
                                // The server's msg is shown as a toast for a successful response,
                                // next to the close in onSuccess.
                                ToastHelper.showToast(data.msg)
                            }
                        })
                }else{
                    ToastHelper.showToast("请阅读并同意语言包购买协议")
                }
            }
        }

        val agreementView = viewBinding.panelLayout
        // This registers on the same panelLayout as the earlier listener, and setOnClickListener
        // keeps only the last listener, so this one is the one that runs.
        agreementView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - agreementView.getClickTime() > 300L || agreementView is Checkable) {
                agreementView.setClickTime(currentTimeMillis)
                // The dialog is only built once the agreement has loaded.
                if(agreement != null){
                    AgreementDialog(this,agreement!!).apply {
                        setListener(object : AgreementDialog.OnAgreeListener {
                            // Accepting only ever sets the flag to true. Un-ticking is left to the
                            // checkbox.
                            override fun onAgree() {
                                agreed = true
                                viewBinding.checkbox.setImageResource(2131230965) // checked icon
                            }
                        })
                    }.show()
                }
            }
        }
    }

    override fun initData() {
        loadPackInfo()
        loadAgreement()
    }

    //语言包管理信息
    private fun loadPackInfo() {
        // The same body as the buy request: the server prices exactly the voice pack and customers
        // that would be bought.
        val params = mutableMapOf<String, Any>().apply {
            put("voice_id", voiceId)
            customerIds?.let {
                put("user_arr", it)
            }
        }
        val json = Gson().toJson(params)
        val request = json.toRequestBody("application/json;charset=utf-8".toMediaType())


        RxHelper.bindLifecycle(viewModel.getVoiceUserArr(request), this).subscribe(object :BaseObserver<VoiceUserArrBean>(){
            override fun onSuccess(t: VoiceUserArrBean) {
                voiceUser = t
                if(!TextUtils.isEmpty( t.voice_name)){
                    viewBinding.validityText.text = t.voice_name
                }
                if(!TextUtils.isEmpty( t.num)){
                    viewBinding.statusText.text = t.num + "个"
                }
                // Up to three price tiers are joined. A newline goes in before a tier's price only
                // when text already exists. For sc_arr money "10", num "2" and yj_arr money "12",
                // num "1", this gives "¥10 * 2(优惠1)\n¥12 * 1(原价)".
                var money = ""
                if(t.sc_arr != null){
                    if(!TextUtils.isEmpty( t.sc_arr?.money)){
                        money += "¥"+ t.sc_arr?.money

                    }
                    if(!TextUtils.isEmpty( t.sc_arr?.num)){
                        // A tier with a count but no money still adds " * count" without a price.
                        money += " * "+ t.sc_arr?.num + "(优惠1)"
                    }
                }
                if(t.cg_arr != null){
                    if(!TextUtils.isEmpty( t.cg_arr?.money)){
                       if (!TextUtils.isEmpty(money)) money += "\n"
                        money += "¥"+ t.cg_arr?.money
                    }
                    if(!TextUtils.isEmpty( t.cg_arr?.num)){
                        money += " * "+ t.cg_arr?.num + "(优惠2)"
                    }
                }
                if(t.yj_arr != null){
                    if(!TextUtils.isEmpty( t.yj_arr?.money)){
                        if (!TextUtils.isEmpty(money)) money += "\n"
                        money += "¥"+ t.yj_arr?.money
                    }
                    if(!TextUtils.isEmpty( t.yj_arr?.num)){
                        money += " * "+ t.yj_arr?.num + "(原价)"
                    }
                }

                // Each field below overwrites its view only when the server value is non-empty.
                // Otherwise the layout's existing text stays.
                if (!TextUtils.isEmpty(money))viewBinding.descriptionText.text = money

                if(!TextUtils.isEmpty( t.total_money)) viewBinding.titleText.text = t.total_money

                if(!TextUtils.isEmpty(t.pay_money)) viewBinding.subtitleText.text = t.pay_money

                if(!TextUtils.isEmpty( t.user_money)) viewBinding.actionText.text = t.user_money

                if(!TextUtils.isEmpty( t.user_balance)) viewBinding.priceText.text = t.user_balance

                if(!TextUtils.isEmpty( t.frozen_balance)) viewBinding.countText.text = t.frozen_balance
            }
        })
    }

    //语言包协议
    private fun loadAgreement() {
        // showRxLoading shows a loading indicator during the request. The overridden
        // disLoadingDialog also calls dismissLoading so the activity's loader is cleared.
        RxHelper.bindLifecycle(viewModel.getAgreement().showRxLoading(), this)
            .subscribe(object : BaseObserver<AgreementData>() {
                override fun onSuccess(t: AgreementData) {
                    agreement = t
                }

                override fun disLoadingDialog() {
                    super.disLoadingDialog()
                    dismissLoading()
                }
            })
    }

    private fun finishWithResult() {
        val resultIntent = Intent() // 创建点击一个要返回的数据的intent

        //Activity.RESULT_OK = -1、 Activity.RESULT_CANCELED = 0 回传数据resultCode
        setResult(100, resultIntent)
        finish() // 结束这个Activity
    }
}
