/*
 * Shows a post-call registration form for one phone number: it loads the customer's stored fields
 * from the server, lets the user edit and tag them, and uploads the result. initView reads either
 * a group-call task id and number or a CallData parcel from the intent, then builds the result
 * widgets. initData requests the customer information, and its success handler resets infoBean and
 * fills it through setData and fillFields before updateInfoList shows the first rows. The
 * activity-level fields customStatus, customGrade, connectResult and tagLayout are written by
 * widget listeners and read by buildRequestParams when Save or Next calls submitWith. Edits made
 * on the details screen come back through the launcher and replace infoBean, and after a Next
 * submission onPause starts the next call on a worker thread.
 */
package com.tortevik.module_call.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.donkingliang.labels.LabelsView
import com.tortevik.module_call.R
import com.tortevik.module_call.data.entity.CallUserInfoBean
import com.tortevik.module_call.databinding.ActivityCallRegistrationBinding
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.help.CallDataHelper
import com.tortevik.module_call.help.GroupCallHelp
import com.tortevik.module_call.manager.CallCoreManager
import com.tortevik.module_call.utils.CallUtil
import com.tortevik.module_call.vmodel.CallViewModel
import com.tortevik.module_call.vmodel.factory.CallModelFactory
import com.tortevik.module_common.adapter.CommonUserInfoAdapter
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.entity.CommonAddContactsInfo
import com.tortevik.module_common.helper.GroupCallDataHelper
import com.tortevik.module_common.ktx.getCheckedTags
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logDebug as logE
import com.tortevik.module_common.ktx.logError as logI
import com.tortevik.module_common.ktx.maskPhoneNumber
import com.tortevik.module_common.ktx.addTagCheckBoxes
import com.tortevik.module_common.utils.AreaUtils
import com.tortevik.module_common.utils.LabelUtil
import com.tortevik.module_common.widget.FlowLayout
import com.tortevik.module_data.call.CallCustomerInformationBean
import com.tortevik.module_data.customer.TagData
import com.tortevik.module_data.main.Communication
import app.call.CallState
import common.ktx.RxHelper.bindLifecycle
import app.util.ResourceUtil
import common.ktx.KeyboardUtil.hideKeyboard
import java.util.ArrayList
import network.CallNetwork
import repository.CallRepository
import app.util.ActionThrottle
import app.util.CollectionUtil
import app.util.DateFormatter
import app.util.EventBusHelper
import app.util.JsonBodyFactory
import app.util.ThreadPoolManager
import app.util.ToastHelper

// 沟通登记页面
class CallRegistrationActivity :
    BaseActivity<ActivityCallRegistrationBinding>() {
    /**
     * Set only outside group calls, from the COMMON_CALL_INTENT_ENTITY parcel, and initView
     * finishes the activity when it is null there. Its phoneNumber becomes mobile, its duration
     * and rating are sent as id and type in the lookup, and onPause hands it to CallUtil.nextCall.
     */
    private var callData: CallData? = null
    /**
     * Number shown in the header and sent as mobile in the lookup and, when isCompanyType() is
     * false, in the upload. It comes from phone_num for group calls and from callData otherwise.
     */
    private var mobile: String? = null

    /**
     * Read from next_com_mobile outside group calls and passed unchanged as the third argument of
     * CallUtil.nextCall.
     */
    private var nextComMobile = false

    // 是否是从群呼进来的状态
    private var isGroupCall = false

    // 群呼任务id
    private var groupCallTaskId = 0

    /**
     * FlowLayout of colour tag checkboxes, set only when the communication fields include
     * custom_colour; while it is null, buildRequestParams sends no custom_colour key.
     */
    private var tagLayout: FlowLayout? = null
    /**
     * Id of the selected custom_status label as a string, or null when nothing is selected;
     * submitWith refuses to submit while both this and customGrade are null.
     */
    private var customStatus: String? = null
    private var customGrade: String? = null
    /**
     * Latest remarks text, updated on every edit. It is sent as connect_result even when it is
     * null because no remarks field was built.
     */
    private var connectResult: String? = null
    /**
     * Last successful lookup response; every one of its id_arr entries is copied into the upload
     * parameters.
     */
    private var customerInfoBean: CallCustomerInformationBean? = null
    /**
     * String form of the response's custom_type, which isCompanyType() compares with "2".
     */
    private var customType: String? = null
    /**
     * Form model: baseInfoList holds the editable customer fields and contactsInfoList the contact
     * groups. It is replaced on each successful lookup and on a result from the details screen.
     */
    private var infoBean = CallUserInfoBean()

    /**
     * Shows at most the first two baseInfoList entries (see updateInfoList). Its rows can be
     * edited in place, so syncAdapterValues copies them back into infoBean before they are used.
     */
    private val userInfoAdapter by lazy {
        CommonUserInfoAdapter(ArrayList(), 3)
    }

    /**
     * Created on first use with a repository built from the shared CallNetwork instance;
     * ViewModelProvider returns the same CallViewModel for this activity across configuration
     * changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            CallModelFactory(CallRepository.getInstance(CallNetwork.getInstance()))
        ).get(CallViewModel::class.java)
    }

    /**
     * Registered while the activity is constructed, before it starts, as the result API requires.
     * Only result code 1001 carrying a CallUserInfoBean under CALL_USER_INFO_BEAN replaces
     * infoBean and refreshes the summary rows; any other result leaves the form as it was.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 1001) {
                val callUserInfoBean =
                    result.data?.getSerializableExtra("CALL_USER_INFO_BEAN")
                if (callUserInfoBean is CallUserInfoBean) {
                    infoBean = callUserInfoBean
                    updateInfoList()
                }
            }
        }

    /**
     * Set when a Next submission ends in success or server failure. The following onPause clears
     * it and schedules the next call, so that call is started once and only after the page is
     * closing.
     */
    private var pendingCallRefresh = false

    //群呼时的电话号码
    private var phoneNum = ""

    /**
     * Fetches label data and then communication data, and inflates one call_register_item per
     * communication field into llResultInfo, in server order. Each item reveals only the section
     * matching its field_short (colour tags, status labels, grade labels or remarks). A field with
     * any other key still adds an item with nothing made visible. The destroyed check sits in the
     * inner callback because both requests are asynchronous.
     */
    private fun addResultInfoView() {
        LabelUtil.requestLabelData { labelData ->
            LabelUtil.requestCommunicationData { communicationData ->
                // 保护：Activity 已销毁时不执行
                if (isDestroyed || isFinishing) return@requestCommunicationData
                if (CollectionUtil.isCollectionEmpty(communicationData.communication_fields)) {
                    return@requestCommunicationData
                }
                communicationData.communication_fields.forEach { ele ->
                    val view = View.inflate(
                        this,
                        R.layout.call_register_item,
                        null
                    )
                    // Every colour label becomes an unchecked TagData. If the field list held
                    // custom_colour twice, tagLayout would point at the last layout built.
                    if (ele.field_short == "custom_colour") {
                        val flowLayout = view.findViewById<FlowLayout>(R.id.flow_tags)
                        flowLayout.visibility = View.VISIBLE
                        val listTag = ArrayList<TagData>()
                        labelData.custom_colour.forEach { label ->
                            logI(logTag + "addResultInfoView() label = $label")
                            listTag.add(
                                TagData(label.id, label.name, label.colour, false)
                            )
                        }
                        flowLayout.addTagCheckBoxes(listTag, false) { }

                        tagLayout = flowLayout
                    }

                    if (ele.field_short == "custom_status") {
                        val lin = view.findViewById<LinearLayout>(R.id.lin_layout_custom_status)
                        lin.visibility = View.VISIBLE
                        val labelsView = view.findViewById<LabelsView>(R.id.labels_progress)
                        labelsView.setLabels(ArrayList<String>().apply {
                            labelData.custom_status.forEach { vClub ->
                                add(vClub.name)
                            }
                        })

                        // The position indexes custom_status in the same order the names were
                        // added above, so the id matches the tapped label; deselecting sets
                        // customStatus back to null.
                        labelsView.setOnLabelSelectChangeListener { _, _, isSelect, position ->
                            customStatus =
                                if (isSelect) labelData.custom_status[position].id.toString() else null
                        }
                    }

                    if (ele.field_short == "custom_grade") {
                        val lin = view.findViewById<LinearLayout>(R.id.lin_layout_custom_grade)
                        lin.visibility = View.VISIBLE
                        val labelsView = view.findViewById<LabelsView>(R.id.labels_customer_level)
                        labelsView.setLabels(ArrayList<String>().apply {
                            labelData.custom_grade.forEach { vClub ->
                                add(vClub.name)
                            }
                        })

                        // Same position-to-id mapping as the status labels, applied to
                        // custom_grade.
                        labelsView.setOnLabelSelectChangeListener { _, _, isSelect, position ->
                            customGrade =
                                if (isSelect) labelData.custom_grade[position].id.toString() else null
                        }
                    }

                    if (ele.field_short == "connect_result") {
                        val lin = view.findViewById<LinearLayout>(R.id.lin_layout_remarks)
                        lin.visibility = View.VISIBLE
                        val editText = view.findViewById<EditText>(R.id.ed_remarks)
                        // Only afterTextChanged does work: it stores the whole text, so
                        // connectResult always matches the box, including an empty string after
                        // clearing.
                        editText.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                            }

                            override fun afterTextChanged(s: Editable) {
                                connectResult = s.toString()
                            }
                        })
                    }
                    logI(logTag + "addResultInfoView() 添加了 field_short = ${ele.field_short} 的布局")
                    mViewBinding.llResultInfo.addView(view)
                }
            }
        }
    }

    /**
     * Group calls read task_id (default 0) and phone_num (default empty). Other calls need the
     * CallData parcel and close at once without it. Both paths then attach the summary adapter and
     * build the result widgets.
     */
    override fun initView() {
        isGroupCall = intent.getBooleanExtra("is_group_call", false)

        if (isGroupCall) {
            groupCallTaskId = intent.getIntExtra("task_id", 0)
            phoneNum = intent.getStringExtra("phone_num") ?: ""
        } else {
            // The as? cast leaves callData null when the extra is missing or is not a CallData.
            callData = intent.getParcelableExtra<Parcelable>("COMMON_CALL_INTENT_ENTITY") as? CallData
            nextComMobile = intent.getBooleanExtra("next_com_mobile", false)
        }

        if (isGroupCall) {
            logI("${logTag}initView() 是从群呼进来的沟通登记页面 groupCallTaskId = $groupCallTaskId")
            mobile = phoneNum
            mViewBinding.rvUserInfo.run {
                layoutManager = LinearLayoutManager(this@CallRegistrationActivity)
                adapter = userInfoAdapter
            }

            addResultInfoView()
            return
        }

        if (callData == null) {
            logE("${logTag}initView() 没有获取到 CallData 值")
            finish()
            return
        }

        mobile = callData?.phoneNumber
        mViewBinding.rvUserInfo.run {
            layoutManager = LinearLayoutManager(this@CallRegistrationActivity)
            adapter = userInfoAdapter
        }

        addResultInfoView()
    }

    override fun initData() {
        // When address data is ready, rewrites the area row's value to its name and pushes the
        // name into any matching adapter row. If the lookup has not yet filled baseInfoList, the
        // callback returns without changes.
        AreaUtils.loadAddressData(this) {
            if (CollectionUtil.isCollectionEmpty(infoBean.baseInfoList)) {
                return@loadAddressData
            }
            val area =
                infoBean.baseInfoList.find { baseInfo -> baseInfo.field_short == "area" }
                    ?: return@loadAddressData
            val value = AreaUtils.getAreaName(area, ArrayList())
            area.value = value
            // notifyItemChanged redraws only the rows whose value was replaced.
            if (CollectionUtil.isCollectionNotEmpty(userInfoAdapter.data)) {
                userInfoAdapter.data.forEachIndexed { index, communication ->
                    if (communication.field_short == "area") {
                        communication.value = value
                        userInfoAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
        // Loads the customer with no type override, with the loading dialog and the failure panel
        // enabled.
        getCustomerInformation(null, true)
    }

    /**
     * Turns a server field list into infoBean.baseInfoList, keeping only visible fields in list
     * order and taking values from data.field_arr. When isCompanyType() is false the mobile field
     * is skipped, since the header shows the number. Required entries get a "*" prefix at the end,
     * which validateRequired later strips with substring(1).
     */
    private fun fillFields(
        list: List<Communication>,
        data: CallCustomerInformationBean
    ) {
        val customCommunicationList = ArrayList<Communication>()
        for (communication in list) {
            if (!communication.isLook) {
                continue
            }

            // 非企业客户类型时不添加手机号
            if (!isCompanyType() && communication.field_short == "mobile") {
                continue
            }

            // A custom_addr field expands into two rows: an area row that stores province, city
            // and area as numbers plus a display name, followed by a copy of the detail address
            // field.
            if (communication.field_short == "custom_addr") {
                val kb = Communication(
                    0, "地区",
                    "area",
                    communication.is_look,
                    communication.is_required, ""
                )
                val field = data.field_arr.find {
                    it.field_short == "area"
                }
                // The numeric codes are read only when field_arr has an area entry; otherwise the
                // area row keeps its constructor defaults and an empty value. toInt throws
                // NumberFormatException on a non-numeric value.
                field?.let {
                    data.data?.forEach { ele ->
                        if (ele.field_short == "province") {
                            kb.province = ele.value.toInt()
                        }
                        if (ele.field_short == "city") {
                            kb.city = ele.value.toInt()
                        }
                        if (ele.field_short == "area") {
                            kb.area = ele.value.toInt()
                        }
                    }

                    val areaName = AreaUtils.getAreaNameByInfo(
                        kb, ArrayList()
                    )
                    kb.value = areaName
                }
                customCommunicationList.add(kb)

                // 添加详细地址
                val communicationDetail = communication.newCommunication()
                val field1 = data.field_arr.find {
                    it.field_short == "custom_addr"
                }
                communicationDetail.value = field1?.value ?: ""
                customCommunicationList.add(communicationDetail)
                continue
            }

            // The sex row stores the index of the matching label in province, and
            // buildRequestParams sends that index as sex. For example, with sex labels [A, B] and
            // a field_arr value of B, province becomes 1 and value becomes B. With no match or no
            // label data, the copy keeps what newCommunication gave it.
            if (communication.field_short == "sex") {
                val kb = communication.newCommunication()
                val sex = data.field_arr.find {
                    it.field_short == "sex"
                }

                sex?.let { kb1 ->
                    val label = LabelUtil.getLabelData()
                    label?.let { l ->
                        for (index in l.sex.indices) {
                            if (kb1.value == l.sex[index].name) {
                                kb.province = index
                                kb.value = l.sex[index].name
                                break
                            }
                        }
                    }
                }
                customCommunicationList.add(kb)
                continue
            }

            // Any other field takes the field_arr value of the same field_short, or an empty
            // string when that value is null.
            val kb = communication.newCommunication()
            val field = data.field_arr.find {
                it.field_short == kb.field_short
            }
            field?.let {
                kb.value = it.value ?: ""
            }
            customCommunicationList.add(kb)
        }

        // Marking runs after the list is complete, so the added area row and the detail row are
        // marked as well.
        customCommunicationList.forEach {
            it.field_name =
                if (it.isRequired)
                    "*" + it.field_name else it.field_name
        }
        infoBean.baseInfoList = customCommunicationList

    }

    /**
     * Builds the upload body, or returns an empty map when validation fails, which submitWith
     * treats as the signal to stop. Adapter edits are synced first so validation and the field
     * loop see them. Keys are written in order: id_arr and fixed keys first, then one key per
     * baseInfoList row, so a row whose field_short matches an earlier key overwrites it.
     */
    private fun buildRequestParams(): MutableMap<String, Any?> {
        val params = mutableMapOf<String, Any?>()
        // For group calls the task number id is copied here. The id_arr loop below writes every
        // id_arr entry again, including this one.
        if (isGroupCall) {
            customerInfoBean?.id_arr?.let {
                if (CollectionUtil.isCollectionNotEmpty(it)) {
                    it.find { id -> id.field_short == "qc_task_number_id" }
                        ?.let { id ->
                            params["qc_task_number_id"] = id.value
                        }
                }
            }
        }

        // 同步一下 infoBean 的数据
        syncAdapterValues()

        if (!validateRequired()) {
            return mutableMapOf()
        }

        customerInfoBean?.id_arr?.forEach {
            params[it.field_short] = it.value
        }

        // Sent as stored from the last lookup, which may be a type the user switched to.
        params["custom_type"] = customType
        if (!isCompanyType()) {
            params["mobile"] = mobile
        }
        tagLayout?.let {
            // Sends the ids of the checked tags as a list, which is empty when none are checked.
            params["custom_colour"] = it.getCheckedTags<TagData>().toList().map { eleTag -> eleTag.id }
        }
        if (customStatus.isNotEmptyString()) {
            params["custom_status"] = customStatus
        }
        if (customGrade.isNotEmptyString()) {
            params["custom_grade"] = customGrade
        }

        params["connect_result"] = connectResult

        // area expands into three numeric keys, birthday is parsed only when non-empty, and sex
        // sends the label index held in province. custom_name must be filled when isCompanyType()
        // is true; every other row is sent as its string value.
        infoBean.baseInfoList.forEach { communication ->
            when (communication.field_short) {
                "area" -> {
                    params["province"] = communication.province
                    params["city"] = communication.city
                    params["area"] = communication.area
                }

                "birthday" -> {
                    if (communication.value.isNotEmptyString()) {
                        params[communication.field_short] =
                            DateFormatter.parseDate(communication.value)
                    }
                }

                "sex" -> {
                    params[communication.field_short] = communication.province
                }

                // 企业公司名称
                "custom_name" -> {
                    // This runs after validateRequired, so it catches an empty name even when the
                    // field was not marked required.
                    if (isCompanyType() && communication.value.isEmptyString()) {
                        ToastHelper.showToast("请填写客户名称")
                        return mutableMapOf()
                    }
                    params[communication.field_short] = communication.value
                }

                else -> {
                    params[communication.field_short] = communication.value
                }
            }
        }

        if (!isCompanyType()) {
            return params
        }

        // Contact groups are sent only when isCompanyType() is true and at least one group exists.
        if (CollectionUtil.isCollectionEmpty(infoBean.contactsInfoList)) {
            return params
        }

        val list = ArrayList<MutableMap<String, Any?>>().apply {
            infoBean.contactsInfoList.forEach { contactInfo ->
                val contactInfoParams = mutableMapOf<String, Any?>()
                // Existing contacts keep their id in the body; a null or 0 id is left out.
                if (contactInfo.id != null && contactInfo.id != 0) {
                    contactInfoParams["id"] = contactInfo.id.toString()
                }
                if (CollectionUtil.isCollectionNotEmpty(contactInfo.contactsList)) {
                    contactInfo.contactsList.forEach { communication ->
                        if (communication.value.isNotEmptyString()) {
                            contactInfoParams[communication.field_short] =
                                communication.value
                        }
                    }
                }

                // contact_mobile is written only when its value is non-empty, so a group without a
                // mobile is dropped. contact_arr is still sent, even when empty.
                if (contactInfoParams.containsKey("contact_mobile")) {
                    add(contactInfoParams)
                }
            }
        }

        params["contact_arr"] = list
        return params
    }

    /**
     * Requests the customer information for mobile. customTypes is null for the first load and "1"
     * or "2" when the type switch asks for the other form. Group calls send the task id as both id
     * and qc_task_id with the group page type. Other calls send callData's duration as id and its
     * rating as type when it is present. With isShowLoading false no dialog is shown and failures
     * leave the current form in place.
     */
    private fun getCustomerInformation(customTypes: String?, isShowLoading: Boolean) {
        val params = mutableMapOf<String, Any?>()
        params["mobile"] = mobile
        params["custom_type"] = customTypes
        if (isGroupCall) {
            params["id"] = groupCallTaskId
            params["qc_task_id"] = groupCallTaskId
            params["type"] = CallDataHelper.CallPage.GROUP_CALL.type
        } else {
            // An empty string is sent when callData is null.
            params["id"] = callData?.duration ?: ""
            if (callData?.rating != null) {
                params["type"] =
                    callData?.rating ?: ""
            }
        }

        val customerInformation =
            viewModel.getCustomerInformation(JsonBodyFactory.toJsonBody(params))


        // Hiding the failure panel before loading keeps a retry from showing the old error while
        // the request runs.
        if (isShowLoading) {
            mViewBinding.groupFailed.visibility = View.GONE
            customerInformation.showRxLoading()
        }

        bindLifecycle(customerInformation, this)
            .subscribe(object :
                BaseObserver<CallCustomerInformationBean>() {
                override fun disLoadingDialog() {
                    dismissLoading()
                }

                // Reveals the form and chooses the buttons. Group calls and single calls show only
                // Save in the main colour. A continuous call whose token or memo is non-empty also
                // shows Next and gives Save the other colour.
                override fun onSuccess(data: CallCustomerInformationBean) {
                    customerInfoBean = data

                    mViewBinding.groupFailed.visibility = View.GONE
                    mViewBinding.scrollView.visibility = View.VISIBLE
                    mViewBinding.btnCancel.visibility = View.VISIBLE
                    //群呼 只有保存一个按钮
                    if (isGroupCall) {
                        mViewBinding.btnNext.visibility = View.GONE
                        mViewBinding.btnSave.visibility = View.VISIBLE
                        mViewBinding.btnSave.setBackgroundColor(
                            ResourceUtil.getColor(R.color.app_main_theme_color)
                        )
                    } else {
                        callData?.run {
                            // 有下一个号码时才显示下一步按钮
                            if (isContinuousCall && (token.isNotEmptyString() || memo.isNotEmptyString())) {
                                logI("${logTag}getCustomerInformation() 可以拨打下一个 callPage = $page, nextMobile = $token, nextComMobile = $memo")
                                mViewBinding.btnNext.visibility = View.VISIBLE
                                mViewBinding.btnSave.visibility = View.VISIBLE
                                mViewBinding.btnSave.setBackgroundColor(
                                    ResourceUtil.getColor(R.color.common_textColor_FFA267)
                                )
                            } else {
                                logI("${logTag}getCustomerInformation() 单次拨打 callPage = $page, nextMobile = $token, nextComMobile = $memo")
                                mViewBinding.btnNext.visibility = View.GONE
                                mViewBinding.btnSave.visibility = View.VISIBLE
                                mViewBinding.btnSave.setBackgroundColor(
                                    ResourceUtil.getColor(R.color.app_main_theme_color)
                                )
                            }
                        }
                    }

                    // infoBean is reset before setData so rows and contact groups from the
                    // previous type are not carried into the new form.
                    infoBean = CallUserInfoBean()
                    setData(data)
                }

                // The failure panel appears only for loads that showed a dialog; the type switch's
                // silent load keeps the existing form on error.
                public override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    if (isShowLoading) {
                        mViewBinding.groupFailed.visibility = View.VISIBLE
                    }
                }

                // This override only shows a toast and leaves the failure panel unchanged.
                public override fun onRxFailure(onRxError: Throwable) {
                    ToastHelper.showToast(R.string.connect_network_error)
                }

                public override fun onServerFailure(data: BaseResponse<CallCustomerInformationBean>) {
                    super.onServerFailure(data)
                    if (isShowLoading) {
                        mViewBinding.groupFailed.visibility = View.VISIBLE
                    }
                }
            })
    }

    /**
     * Shows the type switch only when custom_type_num is 2, labels it from custom_type, and stores
     * that type before anything calls isCompanyType(). The mobile title comes from data.data when
     * isCompanyType() is true and from field_arr otherwise, and the number is masked when the
     * relevant show_status is 1. The rest waits for communication data, fills baseInfoList and,
     * when isCompanyType() is true, one contact group, then refreshes the summary.
     */
    private fun setData(data: CallCustomerInformationBean) {
        mViewBinding.tvReplaceType.visibility = if (data.custom_type_num == 2) {
            View.VISIBLE
        } else {
            View.GONE
        }

        mViewBinding.tvReplaceType.text = if (data.custom_type == 1) {
            "企业客户"
        } else {
            "个人客户"
        }

        customType = data.custom_type.toString()
        infoBean.customType = customType

        if (isCompanyType()) {
            mViewBinding.tvMobileTitle.text =
                data.data?.find { it.field_short == "mobile" }
                    ?.name
                    ?: "手机号"
            // Here the mask flag comes from the first customer contact; with no contacts the
            // number is shown unmasked.
            val show_status = data.customer_contacts.firstOrNull()?.show_status
            mViewBinding.tvMobileContent.text = if (show_status != null && show_status == 1) {
                mobile?.maskPhoneNumber()
            } else {
                mobile
            }
        } else {
            mViewBinding.tvMobileTitle.text =
                data.field_arr?.find {
                    it.field_short == "mobile"
                }?.name
                    ?: "联系方式"

            mViewBinding.tvMobileContent.text = if (data.show_status == 1) {
                mobile?.maskPhoneNumber()
            } else {
                mobile
            }
        }

        LabelUtil.requestCommunicationData { communicationData ->
            if (isFinishing || isDestroyed) {
                return@requestCommunicationData
            }
            if (isCompanyType()) {
                if (CollectionUtil.isCollectionEmpty(communicationData.company_fields)) {
                    return@requestCommunicationData
                }
                fillFields(communicationData.company_fields, data)
                if (CollectionUtil.isCollectionEmpty(communicationData.contact_fields)) {
                    return@requestCommunicationData
                }
                // A single contact group is built from the visible contact fields, with each
                // required name prefixed by "*".
                val contactsInfo = CommonAddContactsInfo(null, ArrayList())
                communicationData.contact_fields.forEach { communication ->
                    if (!communication.isLook) {
                        return@forEach
                    }
                    val kb = communication.newCommunication()
                    kb.field_name = if (kb.isRequired)
                        "*" + kb.field_name
                    else kb.field_name

                    contactsInfo.contactsList.add(kb)
                }

                if (CollectionUtil.isCollectionNotEmpty(data.customer_contacts)) {
                    val contactList = data.customer_contacts.filter { contact ->
                        CollectionUtil.isCollectionNotEmpty(
                            contact.info
                        )
                    }
                    // All contacts that have info write into the same group, so with several
                    // contacts the last one's id and matching values win. Info keys with no
                    // matching field are ignored.
                    contactList.forEach { contact ->
                        contactsInfo.id = contact.id
                        contact.info.forEach { kb ->
                            val communication =
                                contactsInfo.contactsList.find { communication ->
                                    communication.field_short == kb.field_short
                                }
                            communication?.value = kb.value
                        }
                    }
                }
                // Added even when no contact data came back, so the details screen always has one
                // group to fill.
                infoBean.contactsInfoList.add(contactsInfo)
            } else {
                if (CollectionUtil.isCollectionEmpty(communicationData.custom_fields)) {
                    return@requestCommunicationData
                }
                fillFields(communicationData.custom_fields, data)
            }
            updateInfoList()
        }
    }

    /**
     * 刷新主页面展示的信息
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateInfoList() {
        // The summary holds back one row. A size of 1 gives nothing, a size of 2 gives only row 0,
        // and a size of 3 or more gives rows 0 and 1.
        val dataList = ArrayList<Communication>().apply {
            if (infoBean.baseInfoList.size > 1) {
                add(infoBean.baseInfoList[0])
            }
            if (infoBean.baseInfoList.size > 2) {
                add(infoBean.baseInfoList[1])
            }
        }

        userInfoAdapter.setDiffNewData(dataList)
    }

    /**
     * True only for the exact string "2"; null or any other value counts as the other type.
     */
    private fun isCompanyType(): Boolean {
        return "2" == customType
    }

    override fun initListener() {
        mViewBinding.tvBack.setOnClickListener {
            // Every button here acts only when ActionThrottle reports 300 ms elapsed, so a quick
            // double tap cannot finish, reload or submit twice.
            if (ActionThrottle.isIntervalElapsed(300L)) {
                hideKeyboard(mViewBinding.root)
                finish()
            }
        }

        mViewBinding.tvReplaceType.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                hideKeyboard(mViewBinding.root)
                // Requests the opposite type: "1" when isCompanyType() is true and "2" otherwise.
                // The response rebuilds infoBean for that type, so unsaved edits are lost.
                val customerType =
                    if (isCompanyType()) {
                        "1"
                    } else {
                        "2"
                    }

                getCustomerInformation(customerType, false)
            }
        }

        mViewBinding.viewFailedBg.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                hideKeyboard(mViewBinding.root)
                getCustomerInformation(null, true)
            }
        }


        //跳转到详细页面
        mViewBinding.tvMoreInfo.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                hideKeyboard(mViewBinding.root)
                // Copies summary edits into infoBean before it is passed to the details screen, so
                // both screens start from the same values.
                syncAdapterValues()

                val intent =
                    Intent(
                        this@CallRegistrationActivity,
                        CallRegistrationMoreInfoActivity::class.java
                    )
                intent.putExtra("CALL_USER_INFO_BEAN", infoBean)
                launcher.launch(intent)
            }
        }


        mViewBinding.btnCancel.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                hideKeyboard(mViewBinding.root)
                finish()
            }
        }


        mViewBinding.btnSave.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                // Save passes 0 and Next passes 1; only 1 makes onPause start the next call once
                // the page closes.
                submitWith(0)
            }
        }

        mViewBinding.btnNext.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                submitWith(1)
            }
        }
    }

    /**
     * 主页面校验必填字段
     */
    private fun validateRequired(): Boolean {
        // 主页面字段校验
        infoBean.baseInfoList.forEach { communication ->
            if (communication.isRequired && communication.value.isEmptyString()) {
                // Stops at the first required row with an empty value. It names the field without
                // its "*" marker, which fillFields adds to every required name.
                val fieldName = if (communication.isRequired) {
                    communication.field_name.substring(1)
                } else {
                    communication.field_name
                }
                ToastHelper.showToast("请填写${fieldName}")
                return false
            }
        }

        // 联系人信息校验（只校验已填写过内容的联系人）
        if (isCompanyType() && CollectionUtil.isCollectionNotEmpty(infoBean.contactsInfoList)) {
            // Only contact groups with at least one filled value are checked, so an untouched
            // group passes. The toast numbers groups starting from 1.
            infoBean.contactsInfoList.forEachIndexed { index, contactsInfo ->
                if (CollectionUtil.isCollectionNotEmpty(contactsInfo.contactsList)) {
                    val filled = contactsInfo.contactsList.find { it.value.isNotEmptyString() }
                    if (filled != null) {
                        contactsInfo.contactsList.forEach { communication ->
                            if (communication.isRequired && communication.value.isEmptyString()) {
                                val fieldName = if (communication.isRequired) {
                                    communication.field_name.substring(1)
                                } else {
                                    communication.field_name
                                }
                                ToastHelper.showToast("请填写联系人${index + 1}的${fieldName}")
                                return false
                            }
                        }
                    }
                }
            }
        }

        return true
    }

    override fun createViewBinding(): ActivityCallRegistrationBinding {
        return ActivityCallRegistrationBinding.inflate(layoutInflater)
    }

    /**
     * Requires a status or grade choice, then builds and validates the parameters and uploads them
     * under a loading dialog. Success posts a CallState.Scheduler event. Both success and server
     * failure finish the page, and for Next they first set the flag that onPause acts on. A
     * network failure only shows a toast and keeps the page open for another try.
     */
    private fun submitWith(saveType: Int) {
        // 主页面必填校验：跟进情况至少选一个（从主页面取值，不是从 infoBean）
        if (customStatus == null && customGrade == null) {
            ToastHelper.showToast("请填写跟进情况")
            return
        }

        hideKeyboard(mViewBinding.root)
        val params = buildRequestParams()
        if (CollectionUtil.isMapEmpty(params)
        ) {
            return
        }

        val observable = CallNetwork().uploadCallRegistration(
            JsonBodyFactory.toJsonBody(params)
        )
        bindLifecycle(observable.showRxLoading("提交中"), this)
            .subscribe(object : BaseObserver<Any>(

            ) {
                override fun disLoadingDialog() {
                    dismissLoading()
                }

                override fun onSuccess(data: Any) {
                    EventBusHelper.post(CallState.Scheduler())
                }

                override fun onSuccessData(data: BaseResponse<Any>) {
                    super.onSuccessData(data)
                    ToastHelper.showToast(data.msg)
                    if (saveType == 1) {
                        pendingCallRefresh = true
                    }
                    finish()
                }

                public override fun onRxFailure(onRxError: Throwable) {
                    ToastHelper.showToast(R.string.connect_network_error)
                }

                public override fun onServerFailure(data: BaseResponse<Any>) {
                    super.onServerFailure(data)
                    if (saveType == 1) {
                        pendingCallRefresh = true
                    }
                    finish()
                }
            })
    }

    /**
     * 把列表中的信息与 infoBean 的数据进行同步一下
     */
    private fun syncAdapterValues() {
        // Matches adapter rows to baseInfoList by field_short and copies their values across; rows
        // without a match are skipped.
        if (CollectionUtil.isCollectionNotEmpty(userInfoAdapter.data)) {
            userInfoAdapter.data.forEach { communication ->
                val kb =
                    infoBean.baseInfoList.find { baseInfo -> baseInfo.field_short == communication.field_short }
                kb?.value = communication.value
            }
        }
    }

    /**
     * Clears CallCoreManager.callEnded and, for a group call whose seat is still CALLING, sets the
     * seat idle. onDestroy repeats both steps so they also run when the activity ends without
     * finish.
     */
    override fun finish() {
        super.finish()
        // 关闭页面就把登记状态重置
        CallCoreManager.callEnded.set(false)
        //把群呼状态重置
        if (isGroupCall && GroupCallHelp.getInstance().curSeatStatus == GroupCallDataHelper.SeatStatus.CALLING.code) {
            GroupCallHelp.getInstance().setSeatIdle()
        }
    }

    override fun onDestroy() {
        hideKeyboard(mViewBinding.root)
        CallCoreManager.callEnded.set(false)

        //把群呼状态重置
        if (isGroupCall && GroupCallHelp.getInstance().curSeatStatus == GroupCallDataHelper.SeatStatus.CALLING.code) {
            GroupCallHelp.getInstance().setSeatIdle()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Runs after finish from a Next submission. callData is captured first, and the call is
        // made on a pool thread after a 200 ms sleep. For group calls callData is null, so no call
        // is made.
        if (pendingCallRefresh) {
            pendingCallRefresh = false
            val savedCallData = callData
            ThreadPoolManager.execute {
                try {
                    Thread.sleep(200)
                } catch (e: Exception) {
                    logE("${logTag}onPause() 线程休眠过程中发生异常 e.message = ${e.message}, e = $e")
                }
                savedCallData?.let {
                    CallUtil.nextCall(it, false, nextComMobile)
                }
            }
        }
    }
}
