/*
 * Collects a name and ID card number, either from the logged-in user's profile or from a scanned
 * QR code entity, and submits them for real-name verification through the base verification
 * activity. initData reads the intent extras and picks a fill path, while showEmptyView and
 * showErrorView set up the header, pre-filled fields and click handlers. verifyInput checks the
 * fields, writes them into requestParams and runs the three-elements check, sometimes after a
 * precheck, before handing off to verifyIdentity. getVerifyParams adds is_pc to that same
 * requestParams map and returns it. Verify mode 1 uses only the first name/ID pair, and mode 2
 * adds a second pair plus an agreement checkbox.
 */
package com.tortevik.module_verify.employee.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import common.ktx.ioToMainWithLifecycle as bindLifecycle
import app.util.LogUtils
import app.util.ResourceUtil
import app.util.ToastHelper
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.module_data.verify.EmployeeQrCodeDataEntity
import com.tortevik.module_user.help.UserHelper
import com.tortevik.module_verify.R
import com.tortevik.module_verify.databinding.VerifyActivityInputIdcardBinding
import com.tortevik.module_verify.employee.data.entity.ThreeElementsVerifyEntity
import com.tortevik.module_verify.employee.vmodel.VerifyViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InputIDCardActivity : BaseVerifyActivity<VerifyViewModel, VerifyActivityInputIdcardBinding>() {


    /**
     * Starts as "4" and is overwritten in initData from the intent. Only the value "1" changes
     * behaviour, in getVerifyParams.
     */
    private var channelCode3 = "4"
    /**
     * verifyInput mutates this map instance and getVerifyParams returns it, so keys from an
     * earlier attempt stay until overwritten. authorize_idcard and authorize_truename are written
     * only in mode 2.
     */
    private var requestParams = mutableMapOf<String, String>()
    override fun createViewBinding(): VerifyActivityInputIdcardBinding {
        return VerifyActivityInputIdcardBinding.inflate(layoutInflater)
    }

    override fun getVerifyParams(): MutableMap<String, String> {
        // Maps channelCode3 to the is_pc flag: "1" gives "1", and any other value, including the
        // default "4", gives "0".
        val type = when(channelCode3){
            "1" -> "1"
            else -> "0"
        }
            requestParams["is_pc"] = type
        return requestParams
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Closes this screen only when both the request code and the result code are 11010. Any
        // other result is left to the superclass call above.
        if (requestCode == 11010 && resultCode == 11010) {
            this@InputIDCardActivity.finish()
        }
    }

    override fun setStatusBarColor() {

    }

    override fun showEmptyView() {
        // Sets up the header back arrow and title, then pre-fills the first name/ID pair from the
        // cached user info.
        val leftArrowLayout = mViewBinding.headerInputIdcard.leftArrowLayout
        leftArrowLayout.visibility = View.VISIBLE
        // ignore repeated clicks within 300 ms
        leftArrowLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - leftArrowLayout.getClickTime() > 300L || leftArrowLayout is Checkable) {
                leftArrowLayout.setClickTime(currentTimeMillis)
                finish()
            }
        }
        mViewBinding.headerInputIdcard.titleText.visibility = View.VISIBLE
        mViewBinding.headerInputIdcard.titleText.text = "实名认证"

        mViewBinding.etVerifyInputIdcard.setText(UserHelper.getUserInfo()?.data?.idcard)
        mViewBinding.etVerifyInputName.setText(UserHelper.getUserInfo()?.data?.truename)

        // Next step is enabled only when the ID card field is non-empty after pre-filling. The
        // name field is not checked here.
        mViewBinding.btnVerifyNextStep.isEnabled = TextUtils.isEmpty(mViewBinding.etVerifyInputIdcard.text.toString()).not()
    }

    override fun initData() {
        super.initData()
        // A missing extra falls back to "4", so is_pc becomes "0".
        channelCode3 = intent.getStringExtra("request_dynamic_channel_code")?: "4"
        // Mode defaults to 1 when the extra is absent. fillFromQrCode can still switch it to 2
        // afterwards.
        setVerifyMode(intent.getIntExtra("extra_key_type", 1))
        // A present QR code extra takes precedence over the user profile. Without it, fillUserInfo
        // runs instead.
        val qrCodeDataEntity = intent.getSerializableExtra("extra_qrcode_data")
        if (qrCodeDataEntity != null) {
            qrCodeDataEntity as EmployeeQrCodeDataEntity
            fillFromQrCode(qrCodeDataEntity)
            LogUtils.logInfo("=======InputIDCardActivity=====扫码,=${ if (qrCodeDataEntity.is_oneself == 1) "本人" else "非本人"}")
        }else{
            LogUtils.logInfo("=======InputIDCardActivity======非扫码")
           fillUserInfo()
        }
    }


    private fun fillUserInfo() {
        // In mode 2 the agreement text and the second-pair layouts are made visible before the
        // first pair is filled.
        if (getVerifyMode() == 2) {
            showAgreementText()
        }

        mViewBinding.etVerifyInputIdcard.setText(UserHelper.getUserInfo()?.data?.idcard)
        mViewBinding.etVerifyInputName.setText(UserHelper.getUserInfo()?.data?.truename)

        mViewBinding.btnVerifyNextStep.isEnabled = TextUtils.isEmpty(mViewBinding.etVerifyInputIdcard.text.toString()).not()
    }

    override fun showErrorView() {
        // The watcher keeps the next-step button in step with the ID card field as the user types.
        mViewBinding.etVerifyInputIdcard.addTextChangedListener(idCardWatcher)

        val btnVerifyNextStep = mViewBinding.btnVerifyNextStep
        // Uses the same 300 ms gate as the back arrow, and a Checkable view skips the gate.
        btnVerifyNextStep.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - btnVerifyNextStep.getClickTime() > 300L || btnVerifyNextStep is Checkable) {
                btnVerifyNextStep.setClickTime(currentTimeMillis)
                verifyInput()
            }
        }

        val btnFinish = mViewBinding.btnFinish
        btnFinish.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - btnFinish.getClickTime() > 300L || btnFinish is Checkable) {
                btnFinish.setClickTime(currentTimeMillis)
                // Opens the document selection screen and finishes this one, so back navigation
                // from there does not return here.
                startActivity(Intent(this@InputIDCardActivity, SelectDocumentsActivity::class.java))
                finish()
            }
        }

        // Both this icon and the clickable span in showAgreementText lead to openAgreement.
        val ivLookAgreementTxt = mViewBinding.ivLookAgreementTxt
        ivLookAgreementTxt.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ivLookAgreementTxt.getClickTime() > 300L || ivLookAgreementTxt is Checkable) {
                ivLookAgreementTxt.setClickTime(currentTimeMillis)
                openAgreement()
            }
        }


    }

    private fun showAgreementText() {
        mViewBinding.lltUserIdentityInformation1.visibility = View.VISIBLE
        mViewBinding.cltUserIdentityInformationAgreement.visibility = View.VISIBLE
        val builder = SpannableString("请先同意《用户授权须知》")
        val agreementSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openAgreement()
                (widget as TextView).setHighlightColor(ResourceUtil.getColor2(android.R.color.transparent))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Draws the link in the primary colour with no underline.
                ds.color = ResourceUtil.getColor2(R.color.colorPrimary)
                ds.isUnderlineText = false
            }
        }
        // Indices 5 to 11 cover only 用户授权须知: 请先同意 occupies 0 to 3 and 《 is at 4, so the brackets
        // are not clickable.
        builder.setSpan(agreementSpan, 5, 11, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        mViewBinding.tvAgreementTxt.movementMethod = LinkMovementMethod.getInstance()
        mViewBinding.tvAgreementTxt.text = builder
    }

    /**
     * 查看用户授权协议
     */
    private fun openAgreement() {
        // All four fields must be filled, in either mode, before the agreement can be opened.
        if (TextUtils.isEmpty(mViewBinding.etVerifyInputName.text.toString()) ||
            TextUtils.isEmpty(mViewBinding.etVerifyInputIdcard.text.toString()) ||
            TextUtils.isEmpty(mViewBinding.etVerifyInputName1.text.toString()) ||
            TextUtils.isEmpty(mViewBinding.etVerifyInputIdcard1.text.toString())
        ) {

            ToastHelper.showToast("请先填写必填项,再查看用户授权协议！")
            return
        }
        // The first pair goes in as the user, the logged-in mobile (or "" when absent) as the
        // third value, and the second pair as the employee. Params is passed as a Serializable
        // extra.
        val params = Params(
            mViewBinding.etVerifyInputName.text.toString(),
            mViewBinding.etVerifyInputIdcard.text.toString(),
            UserHelper.getUserInfo()?.data?.mobile ?: "",
            mViewBinding.etVerifyInputName1.text.toString(),
            mViewBinding.etVerifyInputIdcard1.text.toString()
        )


        val intent = Intent(this@InputIDCardActivity, AccreditAgreementActivity::class.java)
        intent.putExtra("common_html_title", "授权书")
        intent.putExtra("common_html_url", "https://agreement-test.example/agreeBook")
        intent.putExtra("common_is_html_data", false)
        intent.putExtra("accredit_agreement_params", params)
        startActivity(intent)
    }

    /**
     * 扫码带入的数据
     */
    private fun fillFromQrCode(entity: EmployeeQrCodeDataEntity) {
        // Only is_oneself values 1 and 2 fill the form. Any other value leaves the form untouched
        // and triggers no verification.
        if (entity.is_oneself == 1 || entity.is_oneself == 2) {
            mViewBinding.btnVerifyNextStep.isEnabled = true

            mViewBinding.etVerifyInputIdcard.setText(entity.userCard)
            mViewBinding.etVerifyInputName.setText(entity.userName)

            // 帮助别人进行的操作
            if (entity.is_oneself == 2) {
                // Switching to mode 2 before verifyInput makes that call require the second pair
                // and the agreement checkbox, which is pre-checked below.
                setVerifyMode(2)

                showAgreementText()
                mViewBinding.cbAgreementTxt.isChecked = true
                mViewBinding.etVerifyInputIdcard1.setText(entity.employCard)
                mViewBinding.etVerifyInputName1.setText(entity.employName)

            }

            // Submits at once, so a scanned code starts verification without a tap on next step.
            verifyInput()
        }
    }


    override fun onRetryLimitReached() {
        // Clears the pair that verifyInput sent as truename and idcard: the first pair in mode 1,
        // the second pair in mode 2. Any other mode clears nothing.
        if (getVerifyMode() == 1) {
            mViewBinding.etVerifyInputIdcard.setText("")
            mViewBinding.etVerifyInputName.setText("")
        } else if (getVerifyMode() == 2) {
            mViewBinding.etVerifyInputIdcard1.setText("")
            mViewBinding.etVerifyInputName1.setText("")
        }

    }

    @SuppressLint("CheckResult")
    private fun verifyInput() {

        val truename =  mViewBinding.etVerifyInputName.text.toString()
        val idCard = mViewBinding.etVerifyInputIdcard.text.toString()
        val agentIdCardNo = mViewBinding.etVerifyInputIdcard1.text.toString()
        val agentName = mViewBinding.etVerifyInputName1.text.toString()
        // The first pair is required in every mode. Mode 2 additionally requires the second pair
        // and the ticked checkbox, checked in that order.
        if (TextUtils.isEmpty(truename) || TextUtils.isEmpty(idCard)) {
            ToastHelper.showToast("姓名和身份证都必须填写!")
            return
        }

        if (getVerifyMode() == 2 && (TextUtils.isEmpty(
                agentIdCardNo
            ) || TextUtils.isEmpty(agentName))
        ) {
            ToastHelper.showToast("当前使用者的姓名和身份证都必须填写!")
            return
        }
        if (getVerifyMode() == 2 && !mViewBinding.cbAgreementTxt.isChecked) {
            ToastHelper.showToast("请先同意用户授权须知!")
            return
        }

         // Mode 1 sends the first pair, while mode 2 sends the second pair as truename/idcard and
         // the first as authorize_*. For example, mode 2 with first pair A/111 and second pair
         // B/222 sends truename B, idcard 222, authorize_truename A and authorize_idcard 111.
         requestParams["truename"] = if (getVerifyMode() == 1) truename else agentName
        requestParams["idcard"] = if (getVerifyMode() == 1) idCard else agentIdCardNo
        // is_oneself is "2" in this map in every mode, whereas the three-elements call below sends
        // the mode number.
        requestParams["is_oneself"] = "2"

        if (getVerifyMode() == 2) {
            requestParams["authorize_idcard"] = idCard
            requestParams["authorize_truename"] = truename
        }

        // When the verify type is "1", the precheck must succeed before the three-elements check
        // runs. Only onSuccess is overridden here, so without a success this code never reaches
        // that check.
        if (TextUtils.equals(getVerifyType(), "1")){
            getVerifyViewModel().requestVerifyPrecheck().bindLifecycle(this@InputIDCardActivity).subscribe(object :
                BaseObserver<Any>() {
                override fun onSuccess(data: Any) {
                    // The three-elements check always uses the first pair, even in mode 2.
                    showRxLoading(
                        getVerifyViewModel().verifyThreeElements(
                            mapOf(
                                "name" to truename,
                                "idcard" to idCard,
                                "is_oneself" to getVerifyMode().toString()
                            )
                        ),
                        "正在验证手机三要素"
                    ).bindLifecycle(this@InputIDCardActivity).subscribe(object : BaseObserver<ThreeElementsVerifyEntity>(){
                        override fun onSuccess(data: ThreeElementsVerifyEntity) {
                            // Code 0 shows the server message and stops. Any other code passes
                            // both pairs and false to verifyIdentity.
                            if (data.code == 0){
                                ToastHelper.showToast(data.msg)
                                return
                            }
                            verifyIdentity(idCard, truename, false, agentIdCardNo, agentName)
                        }

                        override fun disLoadingDialog() {
                            super.disLoadingDialog()
                            // Hides the activity's loading indicator in addition to the observer's
                            // own dialog dismissal.
                            this@InputIDCardActivity.hideLoading()
                        }
                    })
                }
            })
        }else{

            // Runs the same three-elements check as above, without a precheck.
            showRxLoading(
                getVerifyViewModel().verifyThreeElements(
                    mapOf(
                        "name" to truename,
                        "idcard" to idCard,
                        "is_oneself" to getVerifyMode().toString()
                    )
                ),
                "正在验证手机三要素"
            ).bindLifecycle(this@InputIDCardActivity).subscribe(object : BaseObserver<ThreeElementsVerifyEntity>(){
                override fun onSuccess(data: ThreeElementsVerifyEntity) {
                    if (data.code == 0){
                        ToastHelper.showToast(data.msg)
                        return
                    }
                    verifyIdentity(idCard, truename, false, agentIdCardNo, agentName)
                }

                override fun disLoadingDialog() {
                    super.disLoadingDialog()
                    this@InputIDCardActivity.hideLoading()
                }
            })

        }





    }


    override fun retryVerify(isEnable: Boolean) {
        // Sets the next-step state directly. The ID card watcher recomputes it on the next edit.
        mViewBinding.btnVerifyNextStep.isEnabled = isEnable
    }

    /**
     * Only afterTextChanged acts, and it re-reads the ID card field rather than using s.
     */
    private val idCardWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            mViewBinding.btnVerifyNextStep.isEnabled = TextUtils.isEmpty(
                mViewBinding.etVerifyInputIdcard.text.toString()
            ).not()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }

}
