/*
 * Screen that searches customers and lists the results. initView builds the view model and the
 * adapter over the shared customers list, then runs an empty-keyword search. Each text edit runs a
 * fresh search, and the close button clears both the box and the list. A search result replaces
 * the list contents in place and notifies the adapter, so the list shown is always the one held in
 * customers. Tapping a row opens CustomerActivity for that customer.
 */
package com.tortevik.wcy.employee.customer.ui

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.sensetime.sample.common.motion.R
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.wcy.databinding.ActivitySearchCustomersBinding
import com.tortevik.wcy.employee.customer.adapter.CustomerAdapter
import com.tortevik.wcy.employee.customer.data.entity.Customer
import com.tortevik.wcy.employee.customer.vmodel.CustomerViewModel
import com.tortevik.wcy.employee.customer.vmodel.factory.CustomerModelFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import data.api.customer.CustomerRepository
import common.ktx.RxHelper

/**
 * 搜索客户
 */
class SearchCustomersActivity : BaseActivity<ActivitySearchCustomersBinding>() {
  private lateinit var customerViewModel: CustomerViewModel
  private lateinit var customerAdapter: CustomerAdapter
  /**
   * The adapter is constructed over this same list object, so changes made here followed by
   * notifyDataSetChanged redraw the rows; the list must be mutated, not reassigned.
   */
  private var customers: MutableList<Customer> = mutableListOf()

  /**
   * Always asks for page 1 with a limit of 15, so at most 15 matches are shown and no further
   * pages are loaded.
   */
  private fun search(keywords: String) {
    val params = mutableMapOf<String, String>()
    params["limit"] = "15"
    params["page"] = "1"
    params["keywords"] = keywords
    // The map is sent as a JSON request body, for example
    // {"limit":"15","page":"1","keywords":"ab"}.
    val request = Gson().toJson(params).toRequestBody("application/json;charset=utf-8".toMediaType())
      RxHelper.bindLoading(customerViewModel.getCustomerList(request), this)
        .subscribe(object : BaseObserver<Customer.CustomerList>() {
          override fun onSuccess(t: Customer.CustomerList) {
            // Old results are cleared before the new ones are added, so a null or empty response
            // leaves the list empty and shows the empty view.
            customers.clear()
            val customerArr = t.list

            if (customerArr == null || customerArr.size == 0) {
              customerAdapter.setEmptyView(R.layout.common_data_empty_view)
            }
            if (customerArr != null && customerArr.size > 0) customers.addAll(
                customerArr)
            customerAdapter.notifyDataSetChanged()
          }
        })
  }

  override fun createBinding() = ActivitySearchCustomersBinding.inflate(layoutInflater)

  override fun initListeners() {
    getBinding().apply {
      // The cancel button closes this screen through the debounce listener, with a 300 ms window.
      tvCancel.setOnClickListener(DebouncedClickListener(tvCancel, 300L, this@SearchCustomersActivity))
      ivClose.setOnClickListener {
        // Setting the text to null fires afterTextChanged, which hides this button and starts a
        // search("") before the list is cleared below; the cleared list is refilled when that
        // search returns.
        getBinding().edtSearch.setText(null)
        ivClose.visibility = View.GONE
        customers.clear()
        customerAdapter.notifyDataSetChanged()
      }
      edtSearch.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                       after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                                   count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
          // The close button is shown only while there is text, and its visibility changes only
          // when that state flips.
          if (s.isNotEmpty() && ivClose.visibility == View.GONE) {
            ivClose.visibility = View.VISIBLE
          } else if (s.length < 1 && ivClose.visibility == View.VISIBLE) {
            ivClose.visibility = View.GONE
          }
          // Runs on every edit, including deletions, so an empty box searches with "" just like
          // the first load.
          search(if (TextUtils.isEmpty(s.toString())) "" else s.toString())
        }
      })
    }
  }

  override fun initData() {
  }

  /**
   * The view model and the adapter must exist before search("") runs, because search and its
   * callback use both.
   */
  override fun initView() {
    customerViewModel = ViewModelProvider(this, CustomerModelFactory(
      CustomerRepository.getInstance())).get(
      CustomerViewModel::class.java)

    customerAdapter = CustomerAdapter(com.tortevik.wcy.R.layout.item_customer, customers)
    getBinding().recyclerView.apply {
      layoutManager = LinearLayoutManager(this@SearchCustomersActivity)
      adapter = customerAdapter
    }
    customerAdapter.setOnItemClickListener { _, _, position ->
      try {
        // position indexes the customers list, which the adapter reads as well. A null custom_type
        // throws at the !! below; the catch prints the error and nothing opens.
        val customer = customers[position]
        val intent = Intent(this, CustomerActivity::class.java)
        intent.putExtra("id", customer.id)
        intent.putExtra("custom_type", customer.custom_type!!.toInt())
        startActivity(intent)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    search("")
  }
}
