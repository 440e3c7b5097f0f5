/*
 * Shows and edits one department's details. It reads a department id from the intent, fetches that
 * department's role info, fills in the name, parent, headcount and member list, then loads the
 * company tree so a new parent can be picked in a DepartmentDialog. The base hooks showEmptyView
 * and showErrorView act as setup points: the first builds the view model and starts loading, the
 * second installs the text watcher and the click listeners. The nested listener and callback
 * classes keep a reference to the activity and read or change its fields directly (departmentName,
 * roleId, company, roleInfo, selectedParent, selectorDialog). Saving posts the name, an optional
 * parent_id and the department id, then finishes on success.
 */
package com.tortevik.wcy.employee.administration.ui

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityDepartmentInfoBinding
import com.tortevik.wcy.employee.administration.data.entity.Children
import com.tortevik.wcy.employee.administration.data.entity.CompanyBean
import com.tortevik.wcy.employee.administration.data.entity.RoleInfoBean
import com.tortevik.wcy.employee.administration.vmodel.AdministrationViewModel
import com.tortevik.wcy.employee.clue.vmodel.factory.AdministrationModelFactory
import dialog.DepartmentDialog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import admin.repository.AdministrationRepository
import common.ktx.ioToMainWithLifecycle as bindLifecycle
import app.util.ToastHelper

class DepartmentInfoActivity : BaseActivity<ActivityDepartmentInfoBinding>() {
    /**
     * Read from the intent extra "id", defaulting to 0, and sent as a string to getRoleInfo.
     */
    private var departmentId = 0
    /**
     * Seeded from the loaded role info and then kept in step with the name field by the
     * TextWatcher; the save listener reads it.
     */
    private var departmentName = ""
    private var company: CompanyBean? = null
    /**
     * Set only by SelectorCallback.onChildSelected; while it is null, save sends no parent_id.
     */
    private var selectedParent: Children? = null
    lateinit var viewModel: AdministrationViewModel
    /**
     * The role_id that loadChildCompany sends to getCompany; 0 or 1 means no role_id key is sent.
     * It is set from the last parent_list entry or by the dialog's parent selection.
     */
    private var roleId = 0
    /**
     * Both loadChildCompany and the save listener dereference this with !!, so they rely on
     * getRoleInfo having succeeded first.
     */
    private var roleInfo: RoleInfoBean? = null
    /**
     * Created on the first selector click and reused afterwards.
     */
    private var selectorDialog: DepartmentDialog? = null

    override fun createViewBinding(): ActivityDepartmentInfoBinding {
        return ActivityDepartmentInfoBinding.inflate(layoutInflater)
    }

    override fun showEmptyView() {
        departmentId = intent.getIntExtra("id", 0)

        //加载标题
        viewBinding.title.leftArrowLayout.visibility = View.VISIBLE
        viewBinding.title.titleText.visibility = View.VISIBLE
        viewBinding.title.titleText.text = "部门信息"

        val viewModelFactory = AdministrationModelFactory(AdministrationRepository.getInstance())
        viewModel = ViewModelProvider(this, viewModelFactory).get(AdministrationViewModel::class.java)

        //获取部门信息
        loadRoleInfo()
    }

    override fun showErrorView() {
        //返回事件
        viewBinding.title.leftArrowLayout.setOnClickListener(
                DebouncedFinishClickListener(viewBinding.title.leftArrowLayout, 300, this)
        )

        viewBinding.addDepartmentName.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                departmentName = s.toString()
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        viewBinding.departmentCreateLayout.setOnClickListener(
                DebouncedSelectorClickListener(viewBinding.departmentCreateLayout, 300, this)
        )

        viewBinding.addDepartment.setOnClickListener(
                DebouncedSaveClickListener(viewBinding.addDepartment, 300, this)
        )
    }

    override fun hideLoading() {

    }

    private fun loadRoleInfo() {
        viewModel.getRoleInfo(departmentId.toString())
                .bindLifecycle(this)
                .subscribe(object : BaseObserver<RoleInfoBean>() {
                    @SuppressLint("SetTextI18n")
                    override fun onSuccess(t: RoleInfoBean) {
                        roleInfo = t
                        departmentName = t.name

                        viewBinding.addDepartmentName.setText(departmentName)
                        viewBinding.tvSubordinateCustomersTitle.text = t.parent_name
                        viewBinding.tvTitleDepartmentName.text = t.personnel_num.toString()
                        // Joins the members' nicknames with commas, e.g. A, B, C gives "A,B,C". A
                        // null or empty list leaves the text_null string, since the range 0..-1
                        // runs no iterations.
                        var person: String = getString(R.string.text_null)
                        if (t.person != null){
                            for (i in 0..t.person.size - 1){
                                if (i == 0) person = ""
                                person = person + t.person[i].user_nickname
                                if (i != t.person.size - 1) person = person + ","
                            }
                        }
                        viewBinding.tvTitleDepartmentType.text = person

                        // Parent id 0 goes straight to the child query with the current roleId,
                        // which is 0 at first, so no role_id is sent. Otherwise the parent's
                        // company is fetched first to work out roleId.
                        if (t.parent_id == 0){
                            loadChildCompany()
                        }else{
                            loadCompany(t.parent_id)
                        }
                    }
                })
    }

    private fun loadCompany(parentId: Int) {
        val params = mutableMapOf<String, Any>()
        // For example, parentId 5 gives {"role_id":"5"}, while 1 gives {}.
        if (parentId != 0 && parentId != 1) {
            params["role_id"] = parentId.toString()
        }

        val requestBody = Gson().toJson(params)
                .toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())

        viewModel.getCompany(requestBody)
                .bindLifecycle(this)
                .subscribe(object : BaseObserver<CompanyBean>() {
                    override fun onSuccess(t: CompanyBean) {
                        company = t
                        // Only when parent_list has more than one entry does roleId take the last
                        // entry's parent_id. Otherwise roleId keeps its current value before the
                        // child level is loaded.
                        if (company!!.parent_list.size > 1){
                            roleId = company!!.parent_list[company!!.parent_list.size - 1].parent_id
                        }
                        loadChildCompany()
                    }
                })
    }

    private fun loadChildCompany() {
        val params = mutableMapOf<String, Any>()
        if (roleId != 0 && roleId != 1) {
            params["role_id"] = roleId.toString()
        }

        val requestBody = Gson().toJson(params)
                .toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())

        viewModel.getCompany(requestBody)
                .bindLifecycle(this)
                .subscribe(object : BaseObserver<CompanyBean>() {
                    override fun onSuccess(t: CompanyBean) {
                        company = t
                        // Sets isCheck on each child whose id equals the department's current
                        // parent_id.
                        for (children in company!!.children_list){
                            if (roleInfo!!.parent_id == children.id){
                                children.isCheck = true
                            }
                        }
                        // The dialog is refreshed only if it already exists. Otherwise it gets the
                        // company when the selector is first clicked.
                        if (selectorDialog != null) {
                            selectorDialog!!.updateData(company)
                        }
                    }
                })
    }

    //详情保存观察者
    class SaveObserver(private val activity: DepartmentInfoActivity) :
            BaseObserver<Any>() {
        /**
         * Finishes the activity on success. onSuccessData runs the base handling and then shows
         * the response message as a toast.
         */
        override fun onSuccess(t: Any) {
            activity.finish()
        }

        override fun onSuccessData(data: BaseResponse<Any>) {
            super.onSuccessData(data)

            ToastHelper.showToast(data.msg)
        }
    }

    //自定义防手抖事件派发器
    class DebouncedFinishClickListener(
            private val target: View, private val interval: Long,
            private val activity: DepartmentInfoActivity
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // A click is accepted if more than interval ms have passed since the time stored on
            // the target, or if the target is Checkable. With interval 300 and a last click at
            // 1000, a click at 1200 is ignored and one at 1350 is accepted.
            val currentClickTime = System.currentTimeMillis()
            /** 判断两次点击时间间隔 */
            if (currentClickTime - target.getClickTime() > interval
                    || target is Checkable
            ) {
                /** 保存点击时间 */
                target.setClickTime(currentClickTime)

                // Throws ClassCastException if the target is not a LinearLayout.
                target as LinearLayout
                activity.finish()
            }
        }
    }

    //自定义防手抖事件派发器
    class DebouncedSelectorClickListener(
            private val target: View, private val interval: Long,
            private val activity: DepartmentInfoActivity
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentClickTime = System.currentTimeMillis()
            /** 判断两次点击时间间隔 */
            if (currentClickTime - target.getClickTime() > interval
                    || target is Checkable
            ) {
                /** 保存点击时间 */
                target.setClickTime(currentClickTime)
                target as RelativeLayout

                // The dialog is built with whatever company is loaded at that moment, which is
                // null if no getCompany call has succeeded yet.
                if (activity.selectorDialog == null) {
                    activity.selectorDialog = DepartmentDialog(activity, activity.company)
                    activity.selectorDialog!!.setListener(SelectorCallback(activity))
                } else {
                    activity.selectorDialog?.updateData(activity.company)
                }
                activity.selectorDialog?.show()
            }
        }

    }

    //自定义防手抖事件派发器
    class DebouncedSaveClickListener(
            private val target: View, private val interval: Long,
            private val activity: DepartmentInfoActivity
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentClickTime = System.currentTimeMillis()
            /** 判断两次点击时间间隔 */
            if (currentClickTime - target.getClickTime() > interval
                    || target is Checkable
            ) {
                /** 保存点击时间 */
                target.setClickTime(currentClickTime)
                target as Button

                // An empty name shows a toast and stops. The click time is already stored, so
                // another tap within the interval is ignored.
                if (TextUtils.isEmpty(activity!!.departmentName)){
                    ToastHelper.showToast("部门名称不可为空")
                    return
                }

                val params = mutableMapOf<String, Any>()
                params["name"] = activity!!.departmentName

                // parent_id is added only after a child has been picked in the dialog.
                if (activity.selectedParent != null){
                    params["parent_id"] = activity.selectedParent!!.id
                }

                // The id comes from the loaded role info, not from the departmentId extra.
                params["id"] = activity.roleInfo!!.id

                val requestBody = Gson().toJson(params)
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                // Posts the JSON body. SaveObserver shows the response message and finishes on
                // success.
                activity.viewModel.postSeatUpdate(requestBody)
                        .bindLifecycle(activity)
                        .subscribe(SaveObserver(activity))
            }

        }

    }

    class SelectorCallback(private val activity: DepartmentInfoActivity) : DepartmentDialog.OnDepartmentSelectListener {
        override fun onParentSelected(parentId: Int) {
            // Moves the dialog to another level: it stores the id as roleId and reloads children,
            // and loadChildCompany pushes the result into the open dialog.
            activity.roleId = parentId

            activity.loadChildCompany()
        }

        override fun onChildSelected(children: Children?) {
            // A null selection is ignored. Otherwise the child becomes the new parent for save,
            // and its name replaces the parent text.
            children?.let {
                activity.selectedParent = it

                activity.viewBinding.tvSubordinateCustomersTitle.text = activity.selectedParent!!.name
            }
        }
    }
}
