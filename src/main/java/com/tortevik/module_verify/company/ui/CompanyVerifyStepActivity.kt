/*
 * Runs a three-step company real-name verification screen. Step 1 takes a business licence photo
 * with the company name, licence code and legal representative, step 2 takes both sides of an ID
 * card with the holder's name and number, and step 3 takes an authorisation letter photo for the
 * authoriser path. On start it loads the saved verification data, then either shows a read-only
 * confirmation view with masked values or refills the form. Each picked or captured photo is
 * decoded with Glide, written to a temporary file and uploaded as multipart, and the fields in the
 * response fill both the inputs and the shared params map. goToNextStep copies edited inputs into
 * params and gates each step, and submitVerify checks that names, ID numbers and company names
 * agree before calling verifyIdentity; getVerifyParams returns the same map with is_pc set.
 */
package com.tortevik.module_verify.company.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.KeyEvent
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.sl.utakephoto.exception.TakeException
import com.sl.utakephoto.manager.ITakePhotoResult
import com.sl.utakephoto.manager.UTakePhoto
import com.tortevik.module_common.common.CommonHintDialog
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_verify.R
import com.tortevik.module_verify.company.data.entity.AuthDataInfo
import com.tortevik.module_verify.company.data.entity.BusinessLicenseEntity
import com.tortevik.module_verify.company.data.entity.CardBEntity
import com.tortevik.module_verify.company.data.entity.CardFEntity
import com.tortevik.module_verify.company.data.entity.LegalPersonEntity
import com.tortevik.module_verify.company.data.vmodel.CompanyVerifyViewModel
import com.tortevik.module_verify.company.data.vmodel.factory.CompanyVerifyModelFactory
import com.tortevik.module_verify.databinding.VerifyActivityCompanyVerifyStepBinding
import com.tortevik.module_verify.employee.base.VerifyActivityHelper
import common.ktx.hideKeyboard
import common.ktx.RxHelper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import com.tortevik.module_common.data.network.ServiceCreator
import company.auth.AuthDataRepository
import verify.VerifyApi
import app.util.ActionThrottle
import app.util.BitmapSaver
import app.util.ToastHelper
import java.io.Serializable

/**
 * 企业实名认证流程
 * */
@Route(path = "/activity_company_verify/verify")
class CompanyVerifyStepActivity :
    VerifyActivityHelper<VerifyActivityCompanyVerifyStepBinding>() {

    /**
     * Server copy of the saved verification data, set only when loadAuthData succeeds.
     * isDataChanged compares params against it and treats null as changed.
     */
    private var authInfo: AuthDataInfo? = null

    /**
     * Replaced in initData by the request_dynamic_channel_code extra, and kept as "4" when that
     * extra is absent. getVerifyParams turns only "1" into is_pc "1"; every other value gives "0".
     */
    private var channelCode2 = "4"

    //当前显示的步骤 1 2 3
    private var step = 1

    /**
     * Image slot the next upload belongs to: 1 business licence, 2 ID card front, 3 ID card back,
     * 4 authorisation letter, and 0 before any slot is tapped. uploadPicture reads it twice, once
     * to name the multipart field and again when the response arrives to choose the parse branch,
     * so both reads use the slot chosen last.
     */
    private var uploadType = 0

    //企业实名认证需要的参数
    private var params = mutableMapOf<String, String>()

    /**
     * Built on first access through a factory that wraps the repository around a VerifyApi
     * service. ViewModelProvider hands back the same instance for this activity across
     * configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            CompanyVerifyModelFactory(
                AuthDataRepository.getInstance(
                    ServiceCreator().create(VerifyApi::class.java)
                )
            )
        )[CompanyVerifyViewModel::class.java]
    }

    //扫码进入时携带的数据
    private val qrData: Serializable? by lazy {
        // Null when the activity was opened without the extra_qrcode_data extra. initData and
        // submitVerify branch on whether it is present, never on its content.
        intent.getSerializableExtra("extra_qrcode_data")
    }

    /**
     * Receives the result of the album or camera request started in onPickSourceSelected. Only the
     * first Uri is used, and a null list returns before any loading dialog opens. Failure and
     * cancel leave the screen as it was.
     */
    private val photoCallback = object : ITakePhotoResult {
        override fun takeSuccess(uri: MutableList<Uri>?) {
            logError("${tag}takePictureResult takeSuccess() 获取到的图片 Uri 为 ${uri?.get(0)}")
            val uri = uri?.get(0) ?: return
            // The dialog opened here is closed either by the decode failure callback in
            // loadPickedUri or by disLoadingDialog in the upload observer.
            showLoading("资料验证中")
            loadPickedUri(uri)
        }

        override fun takeFailure(ex: TakeException?) {
        }

        override fun takeCancel() {
        }
    }

    /**
     * Turns on the back arrow and the title in the shared title bar.
     */
    override fun initView2() {
        mViewBinding.titleBar.lltBaseHeaderLeftArrow.isVisible = true
        mViewBinding.titleBar.tvBaseHeaderTitle.isVisible = true
        mViewBinding.titleBar.tvBaseHeaderTitle.text = "实名认证"
    }

    override fun initData() {
        channelCode2 = intent.getStringExtra(
            "request_dynamic_channel_code"
        ) ?: "4"

        // The loaded data decides which view appears first. Until it arrives, step stays 1 and
        // authInfo stays null.
        loadAuthData()

        //携带二维码数据进入时，额外调用一次接口，结果不做处理
        qrData?.let {
            // The observable is bound to this activity through RxHelper.bindLifecycle and
            // subscribed inside runOnBackgroundThread. Only the presence of qrData triggers it.
            runOnBackgroundThread {
                RxHelper.bindLifecycle(
                    verifyViewModel.qrCodeLogin(),
                    this@CompanyVerifyStepActivity
                ).subscribe(object :
                    BaseObserver<Any>() {
                    override fun onSuccess(data: Any) {

                    }
                })
            }
        }
    }

    override fun initEvent() {
        //以下点击事件都做了 300ms 的防重复点击
        mViewBinding.titleBar.lltBaseHeaderLeftArrow.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                finish()
            }
        }
        mViewBinding.btnRetryUpload.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                // Leaves the confirmation view and reopens the editable form at step 1. params
                // keeps the values the confirmation view copied into it.
                showStep(1)
            }
        }
        mViewBinding.btnStartVerify.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                // The button is visible only in the two confirmation views, which have already
                // written auth_type into params, so submitVerify finds a matching branch.
                submitVerify()
            }
        }
        mViewBinding.btnPrevious.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                // Step 1 has no previous step, and showStep also hides this button there.
                if (step != 1){
                    showStep(step - 1)
                }
            }
        }
        mViewBinding.btnNext.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                goToNextStep()
            }
        }
        mViewBinding.viewUploadBusinessLicense.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                showPickSourceDialog {
                    // The lambda runs before the dialog opens, so uploadType changes even when the
                    // dialog is dismissed without a choice.
                    uploadType = 1
                }
            }
        }
        mViewBinding.viewUploadCardF.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                showPickSourceDialog {
                    uploadType = 2
                }
            }
        }
        mViewBinding.viewUploadCardB.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                showPickSourceDialog {
                    uploadType = 3
                }
            }
        }
        mViewBinding.viewUploadLegalPersonPhoto.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                showPickSourceDialog {
                    uploadType = 4
                }
            }
        }
    }

    override fun createViewBinding(): VerifyActivityCompanyVerifyStepBinding {
        return VerifyActivityCompanyVerifyStepBinding.inflate(layoutInflater)
    }

    /**
     * Returns the same map the form fills. Every call rewrites is_pc from channelCode2, whatever
     * value submitVerify had set from qrData.
     */
    override fun getVerifyParams(): MutableMap<String, String> {
        params["is_pc"] = if(channelCode2 == "1") "1" else "0"
        return params
    }

    override fun onRetryLimitReached() {

    }

    override fun retryVerify(success: Boolean) {

    }

    /**
     * 根据接口返回的认证资料，初始化界面的显示
     * */
    private fun renderAuthInfo(authData: AuthDataInfo) {
        //如果 is_show == 0，直接显示第一步
        if(authData.is_show == 0){
            // is_show 0 opens the empty step 1 form and leaves params untouched.
            showStep(1)
            return
        }

        //授权人认证，且资料完整
        if (authData.auth_type == 2 && hasFullAuthorizerInfo(authData)) {
            // The confirmation views reset step to 1, so the key handler treats them like the
            // first screen. auth_type 2 is checked before 1, and any other auth_type or an
            // incomplete record falls through to fillFormFromInfo.
            step = 1
            showAuthorizerView(authData)
            return
        }

        //法人认证，且资料完整
        if (authData.auth_type == 1 && hasFullLegalPersonInfo(authData)){
            step = 1
            showLegalPersonView(authData)
            return
        }

        //其他情况，回到第一步，填充已有资料
        fillFormFromInfo(authData)
    }

    /**
     * 第 1 2 3 步的界面显示
     * */
    private fun showStep(to: Int) {
        // step holds 1, 2 or 3 and is read by goToNextStep, the previous button and onKeyDown. Any
        // other value still hides the confirmation groups and both confirmation buttons, but it
        // changes no step group.
        step = to

        mViewBinding.tvUploadHint.isVisible = true

        //先隐藏资料确认界面，之后根据不同的步骤显示
        mViewBinding.tvRetryHint.isVisible = false
        // Both confirmation groups are hidden first, so showStep also serves as the way out of a
        // confirmation view.
        mViewBinding.groupVerify0LegalPerson.isVisible = false
        mViewBinding.groupVerify0Lawyer.isVisible = false

        mViewBinding.btnRetryUpload.isVisible = false//重新上传
        mViewBinding.btnStartVerify.isVisible = false//开始认证

        if (to == 1) {
            mViewBinding.groupVerify1.isVisible = true//第一步
            mViewBinding.groupVerify2.isVisible = false//第二步
            mViewBinding.groupVerify3.isVisible = false//第三步
            mViewBinding.tvVerify3BottomHint.isVisible = false

            mViewBinding.btnPrevious.isVisible = false//上一步
            mViewBinding.btnNext.isVisible = true//下一步
        } else if (to == 2) {
            mViewBinding.groupVerify1.isVisible = false//第一步
            mViewBinding.groupVerify2.isVisible = true//第二步
            mViewBinding.groupVerify3.isVisible = false//第三步
            mViewBinding.tvVerify3BottomHint.isVisible = false

            mViewBinding.btnPrevious.isVisible = true//上一步
            mViewBinding.btnNext.isVisible = true//下一步
        } else if(to == 3){
            mViewBinding.groupVerify1.isVisible = false//第一步
            mViewBinding.groupVerify2.isVisible = false//第二步
            mViewBinding.groupVerify3.isVisible = true//第三步
            mViewBinding.tvVerify3BottomHint.isVisible = true
            mViewBinding.btnPrevious.isVisible = true//上一步
            mViewBinding.btnNext.isVisible = true//下一步
        }
    }

    /**
     * 填充第一步，第二步，第三步的数据 填充输入框 和 图片
     * */
    private fun fillFormFromInfo(authData: AuthDataInfo) {
        // Each image and its text fields are filled only when the server returned that image's
        // URL. For example, with no business_license the company name, code and legal person
        // inputs stay empty even if the server sent them.
        showStep(1)
        //第一步，营业执照
        if (authData.business_license.isNotEmptyString()) {
            Glide.with(this).load(authData.business_license)
                .into(mViewBinding.ivBusinessLicense)
            mViewBinding.etCompanyName.setText(authData.company_name)
            mViewBinding.etBusinessLicenseCode.setText(authData.business_license_code)
            mViewBinding.etLegalPerson.setText(authData.legal_person)
        }
        //第二步，身份证
        if (authData.card_f.isNotEmptyString()) {
            Glide.with(this).load(authData.card_f)
                .into(mViewBinding.ivCardF)
            mViewBinding.etTruename.setText(authData.truename)
            mViewBinding.etIdcard.setText(authData.idcard)
        }
        if (authData.card_b.isNotEmptyString()) {
            Glide.with(this).load(authData.card_b)
                .into(mViewBinding.ivCardB)
        }

        //第三步，委托书照片
        if (authData.auth_type == 2 && authData.legal_person_photo.isNotEmptyString()) {
            // The step 3 inputs are filled only for auth_type 2, but the params block below still
            // copies the legal_* values for any auth_type.
            Glide.with(this).load(authData.legal_person_photo)
                .into(mViewBinding.ivLegalPersonPhoto)
            mViewBinding.etAuthorizerCompanyName.setText(authData.company_name)
            mViewBinding.etLegalName.setText(authData.legal_name)
            mViewBinding.etLegalCard.setText(authData.legal_card)

        }

        // params is filled key by key and empty values are skipped, so goToNextStep's checks on
        // business_license, card_f, card_b and legal_person_photo pass only for images already
        // stored on the server. auth_type is not set here; goToNextStep sets it when the user
        // finishes step 2 or 3.
        if (authData.legal_person_photo.isNotEmptyString()) {
            params["legal_person_photo"] = authData.legal_person_photo!!
        }
        if (authData.legal_name.isNotEmptyString()) {
            params["legal_name"] = authData.legal_name!!
        }
        if (authData.legal_card.isNotEmptyString()) {
            params["legal_card"] = authData.legal_card!!
        }

        // authorizer_company_name is seeded from company_name because the loaded data has no
        // separate field for it. isDataChanged compares it the same way.
        if (authData.company_name.isNotEmptyString()) {
            params["authorizer_company_name"] = authData.company_name!!
        }
        if (authData.business_license.isNotEmptyString()) {
            params["business_license"] = authData.business_license!!
        }
        if (authData.company_name.isNotEmptyString()) {
            params["company_name"] = authData.company_name!!
        }
        if (authData.business_license_code.isNotEmptyString()) {
            params["business_license_code"] = authData.business_license_code!!
        }
        if (authData.legal_person.isNotEmptyString()) {
            params["legal_person"] = authData.legal_person!!
        }
        if (authData.card_b.isNotEmptyString()) {
            params["card_b"] = authData.card_b!!
        }
        if (authData.card_f.isNotEmptyString()) {
            params["card_f"] = authData.card_f!!
        }
        if (authData.truename.isNotEmptyString()) {
            params["truename"] = authData.truename!!
        }
        if (authData.idcard.isNotEmptyString()) {
            params["idcard"] = authData.idcard!!
        }
    }

    /**
     * 显示 授权人 资料确认界面
     * */
    private fun showAuthorizerView(authData: AuthDataInfo) {
        // Hides every step group and both navigation buttons, leaving retry and start-verify as
        // the only actions.
        mViewBinding.tvUploadHint.isVisible = false
        mViewBinding.tvRetryHint.isVisible = true
        mViewBinding.groupVerify0LegalPerson.isVisible = false
        mViewBinding.groupVerify0Lawyer.isVisible = true
        mViewBinding.groupVerify1.isVisible = false
        mViewBinding.groupVerify2.isVisible = false
        mViewBinding.groupVerify3.isVisible = false
        mViewBinding.tvVerify3BottomHint.isVisible = false
        mViewBinding.btnPrevious.isVisible = false
        mViewBinding.btnNext.isVisible = false
        mViewBinding.btnRetryUpload.isVisible = true//重新上传
        mViewBinding.btnStartVerify.isVisible = true//开始认证

        //隐私数据脱敏显示
        mViewBinding.tvVerify0LawyerCompanyName.text = authData.company_name//企业名称
        // The masked strings are only for display; params below receives the unmasked values.
        mViewBinding.tvVerify0LawyerBusinessLicenseCode.text = maskIdNumber(authData.business_license_code)
        mViewBinding.tvVerify0LawyerLegalPerson.text = maskName(authData.legal_person)//法人
        //授权书信息
        mViewBinding.tvVerify0LawyerAuthorizerCompanyName.text = authData.company_name
        mViewBinding.tvVerify0LawyerLegalName.text = maskName(authData.legal_name)
        mViewBinding.tvVerify0LawyerLegalCard.text = maskIdNumber(authData.legal_card)
        //其他参数设置
        params["legal_person_photo"] = authData.legal_person_photo!!
        // Each !! read in this block was checked non-empty by hasFullAuthorizerInfo before
        // renderAuthInfo chose this view. auth_type "2" sends a later submitVerify into the
        // authoriser checks.
        params["legal_name"] = authData.legal_name!!
        params["legal_card"] = authData.legal_card!!
        params["authorizer_company_name"] = authData.company_name!!
        params["business_license"] = authData.business_license!!
        params["company_name"] = authData.company_name!!
        params["business_license_code"] = authData.business_license_code!!
        params["legal_person"] = authData.legal_person!!
        params["card_b"] = authData.card_b!!
        params["card_f"] = authData.card_f!!
        params["truename"] = authData.truename!!
        params["idcard"] = authData.idcard!!
        params["auth_type"] = "2"
    }

    /**
     * 显示 法人 资料确认界面
     * */
    private fun showLegalPersonView(authData: AuthDataInfo) {
        // Uses the same layout switch as showAuthorizerView but shows the legal-person group,
        // which adds the ID card holder's name and number.
        mViewBinding.tvUploadHint.isVisible = false
        mViewBinding.tvRetryHint.isVisible = true
        mViewBinding.groupVerify0LegalPerson.isVisible = true
        mViewBinding.groupVerify0Lawyer.isVisible = false
        mViewBinding.groupVerify1.isVisible = false
        mViewBinding.groupVerify2.isVisible = false
        mViewBinding.groupVerify3.isVisible = false
        mViewBinding.tvVerify3BottomHint.isVisible = false
        mViewBinding.btnPrevious.isVisible = false
        mViewBinding.btnNext.isVisible = false
        mViewBinding.btnRetryUpload.isVisible = true//重新上传
        mViewBinding.btnStartVerify.isVisible = true//开始认证

        //隐私数据脱敏显示
        mViewBinding.tvVerify0LegalPersonCompanyName.text = authData.company_name//企业名称：
        mViewBinding.tvVerify0LegalPersonBusinessLicenseCode.text = maskIdNumber(authData.business_license_code)//社会统一信用代码：
        mViewBinding.tvVerify0LegalPersonLegalPerson.text = maskName(authData.legal_person)//法定代表人：
        mViewBinding.tvVerify0LegalPersonTruename.text = maskName(authData.truename)//企业法人姓名：
        mViewBinding.tvVerify0LegalPersonIdcard.text = maskIdNumber(authData.idcard)//企业法人身份证号码：
        //其他参数设置
        params["business_license"] = authData.business_license!!
        // Only the licence and ID card keys are written, together with auth_type "1". Any legal_*
        // keys already in params stay there.
        params["company_name"] = authData.company_name!!
        params["business_license_code"] = authData.business_license_code!!
        params["legal_person"] = authData.legal_person!!
        params["card_b"] = authData.card_b!!
        params["card_f"] = authData.card_f!!
        params["truename"] = authData.truename!!
        params["idcard"] = authData.idcard!!
        params["auth_type"] = "1"
    }

    /**
     * Keeps the first character and replaces every later one with *, so "ABCD" becomes "A***".
     * Null gives an empty string, and a string of one character or none comes back unchanged.
     */
    fun maskName(name: String?): String {
        if (name == null) return ""
        if (name.length <= 1) return name   // 小于等于1位，不脱敏
        var result = ""
        for ((i, char) in name.withIndex()) {
            if (i < 1) {
                result += char
            } else {
                result += "*"
            }
        }
        return result
    }


    /**
     * Keeps the first three and the last four characters and stars the rest, so "ABCDEFGHIJ" (10
     * characters) gives "ABC***GHIJ". A string of 7 or fewer characters would have nothing left to
     * hide and is returned unchanged. Null gives an empty string.
     */
    fun maskIdNumber(idNumber: String?): String {
        if (idNumber == null) return ""
        if (idNumber.length <= 7) return idNumber   // 太短不脱敏
        var result = ""
        for ((i, char) in idNumber.withIndex()) {
            result +=
                if (i >= 3 && i < idNumber.length - 4) {
                    "*"
                } else {
                    char
                }
        }
        return result
    }

    /**
     * 加载认证资料
     * */
    private fun loadAuthData() {
        // The request is wrapped by showRxLoading and bound to this activity. On success the data
        // is stored in authInfo before renderAuthInfo uses it, and disLoadingDialog closes the
        // loading dialog.
        RxHelper.bindLifecycle(showRxLoading(viewModel.getAuthData()), this).subscribe(object :
            BaseObserver<AuthDataInfo>() {
            override fun onSuccess(data: AuthDataInfo) {
                authInfo = data
                renderAuthInfo(data)
            }

            override fun disLoadingDialog() {
                dismissLoading()
            }
        })
    }

    /**
     * 当前参数是否和接口返回的认证资料不一致
     * */
    private fun isDataChanged(): Boolean {
        // Missing server data, or data with is_show 0, counts as changed, so submitVerify sends
        // is_update "1".
        val info = authInfo ?: return true
        if (info.is_show == 0) return true

        // The data counts as changed when any key differs from its server value, including a key
        // absent from params (null) against a non-null server value. For example, re-uploading the
        // ID card back gives a new card_b URL, so this returns true. auth_type is compared as
        // text, so a server value of 2 matches "2".
        return params["auth_type"] != info.auth_type.toString() ||
                params["business_license"] != info.business_license ||
                params["business_license_code"] != info.business_license_code ||
                params["company_name"] != info.company_name ||
                params["legal_person"] != info.legal_person ||
                params["card_b"] != info.card_b ||
                params["card_f"] != info.card_f ||
                params["truename"] != info.truename ||
                params["idcard"] != info.idcard ||
                params["legal_person_photo"] != info.legal_person_photo ||
                params["legal_name"] != info.legal_name ||
                params["legal_card"] != info.legal_card ||
                params["authorizer_company_name"] != info.company_name
    }

    /**
     * 判断是否已有完整的法人认证资料
     * */
    private fun hasFullLegalPersonInfo(info: AuthDataInfo): Boolean {
        // Requires the eight licence and ID card fields. If any one is empty, renderAuthInfo
        // refills the form instead of showing the legal-person confirmation.
        if (info.business_license.isEmptyString()) return false
        if (info.company_name.isEmptyString()) return false
        if (info.card_f.isEmptyString()) return false
        if (info.card_b.isEmptyString()) return false
        if (info.truename.isEmptyString()) return false
        if (info.idcard.isEmptyString()) return false
        if (info.business_license_code.isEmptyString()) return false
        if (info.legal_person.isEmptyString()) return false
        return true
    }

    /**
     * 判断是否已有完整的授权人认证资料
     * */
    private fun hasFullAuthorizerInfo(info: AuthDataInfo): Boolean {
        // Checks the same eight fields plus the three authorisation-letter fields:
        // legal_person_photo, legal_name and legal_card.
        if (info.legal_person_photo.isEmptyString()) return false
        if (info.business_license.isEmptyString()) return false
        if (info.company_name.isEmptyString()) return false
        if (info.legal_name.isEmptyString()) return false
        if (info.legal_card.isEmptyString()) return false
        if (info.card_f.isEmptyString()) return false
        if (info.card_b.isEmptyString()) return false
        if (info.truename.isEmptyString()) return false
        if (info.idcard.isEmptyString()) return false
        if (info.business_license_code.isEmptyString()) return false
        if (info.legal_person.isEmptyString()) return false
        return true
    }

    /**
     * 下一步
     * */
    private fun goToNextStep() {
        // Each step checks the image URL already in params plus the trimmed inputs, then writes
        // the inputs into params. Manual edits therefore override the values an upload response
        // filled in.
        if (step == 1) {
            var companyName = mViewBinding.etCompanyName.text?.trim()?.toString().orEmpty()
            var businessLicenseCode = mViewBinding.etBusinessLicenseCode.text?.trim()?.toString().orEmpty()
            var legalPerson = mViewBinding.etLegalPerson.text?.trim()?.toString().orEmpty()
            if (params["business_license"].isEmptyString()
                || companyName.isEmptyString()
                || businessLicenseCode.isEmptyString()
                || legalPerson.isEmptyString()
            ) {
                ToastHelper.showToast("请先将资料上传完成，再点击下一步")
                return
            }

            params["company_name"] = companyName
            params["business_license_code"] = businessLicenseCode
            params["legal_person"] = legalPerson
            // Moves from step 1 to step 2; the inputs are already saved in params, so going back
            // later keeps them.
            showStep(step + 1)
        } else if (step == 2) {
            var truename = mViewBinding.etTruename.text?.trim()?.toString().orEmpty()
            var idcard = mViewBinding.etIdcard.text?.trim()?.toString().orEmpty()
            if (params["card_f"].isEmptyString()
                || params["card_b"].isEmptyString()
                || truename.isEmptyString()
                || idcard.isEmptyString()
            ) {
                ToastHelper.showToast("请先将资料上传完成，再点击下一步")
                return
            }
            params["truename"] = truename
            params["idcard"] = idcard
            // auth_type:
            // 1 本人=>法人，直接提交认证
            // 2 授权书=>授权人，进入第三步
            if (mViewBinding.rgVerify2.checkedRadioButtonId == R.id.rb_verify_2_legal_person) {
                // The legal-person radio submits straight from step 2 with auth_type 1, and the
                // lawyer radio opens step 3. With neither checked, step 2 does nothing after
                // saving the inputs.
                params["auth_type"] = "1"
                submitVerify()
            } else if (mViewBinding.rgVerify2.checkedRadioButtonId == R.id.rb_verify_2_lawyer) {
                showStep(3)
            }
            return
        } else if (step == 3) {
            var authorizerCompanyName = mViewBinding.etAuthorizerCompanyName.text?.trim()?.toString().orEmpty()
            var legalName = mViewBinding.etLegalName.text?.trim()?.toString().orEmpty()
            var legalCard = mViewBinding.etLegalCard.text?.trim()?.toString().orEmpty()
            if (params["legal_person_photo"].isEmptyString()
                || authorizerCompanyName.isEmptyString()
                || legalName.isEmptyString()
                || legalCard.isEmptyString()
            ) {
                ToastHelper.showToast("请先将资料上传完成，再点击下一步")
                return
            }
            // The step 3 inputs go into params, and auth_type 2 sends submitVerify into the
            // authoriser consistency checks.
            params["authorizer_company_name"] = authorizerCompanyName
            params["legal_name"] = legalName
            params["legal_card"] = legalCard
            // 2 授权书=>授权人
            params["auth_type"] = "2"
            submitVerify()
        }
    }

    //用户选取一张图片之后，获取该图片的 Uri 地址之后，调用该方法
    private fun loadPickedUri(uri: Uri) {
        //加载 Uri 地址对应的图片
        logError("${tag}loadGalleryBitmap() 被调用 Uri 为 $uri")
        // Decodes the picked image into a Bitmap. Int.MIN_VALUE for both dimensions is Glide's
        // SIZE_ORIGINAL, so no downscaling is requested.
        Glide.with(this)
            .asBitmap()
            .load(uri)
            .into(object : SimpleTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
                // The decoded bitmap goes to uploadPicture, whose observer closes the loading
                // dialog.
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    logError("${tag}loadGalleryBitmap() onResourceReady() 图片已经加载好 resource = $resource")
                    uploadPicture(resource)
                }

                // A decode failure closes the dialog opened in takeSuccess, and nothing is
                // uploaded.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    dismissLoading()
                }
            })
    }

    /**
     * 提交认证
     * */
    private fun submitVerify() {
        // With auth_type missing or outside "1" and "2", nothing is submitted. For auth_type 1 the
        // legal representative on the licence must equal the ID card holder's name: legal_person
        // "A" with truename "B" stops here with a toast.
        if (params["auth_type"] == "1") {
            if (params["legal_person"] != params["truename"]) {
                ToastHelper.showToast("法人姓名跟身份证姓名不一致！")
                return
            }
            // A missing idcard or truename is passed as an empty string. Both branches pass false
            // as the third argument.
            verifyIdentity(params["idcard"] ?: "", params["truename"]?: "", false)
        } else if (params["auth_type"] == "2") {
            // For auth_type 2 the person named in the letter must match the ID card in both name
            // and number, and the letter's company must match the licence's company.
            if (params["legal_name"] != params["truename"] || params["legal_card"] != params["idcard"]) {
                ToastHelper.showToast("法人授权人信息和身份证信息不一致！")
                return
            }
            if (params["authorizer_company_name"] != params["company_name"]) {
                ToastHelper.showToast("授权书的公司名需和营业执照公司名一致！")
                return
            }
            // is_update records whether params differs from the loaded server data, and is_pc is 1
            // only when the screen was opened with QR data. Neither key is written on the
            // auth_type 1 path.
            params["is_update"] = (if (isDataChanged()) 1 else 0).toString()
            params["is_pc"] = (if (qrData == null) 0 else 1).toString()
            verifyIdentity(params["idcard"] ?: "", params["truename"]?: "", false)
        }
    }

    //上传识别的图片
    private fun uploadPicture(bitmap: Bitmap) {
        // BitmapSaver writes the bitmap to a temporary file, which then becomes the multipart
        // request body.
        val file = BitmapSaver.saveBitmapToTempFile(bitmap)

        logError("${tag}uploadSelectPic() 选择的本地图片文件路径 file = ${file.path}")

        val requestFile = file.asRequestBody("application/otcet-stream".toMediaType())
        // The multipart field name tells the server which document the file is. A uploadType
        // outside 1 to 4 gives an empty field name.
        val type = when (uploadType) {
            1 -> "business_license"//公司营业执照
            2 -> "card_f"//身份证正面
            3 -> "card_b"//身份证反面
            4 -> "legal_person_photo"//授权书
            else -> ""
        }
        val formData =
            MultipartBody.Part.createFormData(type, file.name, requestFile)
        // The upload is bound to this activity's lifecycle. On success, uploadType is read again
        // to choose the parse branch.
        RxHelper.bindLifecycle(
            viewModel.uploadImage(formData),
            this@CompanyVerifyStepActivity
        )
            .subscribe(object : BaseObserver<JsonObject>() {
                override fun onSuccess(data: JsonObject) {
                    logError("${tag}uploadSelectPic() 上传本地图片文件成功 data = $data")
                    when (uploadType) {
                        // For a licence upload the server can answer with state 1 and a message
                        // instead of licence data. In that case the message is shown in a hint
                        // dialog, and nothing is parsed or stored.
                        1 -> {
                            //接口返回 state == 1 时，弹窗显示返回的提示信息
                            if (data.has("state") && data.get("state").asInt == 1) {
                                val msg = data.get("msg").asString
                                // Literal backslash-n pairs in the message become real line breaks
                                // before display.
                                val msg2 = msg?.replace("\\n", "\n")
                                if (msg2 == null) {
                                    return
                                }
                                val fragment =
                                    CommonHintDialog.create(
                                        msg2
                                    )
                                fragment.showNow2(this@CompanyVerifyStepActivity)
                                return
                            }
                            // Gson maps the JsonObject onto the entity. A JsonSyntaxException is
                            // only logged, which leaves the previous image, inputs and params
                            // unchanged.
                            try {
                                val data = Gson().fromJson(
                                    data,
                                    BusinessLicenseEntity::class.java
                                )
                                if (data != null) {
                                    Glide.with(this@CompanyVerifyStepActivity)
                                        .load(data.url)
                                        .into(mViewBinding.ivBusinessLicense)

                                    mViewBinding.etCompanyName.setText(data.data_arr.company_name)
                                    mViewBinding.etBusinessLicenseCode.setText(data.data_arr.business_license_code)
                                    mViewBinding.etLegalPerson.setText(data.data_arr.legal_person)

                                    // params takes the uploaded URL and the returned fields, so
                                    // step 1 passes even if the user never edits the inputs.
                                    params["business_license"] = data.url
                                    params["company_name"] = data.data_arr.company_name
                                    params["business_license_code"] = data.data_arr.business_license_code
                                    params["legal_person"] = data.data_arr.legal_person
                                }
                            } catch (e: JsonSyntaxException) {
                                logDebug("${tag}uploadSelectPic() 上传 营业执照 照片成功返回的数据解析出异常 message = ${e.message}, e = $e")
                            }
                        }

                        2 -> {
                            try {
                                val data = Gson().fromJson(
                                    data,
                                    CardFEntity::class.java
                                )
                                if (data != null) {
                                    Glide.with(this@CompanyVerifyStepActivity)
                                        .load(data.url)
                                        .into(mViewBinding.ivCardF)
                                    mViewBinding.etTruename.setText(data.name)
                                    mViewBinding.etIdcard.setText(data.card)

                                    // The ID card front supplies the holder's name and number as
                                    // well as the image URL.
                                    params["card_f"] = data.url
                                    params["truename"] = data.name
                                    params["idcard"] = data.card
                                }
                            } catch (e: JsonSyntaxException) {
                                logDebug(
                                    "${tag}uploadSelectPic() 上传 身份证反面 照片成功返回的数据解析出异常 message = ${e.message}, e = $e"
                                )
                            }
                        }

                        // The ID card back contributes only its URL; step 2 needs it before it
                        // lets the user continue.
                        3 -> {
                            try {
                                val data = Gson().fromJson(
                                    data,
                                    CardBEntity::class.java
                                )
                                if (data != null) {
                                    Glide.with(this@CompanyVerifyStepActivity)
                                        .load(data.url)
                                        .into(mViewBinding.ivCardB)

                                    params["card_b"] = data.url
                                }
                            } catch (e: JsonSyntaxException) {
                                logDebug(
                                    "${tag}uploadSelectPic() 上传 身份证正面 照片成功返回的数据解析出异常 message = ${e.message}, e = $e"
                                )
                            }
                        }

                        4 -> {
                            try {
                                val data = Gson().fromJson(
                                    data,
                                    LegalPersonEntity::class.java
                                )
                                if (data != null) {
                                    Glide.with(this@CompanyVerifyStepActivity)
                                        .load(data.url)
                                        .into(mViewBinding.ivLegalPersonPhoto)

                                    mViewBinding.etAuthorizerCompanyName.setText(data.data_arr.company_name)
                                    // The letter's legal_person and legal_person_idcard fill
                                    // legal_name and legal_card, which submitVerify later compares
                                    // with truename and idcard.
                                    mViewBinding.etLegalName.setText(data.data_arr.legal_person)
                                    mViewBinding.etLegalCard.setText(data.data_arr.legal_person_idcard)

                                    params["legal_person_photo"] = data.url
                                    params["authorizer_company_name"] =
                                        data.data_arr.company_name
                                    params["legal_name"] = data.data_arr.legal_person
                                    params["legal_card"] = data.data_arr.legal_person_idcard
                                }
                            } catch (e: JsonSyntaxException) {
                                logDebug(
                                    "${tag}uploadSelectPic() 上传 委托书 照片成功返回的数据解析出异常 message = ${e.message}, e = $e"
                                )
                            }
                        }
                    }
                }

                // Closes the loading dialog opened in photoCallback once the upload observer
                // finishes.
                override fun disLoadingDialog() {
                    dismissLoading()
                }
            })
    }

    /**
     * The callback runs first, so the slot is recorded before the user picks a source. Item 0 of
     * the dialog opens the album and item 1 the camera.
     */
    private fun showPickSourceDialog(callback: () -> Unit) {
        callback()

        AlertDialog.Builder(this)
            .setTitle("请选择")
            .setItems(arrayOf("照片", "拍照")) { dialog, which ->
                onPickSourceSelected(dialog, which)
            }
            .create()
            .show()
    }

    /**
     * Both sources report their result to photoCallback. Any other index is ignored.
     */
    private fun onPickSourceSelected(dialog: DialogInterface, which: Int) {
        when (which) {
            0 -> {
                UTakePhoto.with(this)
                    .openAlbum()
                    .build(photoCallback)
            }

            1 -> {
                UTakePhoto.with(this)
                    .openCamera()
                    .build(photoCallback)
            }
        }
    }

    /**
     * keyCode is not examined. On step 1 every key goes to the superclass, while on steps 2 and 3
     * any key moves back one step and the method returns false. The confirmation views set step to
     * 1, so keys pressed there also reach the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //如果当前处于第一步，就调用父类方法
        return if (step == 1) {
            super.onKeyDown(keyCode, event)
        } else {
            //否则切换到上一步
            showStep(step - 1)
            return false
        }
    }

    override fun onDestroy() {
        // The keyboard is hidden through the root view before super.onDestroy runs.
        mViewBinding.root.hideKeyboard()

        super.onDestroy()
    }

}
