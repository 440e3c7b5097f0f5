/*
 * Lets the user check whether each SIM slot accepts a call-forwarding code, choose an operator
 * type and a forwarding mode per slot, and save them into preference-backed fields. initView
 * registers for events, checks the device state and requests phone permissions. Once they are
 * held, checkPhoneInfo fills in the detected numbers, restores saved types and builds the list of
 * forwarding modes. A check button dials a forwarding code on its slot. A worker thread then polls
 * setTransferCallSuccess, which the event subscriber sets, and on a reply dials the cancel code
 * and marks the slot as verified; on a timeout it shows a failure dialog. Save only writes when
 * each slot the mode uses has a verified number equal to the text now in its field.
 */
package com.tortevik.wcy.employee.my.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.telecom.TelecomManager
import android.view.View
import androidx.core.content.ContextCompat
import app.call.CallState
import app.permission.PermissionChecker
import app.util.ActionThrottle
import app.util.CollectionUtil
import app.util.EventBusHelper
import common.ktx.KeyboardUtil
import app.util.PhoneStatusUtil
import app.util.PickerStyle
import app.util.ResourceUtil
import app.util.SystemUtil
import app.util.ThreadPoolManager
import app.util.ToastHelper
import com.tortevik.module_call.manager.CallCoreManager
import com.tortevik.module_call.utils.CallUtil
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.base.BaseHtmlActivity
import com.tortevik.module_common.common.CommonHintDialog
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.permission.PermissionHandler
import com.tortevik.module_common.utils.PreferenceUtils
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityCallForwardBinding
import com.tortevik.wcy.employee.my.dialog.CallForwardFailedDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import common.ktx.showSingleWheelPicker

class CallForwardActivity : BaseActivity<ActivityCallForwardBinding>() {

    /**
     * The position in this list is the operator type value. simType1Value and simType2Value index
     * into it when a label is shown, so they must be 0 or 1 at that point.
     */
    private val operatorNames = mutableListOf("中国移动，联通", "中国电信")
    /**
     * The position in this list is the value persisted as transferMode. availableTransferModes
     * holds a subset of these same strings, and save maps a chosen entry back with indexOf. For
     * example, a single SIM 2 gives the list [labels[1]], picker index 0, and a stored value of 1.
     */
    private val transferModeLabels = mutableListOf(
        "卡一呼叫卡一，卡一为中间号，卡一为主叫号",
        "卡二呼叫卡二，卡二为中间号，卡二为主叫号",
        "卡二呼叫卡一，卡一位中间号，卡二为主叫号",
        "卡一呼叫卡二，卡二位中间号，卡一为主叫号",
        "（推荐）双卡轮流交替作中间号和主叫号"
    )

    /**
     * These properties are backed by PreferenceUtils under the given key and default, so they
     * survive a restart. simNum1 and simNum2 hold the number last saved per slot; checkPhoneInfo
     * compares them with the detected number before it reuses a saved operator type.
     */
    private var simNum1: String by PreferenceUtils("sim_number_1", "")
    private var simNum2: String by PreferenceUtils("sim_number_2", "")
    /**
     * The number that passed the forwarding check and was saved. If the number detected on load
     * equals it, the slot counts as verified without dialing again.
     */
    private var transferSimNum1: String by PreferenceUtils("sim_state_nub_1", "")
    private var transferSimNum2: String by PreferenceUtils("sim_state_nub_2", "")
    /**
     * A default of -1 means no type was saved; checkPhoneInfo only restores values that are 0 or
     * more.
     */
    private var simType1: Int by PreferenceUtils("sim_type_1", -1)
    private var simType2: Int by PreferenceUtils("sim_type_2", -1)
    /**
     * Holds -1 until a mode has been saved. Otherwise it is a position in transferModeLabels.
     */
    private var transferMode: Int by PreferenceUtils("call_forwarding_mode", -1)

    /**
     * READ_PHONE_NUMBERS is only requested on API 29 and later, where it exists as a separate
     * permission.
     */
    private val permissions = mutableListOf(
        android.Manifest.permission.READ_PHONE_STATE,
        android.Manifest.permission.CALL_PHONE
    ).apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            add(android.Manifest.permission.READ_PHONE_NUMBERS)
        }
    }

    /**
     * The number currently in effect for each slot, taken from the account address or from the
     * edit field. It is re-read from the fields on every check and every save.
     */
    private var inputSimNum1: String = ""
    private var inputSimNum2: String = ""

    /**
     * The number that last passed the check for each slot. Save requires it to equal the current
     * input, so editing a number after checking it forces a new check.
     */
    private var verifiedTransferSimNum1: String = ""
    private var verifiedTransferSimNum2: String = ""
    /**
     * Working copies of the operator types, -1 until checkPhoneInfo or the picker sets them. They
     * are passed to SystemUtil to build the dial and cancel codes, and they are persisted only on
     * save.
     */
    private var simType1Value = -1
    private var simType2Value = -1
    /**
     * An index into availableTransferModes, not into transferModeLabels, that starts from the
     * saved value. In dual-SIM mode the two lists match. In single-SIM mode a saved 4 is larger
     * than the one-entry list, so checkPhoneInfo resets it to 0.
     */
    private var transferModeIndex = transferMode
    /**
     * Filled only by checkPhoneInfo. It stays empty when permission is refused or no account is
     * found, so the mode picker does nothing and save asks for a mode.
     */
    private val availableTransferModes = mutableListOf<String>()

    /**
     * Reset to false before each dial and by cancelCallForwarding. onCallForwardingStatusChanged
     * writes it on the main thread, and the polling task in dialCallForwardingCode reads it on a
     * worker thread.
     */
    private var setTransferCallSuccess = false


    override fun createViewBinding() = ActivityCallForwardBinding.inflate(layoutInflater)

    /**
     * Registration happens before the status check. That way the unregister in onDestroy stays
     * paired with it even when the screen stops early.
     */
    override fun initView() {
        //注册
        EventBusHelper.register4(this)
        //检查状态
        if (!checkStatus()) return
        //权限申请
        val permissionHandler = PermissionHandler()
        permissionHandler.force = true
        permissionHandler.showDialog = true
        permissionHandler.permissionName = "电话"
        // The log text inside treats this action as the path taken once the permissions are held.
        // It initialises PhoneStatusUtil before reading the SIM information.
        permissionHandler.fallbackAction = {
            logError("${logTag}initView() 已经取得所需要的权限，开始注册监听器 Build.VERSION.SDK_INT = ${Build.VERSION.SDK_INT}")
            PhoneStatusUtil.init()
            //显示SIM卡信息
            checkPhoneInfo()
        }
        PermissionChecker.checkPermissions(this, permissions, permissionHandler)
    }

    override fun initEvent() {
        mViewBinding.apply {
            labelText.setOnClickListener {
                // Every click handler here is wrapped in ActionThrottle.isIntervalElapsed(300L),
                // so a repeat tap arriving soon after the previous one is ignored rather than
                // opening a second picker or dialing twice.
                if (ActionThrottle.isIntervalElapsed(300L)){
                    finish()
                }
            }
            statusText.setOnClickListener {
                if (ActionThrottle.isIntervalElapsed(300L)){
                    val intent = Intent(this@CallForwardActivity, BaseHtmlActivity::class.java).apply {
                        putExtra("common_html_title", "操作手册")
                        putExtra("common_html_url", "https://face.vendor.example/guide")
                        putExtra("common_is_html_data", false)
                    }
                    startActivity(intent)
                }
            }
            //sim1类型
            numberText.setOnClickListener {
                if (ActionThrottle.isIntervalElapsed(300L)){
                    // Slot indices are 0 for SIM 1 and 1 for SIM 2 throughout, matching the slot
                    // argument passed to CallUtil.callPhone2.
                    showSimTypePicker(0)
                }
            }
            //sim2类型
            hintText.setOnClickListener {
                if (ActionThrottle.isIntervalElapsed(300L)){
                    showSimTypePicker(1)
                }
            }
            button1.setOnClickListener {
                if (ActionThrottle.isIntervalElapsed(300L)){
                    //检测sim卡一
                    checkSimNumber(0)
                }
            }
            button2.setOnClickListener {
                if (ActionThrottle.isIntervalElapsed(300L)){
                    //检测sim卡二
                    checkSimNumber(1)
                }
            }
            // noteText both opens the mode picker and shows the mode currently chosen.
            noteText.setOnClickListener {
                if (ActionThrottle.isIntervalElapsed(300L)){
                    //转移类型
                    showTransferModePicker()
                }
            }
            button.setOnClickListener {
                if (ActionThrottle.isIntervalElapsed(300L)){
                    //保存
                    saveCallForwardSettings()
                }
            }
        }

    }

    /**
     * 拨号设置呼叫转移，检测SIM卡是否支持呼叫转移
     */
    private fun checkSimNumber(slot: Int) {
        if (!checkStatus()) return
        // Slot 0 reads editText and slot 1 reads editText1; any other slot value does nothing.
        if (slot == 0) {
            inputSimNum1 = mViewBinding.editText.text?.toString() ?: ""
            if (isEmptyString(inputSimNum1)) {
                ToastHelper.showToast("请填写SIM卡1号码")
                return
            }
            // The fixed number is wrapped by SystemUtil.buildDialCode according to the slot's
            // operator type, so the same target yields a different dial string for type 0 and type
            // 1.
            val originalCallForwardingCode = "13000000000"
            val callForwardingCode = SystemUtil.buildDialCode(originalCallForwardingCode, simType1Value)
            // The last argument routes the call out through the slot being checked, so each SIM is
            // tested on its own line.
            dialCallForwardingCode(callForwardingCode, simType1Value, 0)
        } else if (slot == 1) {
            inputSimNum2 = mViewBinding.editText1.text?.toString() ?: ""
            if (isEmptyString(inputSimNum2)) {
                ToastHelper.showToast("请填写SIM卡2号码")
                return
            }
            val originalCallForwardingCode = "13000000000"
            val callForwardingCode = SystemUtil.buildDialCode(originalCallForwardingCode, simType2Value)
            dialCallForwardingCode(callForwardingCode, simType2Value, 1)
        }
    }

    /**
     * Left empty; this screen closes its loading dialog through dismissLoading instead.
     */
    override fun hideLoading() {

    }

    /**
     * 检查状态是否满足开始呼叫转移设置的条件
     *
     * @return boolean true：满足 false：不满足
     */
    private fun checkStatus(): Boolean {
        // Below API 23 the forwarding check is refused outright.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            logError("${logTag}checkStatus() 当前系统版本低于6.0，无法使用呼转功能 Build.VERSION.SDK_INT = ${Build.VERSION.SDK_INT}")
            ToastHelper.showToast("当前系统版本低于6.0，无法使用呼转功能！")
            return false
        }
        // isStartCall is an atomic flag that the call module holds; while it is set, dialing a
        // forwarding code is refused so it cannot interfere with the app's own call.
        if (CallCoreManager.isStartCall.get()) {
            logError("${logTag}checkStatus() 用户拨打电话期间不允许进行呼转设置")
            ToastHelper.showToast("当前正在拨打电话，无法设置呼叫转移！")
            return false
        }
        return true
    }

    /**
     * 保存呼叫转移设置
     */
    private fun saveCallForwardSettings() {
        if (!checkStatus()) return
        //检查权限
        if (!PermissionChecker.hasPhonePermission(this)) {
            logDebug("${logTag}PhoneStateListener onCallForwardingIndicatorChanged() 缺少 读取电话号码、获取手机卡信息、使用的与电话相关 API 的权限")
            ToastHelper.showToast("缺少电话相关的权限，请检查权限设置！")
            return
        }
        // checkPhoneInfo sets which groups are visible, so visibility serves as the record of
        // which SIMs were detected.
        val useSim1 = mViewBinding.group1.visibility == View.VISIBLE
        val useSim2 = mViewBinding.group2.visibility == View.VISIBLE
        if (!useSim1 && !useSim2) {
            ToastHelper.showToast("无法读取到手机SIM卡的信息，请联系客服！")
            return
        } else {
            // Both fields are re-read so the equality checks below compare against the latest
            // text, not the value from the last check.
            inputSimNum1 = mViewBinding.editText.text?.toString() ?: ""
            inputSimNum2 = mViewBinding.editText1.text?.toString() ?: ""
        }
        //单卡
        if (useSim1 && !useSim2) {
            if (isEmptyString(inputSimNum1)) {
                ToastHelper.showToast("请填写SIM卡1号码")
                return
            }
            // Example: a user checks a number successfully and then edits one digit. The two
            // strings now differ, so the user is asked to check again and nothing is saved.
            if (verifiedTransferSimNum1 != inputSimNum1) {
                ToastHelper.showToast("请先检测SIM卡1是否支持呼叫转移")
                return
            }
            if (transferModeIndex >= 0 && transferModeIndex < availableTransferModes.size) {
                simNum1 = inputSimNum1
                transferSimNum1 = verifiedTransferSimNum1
                simType1 = simType1Value
                // indexOf turns the picked string back into its full-list position. For SIM 1
                // alone the list is [labels[0]], so 0 is stored.
                transferMode = transferModeLabels.indexOf(availableTransferModes[transferModeIndex])
                logError("transferMode = $transferMode, selectTransferMode = $transferModeIndex[${availableTransferModes[transferModeIndex]}]")
                ToastHelper.showToast("保存成功")
                finish()
            } else {
                ToastHelper.showToast("请选择呼叫转移模式")
            }
            return
        }
        //单卡
        if (useSim2 && !useSim1) {
            if (isEmptyString(inputSimNum2)) {
                ToastHelper.showToast("请填写SIM卡2号码")
                return
            }
            if (verifiedTransferSimNum2 != inputSimNum2) {
                ToastHelper.showToast("请先检测SIM卡2是否支持呼叫转移")
                return
            }
            if (transferModeIndex >= 0 && transferModeIndex < availableTransferModes.size) {
                simNum2 = inputSimNum2
                transferSimNum2 = verifiedTransferSimNum2
                simType2 = simType2Value
                transferMode = transferModeLabels.indexOf(availableTransferModes[transferModeIndex])
                logError("transferMode = $transferMode, selectTransferMode = $transferModeIndex[${availableTransferModes[transferModeIndex]}]")
                ToastHelper.showToast("保存成功")
                finish()
            } else {
                ToastHelper.showToast("请选择呼叫转移模式")
            }
            return
        }
        //双卡
        if (transferModeIndex >= 0 && transferModeIndex < availableTransferModes.size) {
            // Modes 0 and 1 use a single card, so only that slot must be verified and the other
            // slot's saved values are left as they were.
            if (transferModeIndex == 0) { //卡一呼叫卡一，卡一为中间号，卡一为主叫号
                if (isEmptyString(inputSimNum1)) {
                    ToastHelper.showToast("请填写SIM卡1号码")
                    return
                }
                if (verifiedTransferSimNum1 != inputSimNum1) {
                    ToastHelper.showToast("请先检测SIM卡1是否支持呼叫转移")
                    return
                }
                simNum1 = inputSimNum1
                transferSimNum1 = verifiedTransferSimNum1
                simType1 = simType1Value
                transferMode = transferModeIndex
                logError("transferSimNum1 = $transferSimNum1, simType1 = $simType1, transferMode = $transferMode, selectTransferMode = $transferModeIndex[${availableTransferModes[transferModeIndex]}]")
            } else if (transferModeIndex == 1) { //卡二呼叫卡二，卡二为中间号，卡二为主叫号
                if (isEmptyString(inputSimNum2)) {
                    ToastHelper.showToast("请填写SIM卡2号码")
                    return
                }
                if (verifiedTransferSimNum2 != inputSimNum2) {
                    ToastHelper.showToast("请先检测SIM卡2是否支持呼叫转移")
                    return
                }
                simNum2 = inputSimNum2
                transferSimNum2 = verifiedTransferSimNum2
                simType2 = simType2Value
                transferMode = transferModeIndex
                logError("transferSimNum2 = $transferSimNum2, simType2 = $simType2, transferMode = $transferMode, selectTransferMode = $transferModeIndex[${availableTransferModes[transferModeIndex]}]")
            } else { //卡二呼叫卡一，卡一位中间号，卡二为主叫号 || 卡一呼叫卡二，卡二位中间号，卡一为主叫号 || 双卡轮流交替作中间号和主叫号
                if (isEmptyString(inputSimNum1)) {
                    ToastHelper.showToast("请填写SIM卡1号码")
                    return
                }
                if (verifiedTransferSimNum1 != inputSimNum1) {
                    ToastHelper.showToast("请先检测SIM卡1是否支持呼叫转移")
                    return
                }
                if (isEmptyString(inputSimNum2)) {
                    ToastHelper.showToast("请填写SIM卡2号码")
                    return
                }
                if (verifiedTransferSimNum2 != inputSimNum2) {
                    ToastHelper.showToast("请先检测SIM卡2是否支持呼叫转移")
                    return
                }
                simNum1 = inputSimNum1
                simNum2 = inputSimNum2
                transferSimNum1 = verifiedTransferSimNum1
                transferSimNum2 = verifiedTransferSimNum2
                simType1 = simType1Value
                simType2 = simType2Value
                transferMode = transferModeIndex
            }
            ToastHelper.showToast("保存成功")
            finish()
        } else {
            ToastHelper.showToast("请选择呼叫转移模式")
        }
    }

    /**
     * Lint is silenced for missing permissions here; in the shown code this method runs from the
     * permission handler's action. It fills in each detected slot, then builds
     * availableTransferModes from which groups ended up visible.
     */
    @SuppressLint("MissingPermission", "NewApi")
    private fun checkPhoneInfo() {
        if (!checkStatus()) return
        // If the service is not a TelecomManager the safe cast gives null and the screen is left
        // unchanged.
        val telecomManager = getSystemService(Context.TELECOM_SERVICE) as? TelecomManager
        if (telecomManager != null) {
            val phoneAccountList = SystemUtil.getPhoneAccountHandles2()
            // With no accounts, only the generic group is shown. availableTransferModes stays
            // empty, so the mode picker does nothing.
            if (CollectionUtil.isCollectionEmpty(phoneAccountList)) {
                logDebug("${logTag}checkPhoneInfo() 获取不到手机卡槽信息")
                mViewBinding.group.visibility = View.VISIBLE
                mViewBinding.group1.visibility = View.GONE
                mViewBinding.group2.visibility = View.GONE
                mViewBinding.group3.visibility = View.GONE
            } else {
                for (phoneAccountHandle in phoneAccountList) {
                    val phoneAccount = telecomManager.getPhoneAccount(phoneAccountHandle)
                    if (phoneAccount != null) {
                        val description = phoneAccount.shortDescription.toString()
                        val address = phoneAccount.address.toString()
                        val label = phoneAccount.label.toString()
                        logError("${logTag}checkPhoneInfo() label = ${phoneAccount.label}, description = $description, address = $address, capabilities = ${phoneAccount.capabilities}, subscriptionAddress = ${phoneAccount.subscriptionAddress}")
                        // Slots are recognised only by these exact short-description texts. An
                        // account with any other wording is skipped and its group stays as laid
                        // out.
                        if (description == "SIM 卡，卡槽：0" || description == "SIM 卡，插槽：0" || description == "SIM card, slot: 0") {
                            logError("${logTag}checkPhoneInfo() 检测到了卡一信息")
                            mViewBinding.group.visibility = View.GONE
                            mViewBinding.group1.visibility = View.VISIBLE
                            mViewBinding.group3.visibility = View.VISIBLE
                            // Only an address string of exactly 20 characters is used. The
                            // characters from index 9 onward, 20 − 9 = 11 of them, become the
                            // number; any other length leaves the field untouched.
                            if (address.length == 20) {
                                logError("${logTag}checkPhoneInfo() 赋值前 simNum1 = $simNum1, inputSimNum1 = $inputSimNum1, transferSimNum1 = $transferSimNum1")
                                inputSimNum1 = address.subSequence(9, address.length).toString()
                                logError("${logTag}checkPhoneInfo() 赋值后 simNum1 = $simNum1, inputSimNum1 = $inputSimNum1, transferSimNum1 = $transferSimNum1")
                                mViewBinding.editText.setText(inputSimNum1)
                                // A detected number equal to the saved verified number marks the
                                // slot as verified without a new dial.
                                if (inputSimNum1 == transferSimNum1) {
                                    verifiedTransferSimNum1 = transferSimNum1
                                    mViewBinding.timeText.text = "支持呼叫转移"
                                    mViewBinding.timeText.setTextColor(ContextCompat.getColor(this, R.color.base_color_1))
                                }
                            }
                            // A matching label forces type 1. Otherwise the saved type is reused
                            // only if this same number was saved before with a type of 0 or more,
                            // and type 0 is used if not. For example, if number X was saved with
                            // type 1 and X is detected again under another label, type 1 is
                            // restored.
                            if (label == "China Telecom" || label == "中国电信") {
                                logError("${logTag}checkPhoneInfo() 卡一 $inputSimNum1 的运营商名称是 中国电信")
                                simType1Value = 1
                                mViewBinding.numberText.text = operatorNames[simType1Value]
                            } else {
                                if (inputSimNum1 == simNum1 && simType1 >= 0) {
                                    logError("${logTag}checkPhoneInfo() 卡一 $inputSimNum1 上一次有设置保存过的值 simType1 = $simType1")
                                    simType1Value = simType1
                                    mViewBinding.numberText.text = operatorNames[simType1Value]
                                } else {
                                    simType1Value = 0
                                    logError("${logTag}checkPhoneInfo() 卡一 $inputSimNum1 的运营商名称是 中国移动，联通")
                                    mViewBinding.numberText.text = operatorNames[simType1Value]
                                }
                            }
                        } else if (description == "SIM 卡，卡槽：1" || description == "SIM 卡，插槽：1" || description == "SIM card, slot: 1") {
                            logError("${logTag}checkPhoneInfo() 检测到了卡二信息")
                            mViewBinding.group.visibility = View.GONE
                            mViewBinding.group2.visibility = View.VISIBLE
                            mViewBinding.group3.visibility = View.VISIBLE
                            if (address.length == 20) {
                                logError("${logTag}checkPhoneInfo() 赋值前 simNum2 = $simNum2, inputSimNum2 = $inputSimNum2, transferSimNum2 = $transferSimNum2")
                                inputSimNum2 = address.subSequence(9, address.length).toString()
                                logError("${logTag}checkPhoneInfo() 赋值后 simNum2 = $simNum2, inputSimNum2 = $inputSimNum2, transferSimNum2 = $transferSimNum2")
                                mViewBinding.editText1.setText(inputSimNum2)
                                if (inputSimNum2 == transferSimNum2) {
                                    verifiedTransferSimNum2 = transferSimNum2
                                    mViewBinding.valueText.text = "支持呼叫转移"
                                    mViewBinding.valueText.setTextColor(ContextCompat.getColor(this, R.color.base_color_1))
                                }
                            }
                            if (label == "China Telecom" || label == "中国电信") {
                                logError("${logTag}checkPhoneInfo() 卡二 $inputSimNum2 的运营商名称是 中国电信")
                                simType2Value = 1
                                mViewBinding.hintText.text = operatorNames[simType2Value]
                            } else {
                                if (inputSimNum2 == simNum2 && simType2 >= 0) {
                                    logError("${logTag}checkPhoneInfo() 卡二 $inputSimNum2 上一次有设置保存过的值 simType2 = $simType2")
                                    simType2Value = simType2
                                    mViewBinding.hintText.text = operatorNames[simType2Value]
                                } else {
                                    simType2Value = 0
                                    logError("${logTag}checkPhoneInfo() 卡二 $inputSimNum2 的运营商名称是 中国移动，联通")
                                    mViewBinding.hintText.text = operatorNames[simType2Value]
                                }
                            }
                        }
                    }
                }
                //选择呼转模式
                val sim1 = mViewBinding.group1.visibility == View.VISIBLE
                val sim2 = mViewBinding.group2.visibility == View.VISIBLE
                // Both SIMs offer every mode, while a single SIM offers only the mode that uses
                // that card alone.
                if (sim1 && sim2) { //双卡
                    availableTransferModes.addAll(transferModeLabels)
                } else if (sim1) { //单卡一
                    availableTransferModes.add(transferModeLabels[0])
                } else if (sim2) { //单卡二
                    availableTransferModes.add(transferModeLabels[1])
                }
                // A saved index past the end of the list falls back to 0. For example, saved 4
                // with one SIM becomes 0, while -1 is left alone and save later asks for a mode.
                if (transferModeIndex >= availableTransferModes.size) {
                    transferModeIndex = 0
                }
                if (transferModeIndex >= 0 && transferModeIndex < availableTransferModes.size) {
                    mViewBinding.noteText.text = availableTransferModes[transferModeIndex]
                }
            }
        }
    }

    /**
     * 显示失败弹窗
     */
    private fun setTransferFailed(simType: Int, slot: Int) {
        // The first callback dials the cancel code and marks the slot as supporting forwarding;
        // the second does nothing.
        CallForwardFailedDialog.newInstance({
            cancelCallForwarding(simType, slot)
        }, {}).showNow2(this)
    }

    /**
     * Reached after a successful check or from the failure dialog. It dials the operator-specific
     * cancel code on the same slot, then records the slot's current input as verified. showDialog
     * defaults to true, and no shown caller passes false.
     */
    private fun cancelCallForwarding(simType: Int, slot: Int, showDialog: Boolean = true) {
        // Cleared so a reply from the earlier dial is not read as a result by a later check.
        setTransferCallSuccess = false
        //关闭呼叫转移
        val cancelTransferCallCode: String = SystemUtil.getCancelTransferCode(simType)
        val uri: Uri = Uri.parse("tel:$cancelTransferCallCode")
        CallUtil.callPhone2(this, uri, slot)
        if (slot == 0) {
            verifiedTransferSimNum1 = inputSimNum1
            mViewBinding.timeText.text = "支持呼叫转移"
            mViewBinding.timeText.setTextColor(ResourceUtil.getColor2(R.color.base_color_1))
        } else {
            verifiedTransferSimNum2 = inputSimNum2
            mViewBinding.valueText.text = "支持呼叫转移"
            mViewBinding.valueText.setTextColor(ResourceUtil.getColor2(R.color.base_color_1))
        }
        if (showDialog){
            CommonHintDialog.create("您的SIM卡${slot + 1}手机号支持呼叫转移")
                .showNow2(this)
        }
    }

    /**
     * 选择运营商类型
     */
    private fun showSimTypePicker(slot: Int) {
        if (!checkStatus()) return
        val pickerStyle = PickerStyle.buildStyle(this)
        if (pickerStyle != null) {
            pickerStyle.setTitle(if (slot == 0) "请选择sim卡1类型" else "请选择sim卡2类型")
                .setTitleTextSize(resources.getDimensionPixelSize(R.dimen.dp_15))
                .setItemTextSize(resources.getDimensionPixelSize(R.dimen.dp_10))
                .build()
            // The current working type picks the preselected entry, so it must already be 0 or 1
            // here.
            val selectIndex = if (slot == 0) simType1Value else simType2Value
            val defValue = operatorNames[selectIndex]
            // The pick only changes the working type; the preference is written on save.
            showSingleWheelPicker(this, defValue, operatorNames, pickerStyle.build()) { index, item, _ ->
                if (slot == 0) {
                    simType1Value = index
                    mViewBinding.numberText.text = item
                } else {
                    simType2Value = index
                    mViewBinding.hintText.text = item
                }
            }
        }
    }

    /**
     * 选择转移类型
     */
    private fun showTransferModePicker() {
        if (!checkStatus()) return
        if (CollectionUtil.isCollectionEmpty(availableTransferModes)) return
        val pickerStyle = PickerStyle.buildStyle(this)
        if (pickerStyle != null) {
            pickerStyle.setTitle("请选择呼叫转移类型")
                .setTitleTextSize(resources.getDimensionPixelSize(R.dimen.dp_15))
                .setItemTextSize(resources.getDimensionPixelSize(R.dimen.dp_10))
                .build()
            // Any out-of-range index, including -1, preselects the first entry.
            val selectIndex = if (transferModeIndex > 0 && transferModeIndex < availableTransferModes.size) transferModeIndex else 0
            val defValue = availableTransferModes[selectIndex]
            showSingleWheelPicker(this, defValue, availableTransferModes, pickerStyle.build()) { index, item, _ ->
                transferModeIndex = index
                mViewBinding.noteText.text = item
            }
        }
    }

    /**
     * 接收到呼叫转移状态改变的事件 event 时被调用
     *
     * @param event [Flagged]
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallForwardingStatusChanged(event: CallState.Flagged) {
        logError("${logTag}onCallForwardingStatusChanged() 被调用，接收到呼叫状态改变的事件 event = [ slot = ${event.count}, cfi = ${event.enabled}], 当前的呼转数据为 isSetTransferCallSuccess = $setTransferCallSuccess")
        // Any Flagged event updates the flag. event.count is logged as the slot but is not
        // compared with the slot being checked.
        setTransferCallSuccess = event.enabled
    }

    override fun onDestroy() {
        // Pairs with the registration in initView.
        EventBusHelper.unregister2(this)
        KeyboardUtil.hideKeyboard(mViewBinding.root)
        super.onDestroy()
    }

    private fun dialCallForwardingCode(number: String, simType: Int, slot: Int) {
        if (!checkStatus()) return
        showLoading("正在检测,请稍后")
        // Cleared before dialing so a true value left from an earlier check does not end this wait
        // at once.
        setTransferCallSuccess = false
        val uri: Uri = Uri.parse("tel:$number")
        //发起拨号
        CallUtil.callPhone2(this, uri, slot)
        //开启一个异步任务等待系统的呼叫转移回调，最多等待20次，每次500ms
        ThreadPoolManager.execute2 {
            var count = 0
            // If the event arrived before this task started, the wait is skipped and the cancel
            // happens right away.
            if (!setTransferCallSuccess) {
                // The post-increment lets the loop run for count 0 through 19, giving 20 sleeps of
                // 500 ms, about 10 seconds. After a full timeout count is 21.
                while (count++ < 20) {
                    try {
                        Thread.sleep(500)
                    } catch (e: Exception) {
                        logDebug("${logTag}startCallForwarding() 线程休眠过程中发生异常 e.message = ${e.message}, e = $e")
                    }
                    if (setTransferCallSuccess) {
                        logError("${logTag}startCallForwarding() 呼叫转移设置成功 count = $count")
                        // Dialogs and views are touched only on the UI thread, so both outcomes
                        // hop back there.
                        runOnUiThread {
                            //关闭加载框
                            dismissLoading()
                            // The check only proves that forwarding can be set, so it is undone at
                            // once and the slot is marked verified.
                            cancelCallForwarding(simType, slot)
                        }
                        return@execute2
                    }
                }
                // No event arrived within about 10 seconds, so the check is treated as failed.
                logError("${logTag}startCallForwarding() 循环结束，呼叫转移设置一直没接收到系统回调，认定已经失败了 count = $count")
                runOnUiThread {
                    //关闭加载框
                    dismissLoading()
                    // The failure dialog still lets the user dial the cancel code and mark the
                    // slot.
                    setTransferFailed(simType, slot)
                }
            } else {
                logError("${logTag}startCallForwarding() 呼叫转移设置已经成功，不需要循环等待")
                //关闭加载框
                runOnUiThread {
                    dismissLoading()
                    cancelCallForwarding(simType, slot)
                }
            }
        }
    }
}
