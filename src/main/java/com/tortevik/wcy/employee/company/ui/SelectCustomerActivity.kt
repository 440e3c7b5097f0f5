/*
 * Shows a searchable, paged list of customers, lets the user check one and optionally attach one
 * of its contacts, and returns that customer to the caller. requestCustomers posts a JSON body
 * with the page, keyword and user id through the view model, and CustomerListObserver turns each
 * page into CustomerBean rows in the customers list that the adapter also displays. Tapping a row
 * checks only that row; tapping its contacts view loads the customer detail and opens a dialog to
 * pick a contact. showEmptyView must run before any request, because it creates the lateinit
 * viewModel and adapter that requestCustomers and the observer use.
 */
package com.tortevik.wcy.employee.company.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.module_user.help.UserHelper
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivitySelectCustomerBinding
import com.tortevik.wcy.employee.company.adapter.SelectCustomerListAdapter
import com.tortevik.wcy.employee.company.data.entity.Contacts
import com.tortevik.wcy.employee.company.data.entity.CustomerBean
import com.tortevik.wcy.employee.company.vmodel.CompanySeaViewModel
import com.tortevik.wcy.employee.company.vmodel.factory.CompanySeaFactory
import com.tortevik.wcy.employee.customer.data.entity.CustomData
import com.tortevik.wcy.employee.customer.data.entity.Customer
import app.dialog3.ContactsDialog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import app.company.api.CompanyRepository
import okhttp3.RequestBody.Companion.toRequestBody
import company.CompanyApi
import common.ktx.RxHelper
import app.util.ToastHelper

class SelectCustomerActivity : BaseActivity<ActivitySelectCustomerBinding>() {
    private lateinit var viewModel: CompanySeaViewModel
    private lateinit var adapter: SelectCustomerListAdapter
    /**
     * Customer passed in by the caller; a listed row with the same id starts checked and takes
     * over its contacts.
     */
    private var selectedCustomer: CustomerBean? = null
    /**
     * The same list instance is handed to the adapter, so rows are changed here and then followed
     * by notifyDataSetChanged.
     */
    private var customers: MutableList<CustomerBean> = mutableListOf()
    /**
     * One-based page number; refreshes reset it to 1, load-more advances it, and a failed
     * load-more steps it back.
     */
    private var page = 1
    private var keyword = ""
    /**
     * Contacts of the most recently opened customer detail, rebuilt on each contacts tap and
     * indexed by the dialog's selected position.
     */
    private val contactsList: MutableList<Contacts> = mutableListOf()

    fun getContacts(): MutableList<Contacts> = contactsList

    override fun createViewBinding(): ActivitySelectCustomerBinding {
        return ActivitySelectCustomerBinding.inflate(layoutInflater)
    }

    /**
     * Clears the footer's no-more-data state and requests the first page again.
     */
    override fun hideLoading() {
        viewBinding.refreshLayout.setNoMoreData(false)
        requestCustomers(true)
    }

    override fun showEmptyView() {
        // May be null when the caller passed no customer; then no row is pre-checked.
        selectedCustomer =
            intent.getSerializableExtra("COMMON_INTENT_ENTITY") as CustomerBean?
        viewBinding.apply {
            headerBinding.leftArrowLayout.visibility = View.VISIBLE
            headerBinding.titleText.apply {
                visibility = View.VISIBLE
                text = "选择客户"
            }

            val model = ViewModelProvider(
                this@SelectCustomerActivity, CompanySeaFactory(
                    CompanyApi.getInstance(CompanyRepository.getInstance())
                )
            ).get(CompanySeaViewModel::class.java)
            viewModel = model
            // Adapter and activity share the customers list, so later clear and add calls change
            // what is shown.
            adapter = SelectCustomerListAdapter(R.layout.item_select_customer, customers)
            recyclerView.layoutManager = LinearLayoutManager(this@SelectCustomerActivity)
            recyclerView.adapter = this@SelectCustomerActivity.adapter

            refreshLayout.setOnRefreshListener { requestCustomers(true) }
            refreshLayout.setOnLoadMoreListener { requestCustomers(false) }
            adapter.addChildClickViewIds(R.id.contacts)
            adapter.setOnItemClickListener { _, _, pos ->
                customers[pos].id!!
                // Only the tapped customer stays checked
                for (i in customers.indices) {
                    customers[i].isCheck = i == pos
                }
                adapter.notifyDataSetChanged()
            }
            adapter.setOnItemChildClickListener { _, view, pos ->
                if (view.id == R.id.contacts) {
                    // The detail request runs through RxHelper with this activity; its result
                    // fills contactsList before the dialog is built.
                    RxHelper.applySchedulers(viewModel.getCustomerDetail(customers[pos].id.toString()),
                        this@SelectCustomerActivity)
                        .subscribe(object : BaseObserver<CustomData>() {
                            @SuppressLint("NotifyDataSetChanged")
                            override fun onSuccess(t: CustomData) {
                                // Cleared first so contacts from a previously tapped customer
                                // never leak into this dialog.
                                getContacts().clear()
                                if (t.info?.customer_contacts != null) {
                                    val customerContacts = t.info!!.customer_contacts!!
                                    customerContacts.forEach {
                                        val item = Contacts()
                                        item.id = it.id
                                        // Each contact arrives as a list of field entries keyed by
                                        // field_short; only mobile, name and position are copied,
                                        // and other keys are ignored.
                                        it.info!!.forEach { info ->
                                            when (info.field_short) {
                                                "contact_mobile" -> {
                                                    item.mobile = info.value
                                                }
                                                "contact_name" -> {
                                                    item.name = info.value
                                                }
                                                "contact_position" -> {
                                                    item.position = info.value
                                                }
                                            }
                                        }
                                        item.show_status = it.show_status
                                        getContacts().add(item)
                                    }
                                }
                                // A customer without contacts opens no dialog.
                                if (getContacts().size == 0) {
                                    return
                                }
                                val dialog = ContactsDialog(this@SelectCustomerActivity, getContacts())
                                dialog.setListener(object : ContactsDialog.SelectListener {
                                    override fun onItemSelected(position: Int?) {
                                        // The chosen contact is stored on the row at pos, which
                                        // ConfirmClickListener later requires for customers of
                                        // type 2.
                                        customers[pos].contacts = contactsList[position!!]
                                        adapter.notifyDataSetChanged()
                                    }

                                    override fun onCancel() {
                                    }
                                })
                                dialog.show()
                            }
                        })
                }
            }
        }
    }

    override fun showErrorView() {
        viewBinding.apply {
            headerBinding.leftArrowLayout.setOnClickListener(
                BackClickListener(
                    headerBinding.leftArrowLayout,
                    300
                )
            )
            // Both header back and confirm share the 300 ms repeat-click guard.
            button.setOnClickListener(ConfirmClickListener(button, 300))
            imageButton.setOnClickListener {
                // setText(null) fires the text watcher, which empties the keyword and requests a
                // fresh first page; the list is cleared at once while that response is pending.
                editText.setText(null)
                imageButton.visibility = View.GONE
                customers.clear()
                adapter.notifyDataSetChanged()
            }
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Shows the clear button once text appears and hides it when the field becomes
                    // empty, changing visibility only when it differs.
                    if (editable!!.isNotEmpty() && imageButton.visibility == View.GONE) {
                        imageButton.visibility = View.VISIBLE
                    } else if (editable.length < 1 && imageButton.visibility == View.VISIBLE) {
                        imageButton.visibility = View.GONE
                    }
                    keyword = editable.toString()
                    // Every edit restarts from page 1 with the current keyword.
                    requestCustomers(true)
                }

            })
        }
    }

    // Ignores repeated clicks within the interval, then closes the screen
    private inner class BackClickListener(target: View, interval: Long) : View.OnClickListener {
        private var target: View? = null
        private var interval: Long = 0

        init {
            this.target = target
            this.interval = interval
        }

        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            val lastClick = target!!.getClickTime()
            // Example: interval 300, last click at 1000 ms, new click at 1250 ms gives 250, which
            // is not above 300, so the click is ignored; a Checkable target always passes.
            if (currentTime - lastClick > interval || target is Checkable) {
                target!!.setClickTime(currentTime)
                finish()
            }
        }
    }

    // Ignores repeated clicks within the interval, then returns the checked customer
    private inner class ConfirmClickListener(target: View, interval: Long) : View.OnClickListener {
        private var target: View? = null
        private var interval: Long = 0

        init {
            this.target = target
            this.interval = interval
        }

        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            val lastClick = target!!.getClickTime()
            if (currentTime - lastClick > interval || target is Checkable) {
                target!!.setClickTime(currentTime)
                var customer: CustomerBean? = null
                // Takes the last checked row; the item click listener keeps at most one row
                // checked.
                for (c in customers) {
                    if (c.isCheck) {
                        customer = c
                    }
                }
                if (customer == null) {
                    ToastHelper.showToast("至少选择一个客户")
                    return
                }
                // Customers of type 2 cannot be returned until a contact is attached through the
                // contacts dialog.
                if (customer.custom_type != null && customer.custom_type == 2 && customer.contacts == null) {
                    ToastHelper.showToast("请选择联系人")
                    return
                }
                setResultAndFinish(customer)
            }
        }
    }

    /**
     * refresh tells each response whether to replace the list or append to it.
     */
    private inner class CustomerListObserver(val refresh: Boolean) :
        BaseObserver<Customer.CustomerList>() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onSuccess(t: Customer.CustomerList) {
            // A refresh drops the old rows and re-enables loading more before adding the new page.
            if (refresh) {
                customers.clear()
                viewBinding.refreshLayout.setNoMoreData(false)
            }
            if (t.list != null && t.list!!.size > 0) {
                t.list!!.forEach {
                    val item = CustomerBean()
                    item.id = it.id
                    item.mobile = it.mobile
                    item.custom_type = it.custom_type
                    item.custom_status_name = it.custom_status_name
                    item.custom_grade_name = it.custom_grade_name
                    item.customer_name = it.custom_name
                    item.show_status = it.show_status
                    // Pre-checks the row matching the caller's customer, on every page where that
                    // id appears.
                    if (selectedCustomer != null && selectedCustomer?.id != null && selectedCustomer?.id == it.id) {
                        item.isCheck = true
                        if (selectedCustomer?.contacts != null) {
                            item.contacts = selectedCustomer?.contacts
                        }
                    }
                    customers.add(item)
                }
                // Page size is 15, so a short page ends paging; for example 12 rows marks no more
                // data, while exactly 15 leaves load-more enabled.
                if (t.list!!.size < 15) {
                    viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            // Runs even for an empty page, so a refresh with no results shows an empty list.
            adapter.notifyDataSetChanged()
            viewBinding.refreshLayout.finishRefresh()
            viewBinding.refreshLayout.finishLoadMore()
        }

        override fun onRxFailure(e: Throwable) {
            // Undoes the page increment from requestCustomers so the next load-more asks for the
            // same page again.
            if (!refresh) page--
            viewBinding.refreshLayout.finishRefresh()
            viewBinding.refreshLayout.finishLoadMore()
        }

        override fun onServerFailure(data: BaseResponse<Customer.CustomerList>) {
            // Keeps the base handling of the server error response, then applies the same page
            // rollback as a network failure.
            super.onServerFailure(data)
            if (!refresh) page--
            viewBinding.refreshLayout.finishRefresh()
            viewBinding.refreshLayout.finishLoadMore()
        }
    }

    private fun requestCustomers(refresh: Boolean) {
        // Incremented before the refresh check, so load-more from page 2 asks for 3, while a
        // refresh always sends 1.
        page++
        if (refresh) page = 1
        // limit is sent as a string and page as a number; the value 15 matches the short-page
        // check in CustomerListObserver.
        val map = mutableMapOf<String, Any?>()
        map["limit"] = "15"
        map["page"] = page
        map["user_id"] = userInfo.id
        map["keywords"] = keyword
        // Gson serialises the map into a JSON request body with the declared UTF-8 JSON media
        // type.
        val body = Gson().toJson(map).toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        RxHelper.applySchedulers(viewModel.getCustomerList(body), this@SelectCustomerActivity)
            .subscribe(CustomerListObserver(refresh))
    }

    /**
     * Read while the activity is constructed, so user info must already exist at that point or the
     * non-null assertion throws.
     */
    private var userInfo = UserHelper.getUserInfo()!!.data

    private fun setResultAndFinish(customer: CustomerBean) {
        val intent = Intent()
        intent.putExtra("COMMON_CALL_INTENT_ENTITY", customer)
        // Result code 100 with the customer under COMMON_CALL_INTENT_ENTITY is what the caller
        // receives; the screen closes right after.
        setResult(100, intent)
        finish()
    }
}
