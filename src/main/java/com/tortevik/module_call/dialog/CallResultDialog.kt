/*
 * Builds the dialog shown after a call, with up to three optional sections: result labels to tag
 * the finished call, a preview of the next target to dial, and a registration button. Factory
 * arguments go into a Bundle and are read back through lazy fields, while the callbacks are
 * attached to a DefaultCallbacks listener. initView2 fills the result labels and the next-target
 * views, and initEvent wires every click to dismiss the dialog and then fire a listener method.
 * The title text of tv_next_call_title acts as shared state: when it reads "下个企业", each callback
 * reports true for the next company instead of the next number.
 */
package com.tortevik.module_call.dialog

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.dialog.DefaultCallbacks
import app.util.ActionThrottle
import app.util.CollectionUtil
import app.util.ScreenUtil
import com.donkingliang.labels.LabelsView
import com.tortevik.module_call.R
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.base.BaseDialogFragment
import com.tortevik.module_common.helper.PhoneStateTagHelper
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.utils.LabelUtil

/**
 * The dialog cannot be cancelled from outside, so every exit goes through one of the handlers set
 * in initEvent, and each of them dismisses the dialog.
 */
class CallResultDialog : BaseDialogFragment() {
    /**
     * Each flag defaults to true, both when arguments is null and when the key is absent, so a
     * section stays visible unless the caller turns it off.
     */
    private val isConnectResultOpen by lazy { arguments?.getBoolean("is_connect_result_open", true) ?: true }
    private val isCallNextOpen by lazy { arguments?.getBoolean("is_call_next_open", true) ?: true }
    private val isCallRegistrationOpen by lazy { arguments?.getBoolean("is_call_registration_open", true) ?: true }

    /**
     * The next* fields describe the next number and the nextCom* fields describe the next company;
     * each string falls back to "" when arguments is null.
     */
    private val nextMobile by lazy { arguments?.getString("next_mobile", "") ?: "" }
    private val nextComName by lazy { arguments?.getString("next_com_name", "") ?: "" }
    private val nextCustomName by lazy { arguments?.getString("next_custom_name", "") ?: "" }
    private val nextConnectStatus by lazy { arguments?.getInt("next_connect_status", 0) ?: 0 }
    private val nextComMobile by lazy { arguments?.getString("next_com_mobile", "") ?: "" }
    private val nextComComName by lazy { arguments?.getString("next_com_com_name", "") ?: "" }
    private val nextComCustomName by lazy { arguments?.getString("next_com_custom_name", "") ?: "" }
    private val nextComConnectStatus by lazy { arguments?.getInt("next_com_connect_status", 0) ?: 0 }

    /**
     * Maps a result label name to its status code. Insertion order is kept, so the order of the
     * labels on screen follows the order in which names were added.
     */
    private val statusCodes = LinkedHashMap<String, Int>()

    override fun getLayoutId(): Int = R.layout.dialog_call_result

    override fun initArgs() {
        // The width value passed here is 52 dp converted to pixels for the current screen density.
        setWidthRatio(ScreenUtil.dpToPx(BaseApplication.getContext(), 52f))
        setTouchOutsideCancelable(false)
        setBackCancelable(false)
    }

    override fun initView2() {
        //处理呼叫中心反馈的状态集合
        if (isConnectResultOpen) {
            requireView().findViewById<View>(R.id.group_call_result).visibility = View.VISIBLE
            // Server label data is used only when it exists and its phone_state list is non-empty;
            // otherwise the fixed fallback set below is used.
            if (LabelUtil.getLabelData() != null && !CollectionUtil.isCollectionEmpty(
                    LabelUtil.getLabelData()?.phone_state
                )
            ) {
                LabelUtil.getLabelData()?.let {
                    for (phone_state1 in it.phone_state) {
                        if (phone_state1.name.isNotEmptyString()) {
                            // Blank names are skipped. If a name repeats, the later id replaces
                            // the earlier one while the label keeps its first position, because
                            // LinkedHashMap keeps the original insertion order on re-put.
                            statusCodes[phone_state1.name] = phone_state1.id
                        }
                    }
                }
            } else {
                // The fallback codes are not in numeric order: "关机" maps to 5 but is listed before
                // "停机" (3) and "空号" (4), so the labels appear in this listed order rather than
                // sorted by code.
                statusCodes["忙碌"] = 0
                statusCodes["无法接通"] = 1
                statusCodes["拒接"] = 2
                statusCodes["关机"] = 5
                statusCodes["停机"] = 3
                statusCodes["空号"] = 4
            }
            // The labels show only the names, so the selection listener has to map a chosen name
            // back to its code through statusCodes.
            requireView().findViewById<LabelsView>(R.id.labels_progress).setLabels(statusCodes.keys.toList())
        } else {
            requireView().findViewById<View>(R.id.group_call_result).visibility = View.GONE
        }
        if (isCallNextOpen) {
            requireView().findViewById<View>(R.id.group_next_call).visibility = View.VISIBLE
            // The company toggle is shown only when a next-company mobile exists. When
            // nextComMobile is "", the user can never switch the preview to the company.
            requireView().findViewById<AppCompatTextView>(R.id.tv_next_call_company_title).visibility =
                if (nextComMobile.isNotEmptyString()) View.VISIBLE else View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tv_next_call_company_name).visibility =
                if (nextComName.isNotEmptyString()) View.VISIBLE else View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tv_next_call_user_name).visibility =
                if (nextCustomName.isNotEmptyString()) View.VISIBLE else View.GONE

            // The preview starts with the next-number data. The toggle in initEvent swaps these
            // same views to the nextCom* fields and back.
            requireView().findViewById<AppCompatTextView>(R.id.tv_next_call_company_name).text =
                nextComName
            requireView().findViewById<AppCompatTextView>(R.id.tv_next_call_user_name).text =
                nextCustomName
            requireView().findViewById<AppCompatTextView>(R.id.tv_next_call_phone).text =
                nextMobile
            PhoneStateTagHelper.showPhoneStateTag(
                requireView().findViewById(R.id.tv_next_call_phone_state),
                nextConnectStatus
            )

        } else {
            // When this section is off, the title, name and state views are hidden individually as
            // well as the group.
            requireView().findViewById<View>(R.id.group_next_call).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tv_next_call_company_title).visibility =
                View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tv_next_call_company_name).visibility =
                View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tv_next_call_user_name).visibility =
                View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tv_next_call_phone_state).visibility =
                View.GONE
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_call_result_registration).visibility =
            if (isCallRegistrationOpen) View.VISIBLE else View.GONE

    }

    /**
     * Every action below reads tv_next_call_title to decide its Boolean, so the toggle handler
     * must keep that text exactly "下个号码" or "下个企业".
     */
    override fun initEvent() {
        requireView().findViewById<AppCompatImageView>(R.id.iv_close)
            .setOnClickListener {
                // The dialog closes and reports its state only when
                // ActionThrottle.isIntervalElapsed(300) returns true; otherwise the tap does
                // nothing.
                if (ActionThrottle.isIntervalElapsed(300)) {
                    dismissAllowingStateLoss()
                    listener?.onEvent(requireView().findViewById<AppCompatTextView>(R.id.tv_next_call_title).text == "下个企业")
                }
            }

        // Only a selection acts; a deselection is ignored. The dialog closes before the lookup, so
        // a name missing from statusCodes closes it without calling onPair.
        requireView().findViewById<LabelsView>(R.id.labels_progress).setOnLabelSelectChangeListener { _, data, isSelect, _ ->
            if (isSelect) {
                dismissAllowingStateLoss()
                (data as? String)?.let { name ->
                    statusCodes[name]?.let {
                        listener?.onPair(
                            it,
                            requireView().findViewById<AppCompatTextView>(R.id.tv_next_call_title).text == "下个企业"
                        )
                    }
                }
            }
        }

        requireView().findViewById<AppCompatTextView>(R.id.tv_next_call_company_title)
            .setOnClickListener {
                if (ActionThrottle.isIntervalElapsed(300)) {
                    // Flips between the two targets. For example, if the title reads "下个号码", it
                    // becomes "下个企业", the button offers "切换下个号码", and the nextCom* values fill the
                    // name, phone and state views.
                    if (requireView().findViewById<AppCompatTextView>(R.id.tv_next_call_title).text == "下个号码") {
                        requireView().findViewById<AppCompatTextView>(R.id.tv_next_call_title).text =
                            "下个企业"
                        requireView().findViewById<AppCompatTextView>(R.id.tv_next_call_company_title).text =
                            "切换下个号码"
                        requireView().findViewById<AppCompatTextView>(R.id.tv_next_call_company_name).text =
                            nextComComName
                        requireView().findViewById<AppCompatTextView>(R.id.tv_next_call_user_name).text =
                            nextComCustomName
                        requireView().findViewById<AppCompatTextView>(R.id.tv_next_call_phone).text =
                            nextComMobile
                        PhoneStateTagHelper.showPhoneStateTag(
                            requireView().findViewById(R.id.tv_next_call_phone_state),
                            nextComConnectStatus
                        )
                    } else {
                        requireView().findViewById<AppCompatTextView>(R.id.tv_next_call_title).text =
                            "下个号码"
                        requireView().findViewById<AppCompatTextView>(R.id.tv_next_call_company_title).text =
                            "切换下个企业"
                        requireView().findViewById<AppCompatTextView>(R.id.tv_next_call_company_name).text =
                            nextComName
                        requireView().findViewById<AppCompatTextView>(R.id.tv_next_call_user_name).text =
                            nextCustomName
                        requireView().findViewById<AppCompatTextView>(R.id.tv_next_call_phone).text =
                            nextMobile
                        PhoneStateTagHelper.showPhoneStateTag(
                            requireView().findViewById(R.id.tv_next_call_phone_state),
                            nextConnectStatus
                        )
                    }

                }
            }

        // Asks the caller to dial the currently previewed target. The two false values are not
        // forwarded by the factory's adapter.
        requireView().findViewById<AppCompatImageView>(R.id.iv_next_call_call_icon)
            .setOnClickListener {
                if (ActionThrottle.isIntervalElapsed(300)) {
                    dismissAllowingStateLoss()
                    listener?.onTriple(
                        requireView().findViewById<AppCompatTextView>(R.id.tv_next_call_title).text == "下个企业",
                        false,
                        false
                    )
                }
            }

        requireView().findViewById<AppCompatTextView>(R.id.tv_call_result_registration)
            .setOnClickListener {
                if (ActionThrottle.isIntervalElapsed(300)) {
                    dismissAllowingStateLoss()
                    // The first selected label position is sent through onEvent only when the
                    // result section is on and a position of 0 or higher is selected. onQuad is
                    // then called either way.
                    if (isConnectResultOpen) {
                        val list =
                            requireView().findViewById<LabelsView>(R.id.labels_progress).selectLabels
                        if (CollectionUtil.isCollectionNotEmpty(list) && list[0] >= 0) {
                            listener?.onEvent(list[0])
                        }
                    }
                    listener?.onQuad(
                        requireView().findViewById<AppCompatTextView>(R.id.tv_next_call_title).text == "下个企业",
                        false,
                        false,
                        false
                    )
                }
            }
    }

    /**
     * getInstance is the only shown way to build the dialog with data and callbacks; a plain
     * constructor call leaves arguments and the listener unset.
     */
    companion object {

        //返回实例对象
        fun getInstance(
            isConnectResultOpen: Boolean, isCallNextOpen: Boolean,
            isCallRegistrationOpen: Boolean, nextMobile: String?,
            nextComName: String?, nextCustomName: String?, nextConnectStatus: Int?,
            nextComMobile: String?, nextComComName: String?, nextComCustomName: String?,
            nextComConnectStatus: Int?,
            closeAction: (Boolean) -> Unit, //onEvent  跳转下个企业 true / false
            quickUploadCallRegistrationAction: (Int, Boolean) -> Unit, //onPair  progress 切换下个号码：false
            callNextAction: (Boolean) -> Unit, //onTriple   跳转下个企业 true / false
            jumpToCallRegistrationActivityAction: (Boolean) -> Unit, //onQuad    跳转下个企业 true / false

            ): CallResultDialog {
            val fragment = CallResultDialog()
            val bundle = Bundle()
            bundle.putBoolean("is_connect_result_open", isConnectResultOpen)
            bundle.putBoolean("is_call_next_open", isCallNextOpen)
            bundle.putBoolean("is_call_registration_open", isCallRegistrationOpen)
            // A null string is stored as null; the fields read it back as "", because
            // Bundle.getString with a default returns that default for a null value.
            bundle.putString("next_mobile", nextMobile)
            bundle.putString("next_com_name", nextComName)
            bundle.putString("next_custom_name", nextCustomName)
            // A null status is stored as 0, the same value the fields use when the key is missing.
            bundle.putInt("next_connect_status", nextConnectStatus ?: 0)
            bundle.putString("next_com_mobile", nextComMobile)
            bundle.putString("next_com_com_name", nextComComName)
            bundle.putString("next_com_custom_name", nextComCustomName)
            bundle.putInt("next_com_connect_status", nextComConnectStatus ?: 0)

            fragment.arguments = bundle
            // Adapts the generic Any-typed callbacks to the typed lambdas. Only the Bundle carries
            // display data; the lambdas live on this listener object.
            fragment.setListener(object : DefaultCallbacks() {
                override fun onEvent(data: Any) {
                    // Casts to Boolean, matching the close button, which passes the result of the
                    // title comparison.
                    closeAction.invoke(data as Boolean)
                }

                override fun onPair(data: Any, isNextCompany: Any) {
                    // The first value is the code from statusCodes and the second is true only
                    // when the company is being previewed.
                    quickUploadCallRegistrationAction.invoke(data as Int, isNextCompany as Boolean)
                }

                override fun onTriple(
                    isNextCompany: Any,
                    isCallRegistration: Any,
                    isConnectResult: Any
                ) {
                    // Only isNextCompany is forwarded; the other two arguments are ignored.
                    callNextAction.invoke(isNextCompany as Boolean)
                }

                override fun onQuad(
                    isNextCompany: Any,
                    isCallRegistration: Any,
                    isConnectResult: Any,
                    isJumpToCallRegistrationActivity: Any
                ) {
                    // Like onTriple, only isNextCompany reaches the lambda, and the remaining
                    // three arguments are dropped.
                    jumpToCallRegistrationActivityAction.invoke(isNextCompany as Boolean)
                }

            })

            return fragment
        }

    }

}
