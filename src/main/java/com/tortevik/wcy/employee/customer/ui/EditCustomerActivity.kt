/*
 * Lets a user edit an existing customer: it loads the customer record and the field configuration,
 * turns them into editable rows, checks required fields and sends the changes back. Base fields
 * live in baseInfoAdapter and contact groups in addContactsAdapter, while customInfo keeps the
 * loaded record for its id, type and mobile numbers. hideLoading starts the loads, and once the
 * customer data and communicationData are both in, one of two bind methods fills the rows
 * according to custom_type, with contacts only for type 2. showEmptyView sets up the lists, and
 * showErrorView attaches listeners that call addContactsFromBean and submitCustomer. Required
 * field names are shown with a leading "*" that validation strips again.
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
import com.tortevik.module_common.utils.AreaUtils
import com.tortevik.module_common.utils.LabelUtil
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import com.tortevik.module_data.main.Communication
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityEditCustomerBinding
import com.tortevik.wcy.employee.customer.data.entity.CustomData
import com.tortevik.wcy.employee.customer.data.entity.Info
import com.tortevik.wcy.employee.customer.vmodel.CustomerViewModel
import com.tortevik.wcy.employee.customer.vmodel.factory.CustomerModelFactory
import data.api.customer.CustomerRepository
import app.call.CallState
import app.util.CollectionUtil
import app.util.DateFormatter
import app.util.EventBusHelper
import app.util.JsonBodyFactory
import app.util.ScreenUtil
import app.util.ToastHelper
import common.ktx.KeyboardUtil
import common.ktx.bindLifecycle

class EditCustomerActivity : BaseActivity<ActivityEditCustomerBinding>() {

    /**
     * Taken from the "id" intent extra. An absent extra becomes an empty string, which is still
     * passed to getCustomData.
     */
    private val customerId by lazy{
        intent.getStringExtra("id")?:""
    }

    private val baseInfoAdapter by lazy{
        CommonUserInfoAdapter(ArrayList(), mode = 3)
    }

    /**
     * Stays null until the customer data and the field configuration have both arrived.
     * submitCustomer reads its id, custom_type and mobile numbers, and leaves those params out
     * while it is null.
     */
    private var customInfo:Info? = null

    /**
     * Not private because AddContactsClickListener reads its size for the 30-group limit. Each
     * item is one contact group, and groups added on this screen have a null id.
     */
    val addContactsAdapter by lazy{
        CommonAddContactsAdapter(mutableListOf())
    }

    private val viewModel:CustomerViewModel by lazy{
        val factory = CustomerModelFactory(CustomerRepository.getInstance())
        ViewModelProvider(this, factory)[CustomerViewModel::class.java]
    }

    /**
     * Appends one empty contact group built from the visible contact_fields. Nothing is added when
     * communicationData is null or has no contact fields. Required names get a leading "*", which
     * submitCustomer strips again when it names a missing field.
     */
    fun addContactsFromBean(){
        LabelUtil.getInstance().communicationData?.let {bean->
            if(!CollectionUtil.isCollectionEmpty(bean.contact_fields)){
                val commonInfo = CommonAddContactsInfo(null, mutableListOf())
                bean.contact_fields.forEach{
                    if(it.isLook){
                        commonInfo.contactsList.add(it.newCommunication().apply {
                            field_name = if(isRequired) "*$field_name" else field_name
                        })
                    }
                }
                addContactsAdapter.data.add(commonInfo)
                // Only the new last row is inserted, so existing rows keep the values already
                // typed into them.
                addContactsAdapter.notifyItemInserted(addContactsAdapter.data.size-1)
            }
        }
    }

    override fun createViewBinding(): ActivityEditCustomerBinding {
        return ActivityEditCustomerBinding.inflate(layoutInflater)
    }

    /**
     * Runs in three stages: required base fields, then contact groups for type-2 customers, then
     * building the request map. The first missing field shows a toast and stops the submit.
     */
    fun submitCustomer() {

        // The list is empty until a bind method has run, so saving before the data loads does
        // nothing.
        if(CollectionUtil.isCollectionEmpty(baseInfoAdapter.data)){
            return
        }
        baseInfoAdapter.data.forEach {
            if(it.isRequired && it.value.isEmptyString()){
                // Required names carry the "*" added during binding, and substring(1) drops it, so
                // "*Name" is shown as "Name".
                val fieldName = if(it.isRequired) it.field_name.substring(1) else it.field_name
                ToastHelper.showToast("请填写$fieldName")
                return
            }
        }
        // Contacts only exist for customers of type 2
        val type = customInfo?.custom_type
        if (type == 2 && CollectionUtil.isCollectionNotEmpty(addContactsAdapter.data)) {
            val iterator = addContactsAdapter.data.iterator()
            var index = 0
            while (iterator.hasNext()) {
                val item = iterator.next()
                // Incremented before any check so the toast counts groups from 1; the second group
                // is reported as contact 2.
                index++
                if (CollectionUtil.isCollectionNotEmpty(item.contactsList)) {
                    // A group with no value at all is skipped, so untouched blank groups never
                    // block saving.
                    val hasAnyFilled = item.contactsList.any { contact -> contact.value.isNotEmptyString() }

                    // A partly filled contact must have all its required fields
                    if (hasAnyFilled) {
                        for (contact in item.contactsList) {
                            if (contact.isRequired && contact.value.isEmptyString()) {
                                val fieldName =
                                    if (contact.isRequired) contact.field_name.substring(1) else contact.field_name
                                ToastHelper.showToast("请填写联系人${index}的$fieldName")
                                return
                            }
                        }
                    }
                }
            }
        }
        // Keys come from customInfo, the contact groups and each base row's field_short. With
        // customInfo null, only the base rows are sent.
        val params = mutableMapOf<String,Any?>()
        customInfo?.let {
            params["id"] = it.id
            params["custom_type"] = it.custom_type
            // number_mobile replaces mobile only when show_status prints as "0" and number_mobile
            // is non-empty; in every other case the plain mobile is sent.
            params["mobile"] = if(it.show_status.toString() == "0" && it.number_mobile.isNotEmptyString()){
                it.number_mobile
            } else {
                it.mobile
            }
            if (type == 2 && CollectionUtil.isCollectionNotEmpty(addContactsAdapter.data)) {
                val list = mutableListOf<Map<String, Any?>>()
                addContactsAdapter.data.forEach { item ->
                    val map = mutableMapOf<String, Any?>()
                    // Groups loaded from the server send their id back as a string. Groups added
                    // on this screen have a null id and are sent without one.
                    if(item.id != null && item.id != 0){
                        map["id"] = item.id.toString()
                    }

                    if (CollectionUtil.isCollectionNotEmpty(item.contactsList)) {
                        item.contactsList.forEach { contactsItem ->
                            if (contactsItem.value.isNotEmptyString()) {
                                // Each filled field goes in under its field_short, so a group is
                                // kept below only if its field with field_short "contact_mobile"
                                // was filled.
                                map[contactsItem.field_short] = contactsItem.value
                            }
                        }
                    }
                    // Only contacts with a mobile number are submitted
                    if (map.containsKey("contact_mobile")) {
                        list.add(map)
                    }
                }
                // Set whenever the type is 2 and rows exist, even if every group was filtered out
                // and the list is empty.
                params["contact_arr"] = list
            }
        }
        // Base rows are written after the customInfo keys, so a row whose field_short is id,
        // custom_type or mobile replaces that earlier value.
        baseInfoAdapter.data.forEach {
            when(it.field_short){
                "sex" -> params[it.field_short] = it.province
                "area" -> {
                    // The region row holds three parts, each sent under its own key.
                    params["province"] = it.province
                    params["city"] = it.city
                    params["area"] = it.area
                }
                "birthday" -> {
                    if(it.value.isNotEmptyString()){
                        // Converted with DateFormatter.getTimestampSeconds. An empty birthday is
                        // left out rather than sent as blank.
                        params[it.field_short] = DateFormatter.getTimestampSeconds(it.value)
                    }
                }
                else -> {
                    // Every other row, including the detailed custom_addr row, is sent as its text
                    // value.
                    params[it.field_short] = it.value
                }
            }
        }
        // The map is turned into a JSON body for changeCustomerOwner, and bindLifecycle ties the
        // subscription to this activity.
        viewModel.changeCustomerOwner(JsonBodyFactory.toJsonBody(params))
            .bindLifecycle(this)
            .subscribe(object : BaseObserver<Any>() {
                // Posts CallState.Batch on the event bus, returns result code 1002 to the caller
                // and closes the screen.
                override fun onSuccess(data: Any) {
                    EventBusHelper.post(CallState.Batch())
                    setResult(1002)
                    finish()
                }

                override fun onRxFailure(e: Throwable) {
                    ToastHelper.showToastResId(R.string.operation_failed)
                }

                // Runs the base handling first, then shows the msg from the server's response.
                override fun onSuccessData(data: BaseResponse<Any>) {
                    super.onSuccessData(data)
                    ToastHelper.showToast(data.msg)
                }
            })
    }

    /**
     * Used for custom_type 2. It shows the contacts header and list, then builds base rows from
     * company_fields in configuration order.
     */
    private fun bindCompanyFields(data: CustomData){

        mViewBinding.tvTag.visibility = View.VISIBLE
        mViewBinding.rv.visibility = View.VISIBLE
        val list = mutableListOf<Communication>()
        LabelUtil.getInstance().communicationData?.let {bean->
            if(!CollectionUtil.isCollectionEmpty(bean.company_fields)){
                bean.company_fields.forEach{
                    if(it.isLook){
                        var item:Communication? = null
                        when(it.field_short){
                            // The address splits into a region entry and the detailed address
                            "custom_addr" -> {
                                // The region row takes province, city and area from the customer
                                // info and its display text from AreaUtils. submitCustomer sends
                                // those three parts, and hideLoading can rebuild the text later.
                                item = Communication(0, "地区", "area", it.is_look, it.is_required, "").apply {
                                    province = data.info.province
                                    city = data.info.city
                                    area = data.info.area
                                    value = AreaUtils.getInstance().getAreaText(
                                        this,
                                        mutableListOf()
                                    )
                                }
                                list.add(item)
                                list.add(it.newCommunication().apply {
                                    value = data.info.custom_addr?:""
                                })
                            }
                            "sex" -> {
                                item = it.newCommunication()
                                // Applies only when labelData is loaded. province holds the raw
                                // sex code for submitting, and value holds the matching label name
                                // for display.
                                LabelUtil.getInstance().labelData?.let {bean->
                                    item.province = data.info.sex
                                    item.value = bean.sex[data.info.sex]!!.name

                                }
                                list.add(item)
                            }
                            else -> {
                                list.add(it.newCommunication())
                            }
                        }
                    }
                }
            }
        }

        // Fills the remaining rows from data_arr by matching field_short. custom_addr and area are
        // skipped because their values were already set from info above.
        if(CollectionUtil.isCollectionNotEmpty(data.data_arr) && CollectionUtil.isCollectionNotEmpty(list)){
            data.data_arr.forEach {
                list.forEach { item ->
                    if(item.field_short == it.field_short && item.field_short != "custom_addr" && item.field_short != "area"){
                        item.value = it.value
                    }
                }
            }
        }
        list.forEach{
            // Runs once per bind, after values are filled, so each required row gets exactly one
            // "*" that submitCustomer later strips.
            it.field_name = if(it.isRequired) "*${it.field_name}" else it.field_name
        }
        baseInfoAdapter.setList(list)

    }

    /**
     * Used for every custom_type other than 2. It hides the contacts header and list and builds
     * base rows from custom_fields the same way bindCompanyFields does.
     */
    private fun bindCustomFields(data: CustomData){

        mViewBinding.tvTag.visibility = View.GONE
        mViewBinding.rv.visibility = View.GONE
        val list = mutableListOf<Communication>()
        LabelUtil.getInstance().communicationData?.let {bean->
            if(!CollectionUtil.isCollectionEmpty(bean.custom_fields)){
                bean.custom_fields.forEach{
                    // The mobile field gets no row here, since the number is sent from customInfo
                    // in submitCustomer instead.
                    if(it.isLook && it.field_short!="mobile"){
                        var item:Communication? = null
                        when(it.field_short){
                            "custom_addr" -> {
                                item = Communication(0, "地区", "area", it.is_look, it.is_required, "").apply {
                                    province = data.info.province
                                    city = data.info.city
                                    area = data.info.area
                                    value = AreaUtils.getInstance().getAreaText(
                                        this,
                                        mutableListOf()
                                    )
                                }
                                list.add(item)
                                list.add(it.newCommunication().apply{
                                    value = data.info.custom_addr?:""
                                })
                            }
                            "sex" -> {
                                item = it.newCommunication()
                                LabelUtil.getInstance().labelData?.let {bean->
                                    item.province = data.info.sex
                                    item.value = bean.sex[data.info.sex]!!.name

                                }
                                list.add(item)
                            }
                            else -> {
                                list.add(it.newCommunication())
                            }
                        }
                    }
                }
            }
        }
        if(CollectionUtil.isCollectionNotEmpty(data.data_arr) && CollectionUtil.isCollectionNotEmpty(list)){
            data.data_arr.forEach {
                list.forEach { item ->
                    if(item.field_short == it.field_short && item.field_short != "custom_addr" && item.field_short != "area"){
                        item.value = it.value
                    }
                }
            }
        }
        list.forEach{
            it.field_name = if(it.isRequired) "*${it.field_name}" else it.field_name
        }
        baseInfoAdapter.setList(list)
    }
    /**
     * Starts the screen's two loads: area data for the region text, and the customer record, which
     * in turn waits for the field configuration before any rows are bound.
     */
    override fun hideLoading() {

        logError("${logTag}initData() start")
        AreaUtils.getInstance().requestAreaData(this) {
            // If the area data arrives before the rows are bound, there is nothing to refresh.
            // Otherwise only the first "area" row has its text rebuilt and redrawn.
            if (CollectionUtil.isCollectionEmpty(baseInfoAdapter.data)) {
                return@requestAreaData
            }
            for ((position, item) in baseInfoAdapter.data.withIndex()) {
                if (item.field_short == "area") {
                    item.value = AreaUtils.getInstance().getAreaText(
                        item,
                        mutableListOf()
                    )
                    baseInfoAdapter.notifyItemChanged(position)
                    break
                }
            }
        }

        viewModel.getCustomData(customerId)
            .bindLifecycle(this)
            .subscribe(object : BaseObserver<CustomData>(){
                override fun onSuccess(data: CustomData) {
                    // Binding happens inside this configuration callback because both field lists
                    // and the contact fields come from communicationData.
                    LabelUtil.getInstance().requestCommunicationData { bean->
                        if(this@EditCustomerActivity.isFinishing || this@EditCustomerActivity.isDestroyed){
                            return@requestCommunicationData
                        }

                        customInfo = data.info

                        val type = data.info.custom_type
                        // Type 2 gets company fields plus the contacts section; every other type
                        // gets custom fields with contacts hidden.
                        if(type!=2){
                            bindCustomFields(data)
                        }else{
                            bindCompanyFields(data)
                        }

                        // Without contact field configuration, the contact list is left unchanged.
                        if(CollectionUtil.isCollectionEmpty(bean.contact_fields)){
                            return@requestCommunicationData
                        }
                        val list = mutableListOf<CommonAddContactsInfo>()
                        // A null customer_contacts clears the contact rows through the empty
                        // setList below. An empty one returns first and leaves the rows as they
                        // were.
                        data.info.customer_contacts?.let { contacts ->
                            if(CollectionUtil.isCollectionEmpty(contacts)){
                                return@requestCommunicationData
                            }
                            contacts.forEach { contact->
                                val commonInfo = CommonAddContactsInfo(contact.id, mutableListOf())
                                bean.contact_fields.forEach{
                                    if(it.isLook){
                                        commonInfo.contactsList.add(it.newCommunication().apply {
                                            if(CollectionUtil.isCollectionNotEmpty(contact.info)){
                                                contact.info?.find { item -> item.field_short == this.field_short }?.let { found ->
                                                    value = found.value
                                                }
                                            }
                                            field_name = if(isRequired) "*$field_name" else field_name

                                        })
                                    }
                                }
                                list.add(commonInfo)
                            }
                        }
                        addContactsAdapter.setList(list)
                    }
                }
            })
        logError("${logTag}initData() end")
    }

    /**
     * Sets up the title and both lists. rv2 shows the base rows and rv the contact groups, with
     * adapters attached before any data is set.
     */
    override fun showEmptyView() {
        mViewBinding.title.apply {
            leftArrowLayout.visibility = View.VISIBLE
            titleText.visibility = View.VISIBLE
            titleText.text = "编辑客户"
        }

        mViewBinding.rv2.apply{
            layoutManager = LinearLayoutManager(this@EditCustomerActivity)
            addItemDecoration(
                LinearSpaceItemDecoration(ScreenUtil.dpToPx(context, 0f), ScreenUtil.dpToPx(context, 1f), 0f)
            )
            adapter = baseInfoAdapter
        }

        mViewBinding.rv.apply{
            layoutManager = LinearLayoutManager(this@EditCustomerActivity)
            adapter = addContactsAdapter
        }
    }

    /**
     * Wires the back, add-contact and save clicks, each given a 300 ms interval for
     * ActionThrottle.
     */
    override fun showErrorView() {
        mViewBinding.title.leftArrowLayout.setOnClickListener(
            BackClickListener(
                300L, this
            )
        )

        mViewBinding.tvTag.setOnClickListener(
            AddContactsClickListener(
                300L, this
            )
        )

        mViewBinding.addNewAgent.setOnClickListener(
            SaveClickListener(
                300L, this
            )
        )
    }

    override fun onDestroy() {
        KeyboardUtil.hideKeyboard(mViewBinding.root)
        super.onDestroy()
    }
}
