/*
 * Records what a caller heard when dialing a recovery number: the screen fetches a list of call
 * statuses, shows them in a hint dialog and a wheel picker, and posts the chosen status code with
 * a description. The list is kept in callRebootList, and hideLoading starts the fetch. Any click
 * made before the list arrives only starts another fetch and does nothing else. The picker stores
 * the selected index in type, and the submit handler uses that index to look up the type code. The
 * last entry also requires a free-text remark.
 */
package com.tortevik.module_common.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.widget.Checkable
import androidx.core.content.ContextCompat
import api.ApiProvider
import com.tortevik.module_common.R
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.business.data.entity.CallRebootList
import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.databinding.CommonActivityCallRebootAfterBinding
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import app.dialog2.HintDialog
import common.ktx.showSingleWheelPicker
import common.ktx.composeWithLifecycle
import com.wheelpicker.OnDataPickListener
import com.wheelpicker.PickOption
import app.util.LogUtils
import app.util.ToastHelper

class CallRebootEditActivity : BaseActivity<CommonActivityCallRebootAfterBinding>() {
    /**
     * Null until listenList succeeds; every click handler checks it first and falls back to
     * loading it, so no handler reads status data that is not there yet.
     */
    private var callRebootList: CallRebootList? = null
    /**
     * Position in callRebootList.list of the chosen status, kept as a string; the matching type
     * code is posted. It stays "0" until the picker reports a selection.
     */
    private var type: String = "0"

    @SuppressLint("AutoDispose")
    override fun initListener() {
        // Each listener ignores clicks that follow the previous one within 300 ms
        val statusHint = viewBinding.tvCallRebootStatusHint
        // When the list is still null, the first click only starts the fetch; the user must click
        // again after it arrives to see the dialog.
        statusHint.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - statusHint.getClickTime() > 300L || statusHint is Checkable) {
                statusHint.setClickTime(currentTimeMillis)
                if(callRebootList == null) {
                    loadCallRebootList()
                } else {
                    // The message joins every status description with commas, so descriptions A
                    // and B give "…听到：A,B 都属于正常现象".
                    HintDialog(this,"拨打复机号码，听到："
                        + callRebootList!!.list.joinToString(",") { it.desc } + " 都属于正常现象",
                    "关闭"){
                    }.apply {
                        setCancelable(false)
                        setCanceledOnTouchOutside(false)
                        listener = (object : HintDialog.HintListener {
                            override fun onConfirm(dialog: HintDialog) {
                            }
                        })
                    }.show()
                }
            }
        }
        val statusTrigger = viewBinding.tvCallRebootStatusTrigger
        statusTrigger.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - statusTrigger.getClickTime() > 300L || statusTrigger is Checkable) {
                statusTrigger.setClickTime(currentTimeMillis)
                if(callRebootList == null) {
                    loadCallRebootList()
                } else {
                    val rebootCallStatus: List<String> =
                        callRebootList!!.list.map { it.desc }
                    val picker = createPickerBuilder(this)?.setMiddleTitleText("请选择接通状态")?.build()
                    // The wheel opens on the first description, and its labels come from the same
                    // list order used later for the type codes.
                    showSingleWheelPicker(this,
                        rebootCallStatus[0],
                        rebootCallStatus,
                        picker!!,
                        OnDataPickListener<String> { sel, val_, data ->
                            LogUtils.instance.logInfo("index====$sel, val==$val_, data==$data")
                            // sel is the position in rebootCallStatus; picking the third entry
                            // stores "2", which the submit handler turns back into an Int.
                            type = sel.toString()
                            viewBinding.tvCallRebootStatusTrigger.text = rebootCallStatus[sel]
                        })
                }
            }
        }
        val nextStep = viewBinding.btnRebootNextStep
        nextStep.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - nextStep.getClickTime() > 300L || nextStep is Checkable) {
                nextStep.setClickTime(currentTimeMillis)
                if (callRebootList == null) {
                    loadCallRebootList()
                    return@setOnClickListener
                }
                val rebootCallStatus: List<String> =
                    callRebootList!!.list.map { it.desc }
                val rebootCallTypes = callRebootList!!.list.map { it.type }
                val rebootStatusTrigger = viewBinding.tvCallRebootStatusTrigger.text.toString()
                val remark = viewBinding.etRebootRemark.text.toString()
                LogUtils.instance.logInfo("rebootStatusTrigger===${rebootStatusTrigger}, mType===${type}," +
                        "rebootCallStatus==${rebootCallStatus},remark==${remark}")
                // The trigger text still reading "请选择" means no status was picked, so submission
                // stops here.
                if("请选择" == rebootStatusTrigger) {
                    ToastHelper.showToast("接通状态为必填项")
                    return@setOnClickListener
                }
                // The last position counts as "other": with four statuses, type "3" needs a
                // non-empty remark.
                if(type.toInt() == rebootCallStatus.size - 1) {
                    if(TextUtils.isEmpty(remark)) {
                        ToastHelper.showToast("接通状态为其他时，必须填写描述")
                        return@setOnClickListener
                    }
                }
                // For the last status the typed remark is sent as desc; for any other status the
                // picked description shown on the trigger is sent.
                val desc = if (type.toInt() == rebootCallStatus.size - 1) remark else rebootStatusTrigger
                val params = HashMap<String, Any>()
                // The stored position selects that entry's type code, so position "1" posts
                // list[1].type as a string.
                params["type"] = rebootCallTypes[type.toInt()].toString()
                params["desc"] = desc
                ApiProvider.get().addRecoveryCode(params)
                    .composeWithLifecycle(this)
                    .subscribe(object : ObserverImpl<Any>(this) {
                        override fun onSuccess(data: Any) {
                            ToastHelper.showToast("提交成功")
                            // finish runs only in onSuccess, so the screen stays open unless the
                            // submission succeeds.
                            finish()
                        }
                    })
            }
        }
    }

    override fun createViewBinding(): CommonActivityCallRebootAfterBinding = CommonActivityCallRebootAfterBinding.inflate(layoutInflater)

    /**
     * Instead of hiding an indicator, this override fetches the status list, and that is where the
     * first load starts.
     */
    override fun hideLoading() {
        loadCallRebootList()
    }
    override fun showEmptyView() {
    }

    @SuppressLint("AutoDispose")
    private fun loadCallRebootList() {
        // Each call sends a new request, and a successful result replaces callRebootList; quick
        // repeated clicks before a reply can therefore send several requests.
        ApiProvider.get().listenList()
            .composeWithLifecycle(this)
            .subscribe(object : ObserverImpl<CallRebootList>(this) {
                override fun onSuccess(data: CallRebootList) {
                    callRebootList = data
                }
            })
    }
    /**
     * Returns a builder with shared colours, text size, spacing and the cancel/done titles set;
     * the caller adds its own middle title and calls build.
     */
    fun createPickerBuilder(context: Context): PickOption.Builder? {
        return PickOption.getPickDefaultOptionBuilder(context)
            .setLeftTitleColor(ContextCompat.getColor(context, R.color.black))
            .setRightTitleColor(ContextCompat.getColor(context, R.color.black))
            .setMiddleTitleColor(ContextCompat.getColor(context, R.color.common_textColor_333333))
            .setTitleBackground(ContextCompat.getColor(context, R.color.common_bgcolor_FFFFFF))
            .setItemTextColor(ContextCompat.getColor(this, R.color.common_textColor_999999))
            .setItemLineColor(ContextCompat.getColor(this, R.color.common_textColor_CCCCCC))
            .setItemTextSize(resources.getDimensionPixelSize(R.dimen.font_36px))
            .setItemSpace(resources.getDimensionPixelSize(R.dimen.px36))
            .setLeftTitleText("取消")
            .setRightTitleText("完成")
    }
}
