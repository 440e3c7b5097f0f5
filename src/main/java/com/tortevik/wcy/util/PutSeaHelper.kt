/*
 * Moves one customer into a public sea through a fixed chain of steps. start fetches the sea
 * settings, then picks one of three targets: the company sea, a department (role), or a customer
 * group. Depending on CallState.isCompanyAccount(), it either shows a selection list or goes
 * straight to a confirmation dialog. Once the user confirms, addCompanyOpenSea posts a JSON
 * request from the thread pool, shows the server message or a failure toast on the main thread,
 * and posts a CallState.SlotHolder event for the customer.
 */
package com.tortevik.wcy.util

import androidx.appcompat.app.AppCompatActivity
import app.call.CallState
import com.google.gson.Gson
import com.tortevik.module_common.common.CommonConfirmDialog
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.clue.dialog.AddAloneSeaDialog
import com.tortevik.wcy.employee.customer.data.entity.ComSeaBean
import com.tortevik.wcy.employee.customer.data.entity.Customers
import com.tortevik.wcy.employee.customer.data.entity.Roles
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import common.ktx.RxHelper
import data.api.customer.CustomerRepository
import app.util.ActivityUtil
import app.util.CollectionUtil
import app.util.EventBusHelper
import app.util.ThreadPoolManager
import app.util.ToastHelper

/**
 * 将客户放入公海的帮助工具类
 */
object PutSeaHelper {

    /**
     * 将客户放入公海的流程开始
     * @param activity 触发流程的页面
     * @param customerId 客户的ID
     * @param customName 客户名
     */
    fun start(activity: AppCompatActivity, customerId: Int, customName: String?) {
        logError("PutSeaHelper - start() 在 ${activity::class.java.simpleName} " +
                "中开始执行放入公海流程 customerId = $customerId, customName = $customName")

        //调用接口获取放入公海所需信息
        RxHelper.bindLifecycle(CustomerRepository.getInstance().getCustomerApi().getInputSeaInfo(), activity)
            .subscribe(object : BaseObserver<ComSeaBean>() {

                // The branching depends on two fields of company_info: sea_switch first, then
                // customer_group_type. Only when the list that the chosen type needs is empty does
                // the flow fall back to the company sea.
                override fun onSuccess(data: ComSeaBean) {
                    // A sea_switch of 0 sends the customer to the company sea, whatever the
                    // customer_group_type is, so no role or customer group id is sent.
                    if (0 == data.company_info.sea_switch) {
                        logError("PutSeaHelper - start() 独立公海开关处于关闭状态 直接显示公司公海")
                        showAddSeaConfirmDialog(customerId,
                            customName, "公司公海")
                    } else {
                        // Only types 1 and 2 are handled. Any other value ends the flow without a
                        // dialog.
                        when (data.company_info.customer_group_type) {
                            1 -> {
                                //同一个客户组（显示部门列表）
                                if (CollectionUtil.isCollectionEmpty(data.role_list)) {
                                    logError("PutSeaHelper - start() 客户组类型是 1：同一个客户组（显示部门列表），但是没有部门列表，直接显示公司公海")
                                    showAddSeaConfirmDialog(
                                        customerId, customName, "公司公海")
                                } else {
                                    // When isCompanyAccount() is true, the user picks from the
                                    // full list. Otherwise the entry is chosen automatically from
                                    // the role_id returned by the server.
                                    if (CallState.isCompanyAccount()) {
                                        //通话中：显示部门列表供选择
                                        showSeaListDialog(customerId,
                                            customName, roleList = data.role_list)
                                    } else {
                                        //不在通话中：直接确认返回的 role_id 对应的部门
                                        data.role_list.firstOrNull {
                                            // If no role in role_list has the returned role_id,
                                            // firstOrNull gives null, the let block is skipped,
                                            // and the flow ends silently with no dialog.
                                            data.role_id == it.id
                                        }?.let {
                                            showAddSeaConfirmDialog(
                                                customerId, customName, it.name,
                                                roleId = it.id.toString())
                                        }
                                    }
                                }
                            }
                            // Type 2 mirrors type 1, but uses customer_group and customer_group_id
                            // instead of role_list and role_id.
                            2 -> {
                                //多个客户组（显示客户组列表）
                                if (CollectionUtil.isCollectionEmpty(data.customer_group)) {
                                    logError("PutSeaHelper - start() 客户组类型是 2：多个客户组（显示客户组列表），但是没有客户组列表，直接显示公司公海")
                                    showAddSeaConfirmDialog(
                                        customerId, customName, "公司公海")
                                } else {
                                    if (CallState.isCompanyAccount()) {
                                        //通话中：显示客户组列表供选择
                                        showSeaListDialog(customerId,
                                            customName, customerGroupList = data.customer_group)
                                    } else {
                                        //不在通话中：直接确认返回的 customer_group_id 对应的客户组
                                        data.customer_group.firstOrNull {
                                            // As with roles, an unmatched customer_group_id ends
                                            // the flow with no dialog and no log.
                                            data.customer_group_id == it.id
                                        }?.run {
                                            // Inside run, name and id belong to the matched
                                            // Customers entry, not to anything in the enclosing
                                            // scope.
                                            showAddSeaConfirmDialog(
                                                customerId, customName, name,
                                                customerGroupId = id.toString())
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * 显示公海列表
     */
    fun showSeaListDialog(customerId: Int, customName: String?,
                          customerGroupList: List<Customers>? = null,
                          roleList: List<Roles>? = null) {
        // The dialog is attached to the activity supplied by runWithTopActivity, not to the
        // activity passed to start.
        ActivityUtil.runWithTopActivity { activity ->
            logError("PutSeaHelper - showSeaListDialog() 在 ${activity::class.java.simpleName} " +
                    "中显示公海列表弹窗 customerId = $customerId, customName = $customName, " +
                    "customerGroupList = $customerGroupList, roleList = $roleList")
            // The customer group list is checked first, so when both lists are non-empty only
            // customer groups are offered. When both are null or empty, nothing is shown.
            if (CollectionUtil.isCollectionNotEmpty(customerGroupList)) {
                //多个客户组（显示客户组列表）
                val map = mutableMapOf<Int, String>()
                // Entries are keyed by id, so if two groups share an id, the later name overwrites
                // the earlier one.
                customerGroupList?.forEach {
                    map[it.id] = it.name
                }
                // A selected seaId of -1 becomes a null customerGroupId, and addCompanyOpenSea
                // then leaves customer_group_id out of the request. Any other id is sent as its
                // decimal string, for example 5 becomes "5".
                AddAloneSeaDialog.newInstance(map) { seaId, newName ->
                    showAddSeaConfirmDialog(customerId, customName, newName,
                        customerGroupId = if (-1 == seaId) null else seaId.toString(),
                        roleId = null)
                }.show2(activity)
            } else if (CollectionUtil.isCollectionNotEmpty(roleList)) {
                //同一个客户组（显示部门列表）
                val map = mutableMapOf<Int, String>()
                // As with groups, a duplicate role id keeps only the last role's name.
                roleList?.forEach {
                    map[it.id] = it.name
                }
                // Here the selection becomes roleId and customerGroupId is always null, so at most
                // role_id is sent.
                AddAloneSeaDialog.newInstance(map) { seaId, newName ->
                    showAddSeaConfirmDialog(customerId, customName, newName,
                        customerGroupId = null,
                        roleId = if (-1 == seaId) null else seaId.toString())
                }.show2(activity)
            }
        }
    }

    /**
     * 显示确认将客户放入公海的弹窗
     */
    fun showAddSeaConfirmDialog(customerId: Int,
                                customName: String?, seaName: String?,
                                customerGroupId: String? = null,
                                roleId: String? = null) {
        ActivityUtil.runWithTopActivity { activity ->
            logError("PutSeaHelper - showAddSeaConfirmDialog() 在 ${activity::class.java.simpleName} " +
                    "中显示确定添加到公海的弹窗 customerId = $customerId, customName = $customName, " +
                    "seaName = $seaName, customerGroupId = $customerGroupId, roleId = $roleId")

            // A null or empty customName is shown as "客户". seaName is inserted after the line
            // break as given, even when it is null.
            CommonConfirmDialog.newInstance(
                "确定将【${if (isEmptyString(customName)) "客户" else customName}】" +
                        "\n放入$seaName？") {
                // The request is made only from the confirm callback, so cancelling the dialog
                // sends nothing.
                addCompanyOpenSea(customerId, customerGroupId = customerGroupId, roleId = roleId)
            }.show2(activity)
        }
    }

    /**
     * 将客户放入公海中（在线程池中提交请求）
     */
    private fun addCompanyOpenSea(customerId: Int, customerGroupId: String?,
                                  roleId: String?) {
        // The whole request, including the sea_s decision, runs on a pool thread, so toasts must
        // be posted back with runOnMainThread.
        ThreadPoolManager.execute2 {
            logError("PutSeaHelper - addCompanyOpenSea() 将客户放入公海中 customerId = $customerId, " +
                    "customerGroupId = $customerGroupId, roleId = $roleId")

            // mutableMapOf keeps insertion order, so Gson writes id first, then sea_s, then any
            // optional keys.
            val map = mutableMapOf<String, String?>()
            map["id"] = customerId.toString()
            // sea_s is decided from CallState at the time of submission, not at the time the
            // dialog was shown. For example, it becomes "1" if isCompanyAccount() is true now.
            map["sea_s"] = "0"
            //通话中放入公海时 sea_s 为 1
            if (CallState.isCompanyAccount()) {
                map["sea_s"] = "1"
            }
            // A null or empty id leaves the key out of the request entirely. With roleId "7" for
            // customer 42, the body is {"id":"42","sea_s":"0","role_id":"7"}.
            if (isNotEmptyString(customerGroupId)) {
                map["customer_group_id"] = customerGroupId
            }
            if (isNotEmptyString(roleId)) {
                map["role_id"] = roleId
            }
            // This subscription is not wrapped in RxHelper.bindLifecycle, unlike the fetch in
            // start, so it is not tied to any activity.
            CustomerRepository.getInstance().getCustomerApi().addComSea(
                Gson().toJson(map).toRequestBody("application/json".toMediaTypeOrNull()))
                .subscribe(object : BaseObserver<Any>() {
                    // Any Rx error shows the same generic network failure string rather than the
                    // exception's details.
                    override fun onRxFailure(e: Throwable) {
                        ActivityUtil.runOnMainThread {
                            ToastHelper.showToastResId(R.string.http_host_fail_msg)
                        }
                    }

                    override fun onSuccess(data: Any) {
                        logError("PutSeaHelper - addCompanyOpenSea() 将客户 $customerId 放入公海成功 data = $data")
                        // Other components learn about the move only through this EventBus event,
                        // which carries just the customer id.
                        EventBusHelper.post2(CallState.SlotHolder(customerId))
                    }

                    // The server's msg text is shown as is, and the toast is posted to the main
                    // thread because the callback may arrive on another thread.
                    override fun onSuccessData(data: BaseResponse<Any>) {
                        ActivityUtil.runOnMainThread {
                            ToastHelper.showToast(data.msg)
                        }
                    }
                })
        }
    }

}
