/*
 * Lets the user create a department by typing a name and choosing a parent department from a
 * picker, then posting both as JSON. showEmptyView sets the header and builds the view model,
 * hideLoading fetches the company tree, and showErrorView wires the back, picker and submit
 * clicks. The fetched CompanyBean is kept in company and pushed into the DepartmentDialog whenever
 * it arrives or the picker reopens. The picked child department is kept in parentDepartment and
 * gates submission. viewModel must be assigned in showEmptyView before hideLoading runs, since
 * loadCompany reads it.
 */
package com.tortevik.wcy.employee.administration.ui

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityAddDepartmentBinding
import com.tortevik.wcy.employee.administration.data.entity.Children
import com.tortevik.wcy.employee.administration.data.entity.CompanyBean
import com.tortevik.wcy.employee.administration.vmodel.AdministrationViewModel
import com.tortevik.wcy.employee.clue.vmodel.factory.AdministrationModelFactory
import dialog.DepartmentDialog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import admin.repository.AdministrationRepository
import common.ktx.RxHelper
import app.util.ResourceUtil
import app.util.ToastHelper

class AddDepartmentActivity : BaseActivity<ActivityAddDepartmentBinding>() {
    /**
     * Latest company tree from getCompany; stays null until the first request succeeds, and the
     * picker is built with whatever value is current at first tap.
     */
    private var company: CompanyBean? = null

    private lateinit var viewModel: AdministrationViewModel

    override fun createViewBinding(): ActivityAddDepartmentBinding =
        ActivityAddDepartmentBinding.inflate(layoutInflater)

    /**
     * Department chosen in the picker; its id becomes parent_id on submit, and while it is null
     * submission is refused.
     */
    private var parentDepartment: Children? = null

    override fun hideLoading() {
        loadCompany()
    }

    /**
     * Filter sent with the company request, set by the picker's onParentSelected callback.
     */
    private var roleId = 0
    private fun loadCompany() {
        val map = mutableMapOf<String, Any>()
        // Values 0 and 1 send an empty object; any other value is sent as a string, e.g. roleId 3
        // gives {"role_id":"3"}.
        if (roleId != 0 && roleId != 1) {
            map["role_id"] = roleId.toString()
        }
        val gson = Gson()
        val json = gson.toJson(map)
        val body = json.toRequestBody("application/json;charset=utf-8".toMediaType())
        // The request is tied to this activity's lifecycle through RxHelper; on success the
        // picker, if already built, is refreshed in place.
        RxHelper.bindLifecycle(viewModel.getCompany(body), this)
            .subscribe(object : BaseObserver<CompanyBean>() {
                override fun onSuccess(t: CompanyBean) {
                    company = t
                    picker?.updateData(company)
                }
            })
    }

    override fun showEmptyView() {
        viewBinding.headerBinding.apply {
            leftArrowLayout.visibility = View.VISIBLE
            titleText.visibility = View.VISIBLE
            titleText.text = "添加部门"
        }
        viewModel = ViewModelProvider(
            this,
            AdministrationModelFactory(
                AdministrationRepository.getInstance()
            )
        )[AdministrationViewModel::class.java]

    }

    /**
     * Built lazily on the first tap of the department row and reused afterwards.
     */
    private var picker: DepartmentDialog? = null
    override fun showErrorView() {
        val backView = viewBinding.headerBinding.leftArrowLayout
        backView.setOnClickListener {
            // Ignore repeated clicks within 300 ms
            val currentTimeMillis = System.currentTimeMillis()
            // A tap counts only if more than 300 ms passed since the last accepted one, so a tap
            // 200 ms after the previous is dropped; Checkable views bypass the check.
            if (currentTimeMillis - backView.getClickTime() > 300L || backView is Checkable) {
                backView.setClickTime(currentTimeMillis)
                this.finish()
            }
        }

        val departmentView = viewBinding.relativeLayout
        departmentView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - departmentView.getClickTime() > 300L || departmentView is Checkable) {
                departmentView.setClickTime(currentTimeMillis)
                if (picker == null) {
                    picker = DepartmentDialog(this, company)
                    picker?.setListener(object : DepartmentDialog.OnDepartmentSelectListener {
                        // Choosing a parent stores its id as the role filter and refetches, and
                        // the new tree reaches the open picker through updateData in loadCompany.
                        override fun onParentSelected(parentId: Int) {
                            roleId = parentId
                            loadCompany()
                        }

                        override fun onChildSelected(department: Children?) {
                            // A null selection leaves the previous choice and label unchanged.
                            department?.let {
                                parentDepartment = department
                                viewBinding.textView.apply {
                                    text = department.name
                                    setTextColor(ResourceUtil.getColor2(R.color.color_000000))
                                }
                            }
                        }

                    })
                } else {
                    // Reopening passes the latest tree, which may have loaded after the dialog was
                    // created.
                    picker?.updateData(company)
                }
                picker?.show()
            }
        }

        val submitView = viewBinding.button
        submitView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - submitView.getClickTime() > 300L || submitView is Checkable) {
                submitView.setClickTime(currentTimeMillis)
                // Name is checked before the parent, so only one message shows per tap.
                if (TextUtils.isEmpty(viewBinding.editText.text.toString())) {
                    ToastHelper.showToast("请填写部门名称")
                } else if (parentDepartment == null) {
                    ToastHelper.showToast("请选择上级部门")
                } else {
                    val map = mutableMapOf<String, Any>()
                    map["name"] = viewBinding.editText.text.toString()
                    // The branch above already excluded null, which is what lets the non-null
                    // assertion pass here.
                    map["parent_id"] = parentDepartment!!.id

                    val gson = Gson()
                    val json = gson.toJson(map)
                    val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
                    // The activity closes only on success; on failure it stays open with the
                    // entered values intact.
                    RxHelper.bindLifecycle(viewModel.postPersonnelUpdate(body), this)
                        .subscribe(object : BaseObserver<Any>() {
                            override fun onSuccess(b: Any) {
                                this@AddDepartmentActivity.finish()
                            }

                            // Shows the server's msg field from the success response as a toast.
                            override fun onSuccessData(data: BaseResponse<Any>) {
                                super.onSuccessData(data)
                                ToastHelper.showToast(data.msg)
                            }
                        })
                }
            }
        }

    }
}
