/*
 * Bottom-sheet dialog that lets the user pick a follow-up status and a grade for one record, add
 * an optional remark, and save them through ClueService. newInstance stores the record ID in the
 * arguments and wraps the caller's saveAction in the listener's onOpen. initView2 fills the two
 * LabelsViews from LabelUtil label data. On submit, the selected indices are read back against
 * LabelUtil.getLabelData(), so both steps depend on that data keeping the same order. Only after a
 * successful save does the dialog close and run saveAction.
 */
package com.tortevik.wcy.employee.clue.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.clue.api2.ClueService
import app.dialog.DefaultCallbacks
import com.donkingliang.labels.LabelsView
import com.google.gson.Gson
import com.tortevik.module_common.base.BaseDialogFragment
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.utils.LabelUtil
import com.tortevik.wcy.R
import common.ktx.bindLifecycle
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import app.util.ActionThrottle
import app.util.CollectionUtil
import app.util.DialogUtil
import app.util.ToastHelper

class GiveCustomDialog: BaseDialogFragment() {
    companion object {
        /**
         * saveAction runs only from the success path of submitCustomInfo, through listener.onOpen,
         * not when the dialog opens.
         */
        fun newInstance(customId: Int, saveAction: () -> Unit): GiveCustomDialog {
            val fragment = GiveCustomDialog()
            val bundle = Bundle()
            bundle.putInt("id", customId)
            fragment.arguments = bundle
            fragment.setListener(object : DefaultCallbacks() {
                override fun onOpen() {
                    saveAction.invoke()
                }
            })
            return fragment
        }
    }

    /**
     * Lazy, so it reads the arguments after they are attached; a missing argument gives 0, which
     * is still sent as "0".
     */
    private val clientClueId: Int by lazy {
        arguments?.getInt("id", 0)?:0
    }

    val apiService: ClueService = ServiceCreator().create(ClueService::class.java)

    /**
     * The dialog is docked at the bottom, sized from DialogUtil.getPercentHeight2(0.6f), and set
     * non-cancelable by outside touch or dialog cancel, so it closes only through the close icon
     * or a successful save.
     */
    override fun initArgs() {
        setHeight(DialogUtil.getPercentHeight2(0.6f))
        setGravity(Gravity.BOTTOM)
        setTouchOutsideCancelable(false)
        setDialogCancelable(false)
    }

    override fun getLayoutId(): Int = R.layout.dialog_clue_give_custom

    override fun initView2() {
        dialog?.window?.run {
            val params = attributes
            params.windowAnimations = DialogUtil.getBottomAnimationStyle()
        }
        LabelUtil.requestLabelData {data ->
            if (view == null) return@requestLabelData
            if (CollectionUtil.isCollectionNotEmpty(data.custom_status)) {
                // Only names are shown; each label's position matches its index in custom_status,
                // and submit relies on that match.
                val data0 = data.custom_status.map { it.name }
                requireView().findViewById<LabelsView>(R.id.labelStatus).setLabels(data0)
            }
            if (CollectionUtil.isCollectionNotEmpty(data.custom_grade)) {
                val data0 = data.custom_grade.map { it.name }
                requireView().findViewById<LabelsView>(R.id.labelGrade).setLabels(data0)
            }
        }
    }

    override fun initEvent() {
        requireView().findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                // Taps on close or submit take effect only when
                // ActionThrottle.isIntervalElapsed(300L) passes.
                dismissAllowingStateLoss()
            }
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_submit).setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                submitCustomInfo()
            }

        }
    }

    @SuppressLint("CheckResult")
    private fun submitCustomInfo() {
        val map = mutableMapOf<String, String>()
        map["id"] = clientClueId.toString()
        val labelBean = LabelUtil.getLabelData()
        labelBean?.run {
            if (CollectionUtil.isCollectionNotEmpty(custom_status)) {
                // selectLabels holds indices of the chosen labels, and only the first is used.
                // Example: custom_status [A(id 7), B(id 9)] with B selected gives [1], so
                // custom_status becomes "9". The size check skips any index beyond the current
                // data.
                val result = requireView().findViewById<LabelsView>(R.id.labelStatus).selectLabels
                if (CollectionUtil.isCollectionNotEmpty(result) && result[0] < custom_status.size)
                    map["custom_status"] = custom_status[result[0]].id.toString()
            }
            if (CollectionUtil.isCollectionNotEmpty(custom_grade)) {
                val result = requireView().findViewById<LabelsView>(R.id.labelGrade).selectLabels
                if (CollectionUtil.isCollectionNotEmpty(result) && result[0] < custom_grade.size)
                    map["custom_grade"] = custom_grade[result[0]].id.toString()
            }
        }
        val remark = requireView().findViewById<AppCompatEditText>(R.id.edtContent).text
        // A blank remark is left out of the request instead of being sent as an empty string.
        if (remark?.toString().isNotEmptyString()) {
            map["remarks"] = remark?.toString()?:""
        }
        // Status is checked before grade, so when both are missing only the status prompt appears.
        if (!map.containsKey("custom_status")) {
            ToastHelper.showToast("请选择客户跟进")
            return
        } else if (!map.containsKey("custom_grade")) {
            ToastHelper.showToast("请选择客户等级")
            return
        }
        // Every value is a string, so the body looks like
        // {"id":"12","custom_status":"9","custom_grade":"3"}.
        val jsonString = Gson().toJson(map)
        val body = jsonString.toRequestBody("application/json".toMediaType())
        // bindLifecycle(this) ties the request to this fragment's lifecycle.
        apiService.saveCustomInfo(body)
            .bindLifecycle(this)
            .subscribe(object : BaseObserver<Any>() {
                override fun onSuccess(data: Any) {
                    // The dialog is dismissed first, then listener.onOpen runs the saveAction
                    // given to newInstance.
                    dismissAllowingStateLoss()
                    listener?.onOpen()
                }
            })
    }
}
