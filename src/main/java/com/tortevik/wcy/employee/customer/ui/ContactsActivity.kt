/*
 * Shows one customer's header and contact list, and lets the user dial, copy, add, edit or delete
 * contacts. Each onResume calls loadContacts, which fetches CustomData, keeps each contact's raw
 * mobile in mobile and masks the displayed mobile entry unless show_status reads "0". It then
 * hands the data to bindCustomData, which fills the header and, only for custom_type 2, refills
 * the contacts list backing the adapter. The ivEdit menu, the dial and copy callbacks, and the
 * delete request all index into that same contacts list by adapter position. Adding, editing and
 * deleting all finish by calling loadContacts again.
 */
package com.tortevik.wcy.employee.customer.ui

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.module_call.help.CallDataHelper
import com.tortevik.module_call.manager.CallManager
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.helper.GpsHelper
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.ktx.maskSensitive
import com.tortevik.module_common.utils.LabelUtil
import com.tortevik.module_data.call.ContactsInfo
import com.tortevik.module_data.main.Communication
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityContactsBinding
import com.tortevik.wcy.employee.clue.dialog.AddEditContactsDialog
import com.tortevik.wcy.employee.customer.adapter.CustomerContactsAdapter
import com.tortevik.wcy.employee.customer.data.entity.CustomData
import com.tortevik.wcy.employee.customer.data.entity.Customer_contacts
import com.tortevik.wcy.employee.customer.vmodel.CustomerViewModel
import com.tortevik.wcy.employee.customer.vmodel.factory.CustomerModelFactory
import com.tortevik.wcy.employee.customer.widget.CustomerWindow
import app.dialog2.ConfirmDialog
import common.ktx.RxHelper
import data.api.customer.CustomerRepository
import app.util.ActionThrottle
import app.util.AppUtils
import app.util.CollectionUtil
import app.util.ToastHelper

/**
 * 客户联系人列表
 */
class ContactsActivity : BaseActivity<ActivityContactsBinding>() {
    /**
     * Read from the "id" extra and used as text for getCustomData. It is converted with toInt()
     * for dialing and for the add dialog, which throws NumberFormatException on non-numeric text.
     * It is internal so AddContactClickListener can read it.
     */
    internal var customerId = ""
    /**
     * Set to the most recent CustomData after each successful load.
     */
    private var customData: CustomData? = null
    /**
     * Holds the last menu window; each ivEdit tap builds a new CustomerWindow.
     */
    private var popupWindow: CustomerWindow? = null
    private fun showContactMenu(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Only ivEdit opens the menu; any other registered child id, such as ivPhone, does nothing
        // here.
        if (view.id == R.id.ivEdit) {
            // menuItems is reused across taps, so it is refilled every time, and the select
            // listener maps an index back to a label from this list. For example, with three
            // contacts index 1 maps to "删除".
            menuItems.clear()
            // 只有一个联系人时不能删除
            if (contacts.size == 1) {
                menuItems.add("编辑")
            } else {
                menuItems.add("编辑")
                menuItems.add("删除")
            }
            val window = CustomerWindow(this).also {
                it.setData(menuItems)
            }
            // The branches compare label text, so these string literals must match the ones added
            // above exactly.
            window.setOnSelectListener { index: Int ->
                val item = menuItems[index]
                if (item == "编辑") {
                    // 获取联系人字段
                    LabelUtil.requestCommunicationData {
                        // The callback returns early once the activity is finishing or destroyed,
                        // so no dialog is opened on a closing screen.
                        if (isFinishing || isDestroyed) return@requestCommunicationData
                        // Only id and show_status are copied from the tapped contact.
                        // contacts[position] is read when the callback runs, so it refers to
                        // whatever the list holds at that moment.
                        val customerContacts = Customer_contacts()
                        customerContacts.id = contacts[position].id
                        customerContacts.show_status = contacts[position].show_status
                        // 拼接所有字段
                        val newCommunications = arrayListOf<Communication>()
                        // With no contact fields returned, the edit dialog is never opened.
                        if (CollectionUtil.isCollectionEmpty(it.contact_fields)) {
                            return@requestCommunicationData
                        }
                        // This loop's item shadows the menu label item of the enclosing lambda.
                        for (item in it.contact_fields) {
                            // 过滤掉不显示的字段
                            if (!item.isLook) {
                                continue
                            }
                            // Each visible field becomes a Communication prefilled with the
                            // contact's existing value whose field_short matches; unmatched fields
                            // keep what newCommunication set.
                            val newCommunication = item.newCommunication()
                            val info = contacts[position].info
                            if (info != null && CollectionUtil.isCollectionNotEmpty(info)) {
                                val result = info.find { obj: ContactsInfo ->
                                    obj.field_short == newCommunication.field_short
                                }
                                if (result != null) {
                                    newCommunication.value = result.value
                                }
                            }
                            // Required fields get a star prefix, e.g. a field_name of Phone
                            // becomes *Phone.
                            newCommunication.field_name =
                                if (item.isRequired) "*" + newCommunication.field_name else newCommunication.field_name
                            newCommunications.add(newCommunication)
                        }
                        // 编辑联系人
                        AddEditContactsDialog.newInstance(
                            3,
                            customerContacts.id ?: 0,
                            newCommunications
                        ) {
                            // A contact id of null is sent to the dialog as 0; its callback
                            // reloads the list.
                            loadContacts()
                        }.show2(this@ContactsActivity)
                    }
                } else if (item == "删除") {
                    // Deletion needs confirmation: only onConfirm2 sends the request, and onCancel
                    // does nothing.
                    val dialog = ConfirmDialog(this@ContactsActivity, "确定删除此联系人吗？")
                    dialog.listener = (object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm2() {
                            // The tapped contact's id is sent as text to removeCustomerFromSea,
                            // wrapped by RxHelper.bindLoading for this activity.
                            RxHelper.bindLoading(
                                viewModel.removeCustomerFromSea(contacts[position].id.toString()),
                                this@ContactsActivity
                            )
                                .subscribe(object : BaseObserver<Any>() {
                                    override fun onSuccess(data: Any) {
                                        // Result code 1002 is what the calling screen receives
                                        // when this activity later finishes.
                                        setResult(1002)
                                        loadContacts()
                                    }

                                    // After the base handling, the server's msg is shown as a
                                    // toast.
                                    override fun onSuccessData(data: BaseResponse<Any>) {
                                        super.onSuccessData(data)
                                        ToastHelper.showToast(data.msg)
                                    }
                                })
                        }

                        override fun onCancel() {
                        }
                    })
                    dialog.show()
                }
            }
            popupWindow = window
            // If the new window already reports showing it is dismissed. Otherwise the screen is
            // dimmed to alpha 0.8, reset to 1 on dismiss, and the menu drops down under the tapped
            // view.
            if (window.isShowing) {
                window.dismiss()
            } else {
                AppUtils.setWindowAlpha(this, 0.8f)
                window.setOnDismissListener { AppUtils.setWindowAlpha(this, 1f) }
                window.showAsDropDown(view, -1, -1)
            }
        }
    }

    /**
     * This single list instance backs the adapter, so bindCustomData edits it in place with clear
     * and addAll rather than replacing it.
     */
    private val contacts: ArrayList<Customer_contacts> = ArrayList()
    private val adapter by lazy { CustomerContactsAdapter(contacts) }
    /**
     * The view model is created on first use through CustomerModelFactory with the shared
     * CustomerRepository instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            CustomerModelFactory(CustomerRepository.getInstance())
        )[CustomerViewModel::class.java]
    }
    private val menuItems = ArrayList<String>()
    /**
     * Created with the activity and passed to CallManager.start3 on every dial.
     */
    private val gpsHelper = GpsHelper(this)
    override fun createViewBinding(): ActivityContactsBinding {
        return ActivityContactsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        intent?.let { intent ->
            // 客户id
            customerId = intent.getStringExtra("id") ?: ""
            // 客户类型
            val customType = intent.getStringExtra("custom_type")
        }

        mViewBinding.layoutHeader.apply {
            leftArrowLayout.visibility = View.VISIBLE
            titleText.visibility = View.VISIBLE
            titleText.text = "联系人"
        }
        // 设置RecyclerView样式
        mViewBinding.rvList.apply {
            layoutManager = LinearLayoutManager(this@ContactsActivity)
            adapter = this@ContactsActivity.adapter
        }
    }

    override fun initData() {
    }

    /**
     * Reloading on every resume refreshes the list after returning from any other screen, and it
     * is the first load too, since initData is empty.
     */
    override fun onResume() {
        super.onResume()
        loadContacts()
    }

    override fun initEvent() {
        // Back and add both ignore taps that come within the throttle interval passed as 300L.
        mViewBinding.layoutHeader.leftArrowLayout.setOnClickListener(BackClickListener(interval = 300L, activity = this))
        mViewBinding.btnConfirm.setOnClickListener(AddContactClickListener(interval = 300L, activity = this))
        adapter.apply {
            // Taps on these two child ids are routed to the item child click listener registered
            // below.
            addChildClickViewIds(R.id.ivEdit, R.id.ivPhone)
            // 联系人拨号监听
            setListener(object : CustomerContactsAdapter.ContactActionListener {
                // Dialing uses the unmasked number saved in mobile, or an empty string when it is
                // null, and throttles at 700 ms.
                override fun onClick(i: Int) {
                    if (ActionThrottle.isIntervalElapsed(700)) {
                        logError("${logTag}initListener() mobile = ${contacts[i].mobile}, customerId = $customerId")
                        CallManager.start3(
                            this@ContactsActivity, gpsHelper, CallDataHelper.createCustomerData(
                                contacts[i].mobile ?: "", customerId.toInt()
                            )
                        )
                    }
                }

                // Returns silently when no ClipboardManager is available or the contact has no
                // mobile.
                override fun onLongClick(i: Int) {
                    // 复制号码
                    val clipboard: ClipboardManager = getSystemService(
                        Context.CLIPBOARD_SERVICE
                    ) as? ClipboardManager ?: return
                    val mobile = contacts[i].mobile ?: return
                    // Only a show_status whose text is exactly "0" copies the raw number; any
                    // other value copies maskSensitive's output.
                    val phone = if ("0" == contacts[i].show_status.toString()) {
                        mobile
                    } else {
                        mobile.maskSensitive()
                    }
                    val clip = ClipData.newPlainText("phone", phone)
                    clipboard.setPrimaryClip(clip)
                    ToastHelper.showToast("号码复制成功")
                }
            })

            // 注册编辑联系人点击监听
            setOnItemChildClickListener { adapter, view, position ->
                showContactMenu(adapter, view, position)
            }
        }
    }

    /**
     * 获取客户详情，包含联系人
     */
    internal fun loadContacts() {
        // Contact entries are edited in place here before bindCustomData sees them.
        RxHelper.bindLoading(viewModel.getCustomData(customerId), this)
            .subscribe(object : BaseObserver<CustomData>() {
                override fun onSuccess(data: CustomData) {
                    val customerContacts = data.info.customer_contacts
                    if (customerContacts != null && !CollectionUtil.isCollectionEmpty(
                            customerContacts
                        )
                    ) {
                        for (i in customerContacts.indices) {
                            // This local contacts shadows the activity's contacts list for the
                            // rest of the loop body.
                            val contacts = customerContacts[i]
                            // 联系人字段为空时跳过该联系人
                            if (CollectionUtil.isCollectionEmpty(contacts.info)) {
                                // This skips only this contact. Later contacts are still processed.
                                continue
                            }
                            // 记录电话号码，用于拨号
                            contacts.info?.let { list ->
                                val find =
                                    list.find { it.field_short == "contact_mobile" }
                                // Order matters: the raw value is saved to mobile before the entry
                                // is masked. For example, with show_status 1 the row shows the
                                // masked number while dialing and copying still use the raw one.
                                if (find != null) {
                                    contacts.mobile = find.value
                                    find.value = when ("0" == contacts.show_status.toString()) {
                                        true -> find.value
                                        false -> find.value?.maskSensitive()
                                    }
                                }
                            }
                        }
                    }
                    customData = data
                    bindCustomData(data)
                }

                // Hides the loading indicator when the observer's request ends.
                override fun disLoadingDialog() {
                    dismissLoading()
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun bindCustomData(customData: CustomData) {
        // This placeholder string stands in for a missing name, status or grade.
        val placeholder = getString(R.string.text_null)
        // 设置客户类型图标
        mViewBinding.ivTop.setImageResource(
            if (customData.info.custom_type == null || 1 != customData.info.custom_type) {
                R.drawable.ic_sea
            } else {
                R.drawable.ic_customer
            }
        )
        mViewBinding.tvName.text = customData.info.custom_name ?: placeholder
        mViewBinding.tvSubName.text =
            if (isEmptyString(customData.info.custom_status_name)) placeholder else customData.info.custom_status_name
        mViewBinding.tvTag.text =
            if (isEmptyString(customData.info.custom_grade_name)) placeholder else customData.info.custom_grade_name

        // 只有类型为2的客户显示联系人列表
        if (customData.info.custom_type == null || 2 != customData.info.custom_type) {
            return
        }

        // A null or empty contact list also returns early without clearing the rows already shown.
        customData.info.customer_contacts?.let { list ->
            if (CollectionUtil.isCollectionEmpty(list)) {
                return
            }
            contacts.clear()
            contacts.addAll(list)
            // The whole list is replaced, so the adapter is told everything changed.
            adapter.notifyDataSetChanged()
            // The first bind only sets the flag; later binds scroll to the last row. For example,
            // after a reload returns four contacts, it scrolls to position 3.
            if (!contactsShown) {
                contactsShown = true
            } else {
                mViewBinding.rvList.scrollToPosition(contacts.size - 1)
            }
        }
    }
    /**
     * Becomes true after the first time contacts are bound, and from then on each reload scrolls
     * to the end.
     */
    private var contactsShown = false
}
