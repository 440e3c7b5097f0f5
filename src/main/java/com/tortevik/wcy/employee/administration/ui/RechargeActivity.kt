/*
 * Runs a recharge request screen: it loads the account balances and the available payment
 * channels, lets the user pick a channel, preview or save that channel's QR code, and pick a
 * voucher image that is uploaded as soon as it is chosen. The submit button then sends the amount,
 * the channel label and the uploaded voucher URL as JSON. `initView` must run before `initData`
 * and the listeners, because both use the lateinit `viewModel`. `payway`, `payTypes`,
 * `selectedPayIndex`, `selectedPayImage`, `imageFile` and `voucherUrl` are shared between the
 * network callbacks, the picker callback and `onActivityResult`.
 */
package com.tortevik.wcy.employee.administration.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.permission.CameraPermissionUtil
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityRechargeBinding
import com.tortevik.wcy.employee.administration.data.entity.MoneyBean
import com.tortevik.wcy.employee.administration.data.entity.PaywayBean
import com.tortevik.wcy.employee.administration.vmodel.AdministrationViewModel
import com.tortevik.wcy.employee.clue.vmodel.factory.AdministrationModelFactory
import com.tortevik.wcy.employee.my.data.entity.UrlsBean
import com.tortevik.wcy.employee.my.vmodel.MyViewModel
import com.tortevik.wcy.employee.my.vmodel.factory.MyModelFactory
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.MimeType
import employee.profile.EmployeeRepository
import app.user.api.UserApiRepository
import app.dialog2.ImagePreviewDialog
import app.engine.GlideImageEngine
import common.ktx.showSingleWheelPicker
import common.ktx.ioToMainWithLifecycle as bindToActivity
import app.permission.PermissionChecker
import admin.repository.AdministrationRepository
import app.util.ActionThrottle
import app.util.CollectionUtil
import app.util.GalleryImageSaver
import app.util.PickerUtil
import app.util.ToastHelper
import dialog.PaymentDialog
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class RechargeActivity : BaseActivity<ActivityRechargeBinding>() {

    /**
     * Assigned only in initView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: AdministrationViewModel
    /**
     * Created on first access, which happens only when a voucher image is uploaded in
     * onActivityResult.
     */
    private val myViewModel by lazy {
        ViewModelProvider(
            this,
            MyModelFactory(UserApiRepository.getInstance(EmployeeRepository.getInstance()))
        )[MyViewModel::class.java]
    }
    /**
     * Set once a picked image's path is resolved; submit only checks that it is non-null, while
     * the file itself is never sent with the order.
     */
    private var imageFile: File? = null
    /**
     * Index into payTypes; it stays 0 until the picker is used and also serves as the picker's
     * initial selection.
     */
    private var selectedPayIndex = 0
    /**
     * Stays null until the payway request succeeds, and the receiver-info click does nothing while
     * it is null.
     */
    private var payway: PaywayBean? = null
    /**
     * Holds the public account bank, the Alipay name and the WeChat name in that order, so a
     * picker index matches the URL list built in the picker callback.
     */
    private var payTypes: MutableList<String> = mutableListOf()
    /**
     * Stays empty when the public account (index 0) is chosen, so preview then refuses with a
     * toast.
     */
    private var selectedPayImage = "" //转账二维码
    /**
     * Cleared on every new pick and filled only when the upload succeeds, so submit is blocked
     * while an upload is pending or has failed.
     */
    private var voucherUrl = "" //凭证图片url

    /**
     * Saves a remote QR image to the gallery. Without storage permission it only shows a toast;
     * otherwise Glide loads the image and the bitmap is handed to GalleryImageSaver.
     */
    private fun downloadImage(url: String) {
        if (!PermissionChecker.checkPermission(this)) {
            ToastHelper.showToast("没有访问相册的权限,保存失败！")
            return
        }

        Glide.with(this)
            .load(url)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    val drawable = resource as BitmapDrawable
                    val bitmap = drawable.bitmap
                    ToastHelper.showToast("正在保存图片..")
                    GalleryImageSaver.saveImageToGallery2(this@RechargeActivity, bitmap)
                }

                // Nothing from the resource is kept, so there is nothing to release here.
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    ToastHelper.showToast("下载图片失败！请稍后再试")
                    logDebug("${logTag}downloadImage() onLoadFailed() 发生异常 errorDrawable = $errorDrawable")
                }
            })
    }

    /**
     * Matched against requestCode in onActivityResult to recognise the Matisse result.
     */
    private val pickImageRequestCode = 19

    /**
     * Opens a single-image picker that also allows camera capture through the package's file
     * provider; the choice comes back to onActivityResult under pickImageRequestCode.
     */
    private fun openGallery() {
        Matisse.from(this)
            .choose(MimeType.ofImage(), false)
            .countable(true)
            .maxSelectable(1)
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.dp_100))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .imageEngine(GlideImageEngine())
            .showSingleMediaType(true)
            .autoHideToolbarOnSingleTap(true)
            .maxOriginalSize(10)
            .capture(true)
            .captureStrategy(CaptureStrategy(false, "$packageName.fileprovider"))
            .forResult(pickImageRequestCode)
    }

    /**
     * The two requests are independent, and only the money request shows a loading dialog.
     */
    override fun initData() {
        initRxMoney()
        initRxPayway()
    }

    private fun initRxPayway() {
        viewModel.getPayway().bindToActivity(this)
            .subscribe(object : BaseObserver<PaywayBean>() {
                override fun onSuccess(data: PaywayBean) {
                    payway = data
                    // Order matters: index 1 and 2 must line up with the alipay and wechat URLs
                    // used in the picker callback.
                    payTypes = mutableListOf(data.public_account.bank, data.alipay.account_name, data.wechat.account_name)
                }
            })
    }

    private fun initRxMoney() {
        // The loading dialog shown here is closed through the disLoadingDialog override below.
        showRxLoading(viewModel.getMoney(), "正在加载...").bindToActivity(this)
            .subscribe(object : BaseObserver<MoneyBean>() {
                override fun onSuccess(data: MoneyBean) {
                    viewBinding.extraTextView.text = data.list.user_money
                    viewBinding.tvUsernamePhone.text = data.list.user_balance
                    viewBinding.tvNumber.text = data.list.frozen_balance
                }

                override fun disLoadingDialog() {
                    dismissLoading()
                }
            })
    }


    override fun createViewBinding(): ActivityRechargeBinding {
        return ActivityRechargeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewModel = ViewModelProvider(
            this,
            AdministrationModelFactory(
                AdministrationRepository.getInstance()
            )
        )[AdministrationViewModel::class.java]
    }

    /**
     * Every click handler is gated by ActionThrottle with 300 ms, so rapid repeated taps are
     * ignored.
     */
    override fun initListener() {
        viewBinding.apply {

            linearLayout1.setOnClickListener {
                if (ActionThrottle.isIntervalElapsed(300L)) {
                    finish()
                }
            }

            // Camera permission is requested first, because the picker offers capture; the gallery
            // opens only in the granted callback.
            relativeLayout4.setOnClickListener { //转账凭证
                if (ActionThrottle.isIntervalElapsed(300L)) {

                    CameraPermissionUtil.checkPermission(this@RechargeActivity) {
                        openGallery()
                    }
                }
            }

            tvTip.setOnClickListener { //预览转账图片
                if (ActionThrottle.isIntervalElapsed(300L)) {
                    // Empty when no channel has been picked yet or when the public account was
                    // picked.
                    if (TextUtils.isEmpty(selectedPayImage)) {
                        ToastHelper.showToast("请选择转账方式")
                        return@setOnClickListener
                    }

                    ImagePreviewDialog(
                        this@RechargeActivity,
                        selectedPayImage
                    ).show() //创建并显示ImagePreviewDialog
                }
            }

            linearLayout2.setOnClickListener { //收款方信息
                if (ActionThrottle.isIntervalElapsed(300L)) {
                    // Before payway has loaded, the click has no effect.
                    payway?.let {
                        PaymentDialog(this@RechargeActivity, it).apply {
                            setListener(object : PaymentDialog.OnPaymentActionListener {
                                override fun onPayQRCodeClick(imgUrl: String) {
                                    downloadImage(imgUrl)

                                }
                            })
                        }.show()
                    }
                }
            }

            relativeLayout5.setOnClickListener { //转账方式
                if (ActionThrottle.isIntervalElapsed(300L)) {
                    // payTypes stays empty until the payway request succeeds, so the picker cannot
                    // open before then.
                    if (payTypes.size == 0)
                        return@setOnClickListener

                    showSingleWheelPicker(
                        this@RechargeActivity, payTypes[selectedPayIndex], payTypes,
                        PickerUtil.createPickerBuilder(this@RechargeActivity)
                            ?.setMiddleTitleText("请选择转账方式")
                            ?.build(),
                    ) { index, text, _ ->
                        selectedPayIndex = index
                        // payTypes only becomes non-empty in the same callback that sets payway,
                        // so payway is set here. For example, picking index 2 stores the wechat
                        // account_url, and picking index 0 stores an empty string.
                        selectedPayImage = listOf("", payway!!.alipay.account_url, payway!!.wechat.account_url)[index]
                        tvUsernameCompany.text = text
                    }
                }
            }

            // Checks run in order: amount, voucher file, channel, uploaded URL; the first failure
            // shows a toast and stops the submit.
            button.setOnClickListener { //提交资金申请
                if (ActionThrottle.isIntervalElapsed(300L)) {

                    if (TextUtils.isEmpty(editText.text.toString())) {
                        ToastHelper.showToast("请输入充值金额")
                        return@setOnClickListener
                    }

                    if (imageFile == null) {
                        ToastHelper.showToast("请选择转账凭证")
                        return@setOnClickListener
                    }

                    // The label keeps its placeholder text until a channel is chosen in the
                    // picker.
                    if (tvUsernameCompany.text == "请选择") {
                        ToastHelper.showToast("转账方式不能为空！")
                        return@setOnClickListener
                    }
                    if (TextUtils.isEmpty(voucherUrl)) {
                        ToastHelper.showToast("转账凭证上传失败，请重新选择")
                        return@setOnClickListener
                    }

                    val params: MutableMap<String, Any> = mutableMapOf()
                    // The same entered string is sent as both actual_money and money, and pay_type
                    // is the displayed label, not the index.
                    params["actual_money"] = editText.text.toString()
                    params["money"] = editText.text.toString()
                    params["pay_type"] = tvUsernameCompany.text
                    params["voucher"] = voucherUrl

                    val json = Gson().toJson(params)

                    // The map is sent as a JSON body, not as form fields.
                    val requestBody = json.toRequestBody("application/json;charset=utf-8".toMediaType())

                    viewModel.postPayOrder(requestBody).bindToActivity(this@RechargeActivity)
                        .subscribe(object : BaseObserver<Any>() {
                            override fun onSuccess(data: Any) {
                                // The screen closes only on success; onSuccessData additionally
                                // shows the server's msg.
                                finish()
                            }

                            override fun onSuccessData(data: BaseResponse<Any>) {
                                super.onSuccessData(data)
                                ToastHelper.showToast(data.msg)
                            }

                        })
                }
            }
        }
    }

    /**
     * Only a successful Matisse result is handled: it resolves the chosen URI to a file path,
     * shows the image, and uploads it to obtain voucherUrl.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == pickImageRequestCode) {
                val result = Matisse.obtainResult(data)
                try {
                    if (CollectionUtil.isCollectionNotEmpty(result)) {
                        //显示
                        val proj = arrayOf<String>(MediaStore.Images.Media.DATA)
                        // Queries the DATA column of the first returned content URI to get a
                        // filesystem path, which File and the multipart body need.
                        val actualImageCursor = managedQuery(
                            result[0], proj, null,
                            null, null
                        )
                        val actual_image_column_index =
                            actualImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                        actualImageCursor.moveToFirst()
                        val img_path = actualImageCursor.getString(actual_image_column_index)
                        imageFile = File(img_path)
                        // Cleared before the new upload starts, so an earlier image's URL cannot
                        // be submitted with this one.
                        voucherUrl = ""
                        // 将指定路径的图片显示在 ImageView 中
                        Glide.with(this)
                            .load(imageFile)
                            .into(viewBinding.imageView)
                        // Hides the placeholder label now that the image view shows the chosen
                        // picture.
                        viewBinding.tvName.visibility = View.GONE

                        //上传图片
                        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                        val imageBody =
                            RequestBody.create("application/octet-stream".toMediaTypeOrNull(), imageFile!!)
                        // The file is sent as a single multipart part named image[].
                        builder.addFormDataPart("image[]", imageFile?.name, imageBody)

                        myViewModel.fetchUrls(builder.build()).bindToActivity(this)
                            .subscribe(object : BaseObserver<UrlsBean>() {
                                override fun onSuccess(data: UrlsBean) {
                                    // Only the first returned URL is used, matching the single
                                    // image uploaded.
                                    voucherUrl = data.list.get(0)
                                }

                            })
                    }
                } catch (e: Exception) {
                    // Any failure while resolving the path or building the upload is only logged;
                    // no toast is shown and voucherUrl keeps its previous value unless a new
                    // image path had already been resolved.
                    logDebug("${logTag}onActivityResult() 发生异常 message = ${e.message}, e = $e")
                }
            }
        }
    }
}
