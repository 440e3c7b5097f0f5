/*
 * A bottom-anchored dialog that records a communication log entry for the customer whose id is
 * passed in the "id" argument. initArgs sets its size and cancel rules, initView2 fills the status
 * and grade label groups from LabelUtil and restores an earlier chosen type, and initEvent wires
 * three click listeners throttled at 300 ms. Picking a type in the popup writes its index into the
 * arguments and its text into the mode view. submit reads those views into a string map, posts it
 * as JSON, and on success dismisses and runs the caller's saveAction through the listener.
 */
package com.tortevik.wcy.employee.clue.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.donkingliang.labels.LabelsView
import androidx.fragment.app.FragmentActivity
import app.clue.api2.ClueService
import app.dialog.DefaultCallbacks
import com.google.gson.Gson
import com.tortevik.module_common.base.BaseDialogFragment
import com.tortevik.module_common.common.CommonMoreOperatorPw
import com.tortevik.module_common.adapter.MoreOperatorAdapter
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.utils.LabelUtil
import com.tortevik.wcy.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import common.ktx.bindLifecycle
import app.util.ActionThrottle
import app.util.CollectionUtil
import app.util.DialogUtil
import app.util.ScreenUtil
import app.util.ToastHelper

class AddCommunicationLogDialog : BaseDialogFragment() {

    /**
     * Dismisses only when ActionThrottle.isIntervalElapsed(intervalMillis) returns true, so taps
     * that fail that check do nothing.
     */
    class DismissClickListener(private val intervalMillis: Long, private val dialog: AddCommunicationLogDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(intervalMillis)) {
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Is -1 when the arguments are missing or hold no "id"; initView2 treats -1 as the signal to
     * skip its setup.
     */
    private val customerId by lazy {
        arguments?.getInt("id", -1) ?: -1
    }

    private val api = ServiceCreator().create(ClueService::class.java)

    //沟通类型
    private var communicationTypePopup: CommonMoreOperatorPw? = null

    //沟通类型数组
    private val communicationTypes = mutableListOf("电话", "微信", "QQ", "短信", "钉钉", "企业微信", "邮件", "线下拜访", "其他")

    /**
     * Inner so it can read communicationTypes; positions in the adapter match indices in that
     * list.
     */
    private inner class CommunicationTypePopup(activity: FragmentActivity) : CommonMoreOperatorPw(activity) {
        override fun configureAdapter(adapter: MoreOperatorAdapter) {
            adapter.data.addAll(communicationTypes)
        }
    }

    /**
     * Same throttle check as DismissClickListener, but starts submit.
     */
    private class SubmitClickListener(private val intervalMillis: Long, private val dialog: AddCommunicationLogDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(intervalMillis)) {
                dialog.submit()
            }
        }
    }

    private class ShowTypePopupClickListener(private val intervalMillis: Long, private val dialog: AddCommunicationLogDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(intervalMillis)) {
                dialog.showTypePopup()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_add_communication_log
    }

    // The views of dialog_add_communication_log.
    private val labels_status: LabelsView get() = requireView().findViewById(R.id.labels_status)
    /**
     * Each getter looks the view up again through requireView(), which throws once the view is
     * gone.
     */
    private val labels_dg: LabelsView get() = requireView().findViewById(R.id.labels_dg)
    private val tv_communication_mode: TextView get() = requireView().findViewById(R.id.tv_communication_mode)
    private val communication_mode_anchor: View get() = requireView().findViewById(R.id.communication_mode_anchor)
    private val iv_close: ImageView get() = requireView().findViewById(R.id.iv_close)
    private val tv_save: TextView get() = requireView().findViewById(R.id.tv_save)
    private val et_communication_result: EditText get() = requireView().findViewById(R.id.et_communication_result)

    override fun initView2() {
        dialog?.window?.attributes?.windowAnimations = DialogUtil.getAnimationStyle()

        // With no customer id, label loading and type restore are skipped; only the window
        // animation has been set.
        if (customerId == -1) return

        // The popup is kept in a field across view recreation, so a copy still showing from an
        // earlier view is closed here.
        communicationTypePopup?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        LabelUtil.requestLabelData {
            // Label data can arrive after the dialog's view is destroyed, when its views can no
            // longer be filled.
            if (view == null) return@requestLabelData

            // A null or empty list leaves that label group as the layout defines it.
            if (CollectionUtil.isCollectionNotEmpty(it.custom_status)) {
                labels_status.setLabels(it.custom_status.map { label -> label.name })
            }

            if (CollectionUtil.isCollectionNotEmpty(it.custom_grade)) {
                labels_dg.setLabels(it.custom_grade.map { label -> label.name })
            }
        }

        // "type" is written by the popup's item click, so a recreated view shows the same choice;
        // for example type 2 shows communicationTypes[2], "QQ". A -1 or too-large index leaves the
        // text unchanged.
        val type = arguments?.getInt("type", -1) ?: -1
        if (type == -1 || type >= communicationTypes.size) return
        tv_communication_mode.text = communicationTypes[type]
    }

    override fun initArgs() {
        setHeight(DialogUtil.getPercentWidth2(0.6f))
        setGravity(Gravity.BOTTOM)
        // With both off, outside taps and cancel do not close the dialog; in this code it closes
        // through iv_close or a successful save.
        setTouchOutsideCancelable(false)
        setDialogCancelable(false)
    }

    override fun initEvent() {
        iv_close.setOnClickListener(DismissClickListener(300, this))

        tv_communication_mode.setOnClickListener(ShowTypePopupClickListener(300, this))

        tv_save.setOnClickListener(SubmitClickListener(300, this))
    }

    private fun submit() {
        val params = mutableMapOf<String, String>()
        params["customer_id"] = customerId.toString()
        val type = tv_communication_mode.text
        // Sends the mode view's displayed text; when nothing was picked the key is left out.
        if (type?.toString().isNotEmptyString()) {
            params["connect_way"] = type?.toString() ?: ""
        }

        // Label ids are matched by position: selecting the second status label gives index 1 and
        // sends custom_status[1].id. If getLabelData3 returns null, neither label key is sent.
        LabelUtil.getLabelData3()?.let { labelData ->
            if (CollectionUtil.isCollectionNotEmpty(labelData.custom_status)) {
                val status = labels_status.selectLabels
                if (CollectionUtil.isCollectionNotEmpty(status)) {
                    // Guards against a selection index beyond the current label list.
                    if (status[0] < labelData.custom_status.size) {
                        params["custom_status"] = labelData.custom_status[status[0]].id.toString()
                    }
                }
            }

            if (CollectionUtil.isCollectionNotEmpty(labelData.custom_grade)) {
                val grade = labels_dg.selectLabels
                if (CollectionUtil.isCollectionNotEmpty(grade)) {
                    if (grade[0] < labelData.custom_grade.size) {
                        params["custom_grade"] = labelData.custom_grade[grade[0]].id.toString()
                    }
                }
            }
        }

        val remark = et_communication_result.text
        if (remark?.toString().isNotEmptyString()) {
            params["remarks"] = remark?.toString() ?: ""
        }
        // The remark is the only required field; without it a toast asks for the communication
        // result and no request is made.
        if (!params.containsKey("remarks")) {
            ToastHelper.showToast("请输入沟通结果")
            return
        }

        // Every value is a string, e.g. {"customer_id":"12","remarks":"called"}.
        val gson = Gson().toJson(params)
        val requestBody = gson.toRequestBody("application/json".toMediaType())

        api.addGjLog(requestBody).bindLifecycle(this).subscribe(object : BaseObserver<Any?>() {
            override fun onSuccessData(bean: BaseResponse<Any?>) {
                // Shows the server's message from the response.
                ToastHelper.showToast(bean.msg)
            }

            // Closes the dialog, then calls listener.onOpen, which create maps to the caller's
            // saveAction.
            override fun onSuccess(data: Any?) {
                dismissAllowingStateLoss()
                listener?.onOpen()
            }
        })
    }

    /**
     * The popup is built once on first use and reused; it needs a host activity, so nothing
     * happens when detached.
     */
    private fun showTypePopup() {
        activity?.let {
            if (communicationTypePopup == null) {
                communicationTypePopup = CommunicationTypePopup(it)
                communicationTypePopup?.run {
                    setBackgroundAlpha(0f)
                    setListHeight(ScreenUtil.dpToPx(it, 260f))

                    itemClickListener = { position ->
                        arguments?.putInt("type", position)
                        tv_communication_mode.text = communicationTypes[position]
                    }
                }
            }

            communicationTypePopup?.run {
                // Prevents showing the same popup twice while it is visible.
                if (isShowing) return
                showAsDropDown(communication_mode_anchor, -1, -2)
            }
        }
    }

    companion object {
        /**
         * Only "id" is stored; "type" stays absent, so initView2 reads -1 until the user picks a
         * mode.
         */
        fun create(id: Int, saveAction: () -> Unit): AddCommunicationLogDialog {
            val args = Bundle()
            args.putInt("id", id)

            return AddCommunicationLogDialog().apply {
                arguments = args
                listener = object : DefaultCallbacks() {
                    override fun onOpen() {
                        saveAction()
                    }
                }
            }
        }
    }
}
