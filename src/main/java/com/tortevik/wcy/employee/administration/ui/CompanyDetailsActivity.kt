/*
 * Drives a department-browsing screen with two lists: a horizontal row of parent departments and a
 * vertical list of child departments. Both adapters hold the activity's own parentList and
 * childList objects, so every reload clears and refills those lists in place. showEmptyView
 * creates the view model and adapters, and showErrorView attaches handlers to them, so the
 * lateinit fields must be set before any handler or load runs. Each onResume fetches the
 * department tree for selectedId and the seat count. Tapping a parent or child changes selectedId
 * and reloads, and a confirmed delete posts the child's id, then removes its row on success.
 */
package com.tortevik.wcy.employee.administration.ui

import android.content.Intent
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityCompanyDetailsBinding
import com.tortevik.wcy.employee.administration.adapter.DepartmentAdapter
import com.tortevik.wcy.employee.administration.adapter.DepartmentDetailsAdapter
import com.tortevik.wcy.employee.administration.data.entity.Children
import com.tortevik.wcy.employee.administration.data.entity.CompanyBean
import com.tortevik.wcy.employee.administration.data.entity.Parent
import com.tortevik.wcy.employee.administration.data.entity.SeatBean
import com.tortevik.wcy.employee.administration.vmodel.AdministrationViewModel
import com.tortevik.wcy.employee.clue.vmodel.factory.AdministrationModelFactory
import app.dialog2.ConfirmDialog
import admin.repository.AdministrationRepository
import app.util.JsonBodyFactory
import app.util.ToastHelper
import common.ktx.ioToMainWithLifecycle as applySchedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class CompanyDetailsActivity : BaseActivity<ActivityCompanyDetailsBinding>() {

    companion object {

        /**
         * Each listener here ignores clicks that come within interval ms of the last time stored
         * on targetView, unless targetView is Checkable; only an accepted click stores the new
         * time.
         */
        class FinishOnClickListener(private val targetView: View, private val interval: Long,
                private val activity: CompanyDetailsActivity) : View.OnClickListener {
            override fun onClick(v: View) {
                val currentClickTime = System.currentTimeMillis()
                val lastClickTime = targetView.getClickTime()
                // With interval 300 and a stored time of 1000, a click at 1200 gives 200, which is
                // not above 300, so it is dropped; a click at 1301 passes and stores 1301.
                if (currentClickTime - lastClickTime > interval || targetView is Checkable) {
                    targetView.setClickTime(currentClickTime)
                    activity.finish()
                }
            }
        }

        /**
         * 添加部门
         */
        class AddDepartmentClickListener(private val targetView: View, private val interval: Long,
                private val activity: CompanyDetailsActivity) : View.OnClickListener {
            override fun onClick(v: View) {
                val currentClickTime = System.currentTimeMillis()
                val lastClickTime = targetView.getClickTime()
                if (currentClickTime - lastClickTime > interval || targetView is Checkable) {
                    targetView.setClickTime(currentClickTime)
                    activity.startActivity(Intent(activity, AddDepartmentActivity::class.java))
                }
            }
        }

        /**
         * 跳转到管理人员界面
         */
        class ManagementStaffClickListener(private val targetView: View, private val interval: Long,
                private val activity: CompanyDetailsActivity) : View.OnClickListener {
            override fun onClick(v: View) {
                val currentClickTime = System.currentTimeMillis()
                val lastClickTime = targetView.getClickTime()
                if (currentClickTime - lastClickTime > interval || targetView is Checkable) {
                    targetView.setClickTime(currentClickTime)
                    activity.startActivity(Intent(activity, ManagementStaffActivity::class.java))
                }
            }
        }

        /**
         * Sends the last entry of parentList as the "id" extra; loadDepartments scrolls the row to
         * that entry, and it is the one tap that onParentItemClick ignores.
         */
        class DepartmentInfoClickListener(private val targetView: View, private val interval: Long,
                private val activity: CompanyDetailsActivity) : View.OnClickListener {
            override fun onClick(v: View) {
                val currentClickTime = System.currentTimeMillis()
                val lastClickTime = targetView.getClickTime()
                if (currentClickTime - lastClickTime > interval || targetView is Checkable) {
                    targetView.setClickTime(currentClickTime)
                    val intent = Intent(activity, DepartmentInfoActivity::class.java)
                    intent.putExtra("id", activity.parentList[activity.parentList.size - 1].id)
                    activity.startActivity(intent)
                }
            }
        }
    }

    lateinit var viewModel: AdministrationViewModel

    lateinit var departmentAdapter: DepartmentAdapter

    lateinit var departmentDetailsAdapter: DepartmentDetailsAdapter

    /**
     * The department adapter is built on this exact list object, so reassigning the property would
     * leave the adapter showing the old list; loadDepartments mutates it instead.
     */
    var parentList = mutableListOf<Parent>()

    /**
     * Shared by reference with departmentDetailsAdapter, like parentList; DeleteChildObserver
     * removes from it directly.
     */
    var childList = mutableListOf<Children>()

    /**
     * The values 0 and 1 both make loadDepartments send no role_id; any other value is sent as
     * role_id.
     */
    var selectedId = 0

    var companyInfo: CompanyBean? = null

    override fun createViewBinding(): ActivityCompanyDetailsBinding {
        return ActivityCompanyDetailsBinding.inflate(layoutInflater)
    }

    /**
     * Does the setup for the screen: header text, view model from the factory and repository
     * instance, and both adapters bound to the shared lists.
     */
    override fun showEmptyView() {
        viewBinding.layoutHeader.leftArrowLayout.visibility = View.VISIBLE
        viewBinding.layoutHeader.titleText.visibility = View.VISIBLE
        viewBinding.layoutHeader.titleText.text = "部门管理"

        viewModel = ViewModelProvider(this, AdministrationModelFactory(AdministrationRepository.getInstance())).get(
            AdministrationViewModel::class.java)
        departmentAdapter = DepartmentAdapter(R.layout.adapter_department_item, parentList)
        // Parent departments scroll sideways as a single row.
        viewBinding.labelLayout.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.labelLayout.adapter = departmentAdapter

        departmentDetailsAdapter = DepartmentDetailsAdapter(R.layout.adapter_department_details_item, childList)
        viewBinding.contactLayout.layoutManager = LinearLayoutManager(this)
        viewBinding.contactLayout.adapter = departmentDetailsAdapter
        // Registers the delete view so taps on it go to the item-child listener set in
        // showErrorView, not the item listener.
        departmentDetailsAdapter.addChildClickViewIds(R.id.address_delete_textview)
    }

    /**
     * Reads departmentAdapter and departmentDetailsAdapter, so it depends on showEmptyView having
     * assigned them first.
     */
    override fun showErrorView() {
        viewBinding.layoutHeader.leftArrowLayout.setOnClickListener(FinishOnClickListener(viewBinding.layoutHeader.leftArrowLayout, 300, this))
        departmentAdapter.setOnItemClickListener { adapter, view, position -> onParentItemClick(adapter, view, position) }
        departmentDetailsAdapter.setOnItemClickListener { adapter, view, position -> onChildItemClick(adapter, view, position) }
        viewBinding.btnFollow.setOnClickListener(AddDepartmentClickListener(viewBinding.btnFollow,300, this))
        viewBinding.bottomBtnLayout.setOnClickListener(ManagementStaffClickListener(viewBinding.bottomBtnLayout, 300, this))
        viewBinding.tvDetails.setOnClickListener(DepartmentInfoClickListener(viewBinding.tvDetails, 300, this))
        departmentDetailsAdapter.setOnItemChildClickListener { adapter, view, position -> onChildDeleteClick(adapter, view, position) }
    }

    override fun onResume() {
        super.onResume()
        // Both requests run on every resume, so the lists are fetched again when the user comes
        // back from the add, staff or info screens.
        loadDepartments()
        loadSeatCount()
    }

    override fun hideLoading() {
    }

    private fun onParentItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The last parent is the one being shown, so tapping it is ignored. With three parents,
        // position 2 does nothing, while position 0 sets selectedId to that parent's id and
        // reloads.
        if (parentList.size == 0) return
        if (position == parentList.size - 1) return
        selectedId = parentList[position].id
        loadDepartments()
    }

    private fun onChildItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (childList.size == 0) return
        // Moves down a level: the tapped child's id becomes selectedId, and the next response puts
        // it at the end of parentList.
        selectedId = childList[position].id
        loadDepartments()
    }

    /**
     * The position is captured when the delete is tapped and is used later, in the confirm
     * callback and in DeleteChildObserver, to index childList.
     */
    private fun onChildDeleteClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.address_delete_textview) {
            val confirmDialog = ConfirmDialog(this, "确定删除此部门吗？")
            confirmDialog.setCancelable(true)
            confirmDialog.setCanceledOnTouchOutside(true)
            confirmDialog.listener = object : ConfirmDialog.ConfirmListener {
                override fun onConfirm2() {
                    val map = mutableMapOf<String, String>()
                    viewBinding.contactLayout.closeMenu()
                    map["id"] = childList[position].id.toString()
                    // Builds a JSON body such as {"id":"42"} from the child's id, sent with type
                    // application/json;charset=utf-8.
                    val body = Gson().toJson(map)
                        .toRequestBody("application/json;charset=utf-8".toMediaType())
                    // The observer gets the same position, so the row at that index is removed
                    // locally only if the request succeeds.
                    viewModel.postIxmeLinUpdate(body).applySchedulers(this@CompanyDetailsActivity).subscribe(DeleteChildObserver(this@CompanyDetailsActivity, position))
                }

                override fun onCancel() {
                    confirmDialog.dismiss()
                }
            }
            confirmDialog.show()
        }
    }

    private fun loadDepartments() {
        val map = mutableMapOf<String, String>()
        // For example, selectedId 7 sends {"role_id":"7"}, while 0 or 1 sends an empty map.
        if (selectedId != 0 && selectedId != 1) {
            map["role_id"] = selectedId.toString()
        }
        viewModel.getCompany(JsonBodyFactory.toJsonBody(map)).applySchedulers(this).subscribe(object : BaseObserver<CompanyBean>() {
            override fun onSuccess(data: CompanyBean) {
                // Both lists are cleared before refilling, so the response replaces the data
                // instead of adding to it, and each adapter keeps its list reference.
                parentList.clear()
                childList.clear()
                // Only written here and not read anywhere in this class.
                companyInfo = data
                parentList.addAll(data.parent_list)
                childList.addAll(data.children_list)
                departmentAdapter.notifyDataSetChanged()
                departmentDetailsAdapter.notifyDataSetChanged()
                viewBinding.contactLayout.closeMenu()
                // Brings the last parent, the current department, into view in the horizontal row.
                viewBinding.labelLayout.scrollToPosition(parentList.size - 1)
                // Two or more levels of parents, three entries in all, make the details link
                // visible; fewer hide it.
                if (parentList.size >= 3) {
                    viewBinding.tvDetails.visibility = View.VISIBLE
                } else {
                    viewBinding.tvDetails.visibility = View.GONE
                }
            }
        })
    }

    private fun loadSeatCount() {
        viewModel.getSeat().applySchedulers(this).subscribe(object : BaseObserver<SeatBean>() {
            override fun onSuccess(data: SeatBean) {
                // Shows the returned seat_num after a fixed label that reads "seats remaining".
                viewBinding.tvAreaField.text = "坐席剩余：" + data.seat_num
            }
        })
    }

    /**
     * Handles the delete response for one row: on success it removes childList[position] and
     * redraws the child list.
     */
    class DeleteChildObserver(private val activity: CompanyDetailsActivity,
                              private val position: Int) : BaseObserver<Any>() {
        override fun onSuccess(data: Any) {
            activity.childList.removeAt(position)
            activity.departmentDetailsAdapter.notifyDataSetChanged()
        }

        override fun onSuccessData(data: BaseResponse<Any>) {
            // Runs the base handling first, then shows the server's msg as a toast.
            super.onSuccessData(data)
            ToastHelper.showToast(data.msg)
        }
    }
}
