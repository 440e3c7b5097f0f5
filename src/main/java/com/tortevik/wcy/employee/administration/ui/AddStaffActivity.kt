/*
 * Adds a staff member or edits one. The screen reads an optional staff id from the intent, loads
 * the company's department tree, and for an existing member fills in name, mobile and department.
 * showEmptyView sets the title and the view model, hideLoading starts the requests, and
 * showErrorView wires the back, department and submit clicks, so the view model must exist before
 * any request or click uses it. The department picker shares the company field with loadCompany:
 * picking a parent stores roleId and reloads the tree, and picking a child sets departmentId.
 * Submit checks the three inputs and posts them as one JSON body, closing the screen on success.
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
import com.tortevik.wcy.databinding.ActivityAddStaffBinding
import com.tortevik.wcy.employee.administration.data.entity.Children
import com.tortevik.wcy.employee.administration.data.entity.CompanyBean
import com.tortevik.wcy.employee.administration.data.entity.PersonnelInfoBean
import com.tortevik.wcy.employee.administration.vmodel.AdministrationViewModel
import com.tortevik.wcy.employee.clue.vmodel.factory.AdministrationModelFactory
import admin.repository.AdministrationRepository
import app.util.ResourceUtil
import app.util.ToastHelper
import common.ktx.RxHelper
import dialog.DepartmentDialog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 行政--添加员工。员工管理列表点开一行时带 "id"（员工 id 的字符串），此时为编辑该员工；
 * 不带 "id"（添加按钮、快捷入口、购买坐席成功后）为添加。
 */
class AddStaffActivity : BaseActivity<ActivityAddStaffBinding>() {

    /**
     * Assigned in showEmptyView; as a lateinit it throws if a request or click reaches it earlier.
     */
    private lateinit var viewModel: AdministrationViewModel

    /**
     * Null means adding. It also decides the title, whether a member is loaded, and whether the
     * saved body carries an id.
     */
    private var staffId: String? = null

    /**
     * Latest department tree from loadCompany. It may still be null when the picker is first
     * opened, and each later load is pushed into an open picker.
     */
    private var company: CompanyBean? = null

    /**
     * Parent id last picked in the department dialog, sent as role_id when the tree is reloaded;
     * it starts at 0, so the first request asks for the top level.
     */
    private var roleId = 0

    /** 所选部门的 id，0 为尚未选择 */
    private var departmentId = 0

    private var picker: DepartmentDialog? = null

    override fun createViewBinding(): ActivityAddStaffBinding =
        ActivityAddStaffBinding.inflate(layoutInflater)

    override fun showEmptyView() {
        staffId = intent.getStringExtra("id")
        viewBinding.headerBinding.apply {
            leftArrowLayout.visibility = View.VISIBLE
            titleText.visibility = View.VISIBLE
            titleText.text = if (staffId == null) "添加员工" else "编辑员工"
        }
        viewModel = ViewModelProvider(
            this,
            AdministrationModelFactory(AdministrationRepository.getInstance())
        )[AdministrationViewModel::class.java]
    }

    override fun hideLoading() {
        loadCompany()
        staffId?.let { loadStaff(it) }
    }

    private fun loadCompany() {
        val map = mutableMapOf<String, Any>()
        // As on the department screens, ids 0 and 1 ask for the top level.
        if (roleId != 0 && roleId != 1) {
            map["role_id"] = roleId.toString()
        }
        // With roleId 0 or 1 the map stays empty and the body is {}; with roleId 7 it is
        // {"role_id":"7"}, the id sent as a string.
        val body = Gson().toJson(map).toRequestBody("application/json;charset=utf-8".toMediaType())
        RxHelper.bindLifecycle(viewModel.getCompany(body), this)
            .subscribe(object : BaseObserver<CompanyBean>() {
                override fun onSuccess(t: CompanyBean) {
                    company = t
                    // This only reaches a picker that already exists; a picker created later
                    // receives company in its constructor.
                    picker?.updateData(company)
                }
            })
    }

    private fun loadStaff(id: String) {
        RxHelper.bindLifecycle(viewModel.getPersonnelInfo(id), this)
            .subscribe(object : BaseObserver<PersonnelInfoBean>() {
                override fun onSuccess(t: PersonnelInfoBean) {
                    viewBinding.nameEditText.setText(t.user_nickname)
                    // The mobile is the account's login, so an existing staff member keeps it.
                    viewBinding.mobileEditText.setText(t.mobile)
                    viewBinding.mobileEditText.isEnabled = false
                    // Takes the member's current department, so an unchanged edit passes the
                    // submit check unless the server sends role_id 0.
                    departmentId = t.role_id
                    // When role_name is empty the label keeps its original text, though
                    // departmentId is still set.
                    if (!TextUtils.isEmpty(t.role_name)) showDepartment(t.role_name)
                }
            })
    }

    private fun showDepartment(name: String) {
        viewBinding.textView.apply {
            text = name
            setTextColor(ResourceUtil.getColor2(R.color.color_000000))
        }
    }

    /** Ignores a second tap on the same view within 300 ms. */
    private fun View.isClickAllowed(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // A rejected tap leaves the stored time alone, so the 300 ms count from the last accepted
        // tap: of taps at 1000, 1250 and 1301 ms, the first and third pass. Checkable views always
        // pass.
        if (currentTimeMillis - getClickTime() > 300L || this is Checkable) {
            setClickTime(currentTimeMillis)
            return true
        }
        return false
    }

    override fun showErrorView() {
        val backView = viewBinding.headerBinding.leftArrowLayout
        backView.setOnClickListener {
            if (backView.isClickAllowed()) finish()
        }

        val departmentView = viewBinding.relativeLayout
        departmentView.setOnClickListener {
            if (!departmentView.isClickAllowed()) return@setOnClickListener
            // The dialog is built once and reused; later opens refresh it with the current tree
            // instead of building another.
            if (picker == null) {
                picker = DepartmentDialog(this, company)
                picker?.setListener(object : DepartmentDialog.OnDepartmentSelectListener {
                    override fun onParentSelected(id: Int) {
                        // The reload's success pushes the new tree into this same picker through
                        // updateData.
                        roleId = id
                        loadCompany()
                    }

                    override fun onChildSelected(children: Children?) {
                        // A null child leaves the current choice untouched.
                        children?.let {
                            departmentId = it.id
                            showDepartment(it.name)
                        }
                    }
                })
            } else {
                picker?.updateData(company)
            }
            picker?.show()
        }

        val submitView = viewBinding.button
        submitView.setOnClickListener {
            if (!submitView.isClickAllowed()) return@setOnClickListener
            val name = viewBinding.nameEditText.text.toString().trim()
            val mobile = viewBinding.mobileEditText.text.toString().trim()
            if (TextUtils.isEmpty(name)) {
                ToastHelper.showToast("请填写员工姓名")
            } else if (mobile.length != 11) {
                ToastHelper.showToast("请输入正确的手机号")
            } else if (departmentId == 0) {
                ToastHelper.showToast("请选择部门")
            } else {
                val map = mutableMapOf<String, Any>()
                // The id is added only when editing; a new member's body has just name, mobile and
                // role_id.
                staffId?.let { map["id"] = it }
                map["user_nickname"] = name
                map["mobile"] = mobile
                // role_id here is the chosen department, not the parent-level roleId used to load
                // the tree.
                map["role_id"] = departmentId
                val body = Gson().toJson(map).toRequestBody("application/json;charset=utf-8".toMediaType())
                RxHelper.bindLifecycle(viewModel.savePersonnel(body), this)
                    .subscribe(object : BaseObserver<Any>() {
                        // The list screen reloads on resume, so closing is enough.
                        override fun onSuccess(data: Any) {
                            finish()
                        }

                        override fun onSuccessData(data: BaseResponse<Any>) {
                            super.onSuccessData(data)
                            // Shows the server's message after the base handling has run.
                            ToastHelper.showToast(data.msg)
                        }
                    })
            }
        }
    }
}
