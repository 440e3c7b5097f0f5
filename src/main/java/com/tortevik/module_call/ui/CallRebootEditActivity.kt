/*
 * Lets the user record what they heard when dialing the reboot number: a status picked from a
 * server-provided list plus a free-text remark, sent through CallViewModel.addRecoveryCode.
 * initData starts the list fetch and stores the result in rebootList, which the hint, status and
 * next-step clicks all read. While the list is still null, each of these clicks only refetches it
 * and does nothing else. The next step turns the chosen description back into its type by its
 * position in the list, and the activity finishes once the upload succeeds.
 */
package com.tortevik.module_call.ui

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Checkable
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.tortevik.module_call.R
import com.tortevik.module_call.databinding.CallActivityCallRebootAfterBinding
import com.tortevik.module_call.vmodel.CallViewModel
import com.tortevik.module_call.vmodel.factory.CallModelFactory
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.business.data.entity.CallRebootList
import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.ktx.getLastClickTime
import com.tortevik.module_common.ktx.setLastClickTime
import dialog.MessageDialog
import extension.PickerHelper
import extension.applySchedulers
import k4.d_2
import k4.g
import k4.j
import network.CallNetwork
import repository.CallRepository
import utils.Logger
import utils.ToastUtil

class CallRebootEditActivity : BaseActivity<CallActivityCallRebootAfterBinding>() {

    /**
     * Built on first access, from a factory wrapping the repository and network singletons.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, CallModelFactory(CallRepository.get(CallNetwork.get()))).get(
            CallViewModel::class.java
        )
    }
    /**
     * Null until a loadList request succeeds; each later success replaces it.
     */
    private var rebootList: CallRebootList? = null // 复机列表

    override fun createBinding() = CallActivityCallRebootAfterBinding.inflate(layoutInflater)

    override fun initView() { }

    override fun initData() {
        loadList()
    }

    @SuppressLint("AutoDispose")
    override fun initListener() {
        // 三个按钮都忽略 300 毫秒内的重复点击
        val hintView = binding.tvCallRebootStatusHint
        hintView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // For example, a click at 1000 ms is accepted and stored. A click at 1250 ms is
            // ignored and does not update the stamp, so a click at 1301 ms is accepted again.
            // Checkable views skip this check.
            if (currentTimeMillis - hintView.getLastClickTime() > 300L || hintView is Checkable) {
                hintView.setLastClickTime(currentTimeMillis)
                // 提示
                if (rebootList == null) {
                    // The user must tap again after the list arrives, because nothing reopens the
                    // dialog once loading finishes.
                    loadList()
                } else {
                    // Descriptions are joined in list order, so "busy" and "off" give "busy,off";
                    // a null list inside the loaded result throws here.
                    val hint = rebootList!!.list!!.map { it.desc }.joinToString(separator = ",")
                    val messageDialog = MessageDialog(
                        this,
                        "拨打复机号码，听到：" + hint + " 都属于正常现象",
                        "关闭"
                    ) {}
                    // With both settings off, back presses and outside touches cannot close the
                    // dialog.
                    messageDialog.setCancelable(false)
                    messageDialog.setCanceledOnTouchOutside(false)
                    messageDialog.setDismissListener(object : MessageDialog.MessageDialogListener {
                        override fun onDismiss(dialog: MessageDialog) {
                        }
                    })
                    messageDialog.show()
                }
            }
        }
        val triggerView = binding.tvCallRebootStatusTrigger
        triggerView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - triggerView.getLastClickTime() > 300L || triggerView is Checkable) {
                triggerView.setLastClickTime(currentTimeMillis)
                // 手动选择结果
                if (rebootList == null) {
                    loadList()
                } else {
                    // Picker rows follow the list order, so the selected index points at the same
                    // entry the next step will look up by its description.
                    val rebootStringList = rebootList!!.list.map { it.desc }
                    val builder = createPickerBuilder(this)
                    val picker = builder?.O("请选择接通状态")?.A()!!
                    // The chosen entry is written to the status field; ItemSelectedLogger logs it.
                    PickerHelper.show(d_2(), this, "", rebootStringList, picker,
                        object : g {
                            override fun a(options1: Int, options2: String?, options3: Any?) {
                                binding.tvCallRebootStatusTrigger.text = rebootStringList[options1]
                                ItemSelectedLogger.a(options1, options2, options3)
                            }
                        }
                    )
                }
            }
        }

        val nextView = binding.btnRebootNextStep
        nextView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - nextView.getLastClickTime() > 300L || nextView is Checkable) {
                nextView.setLastClickTime(currentTimeMillis)
                // 下一步
                val tvStatus = binding.tvCallRebootStatusTrigger.text.toString()
                val etRemark = binding.etRebootRemark.text.toString()
                if (rebootList == null) {
                    loadList()
                    return@setOnClickListener
                }
                val rebootStringList = rebootList!!.list.map { it.desc }
                // Types line up with descriptions by index; if two descriptions are equal, indexOf
                // picks the first, so that entry's type is sent.
                val rebootCodeList = rebootList!!.list.map { it.type }
                // indexOf returns -1 when nothing matches; the user is then asked to pick a status.
                val indexOf = rebootStringList.indexOf(tvStatus)
                if (indexOf < 0) {
                    ToastUtil.showToast("请选择接通状态")
                    return@setOnClickListener
                }
                // The type is sent as text, so type 2 with an empty remark gives {type="2",
                // desc=""}.
                val rebootCode = rebootCodeList[indexOf].toString()
                val params = hashMapOf<String, Any>("type" to rebootCode, "desc" to etRemark)
                // Success shows a toast and closes the screen; this code adds no failure handling
                // of its own.
                mViewModel.addRecoveryCode(params).applySchedulers()
                    .subscribe(object : ObserverImpl<Any>(this) {
                        override fun onSuccess(data: Any) {
                            ToastUtil.showToast("提交成功")
                            finish()
                        }
                    })
            }
        }
    }

    @SuppressLint("AutoDispose")
    private fun loadList() {
        // Each call starts a new request, and the result is only stored, with no UI update.
        mViewModel.listenList().applySchedulers()
            .subscribe(object : ObserverImpl<CallRebootList>(this) {
                override fun onSuccess(data: CallRebootList) {
                    rebootList = data
                }
            })
    }

    /**
     * Sets the picker's colors, text sizes and its cancel and done labels; some colors are
     * resolved from the passed context and others from this activity.
     */
    fun createPickerBuilder(context: Context): j.b_2? {
        val black = R.color.black
        return j.r(context).L(ContextCompat.getColor(context, black)).Q(ContextCompat.getColor(context, black))
            .N(ContextCompat.getColor(context, R.color.common_textColor_333333))
            .U(ContextCompat.getColor(context, R.color.common_bgcolor_FFFFFF))
            .J(ContextCompat.getColor(this, R.color.common_textColor_999999))
            .H(ContextCompat.getColor(this, R.color.common_textColor_CCCCCC))
            .K(resources.getDimensionPixelSize(R.dimen.font_36px))
            .I(resources.getDimensionPixelSize(R.dimen.px36)).M("取消").R("完成")
    }

    /**
     * Logs the picked index, value and extra data; a non-null extra that is not a String makes the
     * cast throw.
     */
    private object ItemSelectedLogger : g {
        override fun a(options1: Int, options2: String?, options3: Any?) {
            logValue(options1, options2, options3 as String?)
        }

        fun logValue(options1: Int, options2: String?, options3: String?) {
            Logger.log("index====" + options1 + ", val==" + options2 + ", data==" + options3)
        }
    }
}
