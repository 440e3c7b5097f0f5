/*
 * Builds a settings screen whose rows are shown or hidden from the cached user profile and a
 * permission tree, and whose clicks open other screens only after a 300 ms throttle check. Two
 * preference-backed properties keep state across launches: a stored phone number that is only
 * displayed here, and the incoming-call switch, which is written on every toggle and read back in
 * initData. The log-upload row collects the files in the external cache's wcylog folder into one
 * multipart form and uploads it through MyViewModel.fetchUrls. It then posts the returned list,
 * with a measured upload speed, through submitRequest. CallState's recording flag is raised while
 * the upload runs.
 */
package com.tortevik.wcy.employee.my.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.call.CallState
import com.google.gson.Gson
import com.tortevik.module_call.help.CallDataHelper
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.base.BaseHtmlActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.utils.PreferenceUtils
import com.tortevik.module_user.help.UserHelper
import com.tortevik.module_user.ui.UpdateClientTypeActivity
import com.tortevik.module_user.utils.EditMenuPermissionUtil
import com.tortevik.wcy.databinding.ActivityMySettingsBinding
import com.tortevik.wcy.employee.my.data.entity.UrlsBean
import com.tortevik.wcy.employee.my.vmodel.MyViewModel
import com.tortevik.wcy.employee.my.vmodel.factory.MyModelFactory
import employee.profile.EmployeeRepository
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.user.api.UserApiRepository
import common.ktx.ioToMainWithLifecycle as withLoading
import app.util.ActionThrottle
import app.util.LogUtils
import app.util.NetworkUtils
import app.util.ToastHelper

class SettingsActivity : BaseActivity<ActivityMySettingsBinding>() {
    /**
     * Built on first access, which in this screen happens only when the log upload runs; the
     * factory wires UserApiRepository over the shared EmployeeRepository instance.
     */
    private val myViewModel by lazy {
        ViewModelProvider(this, MyModelFactory(UserApiRepository.getInstance(EmployeeRepository.getInstance())))
            .get(MyViewModel::class.java)
    }

    /**
     * Backed by the preference key callForwardLocalPhone with an empty default; this screen only
     * reads it, to fill versionText.
     */
    private var mLocalPhone by PreferenceUtils("callForwardLocalPhone", "")
    /**
     * Persisted state of toggleSwitch, defaulting to false; it is written in initListeners and
     * restored in initData.
     */
    private var mIncomingIsStart by PreferenceUtils("settings_incoming_is_start", false)

    override fun createViewBinding(): ActivityMySettingsBinding {
        return ActivityMySettingsBinding.inflate(layoutInflater)
    }

    override fun initView() {

        mViewBinding.let { binding ->
            if (!TextUtils.isEmpty(mLocalPhone)) {
                binding.versionText.setText(mLocalPhone)
            }

        }

    }

    override fun initData() {
        val userInfo = UserHelper.instance.getUserInfo()?.data
        // Entries are compared as text against the enum's typeCode converted to a string; a match
        // only ever makes settingItem4 visible, and without one the row keeps its layout
        // visibility.
        userInfo?.call_type?.forEach {
            if (TextUtils.equals(CallDataHelper.CallType.TRANSFER_CALL.typeCode.toString(), it)) {
                mViewBinding.settingItem4.visibility = View.VISIBLE
            }
        }

        // The incoming switch state is only restored when call_show is enabled
        if (userInfo?.call_show == 1) {
            mViewBinding.toggleSwitch.isChecked = mIncomingIsStart
        }
        // Uses the same call_show == 1 test as the restore above; a missing profile gives null,
        // which is not 1, so the row is hidden.
        mViewBinding.settingItem5.visibility =
            if (userInfo?.call_show == 1) View.VISIBLE else View.GONE
        // Any value other than 1, or a missing profile, hides this row.
        mViewBinding.settingItem7.visibility =
            if (userInfo?.is_callback_six_open == 1) View.VISIBLE else View.GONE

        mViewBinding.header.apply {
            titleText.apply {
                isVisible = true
                text = "设置"
            }
            leftArrowLayout.apply {
                isVisible = true
                setOnClickListener {
                    // Each click handler in this class goes through isIntervalElapsed(300L), so a
                    // second tap inside the interval is dropped instead of finishing twice or
                    // opening two screens.
                    if (ActionThrottle.isIntervalElapsed(300L)) finish()
                }
            }
        }

        // Shown only when the whole permission path down to k1638 exists; any missing level yields
        // null and hides the row.
        mViewBinding.settingItem2.isVisible =
            EditMenuPermissionUtil.permissionData?.k1294?.children?.k1638 != null

        mViewBinding.settingItem1.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                Intent(this, AccountServiceActivity::class.java).also {
                    startActivity(it)
                }
            }
        }

        mViewBinding.settingItem6.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                val intent = Intent(this, UpdateClientTypeActivity::class.java)
                startActivity(intent)
            }
        }

        mViewBinding.settingItem4.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                Intent(this, CallForwardActivity::class.java).also {
                    startActivity(it)
                }
            }
        }

        mViewBinding.settingItem2.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                Intent(this, SetCallResultDialogActivity::class.java).also {
                    startActivity(it)
                }
            }
        }

        mViewBinding.settingItem7.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                Intent(this, TelecomVerificationActivity::class.java).also {
                    startActivity(it)
                }
            }
        }


        mViewBinding.valueText.setOnClickListener {
            //防抖
            if (ActionThrottle.isIntervalElapsed(300L)) {
                val intent = Intent(this, BaseHtmlActivity::class.java)
                intent.putExtra("common_html_title", "使用说明")
                intent.putExtra("common_html_url", "https://help.example/guide/app")
                intent.putExtra("common_is_html_data", false)
                startActivity(intent)
            }
        }


    }

    override fun initListeners() {
        // Each change of the switch is written straight to the preference, without a throttle.
        mViewBinding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            mIncomingIsStart = isChecked

        }

        mViewBinding.settingItem3.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                val logFilePath = getExternalCacheDir()!!.absolutePath + "/wcylog";
                val file = File(logFilePath)
                showLoading("上传中")
                try {
                    // The 2000 ms wait runs on a plain background thread so the UI thread is not
                    // blocked; everything after it runs back on the UI thread because it touches
                    // the dialog, toasts and the view model.
                    Thread(Runnable() {
                        Thread.sleep(2000)
                        runOnUiThread {
                            // A missing folder and an empty one both close the loading dialog and
                            // show the same toast before anything is sent.
                            if (!file.exists()) {
                                dismissLoading()
                                ToastHelper.showToast("文件异常")
                                return@runOnUiThread
                            }

                            val listFiles = file.listFiles()
                            if (listFiles.size == 0) {
                                dismissLoading()
                                ToastHelper.showToast("文件异常")
                                return@runOnUiThread
                            }
                            // 添加多个文件
                            val requestBodyBuilder = MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                            // Null entries are skipped; each remaining file is attached as
                            // application/octet-stream under the repeated field name image[], with
                            // its own file name.
                            listFiles.forEach listFiles@{ item ->
                                if (item == null) {
                                    return@listFiles
                                }
                                val imageBody = item
                                    .asRequestBody("application/octet-stream".toMediaType())
                                requestBodyBuilder.addFormDataPart("image[]", item.getName(), imageBody)
                            }

                            val requestBodyMultiple: RequestBody = requestBodyBuilder.build()


                            // The flag is raised before the upload and lowered in two places: in
                            // onSuccess after the follow-up request is subscribed, and in
                            // disLoadingDialog.
                            CallState.instance.setRecording(true)
                            // This reading, taken with zero arguments, and timeSendBefore form the
                            // baseline that getNetworkSpeedText later measures against.
                            var sendBefore = NetworkUtils.instance.getTrafficSpeed(0, 0)
                            val timeSendBefore = System.currentTimeMillis()

                            myViewModel.fetchUrls(requestBodyMultiple).withLoading(this)
                                .subscribe(object : BaseObserver<UrlsBean>() {

                                    override fun onSuccess(t: UrlsBean) {
                                        val timeSendAfer = System.currentTimeMillis()
                                        // Milliseconds are truncated to whole seconds, so 2999 ms
                                        // becomes 2 and anything under 1000 ms becomes 0.
                                        var timeSecondsCount: Int = ((timeSendAfer - timeSendBefore) / 1000).toInt()
                                        val speedString =
                                            getNetworkSpeedText(sendBefore, timeSecondsCount)
                                        // The follow-up JSON carries two keys: content holds the
                                        // list returned by the upload, and network_speed holds a
                                        // text line with the speed and the whole-second duration.
                                        val keyValues = mutableMapOf<String, Any?>()
                                        keyValues["content"] = t.list
                                        keyValues["network_speed"] = "上传速率: $speedString, 上传用时： ${timeSecondsCount}s"

                                        var requestBody = Gson().toJson(keyValues).toRequestBody(
                                            "application/json; charset=utf-8".toMediaType()
                                        )

                                        // This request starts only inside the upload's success
                                        // callback; its own observer closes the loading dialog and
                                        // toasts the server's msg.
                                        myViewModel.submitRequest(requestBody).withLoading(this@SettingsActivity)
                                            .subscribe(object : BaseObserver<Any>() {
                                                override fun disLoadingDialog() {
                                                    super.disLoadingDialog()
                                                    dismissLoading()
                                                }

                                                override fun onSuccessData(data: BaseResponse<Any>) {
                                                    super.onSuccessData(data)
                                                    ToastHelper.showToast(data.msg)
                                                }

                                                override fun onSuccess(t: Any) {

                                                }

                                            })
                                        CallState.instance.setRecording(false)
                                    }

                                    // Closes the loading dialog and lowers the recording flag when
                                    // the upload observer finishes.
                                    override fun disLoadingDialog() {
                                        super.disLoadingDialog()
                                        dismissLoading()
                                        CallState.instance.setRecording(false)
                                        val timeSendAfer = System.currentTimeMillis()
                                        var timeSecondsCount: Int = ((timeSendAfer - timeSendBefore) / 1000).toInt()
                                        val speedString =
                                            getNetworkSpeedText(sendBefore, timeSecondsCount)

                                    }

                                })


                        }

                    }).start()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * Picks a unit by magnitude: 1 to 1023 stays in b/s; otherwise the value is divided by 1024
     * and shown in kb/s if that gives 1 to 1023, else divided again and shown in mb/s, truncating
     * each time. For example, 500 gives 500b/s, 2048 gives 2kb/s and 3145728 gives 3mb/s, while 0
     * fails both checks and prints 0mb/s.
     */
    private fun formatSpeed(speed: Long): String {
       // 1-1023b/s 显示b/s
       //1kb-1023kb 显示kb
       //1mb以上的 显示mb
        if (1 <= speed && speed <= 1023 ) {
            // 1-1023b/s 显示b/s
            return speed.toString() + "b/s"
        }
        val k = speed / 1024
        if (1 <= k && k <= 1023 ) {
            return k.toString() + "kb/s"
        }

        val m = k / 1024
        return m.toString() + "mb/s"

    }

    /**
     * Passes the baseline reading and the elapsed whole seconds to getTrafficSpeed, logs the
     * inputs and the formatted result, and returns formatSpeed's text.
     */
    private fun getNetworkSpeedText(sendBefore: Long, timeSecondsCount: Int): String {
        var sendAfter: Long = NetworkUtils.instance.getTrafficSpeed(sendBefore, timeSecondsCount)

        LogUtils.instance.logInfo("getSendApiAfater=====sendBefore=====" + sendBefore + ", timeSecondsCount====" + timeSecondsCount)
        LogUtils.instance.logInfo("当前网络情况当前网络情况当前网络情况当前网络情况当前网络情况====${formatSpeed(sendAfter)}")
        return formatSpeed(sendAfter)
    }

}
