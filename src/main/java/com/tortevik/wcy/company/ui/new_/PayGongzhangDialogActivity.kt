/*
 * Shows the company transfer account in a dialog-style screen, takes a payment receipt image and
 * submits a recharge request for an amount passed in by the caller. initView reads the amount and
 * loads the account details. Those details fill the labels and the text the copy button places on
 * the clipboard. Tapping the container checks camera permission and opens the image picker, whose
 * result sets voucherFile. The submit button first uploads that file, then chains the returned URL
 * into the recharge request, and closes the screen on success.
 */
package com.tortevik.wcy.company.ui.new_

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.data.network.init.ServerException
import com.tortevik.module_common.ktx.orDefault
import com.tortevik.module_common.permission.CameraPermissionUtil
import com.tortevik.module_user.vmodel.MyViewModel
import com.tortevik.module_user.vmodel.factory.MyModelFactory
import com.tortevik.wcy.databinding.ActivityPayGongzhangDialogBinding
import com.tortevik.wcy.employee.administration.data.entity.NewRechargBean
import com.tortevik.wcy.employee.administration.data.entity.PaywayBean
import com.tortevik.wcy.employee.administration.vmodel.AdministrationViewModel
import com.tortevik.wcy.employee.clue.vmodel.factory.AdministrationModelFactory
import com.zhihu.matisse.MimeType
import userremote.MyRemoteDataSource
import data.api.general.GeneralRepository
import com.bumptech.glide.Glide
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.internal.entity.CaptureStrategy
import app.engine.GlideImageEngine
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import admin.repository.AdministrationRepository
import common.ktx.ioToMainWithLifecycle as bindToLifecycle
import common.ktx.composeWithLifecycle as composeObservableWithDispose
import common.ktx.ioToMainThread as ioToMain
import userrepository.MyRepository
import app.util.ActionThrottle
import app.util.ToastHelper

class PayGongzhangDialogActivity : BaseActivity<ActivityPayGongzhangDialogBinding>() {
    private val administrationViewModel by lazy {
        ViewModelProvider(this, AdministrationModelFactory(AdministrationRepository.getInstance())).get(AdministrationViewModel::class.java)
    }
    private val myViewModel by lazy {
        ViewModelProvider(this, MyModelFactory(MyRepository.get(GeneralRepository.getInstance(), MyRemoteDataSource()))).get(MyViewModel::class.java)
    }
    /**
     * Filled only when the account details load successfully, so a copy tap before then copies no
     * account text.
     */
    var accountInfo = ""
    /**
     * Amount from the launching intent, sent unchanged in value but reformatted as a Double at
     * submit time.
     */
    private var moneyNum: String? = null
    /**
     * Receipt chosen in onActivityResult; submit refuses to run while it is null.
     */
    private var voucherFile: File? = null
    private val imageMediaType = "image/*".toMediaTypeOrNull()
    private var payway:PaywayBean?=null
    @SuppressLint("AutoDispose")
    private fun loadPaywayInfo() {
        administrationViewModel.getPayway()
            .showRxLoading().bindToLifecycle(this)
            .subscribe(object :BaseObserver<PaywayBean>(){
                override fun onSuccess(data: PaywayBean) {
                    // Kept for later use; the labels below fall back through orDefault while the
                    // copied text joins the raw fields with newlines.
                    payway=data

                    with(binding){
                        data.public_account.apply {
                            textView4.text=account_name.orDefault()
                            textView2.text=account.orDefault()
                            textView3.text=bank.orDefault()
                            accountInfo=account_name+"\n"+account+"\n"+bank
                        }
                    }
                }
                // Pairs with showRxLoading above so the loading dialog closes on both success and
                // error before the base handling runs.
                override fun disLoadingDialog() {
                    dismissLoading()
                    super.disLoadingDialog()
                }
            })
    }

    override fun createViewBinding() = ActivityPayGongzhangDialogBinding.inflate(layoutInflater)


    override fun initView() {
        moneyNum = intent.getStringExtra("extra_data_money_num")
        loadPaywayInfo()
    }

    override fun initListener() {
        binding.apply {
            textView5.setOnClickListener {
                // Every click handler in this screen is gated by the same ActionThrottle check
                // with 300, which filters rapid repeat taps.
                if (ActionThrottle.isIntervalElapsed(300)){
                    val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboardManager.text=accountInfo
                    ToastHelper.showToast("复制成功")
                }
            }
            container.setOnClickListener {
                if (ActionThrottle.isIntervalElapsed(300)){
                    CameraPermissionUtil.checkPermission(this@PayGongzhangDialogActivity) {
                        launchImagePicker()
                    }
                }
            }
            button.setOnClickListener {
                if (ActionThrottle.isIntervalElapsed(300)){
                    if (voucherFile==null){
                        ToastHelper.showToast("请先上传付款回执!")
                    }else{
                        val body = voucherFile!!.asRequestBody(imageMediaType)
                        val file = MultipartBody.Part.createFormData("image", "voucher.jpg", body)
                        myViewModel.uploadFile(file)
                            .ioToMain()
                            .flatMap {
                                // An upload reply without a URL is turned into a ServerException,
                                // so the recharge request is never sent without a voucher.
                                if (TextUtils.isEmpty(it.data.url)){
                                    if (!TextUtils.isEmpty(it.msg)) ToastHelper.showToast(it.msg)
                                    return@flatMap Observable.error(ServerException(it.code, it.msg))
                                }
                                    val params = mutableMapOf<String, String>().apply {
                                        put("pay_type", "0")
                                        put("money", "${moneyNum?.toDouble()}")
                                        put("voucher", "${it.data.url}")
                                    }
                                    // flatMap runs on the main thread after ioToMain, so the
                                    // recharge call is moved back onto the io scheduler here.
                                    return@flatMap administrationViewModel.getNewRecharge(params)
                                        .subscribeOn(Schedulers.io())
                            }
                            .composeObservableWithDispose(this@PayGongzhangDialogActivity)
                            .subscribe(object :ObserverImpl<NewRechargBean>(this@PayGongzhangDialogActivity){
                                override fun onSuccess(data: NewRechargBean) {
                                    ToastHelper.showToast("提交成功")
                                    // Only a successful recharge closes the screen; errors leave
                                    // it open so the user can retry.
                                    finish()
                                }
                            })
                    }
                }
            }
            imageView1.setOnClickListener {
                if (ActionThrottle.isIntervalElapsed(300)){
                    finish()
                }
            }
        }

    }
    /**
     * 1. 相册调用
     */
    private fun launchImagePicker() {
        // Single image only, with camera capture through the app's fileprovider authority; request
        // code 1 must match the case in onActivityResult.
        Matisse.from(this)
            .choose(MimeType.ofImage(), false)
            .countable(true)
            .maxSelectable(1)
            .gridExpectedSize(resources.getDimensionPixelSize(2131165582))
            .restrictOrientation(-1)
            .thumbnailScale(0.85f)
            .imageEngine(GlideImageEngine())
            .showSingleMediaType(true)
            .autoHideToolbarOnSingleTap(true)
            .maxOriginalSize(10)
            .capture(true)
            .captureStrategy(CaptureStrategy(false, "$packageName.fileprovider"))
            .forResult(1)
    }
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    // Cancelled or other request codes skip this block, leaving any earlier
                    // voucher in place.
                    val resultPath: List<Uri> = Matisse.obtainResult(data)
                    try {
                        if (resultPath.isNotEmpty()) {
                            val proj = arrayOf(MediaStore.Images.Media.DATA)
                            // Tries to resolve the picked Uri to a file path through the media
                            // DATA column.
                            val cursor: Cursor = managedQuery(resultPath[0], proj, null, null, null)
                            val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                            cursor.moveToFirst()
                            val path: String? = cursor.getString(column_index)
                            // If that path is missing or unreadable, the content is copied into
                            // the cache instead. If copying also fails, the method returns and the
                            // preview stays unchanged.
                            voucherFile = (if (path != null && File(path).canRead()) File(path) else null)
                                ?: copyToCache(resultPath[0]) ?: return
                            // Shows the chosen receipt and hides the prompt text it replaces.
                            Glide.with(this).load(voucherFile).into(binding.imageView2)
                            binding.imageView2.visibility = View.VISIBLE
                            binding.textView1.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        // Any failure while resolving the image is only logged. voucherFile keeps
                        // its earlier value because the assignment never completes.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Returns null when the resolver cannot open the Uri. The timestamped name gives each pick its
     * own cache file, and use closes both streams even if the copy throws.
     */
    private fun copyToCache(uri: Uri): File? {
        val input = contentResolver.openInputStream(uri) ?: return null
        val file = File(cacheDir, "voucher_${System.currentTimeMillis()}.jpg")
        input.use { src -> file.outputStream().use { src.copyTo(it) } }
        return file
    }

    /**
     * Left empty, so this screen shows no separate error view.
     */
    override fun showErrorView() {
    }
}
