/*
 * Creates a customer record from a form whose fields depend on the current customer type and posts
 * it as a JSON body through CustomerViewModel.addSeaNumber. initView sets up the two lists.
 * initData waits for communication and label configuration before building the form, and
 * initListener handles cancel, type toggling, adding contact groups and submitting. customType is
 * shared by isPersonalType, the two show*Mode builders and submit, and toggling it rebuilds the
 * base-info list while keeping the chosen area entry. On success it posts a CallState.Channel
 * event and closes.
 */
package com.tortevik.wcy.employee.customer.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_common.adapter.CommonAddContactsAdapter
import com.tortevik.module_common.adapter.CommonUserInfoAdapter
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.entity.CommonAddContactsInfo
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.ktx.matchesPattern
import com.tortevik.module_common.utils.AreaUtils
import com.tortevik.module_common.utils.LabelUtil
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import com.tortevik.module_data.main.Communication
import com.tortevik.module_user.help.UserHelper
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityAddCustomerBinding
import com.tortevik.wcy.employee.customer.data.entity.AddSeaNumber
import com.tortevik.wcy.employee.customer.vmodel.CustomerViewModel
import com.tortevik.wcy.employee.customer.vmodel.factory.CustomerModelFactory
import app.call.CallState
import common.ktx.bindLifecycle
import common.ktx.hideKeyboard
import data.api.customer.CustomerRepository
import app.util.ActionThrottle
import app.util.CollectionUtil
import app.util.DateFormatter
import app.util.EventBusHelper
import app.util.JsonBodyFactory
import app.util.ScreenUtil
import app.util.ToastHelper

class AddCustomerActivity : BaseActivity<ActivityAddCustomerBinding>() {
    /**
     * Sent as custom_type. 2 means personal mode (see isPersonalType), and any other value renders
     * the enterprise form. It is read from the intent in initView and flipped between 1 and 2 by
     * the type toggle.
     */
    private var customType: Int = 1

    /**
     * Holds the base-info entries built by showPersonalMode or showEnterpriseMode, and submit
     * validates and serializes exactly these entries.
     */
    private val baseInfoAdapter by lazy {
        CommonUserInfoAdapter(arrayListOf(), mode = 3)
    }

    /**
     * Holds one CommonAddContactsInfo per contact group. Its size is what the 30-group limit
     * counts, and submit reads it only in personal mode.
     */
    private val addContactsAdapter by lazy {
        CommonAddContactsAdapter(arrayListOf())
    }

    /**
     * Built through CustomerModelFactory so the provider can pass CustomerRepository into
     * CustomerViewModel. It is first used in submit.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            CustomerModelFactory(
                CustomerRepository.getInstance()
            )
        ).get(CustomerViewModel::class.java)
    }

    /**
     * Appends one contact group built from the visible contact_fields. Nothing is added when the
     * cached communication data is null or has no contact fields, but a group whose fields are all
     * hidden is still appended with an empty list. Only the new last position is notified, so
     * existing rows are not rebound.
     */
    private fun loadContactsFields() {
        LabelUtil.getCommunicationData3()?.let { communicationData ->
            if (!CollectionUtil.isCollectionEmpty(communicationData.contact_fields)) {
                val info = CommonAddContactsInfo(null, arrayListOf())
                for (single in communicationData.contact_fields) {
                    if (!single.isLook) {
                        continue
                    }
                    info.contactsList.add(single.newCommunication().apply {
                        // A required field named Phone is shown as *Phone, and submit strips this
                        // asterisk again with substring(1).
                        this.field_name = if (this.isRequired) "*${this.field_name}" else this.field_name
                    })
                }
                addContactsAdapter.data.add(info)
                addContactsAdapter.notifyItemInserted(addContactsAdapter.data.size - 1)
            }
        }
    }

    override fun createViewBinding(): ActivityAddCustomerBinding {
        return ActivityAddCustomerBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // A missing extra falls back to 1, which renders the enterprise form.
        customType = intent.getIntExtra("custom_type", 1)
        logError("$logTag initView() 默认客户类型 curCustomType = $customType")

        val userInfo = UserHelper.getUserInfo()
        // Without user info the screen closes, and the return keeps the lists from being set up on
        // a finishing activity.
        if (userInfo == null) {
            logError("${logTag}用户信息出现异常，请重新登录")
            ToastHelper.showToast("用户信息出现异常，请重新登录")
            finish()
            return
        }

        mViewBinding.recyclerViewSecond.run {
            layoutManager = LinearLayoutManager(this@AddCustomerActivity)
            // The spacing decoration gets 0dp and 1dp converted to pixels, plus a raw 0f.
            addItemDecoration(
                LinearSpaceItemDecoration(
                    ScreenUtil.dpToPx(context, 0f),
                    ScreenUtil.dpToPx(context, 1f),
                    0f
                )
            )
            adapter = baseInfoAdapter
        }
        mViewBinding.recyclerViewFirst.run {
            layoutManager = LinearLayoutManager(this@AddCustomerActivity)
            adapter = addContactsAdapter
        }
    }

    override fun initData() {
        logError("${logTag}initData() start")
        AreaUtils.loadAreas(this)
        // Label data is requested only after communication data arrives, so both are in hand when
        // the form is built. The finishing check stops view updates if the user left during the
        // requests.
        LabelUtil.requestCommunicationData { communicationData ->
            LabelUtil.requestLabelData { labelData ->
                if (isFinishing || isDestroyed) {
                    return@requestLabelData
                }

                val userInfo = UserHelper.getUserInfo()
                // The type toggle appears only when the user has more than one custom_type. A null
                // user or list counts as 0 and hides it.
                mViewBinding.textViewThree.visibility = if ((userInfo?.data?.custom_type?.size
                        ?: 0) > 1
                ) View.VISIBLE else View.GONE

                if (isPersonalType()) {
                    showPersonalMode()
                } else {
                    showEnterpriseMode()
                }
                // 初始化联系人表单
                loadContactsFields()

                // With no communication_fields, the status and grade sections are left untouched
                // and their pickers stay unfilled.
                if (CollectionUtil.isCollectionEmpty(communicationData.communication_fields)) {
                    return@requestLabelData
                }

                // Only the presence of a custom_status field matters. Labels are shown in
                // labelData order, and submit maps the picked index back into
                // LabelUtil.getLabelData3().custom_status, so both lists must share that order.
                communicationData.communication_fields.firstOrNull { it.field_short == "custom_status" }?.let {
                    mViewBinding.linearLayoutSecond.visibility = View.VISIBLE
                    mViewBinding.labelsSecond.setLabels(labelData.custom_status.map { it.name })
                }

                // Grade follows the same index contract as status, against custom_grade.
                communicationData.communication_fields.firstOrNull { it.field_short == "custom_grade" }?.let {
                    mViewBinding.linearLayoutFirst.visibility = View.VISIBLE
                    mViewBinding.labelsFirst.setLabels(labelData.custom_grade.map { it.name })
                }
            }
        }

        logError("${logTag}initData() end")
    }

    override fun initListener() {
        mViewBinding.textViewTwo.setOnClickListener {
            // Each handler runs only when ActionThrottle.isClickAllowed(300L) passes, so rapid
            // repeated taps are filtered.
            if (ActionThrottle.isClickAllowed(300L)) {
                mViewBinding.root.hideKeyboard()
                finish()
            }
        }
        // From personal (2) it switches to 1 and the enterprise form, and from anything else to 2
        // and the personal form.
        mViewBinding.textViewThree.setOnClickListener {
            if (ActionThrottle.isClickAllowed(300L)) {
                mViewBinding.root.hideKeyboard()
                if (isPersonalType()) {
                    customType = 1
                    showEnterpriseMode()
                } else {
                    customType = 2
                    showPersonalMode()
                }
            }
        }
        mViewBinding.textViewOne.setOnClickListener {
            if (ActionThrottle.isClickAllowed(300L)) {
                // With 29 groups one more is appended, and at 30 the add is refused.
                if (addContactsAdapter.data.size >= 30) {
                    ToastHelper.showToast("最多只能添加30个客户")
                } else {
                    mViewBinding.root.hideKeyboard()
                    loadContactsFields()
                }
            }
        }
        mViewBinding.button.setOnClickListener {
            if (ActionThrottle.isClickAllowed(300L)) {
                mViewBinding.root.hideKeyboard()
                submit()
            }
        }
    }

    private fun isPersonalType() = customType == 2

    private fun submit() {
        // An empty base-info list, for example when no field is visible, sends nothing.
        if (CollectionUtil.isCollectionEmpty(baseInfoAdapter.data)) {
            return
        }

        baseInfoAdapter.data.forEach {
            // Validation stops at the first required field left empty. Because required names
            // carry the asterisk, substring(1) turns *Name into Name, and the inner isRequired
            // test is always true here.
            if (it.isRequired && it.value.isEmptyString()) {
                ToastHelper.showToast("请填写${if (it.isRequired) it.field_name.substring(1) else it.field_name}")
                return
            }
        }

        // In enterprise mode only a required mobile field is checked against the configured regx,
        // and no check runs if that field is absent.
        if (!isPersonalType()) {
            val mobile = baseInfoAdapter.data.firstOrNull { it.isRequired && it.field_short == "mobile" }
            mobile?.let {
                if (!it.value.matchesPattern(UserHelper.getUserConfigure()?.regx, it.value)) {
                    ToastHelper.showToast("联系方式格式不正确")
                    return
                }
            }

        } else if (CollectionUtil.isCollectionNotEmpty(addContactsAdapter.data)) {
            // In personal mode a group is validated only if some field has a value, so untouched
            // groups pass. Groups are numbered from 1, so index 0 is reported as contact 1.
            addContactsAdapter.data.forEachIndexed { index, info ->
                if (CollectionUtil.isCollectionNotEmpty(info.contactsList) && // 存在有效数据项
                    info.contactsList.any { it.value.isNotEmptyString() }
                ) {
                    // 校验必填项
                    info.contactsList.forEach {
                        if (it.isRequired && it.value.isEmptyString()) {
                            ToastHelper.showToast("请填写联系人${index + 1}的${if (it.isRequired) it.field_name.substring(1) else it.field_name}")
                            return
                        }
                    }
                }
            }
        }

        // A later key with the same name overwrites an earlier one in this map.
        val bodyValue :MutableMap<String, Any?> = mutableMapOf()
        bodyValue["custom_type"] = customType

        baseInfoAdapter.data.forEach {
            when(it.field_short) {
                "sex" ->{
                    // The sex choice is read from province, not from value.
                    bodyValue[it.field_short] = it.province
                }
                "area" -> {
                    // The area entry is split into three separate keys.
                    bodyValue["province"] = it.province
                    bodyValue["city"] = it.city
                    bodyValue["area"] = it.area
                }
                "birthday" -> {
                    if (it.value.isNotEmptyString()) {
                        // An empty birthday omits the key entirely, and a non-empty one is sent as
                        // a timestamp in seconds.
                        bodyValue[it.field_short] = DateFormatter.getTimestampSeconds(it.value)
                    }
                }
                else -> {
                    // Other fields are sent as entered, including empty strings.
                    bodyValue[it.field_short] = it.value
                }
            }
        }

        // Each group becomes a map of its non-empty fields and is kept only if it contains
        // contact_mobile, so groups without one are dropped. contact_arr is still sent, possibly
        // empty, whenever any group exists.
        if (isPersonalType() && CollectionUtil.isCollectionNotEmpty(addContactsAdapter.data)) {
            val contactList: MutableList<Any?> = mutableListOf()
            addContactsAdapter.data.forEach {
                val contact: MutableMap<String, Any?> = mutableMapOf()
                if (CollectionUtil.isCollectionNotEmpty(it.contactsList)) {
                    it.contactsList.forEach { info ->
                        if (info.value.isNotEmptyString()) {
                            contact[info.field_short] = info.value
                        }
                    }
                }
                if (contact.containsKey("contact_mobile")) {
                    contactList.add(contact)
                }
            }
            bodyValue["contact_arr"] = contactList
        }

        // Only the first selected index is used. It is skipped if the cached label data is null or
        // the index is out of range.
        if (CollectionUtil.isCollectionNotEmpty(mViewBinding.labelsSecond.selectLabels)) {
            val index = mViewBinding.labelsSecond.selectLabels[0]
            LabelUtil.getLabelData3()?.let {
                if (index in it.custom_status.indices) {
                    bodyValue["custom_status"] = it.custom_status[index].id
                }
            }
        }

        if (CollectionUtil.isCollectionNotEmpty(mViewBinding.labelsFirst.selectLabels)) {
            val index = mViewBinding.labelsFirst.selectLabels[0]
            LabelUtil.getLabelData3()?.let {
                if (index in it.custom_grade.indices) {
                    bodyValue["custom_grade"] = it.custom_grade[index].id
                }
            }
        }

        // bindLifecycle ties this subscription to the activity.
        viewModel.addSeaNumber(JsonBodyFactory.toJsonBody(bodyValue))
            .bindLifecycle(this)
            .subscribe(object : BaseObserver<AddSeaNumber>() {

                override fun onSuccess(data: AddSeaNumber) {
                    EventBusHelper.post2(CallState.Channel())
                    finish()
                }

                // The base handling runs first, then the server's msg is shown.
                override fun onSuccessData(data: BaseResponse<AddSeaNumber>) {
                    super.onSuccessData(data)
                    ToastHelper.showToast(data.msg)
                }

                // Every failure shows the same generic error string.
                override fun onRxFailure(e: Throwable) {
                    ToastHelper.showToastResId(R.string.toast_error)
                }
            })
    }

    /**
     * Shows the contact button and list and builds the form from company_fields. Before each
     * visible custom_addr, an area entry is inserted: either the existing one, which keeps its
     * selected province, city and area, or a new one copying custom_addr's id, visibility,
     * required flag and type.
     */
    private fun showPersonalMode() {
        mViewBinding.textViewThree.text = "个人用户"
        mViewBinding.textViewOne.visibility = View.VISIBLE
        mViewBinding.recyclerViewFirst.visibility = View.VISIBLE

        val areaValue = baseInfoAdapter.data.firstOrNull { it.field_short == "area" }

        val fieldList = mutableListOf<Communication>()

        LabelUtil.getCommunicationData3()?.let { communicationData ->
            if (!CollectionUtil.isCollectionEmpty(communicationData.company_fields)) {
                for (single in communicationData.company_fields) {
                    if (!single.isLook) {
                        continue
                    }
                    if (single.field_short == "custom_addr") {
                        if (areaValue == null) {
                            fieldList.add(
                                Communication(
                                    id = single.id,
                                    field_name = "地区",
                                    field_short = "area",
                                    is_look = single.is_look,
                                    is_required = single.is_required,
                                    field_type = single.field_type
                                )
                            )
                        } else {
                            // Resetting the label drops the asterisk added by the previous build,
                            // so the loop below adds only one.
                            areaValue.field_name = "地区"
                            fieldList.add(areaValue)
                        }
                    }
                    // custom_addr itself is still added right after its area entry.
                    fieldList.add(single.newCommunication())
                }
            }
        }
        fieldList.forEach {
            it.field_name = if (it.isRequired) "*${it.field_name}" else it.field_name
        }
        // setDiffNewData replaces the adapter's list with the rebuilt one.
        baseInfoAdapter.setDiffNewData(fieldList)
    }

    /**
     * Performs the same build as showPersonalMode but from custom_fields, with the contact UI
     * hidden. Contact groups remain in addContactsAdapter, but submit ignores them outside
     * personal mode.
     */
    private fun showEnterpriseMode() {
        mViewBinding.textViewThree.text = "企业用户"
        mViewBinding.textViewOne.visibility = View.GONE
        mViewBinding.recyclerViewFirst.visibility = View.GONE

        val areaValue = baseInfoAdapter.data.firstOrNull { it.field_short == "area" }

        val fieldList = mutableListOf<Communication>()

        LabelUtil.getCommunicationData3()?.let { communicationData ->
            if (!CollectionUtil.isCollectionEmpty(communicationData.custom_fields)) {
                for (single in communicationData.custom_fields) {
                    if (!single.isLook) {
                        continue
                    }
                    if (single.field_short == "custom_addr") {
                        if (areaValue == null) {
                            fieldList.add(
                                Communication(
                                    id = single.id,
                                    field_name = "地区",
                                    field_short = "area",
                                    is_look = single.is_look,
                                    is_required = single.is_required,
                                    field_type = single.field_type
                                )
                            )
                        } else {
                            areaValue.field_name = "地区"
                            fieldList.add(areaValue)
                        }
                    }
                    fieldList.add(single.newCommunication())
                }
            }
        }

        fieldList.forEach {
            it.field_name = if (it.isRequired) "*${it.field_name}" else it.field_name
        }
        baseInfoAdapter.setDiffNewData(fieldList)
    }

    override fun onDestroy() {
        // The keyboard is hidden before the base teardown runs.
        mViewBinding.root.hideKeyboard()
        super.onDestroy()
    }
}
