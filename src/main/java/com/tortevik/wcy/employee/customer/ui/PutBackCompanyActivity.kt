/*
 * Lets the user send a customer back to a pool: either the company-wide pool or one of the roles
 * or customer groups the server returns. initData reads the customer id from the intent, builds
 * the view model and starts loadComSeaBean, which fills the labels and makes the company pool the
 * default target. The radio button and the label view share selectId and selectName, and choosing
 * one clears the other. On confirmation, the choice is posted as JSON through saveCustomer and the
 * screen closes with result code 100.
 */
package com.tortevik.wcy.employee.customer.ui

import android.content.Intent
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.databinding.ActivityPutBackCompanyBinding
import com.tortevik.wcy.employee.customer.data.entity.ComSeaBean
import com.tortevik.wcy.employee.customer.vmodel.CustomerViewModel
import com.tortevik.wcy.employee.customer.vmodel.factory.CustomerModelFactory
import app.call.CallState
import app.dialog2.ConfirmDialog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import data.api.customer.CustomerRepository
import common.ktx.applySchedulers
import app.util.EventBusHelper
import app.util.ToastHelper

class PutBackCompanyActivity : BaseActivity<ActivityPutBackCompanyBinding>() {
    /**
     * Stays null until loadComSeaBean succeeds; until then the confirm button does nothing.
     */
    private var comSeaBean: ComSeaBean? = null
    /**
     * Label names in the same order as role_list or customer_group, so a label position indexes
     * straight back into that list.
     */
    private val labels = arrayListOf<String>()
    private var customerId = ""
    /**
     * Current target of the move; loadComSeaBean sets it to the company pool's id and name.
     */
    private var selectId = ""
    private var selectName = ""
    private lateinit var customerViewModel: CustomerViewModel

    override fun createViewBinding(): ActivityPutBackCompanyBinding =
        ActivityPutBackCompanyBinding.inflate(layoutInflater)

    override fun initData() {
        // The string template turns a missing extra into the text "null" instead of failing.
        customerId = "${intent.getStringExtra("id")}"
        customerViewModel = ViewModelProvider(
            this, CustomerModelFactory(
                CustomerRepository.getInstance()
            )
        ).get(CustomerViewModel::class.java)
        loadComSeaBean()
        // The company pool is the default choice.
        viewBinding.radioButton.isChecked = true
    }

    fun initViews() {}

    override fun initListener() {
        val confirmView = viewBinding.button
        confirmView.setOnClickListener {
            // Ignore repeated clicks within 300 ms
            val currentTimeMillis = System.currentTimeMillis()
            // A click is accepted only if more than 300 ms have passed since the last stored
            // click, or if the view is Checkable. For example, a tap 200 ms after an accepted one
            // is dropped.
            if (currentTimeMillis - confirmView.getClickTime() > 300L || confirmView is Checkable) {
                confirmView.setClickTime(currentTimeMillis)
                if (comSeaBean != null) {
                    val dialog = ConfirmDialog(this, "确定将客户放入【${selectName}】吗")
                    dialog.listener = (object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm2() {
                            val map = mutableMapOf<String, String>()
                            map["id"] = customerId
                            // sea_s is "1" for a company account and "0" otherwise.
                            map["sea_s"] = if (CallState.isCompanyAccount()) "1" else "0"
                            // With the company pool chosen, no target field is added, so the body
                            // carries only id and sea_s.
                            if (!viewBinding.radioButton.isChecked) {
                                // Type 1 means the labels came from role_list, so the id goes out
                                // as role_id. Any other value means customer_group ids, matching
                                // the choice made in loadComSeaBean.
                                if (comSeaBean!!.company_info.customer_group_type == 1) {
                                    map["role_id"] = selectId
                                } else {
                                    map["customer_group_id"] = selectId
                                }
                            }
                            val jsonData = Gson().toJson(map)
                            val requestBody = jsonData.toRequestBody("application/json; charset=utf-8".toMediaType())
                            customerViewModel.saveCustomer(requestBody)
                                .applySchedulers(this@PutBackCompanyActivity)
                                .subscribe(object : BaseObserver<Any>() {
                                    override fun onSuccess(data: Any) {
                                        // Broadcasts a CallState.Session event on the event bus
                                        // before closing with the result.
                                        EventBusHelper.post(CallState.Session())
                                        finishWithResult()
                                    }

                                    override fun onSuccessData(data: BaseResponse<Any>) {
                                        super.onSuccessData(data)
                                        // Shows the server's message after the base handling.
                                        ToastHelper.showToast(data.msg)
                                    }
                                })
                        }

                        override fun onCancel() {}
                    })
                    dialog.show()
                }
            }
        }
        viewBinding.radioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                comSeaBean?.let {
                    selectId = "${it.company_info.id}"
                    selectName = "公司公海"
                }
                (0 until labels.size).forEach {
                    viewBinding.labelsView.getChildAt(it).isSelected = false
                }
            }
        }
        viewBinding.labelsView.setOnLabelSelectChangeListener { _, _, isSelect, position ->
            if (isSelect) {
                // Guards the list lookups below, so a position outside the list only prints a
                // stack trace.
                try {
                    // Unchecking fires the radio listener with isChecked false, which does
                    // nothing.
                    viewBinding.radioButton.isChecked = false
                    comSeaBean?.let {
                        if (it.company_info.customer_group_type == 1) {
                            selectId = "${it.role_list[position].id}"
                            selectName = it.role_list[position].name
                        } else {
                            selectId = "${it.customer_group[position].id}"
                            selectName = it.customer_group[position].name
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val closeView = viewBinding.imageView
        closeView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - closeView.getClickTime() > 300L || closeView is Checkable) {
                closeView.setClickTime(currentTimeMillis)
                finish()
            }
        }
    }

    private fun loadComSeaBean() {
        customerViewModel.getComSeaBean()
            .applySchedulers(this)
            .subscribe(object : BaseObserver<ComSeaBean>() {
                override fun onSuccess(data: ComSeaBean) {
                    comSeaBean = data
                    comSeaBean?.let {
                        selectId = "${it.company_info.id}"
                        selectName = "公司公海"
                        // Hidden by default. It is shown only when sea_switch is 1 and the chosen
                        // list is non-empty.
                        viewBinding.relativeLayout4.visibility = View.GONE
                        // Cleared first so a repeated load does not duplicate labels.
                        labels.clear()
                        if (data.company_info.sea_switch == 1) {
                            if (data.company_info.customer_group_type == 1) {
                                if (data.role_list.size > 0)
                                    viewBinding.relativeLayout4.visibility = View.VISIBLE
                                data.role_list.forEach { roles ->
                                    labels.add(roles.name)
                                }
                            } else {
                                if (data.customer_group.size > 0)
                                    viewBinding.relativeLayout4.visibility = View.VISIBLE
                                data.customer_group.forEach { customers ->
                                    labels.add(customers.name)
                                }
                            }
                            // Labels are only pushed when sea_switch is 1. Otherwise only the
                            // company pool can be chosen.
                            viewBinding.labelsView.setLabels(labels)
                        }
                    }
                }

            })
    }

    private fun finishWithResult() {
        val resIntent = Intent()
        // Returns result code 100 with an empty intent to the caller.
        setResult(100, resIntent)
        finish()
    }
}
