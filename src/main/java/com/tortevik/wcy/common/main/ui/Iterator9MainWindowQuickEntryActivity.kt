/*
 * Shows a quick-entry menu: a grid of shortcut tiles (add reminder, add staff, scan a QR code, add
 * communication log, add customer) plus a quick-call entry, filtered by the permission data in
 * EditMenuPermissionUtil. The overridden base-class hooks do the setup. showEmptyView attaches the
 * grid to the adapter, showErrorView wires the click handlers, and hideLoading applies permissions
 * and subscribes to PermissionUpdatedEvent so later updates re-apply them. The adapter is built
 * from either companyItems or employeeItems, and updateMenuByPermission rewrites those lists
 * before notifying it. A scan result is parsed as JSON into a company or employee entity and
 * checked against the logged-in user before a verification screen opens.
 */
package com.tortevik.wcy.common.main.ui

import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.journeyapps.barcodescanner.ScanContract
import com.tortevik.library_qrcode.ui.CustomCaptureActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.module_data.app.PermissionUpdatedEvent
import com.tortevik.module_data.verify.CompanyQrCodeDataEntity
import com.tortevik.module_data.verify.EmployeeQrCodeDataEntity
import com.tortevik.module_user.data.entity.CommonK
import com.tortevik.module_user.help.UserHelper
import com.tortevik.module_user.utils.EditMenuPermissionUtil
import com.tortevik.module_verify.company.ui.CompanyVerifyStepActivity
import com.tortevik.module_verify.employee.ui.InputIDCardActivity
import com.tortevik.module_verify.employee.ui.SelectDocumentsActivity
import com.tortevik.wcy.R
import com.tortevik.wcy.common.main.adapter.Iterator9MainWindowQuickEntryAdapter
import com.tortevik.wcy.databinding.ActivityIterator9MainWindowQuickEntryBinding
import com.tortevik.wcy.employee.administration.ui.AddStaffActivity
import com.tortevik.wcy.employee.customer.ui.AddCommunicateLogActivity
import com.tortevik.wcy.employee.customer.ui.AddCustomerActivity
import com.tortevik.wcy.employee.customer.vmodel.CustomerViewModel
import com.tortevik.wcy.employee.customer.vmodel.factory.CustomerModelFactory
import com.tortevik.wcy.employee.quickcall.QuickCallActivity
import com.tortevik.wcy.employee.remind.ui.AddRemindActivity
import app.call.CallState
import app.dialog4.ConfirmDialog
import app.util.EventBusHelper
import app.util.LogUtils
import app.util.StatusBarHelper
import app.util.ToastHelper
import common.ktx.applySchedulers
import com.journeyapps.barcodescanner.ScanOptions as ScanSettings
import com.journeyapps.barcodescanner.ScanIntentResult as ScanResult
import data.api.customer.CustomerRepository
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Iterator9MainWindowQuickEntryActivity : Hilt_Iterator9MainWindowQuickEntryActivity<ActivityIterator9MainWindowQuickEntryBinding>() {

    /**
     * Lazy, so the list is chosen by CallState.isCompanyAccount at the first read of mAdapter.
     * Later changes to the account type do not switch the adapter to the other list.
     */
    private val adapter2 by lazy {
        Iterator9MainWindowQuickEntryAdapter(
            if (CallState.instance.isCompanyAccount) companyItems else employeeItems
        )
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires. Each scan result comes back here.
     */
    private val scanLauncher = registerForActivityResult(ScanContract()) { result: ScanResult ->

        val text = result!!.contents

        // TextUtils.isEmpty treats null and "" the same, so a scan closed without reading a code
        // takes the cancel branch.
        if (TextUtils.isEmpty(text)) {
            LogUtils.instance.logInfo(tag + "取消扫描")
        } else {
            LogUtils.instance.logInfo(tag + "扫描内容是： " + text)
            // Only JsonSyntaxException is caught here; a malformed payload shows a toast asking
            // the user to refresh and retry.
            try {
                // The same JSON text is mapped onto a different entity class depending on the
                // account type.
                if (CallState.instance.isCompanyAccount) {
                    processCompanyQrCodeData(
                        Gson().fromJson(
                            text,
                            CompanyQrCodeDataEntity::class.java
                        )
                    )
                } else {
                    processEmployeeQrCodeData(
                        Gson().fromJson(
                            text,
                            EmployeeQrCodeDataEntity::class.java
                        )
                    )
                }
            } catch (e: JsonSyntaxException) {
                LogUtils.instance.logDebug(tag + "扫描异常 error = " + e)
                ToastHelper.showToast("扫描到的信息异常，请刷新重试!")
            }
        }
    }

    /**
     * Default tiles for a company account, shown until permission data replaces them. The third
     * argument is the id that the item click handler switches on: "1333" adds a reminder, "1334"
     * adds staff and "1336" scans.
     */
    private val companyItems = mutableListOf(
        CommonK(
            null,
            "",
            "1333",
            "添加待办提醒",
            R.mipmap.ic_menu_add_task
        ),
        CommonK(
            null,
            "",
            "1334",
            "添加员工",
            R.mipmap.ic_menu_add_task
        ),
        CommonK(
            null,
            "",
            "1336",
            "扫一扫",
            R.mipmap.ic_menu_scan
        )
    )

    /**
     * Default tiles for an employee account. It matches the company list except that it has no
     * "1334" add-staff tile.
     */
    private val employeeItems = mutableListOf(
        CommonK(
            null,
            "",
            "1333",
            "添加待办提醒",
            R.mipmap.ic_menu_add_task
        ),
        CommonK(
            null,
            "",
            "1336",
            "扫一扫",
            R.mipmap.ic_menu_scan
        )
    )

    override fun setStatusBarColor() {
        StatusBarHelper.setStatusBar(this)
    }

    private val mAdapter: Iterator9MainWindowQuickEntryAdapter
        get() = adapter2

    /**
     * Activity-scoped CustomerViewModel built through a factory over the CustomerRepository
     * singleton. In this class only openAddCustomer uses it.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            CustomerModelFactory(
                CustomerRepository.getInstance()
            )
        )[CustomerViewModel::class.java]
    }

    override fun createViewBinding(): ActivityIterator9MainWindowQuickEntryBinding {
        return ActivityIterator9MainWindowQuickEntryBinding.inflate(layoutInflater)
    }

    /**根据权限显示界面*/
    private fun updateMenuByPermission() {
        // A null value skips all filtering and goes to the else branch at the end.
        val data = EditMenuPermissionUtil.permissionData
        LogUtils.instance.logInfo("permissionToUi,data==$data")
        if (null != data) {
            // The tiles come from the children of the k1296 permission group. If that group or its
            // children are missing, the grid is emptied.
            val children = data.k1296?.children
            if (null == children) {
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
                return
            }

            //子项目全不配置的情况下，清空所有项目
            if (null == children.k1332 && null == children.k1333 && null == children.k1335 && null == children.k1336 && null == children.k1337) {
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
                return
            }

            if (CallState.instance.isCompanyAccount) {
                // The list order fixes the tile order (k1332, k1333, k1334, k1336), and
                // filterNotNull drops unconfigured entries. For example, if only k1333 and k1336
                // are set, the company grid shows two tiles, reminder then scan.
                val allChilds = mutableListOf(
                    children.k1332,
                    children.k1333,
                    children.k1334,
                    children.k1336
                ).filterNotNull()
                LogUtils.instance.logInfo("company, items==$allChilds")
                companyItems.clear()
                companyItems.addAll(allChilds)
            } else {
                //员工账户
                val allChilds = mutableListOf(
                    children.k1332,
                    children.k1333,
                    children.k1335,
                    children.k1336
                ).filterNotNull()
                LogUtils.instance.logInfo("employee, items==$allChilds")
                employeeItems.clear()
                employeeItems.addAll(allChilds)

                LogUtils.instance.logInfo("k1337==" + children.k1337 + ", 1===" + !CallState.instance.isCompanyAccount + ", 2===" + (children.k1337 != null))
                // This branch runs only for employee accounts, so the layout shows exactly when
                // k1337 is configured. The company branch never changes this visibility.
                viewBinding.layQuickEntry.visibility = if (!CallState.instance.isCompanyAccount && children.k1337 != null) View.VISIBLE else View.GONE
            }
            mAdapter.notifyDataSetChanged()
        } else {
            //无权限数据
            mAdapter.notifyDataSetChanged()
            // Both outcomes are GONE, so with no permission data the quick-call layout is always
            // hidden. The item lists are left as they were.
            viewBinding.layQuickEntry.visibility = if (CallState.instance.isCompanyAccount) View.GONE else View.GONE
        }
    }

    private fun processCompanyQrCodeData(dataCompany: CompanyQrCodeDataEntity) {
        val userInfo = UserHelper.instance.userInfo
        val data = userInfo?.data
        // The QR user_id must equal the logged-in user id as a string. If there is no user info,
        // it is compared with "" instead.
        if (!TextUtils.equals(dataCompany.user_id, data?.id?.toString() ?: "")) {
            ToastHelper.showToast("账号不一致，启动人脸验证失败!")
        } else {
            // The parsed entity travels to the verification flow under "extra_qrcode_data", with
            // channel code "1".
            val intent = Intent(this@Iterator9MainWindowQuickEntryActivity, CompanyVerifyStepActivity::class.java)
            intent.putExtra("extra_qrcode_data", dataCompany)
            intent.putExtra("request_dynamic_channel_code", "1")
            startActivity(intent)
        }
    }

    private fun processEmployeeQrCodeData(dataEmployee: EmployeeQrCodeDataEntity) {
        val userInfo = UserHelper.instance.userInfo
        val data = userInfo?.data
        val auth_status = data?.auth_status

        // Checks run in order: the account must match, then auth_status must be exactly 0 (null or
        // any other value is treated as already verified), then identify picks the flow.
        if (!TextUtils.equals(dataEmployee.userId, data?.id?.toString() ?: "")) {
            ToastHelper.showToast("账号不一致，启动人脸验证失败!")
        } else if (auth_status == null || auth_status != 0) {
            ToastHelper.showToast("当前账号已验证通过，请勿重新验证!")
        } else if (dataEmployee.identify == 0) {
            val intent = Intent(this, SelectDocumentsActivity::class.java)
            intent.putExtra("request_dynamic_channel_code", "1")
            // identify 0 starts document selection with request code 1.
            startActivityForResult(intent, 1)
        } else {
            // Logged at error level for every identify other than 0, before deciding whether
            // anything opens.
            logError("Iterator9MainWindowQuickEntryActivity.processQrCodeData() CURR_ACCOUNT_IS_COMPANY = ${CallState.instance.isCompanyAccount}, identify = ${dataEmployee.identify}, is_oneself = ${dataEmployee.is_oneself}, dataEmployee = $dataEmployee")
            // Only identify 1 with is_oneself 1 or 2 opens ID card input. For example, identify 1
            // with is_oneself 3, or identify 2, is only logged.
            if (dataEmployee.identify == 1 && dataEmployee.is_oneself in arrayOf(
                    1,
                    2
                )
            ) {
                val intent = Intent(this, InputIDCardActivity::class.java)
                intent.putExtra("extra_qrcode_data", dataEmployee)
                intent.putExtra("request_dynamic_channel_code", "1")
                startActivity(intent)
            }
        }
    }

    /**
     * AddCustomerActivity opens with the chosen type only from onSuccess, after the getSeaList
     * request for that type has completed. A failed request does not open it from here.
     */
    private fun openAddCustomer(type: Int) {
        viewModel.getSeaList(type.toString()).applySchedulers(this).subscribe(object :
            BaseObserver<Any>() {
            override fun onSuccess(data: Any) {
                // Posts the default event before the new screen starts.
                EventBusHelper.postDefaultEvent()
                startActivity(
                    Intent(
                        this@Iterator9MainWindowQuickEntryActivity,
                        AddCustomerActivity::class.java
                    ).putExtra(
                        "custom_type",
                        type
                    )
                )
            }
        })
    }


    /**
     * Applies the current permissions first, then subscribes so that later PermissionUpdatedEvent
     * posts re-apply them. onDestroy removes the subscription.
     */
    override fun hideLoading() {
        updateMenuByPermission()
        EventBusHelper.register(this)
    }

    override fun showEmptyView() {
        viewBinding.recyclerView.apply {
            // Four columns, vertical, with reverseLayout set to true, so tiles fill from the
            // bottom of the grid upward.
            layoutManager = GridLayoutManager(this@Iterator9MainWindowQuickEntryActivity,
                4, RecyclerView.VERTICAL, true)
            adapter = mAdapter
        }
    }

    /**
     * Both listeners ignore repeat taps that come within 300 ms of the last accepted tap on the
     * same view.
     */
    override fun showErrorView() {
        val layout = viewBinding.layQuickEntry
        layout.setOnClickListener(
            DebounceQuickCallClickListener(
                layout,
                300,
                this@Iterator9MainWindowQuickEntryActivity
            )
        )

        val firstImage = viewBinding.firstImage
        firstImage.setOnClickListener(
            DebounceBackClickListener(
                firstImage,
                300,
                this@Iterator9MainWindowQuickEntryActivity
            )
        )

        mAdapter.setOnItemClickListener { adapter, _, position ->
            LogUtils.instance.logInfo("mAdapter.setOnItemClickListener")

            // Dispatches on the tile id. An id that matches no branch does nothing, and k1337
            // never becomes a tile because it only controls the quick-call layout.
            when ((adapter.data[position] as CommonK).id) {
                "1333" -> { //添加待办提醒
                    startActivity(
                        Intent(
                            this@Iterator9MainWindowQuickEntryActivity,
                            AddRemindActivity::class.java
                        ).putExtra("type", 1)
                    )
                }

                "1334" -> { //添加员工
                    startActivity(
                        Intent(
                            this@Iterator9MainWindowQuickEntryActivity,
                            AddStaffActivity::class.java
                        )
                    )
                }

                "1336" -> { //扫一扫
                    val scanOptions =
                        ScanSettings()
                    scanOptions.setCaptureActivity(CustomCaptureActivity::class.java)
                    scanOptions.setBeepEnabled(true)
                    scanOptions.setDesiredBarcodeFormats("QR_CODE")
                    scanOptions.setPrompt("请对准二维码进行扫描.")
                    scanLauncher.launch(scanOptions)
                }

                "1335" -> { //添加沟通记录
                    startActivity(
                        Intent(
                            this@Iterator9MainWindowQuickEntryActivity,
                            AddCommunicateLogActivity::class.java
                        )
                    )
                }

                "1332" -> { //添加客户
                    // Any value other than 0, null included, skips the dialog and the getSeaList
                    // request. A null type opens with custom_type 1, and a type of 2 opens with 2.
                    val defaultType = UserHelper.instance.userInfo?.data?.default_custom_type
                    if (defaultType != 0) {
                        startActivity(
                            Intent(
                                this@Iterator9MainWindowQuickEntryActivity,
                                AddCustomerActivity::class.java
                            ).putExtra("custom_type", UserHelper.instance.userInfo?.data?.default_custom_type ?: 1)
                        )
                    } else {
                        // Default type 0 lets the user choose: confirm opens type 2 (公司), cancel
                        // opens type 1 (个人).
                        val dialog = ConfirmDialog(this@Iterator9MainWindowQuickEntryActivity)
                        dialog.findView<TextView>(R.id.message).text = "请选择要添加的客户类型"
                        dialog.findView<Button>(R.id.cancelButton).text = "个人"
                        dialog.findView<Button>(R.id.confirmButton).text = "公司"
                        dialog.setListener(object : ConfirmDialog.ConfirmListener {
                            override fun onConfirm() {
                                openAddCustomer(2)
                            }

                            override fun onCancel() {
                                openAddCustomer(1)
                            }
                        })
                        dialog.show()
                    }
                }
            }
        }
    }

    //退出增加动画
    private fun finishWithAnimation() {
        // overridePendingTransition is called right after finish so that the slide animation
        // applies to this exit.
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
    }

    /**
     * Starts QuickCallActivity from the quick-entry layout, with debouncing. The last accepted
     * click time is stored on the target view through getClickTime/setClickTime. A tap passes when
     * more than intervalMillis has elapsed or when the target is Checkable. For example, with 300
     * ms, a tap 250 ms after an accepted one is ignored and one 301 ms after passes. The target is
     * cast to RelativeLayout.
     */
    class DebounceQuickCallClickListener(
        private val target: View,
        private val intervalMillis: Long,
        private val activity: Iterator9MainWindowQuickEntryActivity
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            val lastClickTime = target.getClickTime()

            if (currentTime - lastClickTime > intervalMillis || target is Checkable) {
                target.setClickTime(currentTime)
                (target as RelativeLayout).apply {
                    activity.startActivity(Intent(activity, QuickCallActivity::class.java))
                }
            }
        }
    }

    /**
     * Same debounce rule as DebounceQuickCallClickListener, but the target is cast to ImageView
     * and an accepted tap leaves the screen through finishWithAnimation.
     */
    class DebounceBackClickListener(
        private val target: View,
        private val intervalMillis: Long,
        private val activity: Iterator9MainWindowQuickEntryActivity
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            val lastClickTime = target.getClickTime()

            if (currentTime - lastClickTime > intervalMillis || target is Checkable) {
                target.setClickTime(currentTime)
                (target as ImageView).apply {
                    activity.finishWithAnimation()
                }
            }
        }
    }

    override fun onDestroy() {
        // Unsubscribes before super.onDestroy so that no permission event reaches a destroyed
        // activity.
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key finishes with the slide animation and skips super, so the default back
        // handling does not run for it. Other keys go to super.
        if (KeyEvent.KEYCODE_BACK == keyCode) { //返回键
            finishWithAnimation()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Delivered on the main thread because updateMenuByPermission touches the adapter and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun permission2Ui(data: PermissionUpdatedEvent) {
        updateMenuByPermission()
    }
}
