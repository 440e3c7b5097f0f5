/*
 * Lets the signed-in user choose whether a popup is shown after a call and which of three parts it
 * contains, previews the result live, and saves the choice to the server. Four boolean fields hold
 * the state. initData seeds them from UserHelper.userInfo and mirrors them onto the views. The
 * listeners set up in showErrorView then change them and redraw the preview. saveSettings
 * validates the fields, posts them as JSON through MyViewModel, and closes the screen on success.
 */
package com.tortevik.wcy.employee.my.ui

import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.utils.LabelUtil
import com.tortevik.module_user.help.UserHelper
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivitySetCallResultDialogBinding
import com.tortevik.wcy.employee.my.vmodel.MyViewModel
import com.tortevik.wcy.employee.my.vmodel.factory.MyModelFactory
import employee.profile.EmployeeRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import common.ktx.RxHelper
import app.user.api.UserApiRepository
import app.util.ActionThrottle
import app.util.CollectionUtil
import app.util.EventBusHelper
import app.util.ToastHelper

class SetCallResultDialogActivity : BaseActivity<ActivitySetCallResultDialogBinding>() {

    //区分开启/关闭弹窗的状态
    private var isDialogSwitchOpen = true

    //区分弹窗中是否显示通话结果选项
    private var isConnectResultOpen = true

    //区分弹窗中是否显示拨打下个号码选项
    private var isCallNextOpen = true

    //区分弹窗中是否显示通话登记
    private var isCallRegistrationOpen = true

    /**
     * Built on first access. In this class that is only saveSettings, so no view model exists
     * until the user saves. The factory receives a UserApiRepository wrapping the
     * EmployeeRepository singleton.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this, MyModelFactory(
                UserApiRepository.getInstance(
                    EmployeeRepository.getInstance()
                )
            )
        ).get(MyViewModel::class.java)
    }

    override fun createViewBinding(): ActivitySetCallResultDialogBinding {
        return ActivitySetCallResultDialogBinding.inflate(layoutInflater)
    }

    /**
     * If there is no user info, it shows a toast and finishes before touching any view, so the
     * fields keep their default of true. Otherwise it parses four flags, logs them, and pushes
     * them onto the selectors, the switches and the preview.
     */
    override fun initData() {
        val userInfoBean = UserHelper.userInfo
        if (userInfoBean == null) {
            logDebug("${logTag}用户信息出现异常，请重新登录")
            ToastHelper.showToast("用户信息出现异常，请重新登录")
            finish()
            return
        }
        val callDialogData = userInfoBean.data
        //区分开启/关闭弹窗的状态
        isDialogSwitchOpen = if (isEmptyString(callDialogData.is_open_eject_app)) {
            true
        } else {
            callDialogData.is_open_eject_app?.let { it == "1" } ?: true
        }

        //区分弹窗中是否显示通话结果选项
        isConnectResultOpen = if (isEmptyString(callDialogData.is_connect_state_app)) {
            true
        } else {
            callDialogData.is_connect_state_app?.let { it == "1" } ?: true
        }

        //区分弹窗中是否显示拨打下个号码选项
        isCallNextOpen = if (isEmptyString(callDialogData.is_call_next_number_app)) {
            true
        } else {
            callDialogData.is_call_next_number_app?.let { it == "1" } ?: true
        }

        //区分弹窗中是否显示通话登记
        isCallRegistrationOpen = if (isEmptyString(callDialogData.is_open_communicate_app)) {
            true
        } else {
            callDialogData.is_open_communicate_app?.let { it == "1" } ?: true
        }

        logError(
            "$logTag" +
                    "initData() " +
                    "获取到用户资料里的拨号弹窗设置的开关信息 " +
                    "isDialogSwitchOpen = $isDialogSwitchOpen, " +
                    "isConnectResultOpen = $isConnectResultOpen, " +
                    "isCallNextOpen = $isCallNextOpen, " +
                    "isCallRegistrationOpen = $isCallRegistrationOpen"
        )

        // textSix and textFive act as a two-way on/off selector. Exactly one of them is selected,
        // and SwitchOnClickListener and SwitchOffClickListener keep the same rule.
        mViewBinding.textSix.isSelected = isDialogSwitchOpen
        mViewBinding.textFive.isSelected = !isDialogSwitchOpen

        // The switches map to the flags like this: thirdSwitch to the call result, firstSwitch to
        // dialing the next number, and secondSwitch to call registration. The handlers in
        // showErrorView use the same mapping.
        mViewBinding.thirdSwitch.setChecked(isConnectResultOpen)
        mViewBinding.firstSwitch.setChecked(isCallNextOpen)
        mViewBinding.secondSwitch.setChecked(isCallRegistrationOpen)

        // With the master switch on, the preview is drawn from the three flags. With it off,
        // everything including the switch group is hidden.
        if (isDialogSwitchOpen) {
            //开启状态
            refreshPreview()
        } else {
            //关闭状态
            hideAllPreview()
        }

    }

    /**
     * Sets up the header, with the title on the left and a save action in the right text, and
     * fills labelsView with the phone-state tags.
     */
    override fun showEmptyView() {
        mViewBinding.headerBinding.apply {
            leftArrowLayout.isVisible = true
            titleText.isVisible = true
            titleText.text = "拨号弹窗设置"

            rightText.isVisible = true
            rightText.setTextColor(ContextCompat.getColor(this@SetCallResultDialogActivity,R.color.colorAccent))
            rightText.text="保存"
        }
        val tagLabelData: MutableList<String> = ArrayList()
        // Uses the names from LabelUtil.labelData3.phone_state when that list exists and is not
        // empty. Otherwise it falls back to the fixed six labels below.
        if (LabelUtil.labelData3 != null && !CollectionUtil.isCollectionEmpty(LabelUtil.labelData3?.phone_state)) {
            LabelUtil.labelData3?.let { labelBean ->
                tagLabelData.addAll(labelBean.phone_state.map { it.name })
            }
            mViewBinding.labelsView.setLabels(tagLabelData)
        } else {
            tagLabelData.apply {
                add("忙碌")
                add("无法接通")
                add("拒接")
                add("关机")
                add("停机")
                add("空号")
            }
            mViewBinding.labelsView.setLabels(tagLabelData)
        }
    }

    /**
     * Attaches every click and change listener. Each click listener gets a 300 ms interval and
     * only acts when ActionThrottle.isIntervalElapsed allows it.
     */
    override fun showErrorView() {
        //返回
        mViewBinding.headerBinding.leftArrowLayout.setOnClickListener(DebouncedFinishListener(300L, this))
        mViewBinding.headerBinding.rightText.setOnClickListener(SaveClickListener(300L, this))
        mViewBinding.textSix.setOnClickListener(SwitchOnClickListener(300L, this))
        mViewBinding.textFive.setOnClickListener(SwitchOffClickListener(300L, this))

        //正式设置各个开关监听
        mViewBinding.thirdSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onConnectResultChanged(
                buttonView,
                isChecked
            )
        }
        mViewBinding.firstSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onNextCallChanged(
                buttonView,
                isChecked
            )
        }
        mViewBinding.secondSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onRegistrationChanged(
                buttonView,
                isChecked
            )
        }

        //切换下个号码/下个企业
        mViewBinding.textTwo.setOnClickListener(NextTargetClickListener(300L, this))
    }

    /**
     * It stores the new value first, so the all-off check sees the current state. For example,
     * with next call and registration already off, unchecking gives false/false/false and hides
     * the preview. Unchecking while registration is on leaves the preview shown with only
     * groupCallResult hidden.
     */
    fun onConnectResultChanged(buttonView: CompoundButton, isChecked: Boolean) {
        isConnectResultOpen = isChecked
        if (!isChecked && !isCallNextOpen && !isCallRegistrationOpen) {
            hidePreview()
        } else {
            showCallResultPreview()
        }
    }

    /**
     * Same pattern as onConnectResultChanged, applied to the next-call option.
     */
    fun onNextCallChanged(buttonView: CompoundButton, isChecked: Boolean) {
        isCallNextOpen = isChecked
        if (!isConnectResultOpen && !isChecked && !isCallRegistrationOpen) {
            hidePreview()
        } else {
            showNextCallPreview()
        }
    }

    /**
     * Same pattern as onConnectResultChanged, applied to the registration option.
     */
    fun onRegistrationChanged(buttonView: CompoundButton, isChecked: Boolean) {
        isCallRegistrationOpen = isChecked
        if (!isConnectResultOpen && !isCallNextOpen && !isChecked) {
            hidePreview()
        } else {
            showRegistrationPreview()
        }
    }

    /**
     * Changes only the registration part of the preview plus the shared background. The other two
     * parts keep whatever visibility they had.
     */
    fun showRegistrationPreview() {
        mViewBinding.viewDialogPreviewBg.isVisible = true
        mViewBinding.viewDialogPreviewBottom.isVisible = true
        mViewBinding.tvCallResultRegistration.isVisible = isCallRegistrationOpen
    }

    fun showCallResultPreview() {
        mViewBinding.viewDialogPreviewBg.isVisible = true
        mViewBinding.viewDialogPreviewBottom.isVisible = true
        mViewBinding.groupCallResult.isVisible = isConnectResultOpen

    }

    fun showNextCallPreview() {
        mViewBinding.viewDialogPreviewBg.isVisible = true
        mViewBinding.viewDialogPreviewBottom.isVisible = true
        mViewBinding.groupNextCall.isVisible = isCallNextOpen
    }

    /**
     * Unlike hidePreview, it also hides the switch group, the preview title and the content
     * background. It is used when the master switch goes off.
     */
    fun hideAllPreview() {
        mViewBinding.groupSwitch.isVisible = false
        mViewBinding.tvDialogPreviewTitle.isVisible = false
        mViewBinding.viewDialogPreviewContentBg.isVisible = false
        mViewBinding.viewDialogContentBottom.isVisible = false
        mViewBinding.viewDialogPreviewBg.isVisible = false
        mViewBinding.viewDialogPreviewBottom.isVisible = false
        mViewBinding.groupCallResult.isVisible = false
        mViewBinding.groupNextCall.isVisible = false
        mViewBinding.tvCallResultRegistration.isVisible = false
    }

    /**
     * Hides only the popup preview and leaves the switches visible, so the user can turn an option
     * back on.
     */
    fun hidePreview() {
        mViewBinding.viewDialogPreviewBg.isVisible = false
        mViewBinding.viewDialogPreviewBottom.isVisible = false
        mViewBinding.groupCallResult.isVisible = false
        mViewBinding.groupNextCall.isVisible = false
        mViewBinding.tvCallResultRegistration.isVisible = false
    }

    /**
     * Nothing is sent when the check fails. On success the screen closes and a default event is
     * posted, presumably so other screens can refresh.
     */
    fun saveSettings() {
        // For example, master on with all three options off is rejected. Master off with all three
        // off is saved as "0","0","0","0".
        if (isDialogSwitchOpen && !isConnectResultOpen && !isCallNextOpen && !isCallRegistrationOpen) {
            ToastHelper.showToast("弹窗开启状态至少选择一项内容！")
            return
        }
        // LinkedHashMap keeps the insertion order, so Gson writes the four keys in this order.
        // Each value is "1" or "0", the same encoding that initData reads back.
        val dataMap: MutableMap<String, String> = LinkedHashMap()
        dataMap["is_open_eject_app"] = if (isDialogSwitchOpen) "1" else "0"
        dataMap["is_connect_state_app"] = if (isConnectResultOpen) "1" else "0"
        dataMap["is_call_next_number_app"] = if (isCallNextOpen) "1" else "0"
        dataMap["is_open_communicate_app"] = if (isCallRegistrationOpen) "1" else "0"

        val requestBody: RequestBody = Gson()
            .toJson(dataMap)
            .toRequestBody("application/json".toMediaType())
        // The request is tied to this activity's lifecycle through RxHelper.bindLifecycle. Only
        // onSuccess is overridden here, so on success the user gets a toast, an event is posted
        // and the activity finishes.
        RxHelper.bindLifecycle(viewModel.submitPayload(requestBody), this).subscribe(object : BaseObserver<Any>() {

            override fun onSuccess(data: Any) {
                ToastHelper.showToast("保存成功")
                EventBusHelper.postDefaultEvent()
                finish()
            }
        })

    }

    /**
     * 根据“是否开启拨号弹窗设置”进行页面刷新
     */
    fun refreshPreview() {
        // Always makes the switch group and the preview frame visible, then rebuilds the popup
        // preview from all three flags at once. The handlers above each update just one part.
        mViewBinding.groupSwitch.isVisible = true
        mViewBinding.tvDialogPreviewTitle.isVisible = true
        mViewBinding.viewDialogPreviewContentBg.isVisible = true
        mViewBinding.viewDialogContentBottom.isVisible = true
        if (!isConnectResultOpen && !isCallNextOpen && !isCallRegistrationOpen) {
            mViewBinding.viewDialogPreviewBg.isVisible = false
            mViewBinding.viewDialogPreviewBottom.isVisible = false
            mViewBinding.groupCallResult.isVisible = false
            mViewBinding.groupNextCall.isVisible = false
            mViewBinding.tvCallResultRegistration.isVisible = false
        } else {
            mViewBinding.viewDialogPreviewBg.isVisible = true
            mViewBinding.viewDialogPreviewBottom.isVisible = true
            mViewBinding.groupCallResult.isVisible = isConnectResultOpen
            mViewBinding.groupNextCall.isVisible = isCallNextOpen
            mViewBinding.tvCallResultRegistration.isVisible = isCallRegistrationOpen
        }
    }

    /**
     * Holds the activity directly and closes it, at most once per throttle interval.
     */
    private class DebouncedFinishListener(
        private val intervalMillis: Long,
        private val activity: SetCallResultDialogActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(intervalMillis)) {
                // 执行点击/输入后的操作
                activity.finish()
            }
        }
    }

    /**
     * Triggers saveSettings, subject to the same 300 ms throttle.
     */
    private class SaveClickListener(
        private val intervalMillis: Long,
        private val activity: SetCallResultDialogActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(intervalMillis)) {
                // 执行点击/输入后的操作
                activity.saveSettings()
            }
        }
    }

    /**
     * Updates the selector, the master flag and the preview together. The three option flags are
     * left unchanged, so the earlier choices come back when the popup is re-enabled.
     */
    private class SwitchOnClickListener(
        private val intervalMillis: Long,
        private val activity: SetCallResultDialogActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(intervalMillis)) {
                // 执行点击/输入后的操作
                activity.mViewBinding.textSix.isSelected = true
                activity.mViewBinding.textFive.isSelected = false
                activity.isDialogSwitchOpen = true
                activity.refreshPreview()
            }
        }
    }

    /**
     * Turns the master flag off and hides everything. The option flags and switch states are kept
     * and are still saved as they stand.
     */
    private class SwitchOffClickListener(
        private val intervalMillis: Long,
        private val activity: SetCallResultDialogActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(intervalMillis)) {
                // 执行点击/输入后的操作
                activity.mViewBinding.textSix.isSelected = false
                activity.mViewBinding.textFive.isSelected = true
                activity.isDialogSwitchOpen = false
                activity.hideAllPreview()
            }
        }
    }

    /**
     * Swaps between two label pairs on each accepted click, deciding by comparing textThree's
     * current text. Any text other than the first label leads to the else branch.
     */
    private class NextTargetClickListener(
        private val intervalMillis: Long,
        private val activity: SetCallResultDialogActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(intervalMillis)) {
                // 执行点击/输入后的操作
                if (activity.mViewBinding.textThree.text == "下个号码") {
                    activity.mViewBinding.textThree.text = "下个企业"
                    activity.mViewBinding.textTwo.text = "切换下个号码"
                } else {
                    activity.mViewBinding.textThree.text = "下个号码"
                    activity.mViewBinding.textTwo.text = "切换下个企业"
                }
            }
        }
    }
}
