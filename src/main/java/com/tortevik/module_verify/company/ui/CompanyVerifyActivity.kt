/*
 * Drives a company identity-verification screen: the user picks or shoots a photo for one of four
 * slots (business license, ID front, ID back, legal-person photo). The image is decoded, written
 * to a temp file and uploaded, and the parsed response is shown in that slot and copied into
 * formData. Saved data from getAuthData fills the same map first, and getVerifyType can switch the
 * screen to lawyer wording. photoType is the state shared by these steps: it is set on tap, used
 * to name the upload field and read again when the response arrives to choose how to parse it. The
 * next-step button starts a location permission and GPS flow that reaches submitVerify through
 * handleLocation, and submitVerify passes the ID number and name from formData to verifyIdentity.
 */
package com.tortevik.module_verify.company.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.RadioGroup

import androidx.lifecycle.ViewModelProvider

import com.sl.utakephoto.manager.ITakePhotoResult
import com.sl.utakephoto.manager.UTakePhoto

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.sl.utakephoto.exception.TakeException
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.lastClickTime
import com.tortevik.module_common.utils.LBSUtils
import com.tortevik.module_verify.R
import com.tortevik.module_verify.company.data.entity.AuthDataInfo
import com.tortevik.module_verify.company.data.entity.BusinessLicenseEntity
import com.tortevik.module_verify.company.data.entity.CardBEntity
import com.tortevik.module_verify.company.data.entity.CardFEntity
import com.tortevik.module_verify.company.data.entity.CompanyVerifyType
import com.tortevik.module_verify.company.data.entity.LegalPersonEntity
import com.tortevik.module_verify.company.data.vmodel.CompanyVerifyViewModel
import com.tortevik.module_verify.company.data.vmodel.factory.CompanyVerifyModelFactory
import com.tortevik.module_verify.databinding.VerifyActivityCompanyUploadIdcardBinding
import com.tortevik.module_verify.employee.base.VerifyActivityHelper

import dagger.hilt.android.AndroidEntryPoint

import common.ktx.ioToMainWithLifecycle as bindToLifecycle

import app.util.AppUtils as GpsUtils
import app.util.BitmapSaver
import app.util.ToastHelper
import app.util.LogUtils as Logger

import app.dialog2.HintDialog as MessageDialog

import com.tortevik.module_common.data.network.ServiceCreator
import company.auth.AuthDataRepository
import verify.VerifyApi

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import permission.PermissionRequest2
import app.permission.PermissionChecker

/**
 * Hilt entry point; the binding type comes from VerifyActivityHelper's type parameter and is
 * inflated in createBinding.
 */
@AndroidEntryPoint
class CompanyVerifyActivity : VerifyActivityHelper<VerifyActivityCompanyUploadIdcardBinding>() {

    /**
     * Each flag is set to true once that slot's upload response has been parsed; resetViews leaves
     * them as they are.
     */
    private var businessLicenseUploaded = false
    private var frontCardUploaded = false
    private var backCardUploaded = false
    private var legalPersonPhotoUploaded = false

    /**
     * Last parsed legal-person upload (photoType 4); resetViews clears it.
     */
    private var legalPersonEntity: LegalPersonEntity? = null
    /**
     * Set to 1 when saved auth data with a company name is loaded, and back to 0 after a new
     * legal-person photo is uploaded.
     */
    var verifyStep = 0

    /**
     * Created on first use and scoped to this activity by ViewModelProvider; the factory wraps a
     * repository built over the VerifyApi service.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this@CompanyVerifyActivity,
            CompanyVerifyModelFactory(AuthDataRepository.getInstance(ServiceCreator().create(VerifyApi::class.java)))
        )[CompanyVerifyViewModel::class.java]
    }
    /**
     * Dialog items; the tapped index arrives as which in onPickDialogClick, so index 0 opens the
     * album and index 1 the camera.
     */
    private val pickOptions = arrayOf("照片", "拍照")

    /**
     * Slot of the current pick: 1 business license, 2 ID front, 3 ID back, 4 legal-person photo.
     */
    private var photoType = 1

    /**
     * Form fields sent for verification; getVerifyParams hands out this same map, so later uploads
     * and auth_type rewrites show up in it.
     */
    private var formData = mutableMapOf<String, String>()

    /**
     * Sent as auth_type. It starts at 1 and becomes 2 when saved data includes a legal-person
     * photo or the second legal-person type is checked (as lawyer mode does).
     */
    var authType = 1

    /**
     * Verify type and saved auth data are requested one after the other without waiting. With a
     * QR-code extra present, a successful qrCodeLogin goes straight into the same location flow
     * the next-step button starts.
     */
    override fun initData() {
        super.initData()
        loadVerifyType()
        loadAuthData()
        if (intent.getSerializableExtra("extra_qrcode_data") != null) {
            runOnBackgroundThread {
                verifyViewModel.qrCodeLogin().bindToLifecycle(this).subscribe(object : BaseObserver<Any>() {
                    override fun onSuccess(data: Any) {
                        requestLocationPermission()
                    }
                })
            }
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    override fun getVerifyParams(): MutableMap<String, String> {
        return formData
    }

    override fun initEvent() {
        // Each listener ignores repeated clicks within 300 ms
        binding.run {
            zhizhaoAddImage.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // A Checkable view skips the time check. Example: a second tap 200 ms after the
                // first is ignored, while one at 350 ms opens the dialog again.
                if (currentTimeMillis - zhizhaoAddImage.lastClickTime > 300L || zhizhaoAddImage is Checkable) {
                    zhizhaoAddImage.lastClickTime = currentTimeMillis
                    // photoType has to be set before the dialog opens, because the picked image is
                    // routed by it.
                    this@CompanyVerifyActivity.photoType = 1
                    showPickDialog()
                }
            }
            idcard1AddImage.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - idcard1AddImage.lastClickTime > 300L || idcard1AddImage is Checkable) {
                    idcard1AddImage.lastClickTime = currentTimeMillis
                    binding.zhizhaoImage.refreshDrawableState()
                    this@CompanyVerifyActivity.photoType = 2
                    showPickDialog()
                }
            }
            idcard2AddImage.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - idcard2AddImage.lastClickTime > 300L || idcard2AddImage is Checkable) {
                    idcard2AddImage.lastClickTime = currentTimeMillis
                    this@CompanyVerifyActivity.photoType = 3
                    showPickDialog()
                }
            }
            legalPersonAddImage.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - legalPersonAddImage.lastClickTime > 300L || legalPersonAddImage is Checkable) {
                    legalPersonAddImage.lastClickTime = currentTimeMillis
                    this@CompanyVerifyActivity.photoType = 4
                    showPickDialog()
                }
            }
            // The checked id sets authType and the legal-person layout visibility through
            // onVerifyTypeChanged.
            typeGroup.setOnCheckedChangeListener { radioGroup, checkedId ->
                onVerifyTypeChanged(radioGroup, checkedId)
            }
            nextStepButton.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - nextStepButton.lastClickTime > 300L || nextStepButton is Checkable) {
                    nextStepButton.lastClickTime = currentTimeMillis
                    Logger.debug("mUploadVerifyPictureUrl=========$formData")
                    // Submission is reached through the location flow rather than called directly.
                    requestLocationPermission()
                }
            }
        }
    }

    /**
     * Shows the loading indicator while saved data loads and fills the form on success;
     * disLoadingDialog also closes the activity's own loading dialog.
     */
    fun loadAuthData() {
        viewModel.getAuthData().showRxLoading().bindToLifecycle(this).subscribe(object : BaseObserver<AuthDataInfo>() {
            override fun onSuccess(data: AuthDataInfo) {
                fillAuthInfo(data)
            }

            override fun disLoadingDialog() {
                super.disLoadingDialog()
                dismissLoadingDialog()
            }
        })
    }

    /**
     * The header back button finishes the activity with the same 300 ms click guard as the upload
     * slots.
     */
    override fun initView() {
        binding.headerBinding.run {
            backLayout.visibility = View.VISIBLE
            backLayout.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - backLayout.lastClickTime > 300L || backLayout is Checkable) {
                    backLayout.lastClickTime = currentTimeMillis
                    finish()
                }
            }
            titleText.visibility = View.VISIBLE
            titleText.text = "实名认证"
        }
    }

    /**
     * Only the lawyer flag of the result is used, in showLawyerHint.
     */
    fun loadVerifyType() {
        viewModel.getVerifyType().bindToLifecycle(this).subscribe(object : BaseObserver<CompanyVerifyType>() {
            override fun onSuccess(data: CompanyVerifyType) {
                showLawyerHint(data)
            }
        })
    }

    /**
     * Both retry hooks from VerifyActivityHelper do nothing on this screen.
     */
    override fun retryVerify(handFree: Boolean) {
    }

    override fun onRetryLimitReached() {
    }

    override fun createBinding(): VerifyActivityCompanyUploadIdcardBinding {
        return VerifyActivityCompanyUploadIdcardBinding.inflate(layoutInflater)
    }


    /**
     * Returns true only when GPS is already on. Otherwise it opens GPS settings with request code
     * 2, which onActivityResult handles, and passes a callback that submits without starting
     * location.
     */
    private fun checkLocationEnabled(): Boolean {
        if (!GpsUtils.isGpsOpen()) {
            GpsUtils.openGpsSettings(this, 2) {
                handleLocation(false)
            }
            return false
        }
        return true
    }

    /**
     * Decodes the picked Uri to a full-size bitmap (Int.MIN_VALUE is Glide's SIZE_ORIGINAL) and
     * uploads it. On a decode failure the loading dialog opened in takeSuccess is closed, since no
     * upload follows.
     */
    fun loadImageFromUri(uri: Uri) {
        Logger.debug("uri======$uri")
        Glide.with(this)
            .asBitmap()
            .load(uri)
            .into(object : SimpleTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    Logger.debug("Glide===onResourceReady")
                    uploadImage(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    dismissLoadingDialog()
                }
            })
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A matching 11010 request and result finishes the screen; the method then returns at the
        // next check, because 11010 is neither 1 nor 2.
        if (requestCode == 11010 && resultCode == 11010) {
            finish()
        }
        // Only codes 1 and 2 belong to the location flow; 2 is the code checkLocationEnabled
        // passes to the GPS settings screen.
        if (requestCode != 1 && requestCode != 2) {
            return
        }
        // A denied permission still submits, just without starting location.
        val isPermissionDenied = !PermissionChecker.checkPermissions(
            BaseApplication.getInstance(),
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        )
        Logger.debug("isPermissionDenie======$isPermissionDenied")
        if (isPermissionDenied) {
            Logger.debug("未同意授权定位权限")
            handleLocation(false)
            return
        }
        // Code 1 with GPS off: checkLocationEnabled opens GPS settings, so the result comes back
        // later as code 2. Example: permission granted, GPS off, settings opened, user enables
        // GPS, code 2 arrives with GPS on and handleLocation(true) runs.
        if (!GpsUtils.isGpsOpen() && requestCode == 1) {
            Logger.debug("未打开GPS开关")
            if (checkLocationEnabled()) {
                handleLocation(true)
            }

            return
        }
        // Code 2 submits either way; the GPS state only decides whether location is started.
        if (GpsUtils.isGpsOpen() && requestCode == 2) {
            handleLocation(true)

            return
        }
        // The remaining case, code 1 with GPS already on, matches no branch and returns without
        // submitting.
        if (!GpsUtils.isGpsOpen() && requestCode == 2) {

            handleLocation(false)


        }
    }

    /**
     * Handled like a denied permission in onActivityResult: submit without location.
     */
    fun onPermissionDenied() {
        handleLocation(false)
    }

    /**
     * Always submits first. Location is then started only with GPS on, and its callback ignores
     * both values, so the submit does not wait for a fix.
     */
    private fun handleLocation(isGpsOpen: Boolean) {
        submitVerify()
        if (isGpsOpen) {
            LBSUtils().startLocation { _, _ -> }
        }
    }


    private fun fillAuthInfo(info: AuthDataInfo) {
        // An empty company_name is taken as no saved data, and the form keeps its current state.
        if (TextUtils.isEmpty(info.company_name)) {
            return
        }
        verifyStep = 1
        // A saved legal-person photo selects the second radio and sets authType to 2.
        if (!TextUtils.isEmpty(info.legal_person_photo)) {
            binding.run {
                legalPersonRadio2.isChecked = true
                legalPersonRadio1.isChecked = false
                legalPersonBookLayout.visibility = View.VISIBLE
                Glide.with(this@CompanyVerifyActivity)
                    .load(info.legal_person_photo)
                    .into(legalPersonImage)
                formData["legal_person_photo"] = info.legal_person_photo
                formData["legal_name"] = info.legal_name
                formData["legal_card"] = info.legal_card
                authType = 2
            }
        }
        binding.run {
            Glide.with(this@CompanyVerifyActivity)
                .load(info.business_license)
                .into(zhizhaoImage)
            Glide.with(this@CompanyVerifyActivity)
                .load(info.card_f)
                .into(idcard1Image)
            Glide.with(this@CompanyVerifyActivity)
                .load(info.card_b)
                .into(idcard2Image)
            // With is_auth 1 the business-license add button is hidden, so that slot can't be
            // picked again.
            if (info.is_auth == 1) {
                zhizhaoAddImage.visibility = View.GONE
            }
        }
        // These keys match the ones the uploads write, so a later upload of the same slot
        // overwrites the saved value.
        formData["company_name"] = info.company_name
        formData["business_license"] = info.business_license
        formData["business_license_code"] = info.business_license_code
        formData["legal_person"] = info.legal_person
        formData["card_b"] = info.card_b
        formData["truename"] = info.truename
        formData["idcard"] = info.idcard
        formData["card_f"] = info.card_f
        // Written after the block above, which may have set authType to 2.
        formData["auth_type"] = authType.toString()
    }


    /**
     * Empty hook; nothing here reacts to loading changes.
     */
    fun onLoadingChanged(loading: Boolean) {

    }


    private val octetMediaType = "application/otcet-stream".toMediaTypeOrNull()
    /**
     * Writes the bitmap to a temp file and sends it as one multipart part named after the slot.
     * Example: photoType 3 sends field card_b, and a successful response stores its url under
     * card_b in formData.
     */
    private fun uploadImage(bitmap: Bitmap) {
        val file = BitmapSaver.saveBitmapToTempFile(bitmap)
        val requestBody = file.asRequestBody(octetMediaType)
        Logger.debug("file========" + file.path)

        // photoType is only ever set to 1 through 4, so one of these four names is used.
        val keyName = when (photoType) {
            1 -> "business_license"
            2 -> "card_f"
            3 -> "card_b"
            4 -> "legal_person_photo"
            else -> ""
        }
        Logger.debug("====================================================")
        viewModel.uploadImage(MultipartBody.Part.createFormData(keyName, file.name, requestBody))
            .bindToLifecycle(this)
            .subscribe(object : BaseObserver<JsonObject>() {
                // photoType is read again here, when the response arrives, to pick the entity type
                // to parse.
                override fun onSuccess(data: JsonObject) {
                    try {
                        when (photoType) {
                            1 -> {
                                // With state 1 the server message is shown in a dialog that
                                // ignores back and outside taps, with literal \n sequences turned
                                // into line breaks; nothing is stored and the slot image stays
                                // unchanged.
                                if (data.has("state") && data["state"].asInt == 1) {
                                    data["msg"].asString?.replace("\\n", "\n")?.let { msg ->
                                        MessageDialog(this@CompanyVerifyActivity, msg).apply {
                                            setCancelable(false)
                                            setCanceledOnTouchOutside(false)
                                            listener = null
                                            show()
                                        }
                                    }
                                } else {
                                    // Otherwise the response supplies company name, license url,
                                    // license code and legal person.
                                    val entity = Gson().fromJson(data, BusinessLicenseEntity::class.java)

                                    binding.run {
                                        businessLicenseUploaded = true
                                        Glide.with(this@CompanyVerifyActivity)
                                            .load(entity.url)
                                            .into(zhizhaoImage)
                                        formData["company_name"] = entity.data_arr.company_name
                                        formData["business_license"] = entity.url
                                        formData["business_license_code"] =
                                            entity.data_arr.business_license_code
                                        formData["legal_person"] = entity.data_arr.legal_person
                                    }
                                }
                            }
                            2 -> {
                                // The front side supplies truename and idcard, the two fields
                                // submitVerify requires.
                                val entity = Gson().fromJson(data, CardFEntity::class.java)
                                binding.run {
                                    frontCardUploaded = true
                                    Glide.with(this@CompanyVerifyActivity)
                                        .load(entity.url)
                                        .into(idcard1Image)
                                    formData["card_f"] = entity.url
                                    formData["truename"] = entity.name
                                    formData["idcard"] = entity.card
                                }
                            }
                            3 -> {
                                val entity = Gson().fromJson(data, CardBEntity::class.java)
                                binding.run {
                                    backCardUploaded = true
                                    Glide.with(this@CompanyVerifyActivity)
                                        .load(entity.url)
                                        .into(idcard2Image)
                                    formData["card_b"] = entity.url
                                }
                            }
                            4 -> {
                                legalPersonEntity = Gson().fromJson(data, LegalPersonEntity::class.java)

                                binding.run {
                                    legalPersonPhotoUploaded = true
                                    Glide.with(this@CompanyVerifyActivity)
                                        .load(legalPersonEntity?.url)
                                        .into(legalPersonImage)
                                    legalPersonEntity?.let { entity ->
                                        formData["legal_person_photo"] = entity.url
                                        formData["legal_name"] = entity.data_arr.legal_person
                                        formData["legal_card"] = entity.data_arr.legal_person_idcard
                                    }
                                }
                                // A new legal-person photo clears the step flag set when saved
                                // data was loaded.
                                if (verifyStep == 1) {
                                    verifyStep = 0
                                }
                            }
                        }
                    } catch (e: JsonSyntaxException) {
                        // Only JSON syntax errors are caught and logged; the entity is parsed
                        // before any field is written, so the form keeps its previous values.
                        e.printStackTrace()
                    }
                }

                // Closes the loading dialog opened in takeSuccess once the upload call finishes.
                override fun disLoadingDialog() {
                    super.disLoadingDialog()
                    dismissLoadingDialog()
                }
            })
    }

    /**
     * Only is_lawyer == 1 changes anything, and a null info counts as not a lawyer. In that case
     * the type choice is hidden and the second legal-person radio is checked, with labels changed
     * to licence and authorisation wording.
     */
    private fun showLawyerHint(type: CompanyVerifyType) {
        val isLawyer = type.info?.is_lawyer == 1
        if (isLawyer) {
            isAgentAuthorized = true
            binding.run {
                zhizhaoText.text = "上传执业许可证"
                typeGroup.visibility = View.GONE
                legalPersonText.text = "上传委托授权照片"
                legalPersonRadio2.isChecked = true
            }
        }
    }

    /**
     * Coarse and fine location, used both for the request and for the permission settings screen
     * after a never-ask denial.
     */
    private val locationPermissions = arrayOf(
        android.Manifest.permission.ACCESS_COARSE_LOCATION,
        android.Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Granted with GPS on submits right away; granted with GPS off sends the user to GPS settings
     * first. After a never-ask denial the permission settings screen is opened and true is
     * returned to the request helper.
     */
    private fun requestLocationPermission() {
        val request = object : PermissionRequest2() {
            override fun onGranted() {
                Logger.debug("requestPermission================onGranted")
                if (checkLocationEnabled()) {
                    handleLocation(true)
                }
            }

            override fun onNeverAsk(): Boolean {
                Logger.debug("requestPermission================onNeverAsk")
                PermissionChecker.startPermissionActivity(this@CompanyVerifyActivity, locationPermissions.toList())
                return true
            }
        }
        request.setPermissionName("定位")
        request.setShowDialog(true)
        requestPermission(locationPermissions, request)
    }

    /**
     * Delegates to the standard back handling.
     */
    fun onBackNavigate() {
        onBackPressed()
    }

    /**
     * Lists pickOptions; the choice goes through pickDialogListener to onPickDialogClick.
     */
    private fun showPickDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("请选择")
            .setItems(pickOptions, pickDialogListener)
            .create()
            .show()
    }

    /**
     * "idcard" and "truename" come from fillAuthInfo or a photoType 2 upload. Without them (the
     * front of the ID card not uploaded yet) the user is asked to finish the uploads first.
     * auth_type is rewritten on every submit so it matches authType.
     */
    fun submitVerify() {
        if (formData["idcard"].isEmptyString() || formData["truename"].isEmptyString()) {
            ToastHelper.showToast("请先将资料上传完成，再点击下一步")
            return
        }
        formData["auth_type"] = authType.toString()
        verifyIdentity(
            formData["idcard"]!!,
            formData["truename"]!!,
            false
        )
    }

    /**
     * Only the first legal-person radio hides the authorisation layout and the template link and
     * sends auth_type 1. Any other id shows them and sends 2.
     */
    fun onVerifyTypeChanged(group: RadioGroup?, checkedId: Int) {
        val verifyType = when (checkedId) {
            R.id.rbtn_verify_company_type_company_legalperson1 -> View.GONE
            else -> View.VISIBLE
        }
        // authType is derived from the same value as the layout visibility, so the two always
        // agree after a change.
        authType = if (verifyType == View.GONE) 1 else 2
        binding.run {
            legalPersonBookLayout.visibility = verifyType
            downloadTemplateText.visibility = verifyType
        }
    }

    /**
     * Forwards the tapped item index to onPickDialogClick.
     */
    private var pickDialogListener = DialogInterface.OnClickListener { dialog, which ->
        onPickDialogClick(dialog, which)
    }

    /**
     * Receives the album or camera result. Only the first Uri is used, a null list does nothing,
     * and cancel or failure neither shows a loading dialog nor uploads.
     */
    private var pickCallback = object : ITakePhotoResult {
        override fun takeCancel() {

        }

        override fun takeSuccess(imageUrl: MutableList<Uri>?) {
            imageUrl?.get(0)?.let {
                // Closed later by the upload observer or by Glide's load failure in
                // loadImageFromUri.
                showLoadingDialog("资料验证中")
                Logger.debug("uri========$it")

                loadImageFromUri(it)

            }
        }

        override fun takeFailure(e: TakeException?) {

        }

    }

    /**
     * Puts the placeholder images back and empties formData and legalPersonEntity; the upload
     * flags, authType and verifyStep keep their values.
     */
    fun resetViews() {
        binding.run {
            zhizhaoImage.setImageResource(R.drawable.verify_ic_company_zhizhao)
            idcard1Image.setImageResource(R.drawable.verify_ic_person_idcard1)
            idcard2Image.setImageResource(R.drawable.verify_ic_person_idcard2)
            legalPersonImage.setImageResource(R.drawable.verify_ic_company_legalperson)
            formData.clear()
            legalPersonEntity = null
        }
    }

    /**
     * which follows pickOptions order, and any other index does nothing. Both sources report to
     * pickCallback, which starts the upload for the current photoType.
     */
    private fun onPickDialogClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            0 -> {
                UTakePhoto.with(this@CompanyVerifyActivity)
                    .openAlbum()
                    .build(pickCallback)
            }
            1 -> {
                UTakePhoto.with(this@CompanyVerifyActivity)
                    .openCamera()
                    .build(pickCallback)
            }
        }
    }
}
