/*
 * Shows one signed bill's details, lets the user record its collection date, and offers edit and
 * delete through a popup menu. showEmptyView reads the bill id from the launching intent and
 * builds the view model. Each onResume then calls loadBillInfo, which fills the text fields,
 * rebuilds the menu from ownership and a permission tree, and keeps the response in billInfo. The
 * bottom button opens a date picker whose choice goes to collectPayment. The menu's delete entry
 * goes through a confirm dialog to deleteBill, while edit and payment read billInfo from the
 * latest load.
 */
package com.tortevik.wcy.employee.company.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.maskSensitive
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.module_data.user.UserInfo
import com.tortevik.module_user.help.UserHelper
import com.tortevik.module_user.utils.EditMenuPermissionUtil
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityBillInfoBinding
import com.tortevik.wcy.employee.company.data.entity.BillInfo
import com.tortevik.wcy.employee.company.vmodel.CompanySeaViewModel
import com.tortevik.wcy.employee.company.vmodel.factory.CompanySeaFactory
import com.tortevik.wcy.employee.customer.widget.CustomerWindow
import picker.DatePicker
import picker.DateSelectListener
import picker.PickedCalendar
import app.dialog2.ConfirmDialog
import app.company.api.CompanyRepository
import company.CompanyApi
import common.ktx.RxHelper
import app.util.AppUtils
import app.util.CollectionUtil
import app.util.DateFormatter
import app.util.LogUtils
import app.util.PickerUtil
import app.util.ResourceUtil
import app.util.ScreenUtil
import app.util.ToastHelper
import java.util.Date

class BillInfoActivity : BaseActivity<ActivityBillInfoBinding>() {
    /**
     * Latest bill returned by loadBillInfo; null until the first load succeeds, and collectPayment
     * patches it locally after a successful update.
     */
    private var billInfo: BillInfo? = null
    /**
     * Starts empty and is replaced in showEmptyView; deleteBill and loadBillInfo assert it
     * non-null with !!.
     */
    private var billId: String? = ""

    private val activityRef = lazy { this }

    /**
     * Created in showEmptyView; because the property is lateinit, any request method that runs
     * before that throws.
     */
    private lateinit var viewModel: CompanySeaViewModel

    /**
     * Labels shown in the popup; the select listener compares the label text, so these strings
     * also act as the action keys.
     */
    private val menuItems: MutableList<String> = ArrayList()

    /**
     * Created on the first tap of the more icon and reused on later taps.
     */
    private var customerWindow: CustomerWindow? = null

    /**
     * Read once when the activity object is built; the !! makes construction throw if no user info
     * is stored. Its id decides whether the edit entry is offered.
     */
    private val userInfo: UserInfo =
        UserHelper.getUserInfo()!!.data


    override fun createViewBinding() = ActivityBillInfoBinding.inflate(layoutInflater)

    /**
     * Sends the chosen time in seconds, so 86400500 ms becomes "86400". showRxLoading wraps the
     * request with a loading indicator, and bindLifecycle ties the call to this activity.
     */
    private fun collectPayment(collectionTime: Long) {
        RxHelper.bindLifecycle(
            viewModel.updateSaleData( mapOf(
                "id" to billInfo?.id.toString(),
                "collection_time" to (collectionTime / 1000).toString()
            )).showRxLoading(), this)
            .subscribe(object : BaseObserver<Any>() {
                // Besides the base behaviour, also calls dismissLoading so the indicator shown for
                // this request is closed.
                override fun disLoadingDialog() {
                    super.disLoadingDialog()
                    dismissLoading()
                }

                // Updates the cached bill and the screen without reloading: status 2, a yyyy-MM-dd
                // date and the paid label. It hides constraintLayout, the same view loadBillInfo
                // shows only for unpaid bills.
                override fun onSuccess(data: Any) {
                    billInfo?.collection_status = 2
                    billInfo?.collection_time = DateFormatter.formatMillis(collectionTime,"yyyy-MM-dd")
                    mViewBinding.infoText2.text = "已收款"
                    mViewBinding.constraintLayout.visibility=View.GONE
                }
            })
    }

    /**
     * Deletes by passing billId to releaseCompanySea; success closes the screen, and onSuccessData
     * shows the server message as a toast.
     */
    private fun deleteBill() {
        RxHelper.bindLifecycle(viewModel.releaseCompanySea(billId!!), this)
            .subscribe(object : BaseObserver<Any>() {
                override fun onSuccess(info: Any) {
                    // 删除成功
                    finish()
                }

                override fun onSuccessData(t: BaseResponse<Any>) {
                    super.onSuccessData(t)
                    ToastHelper.showToast(t.msg)
                }
            })
    }

    /**
     * Called from every onResume, so coming back from the edit screen refreshes the data.
     */
    private fun loadBillInfo() {
        RxHelper.bindLifecycle(viewModel.getBillInfo(billId!!), this)
            .subscribe(object : BaseObserver<BillInfo>() {
                override fun onSuccess(info: BillInfo) {
                    billInfo = info
                    // Rebuilt from scratch on each load, replacing the default list from
                    // showEmptyView; only the bill's owner gets the edit entry.
                    menuItems.clear()
                    if (userInfo.id == info.user_id) {
                        menuItems.add("编辑")
                    }
                    // Walks the permission tree one level at a time; a null at k1294, k1311, k1322
                    // or k1799 leaves out the delete entry.
                    val menuItem = EditMenuPermissionUtil.permissionData?.k1294
                    val itemEntity = menuItem?.children?.k1311
                    val commonChild = itemEntity?.children?.k1322
                    val item1799 = commonChild?.children?.k1799
                    if (item1799 != null) {
                        menuItems.add("删除")
                    }
                    // The more icon is hidden when neither entry applies, so the popup cannot open
                    // with an empty list.
                    mViewBinding.imageLeft.visibility =
                        if (CollectionUtil.isCollectionNotEmpty(this@BillInfoActivity.menuItems)) View.VISIBLE else View.GONE
                    // Type 2 shows the contact name when present, together with the person icon;
                    // any other type shows the company icon.
                    if(info.custom_type== 2){
                        if (!TextUtils.isEmpty(info.contact_name)){
                            mViewBinding.infoText3.text = info.contact_name
                        }
                        mViewBinding.imageRight.setImageResource(R.drawable.image_geren);
                    }else{
                        mViewBinding.imageRight.setImageResource(R.drawable.image_gongsi);
                    }

                    // Each text field below falls back to the null_nono string when its value is
                    // null or empty, since TextUtils.isEmpty treats both alike.
                    if (!TextUtils.isEmpty(info.custom_name)) {
                        mViewBinding.infoText10.text = info.custom_name
                    } else {
                        mViewBinding.infoText10.text = getString(R.string.null_nono)
                    }

                    if (!TextUtils.isEmpty(info.mobile)) {
                        // show_status is compared as text, so only a value whose string form is
                        // "0" shows the full number; any other value, null included, is masked
                        // with maskSensitive.
                        mViewBinding.infoText11.text = if (TextUtils.equals(info.show_status.toString(), "0")) {
                            info.mobile
                        }else{
                            info.mobile?.maskSensitive()
                        }
                    } else {
                        mViewBinding.infoText11.text = getString(R.string.null_nono)
                    }

                    if (!TextUtils.isEmpty(info.custom_status_name)) {
                        mViewBinding.infoText7.text = info.custom_status_name
                    } else {
                        mViewBinding.infoText7.text = getString(R.string.null_nono)
                    }
                    if (!TextUtils.isEmpty(info.custom_grade_name)) {
                        mViewBinding.infoText6.text = info.custom_grade_name
                    } else {
                        mViewBinding.infoText6.text = getString(R.string.null_nono)
                    }
                    if (!TextUtils.isEmpty(info.contract_number)) {
                        mViewBinding.infoText4.text = info.contract_number
                    } else {
                        mViewBinding.infoText4.text = getString(R.string.null_nono)
                    }
                    if (!TextUtils.isEmpty(info.deal_money)) {
                        mViewBinding.infoText9.text = info.deal_money
                    } else {
                        mViewBinding.infoText9.text = getString(R.string.null_nono)
                    }
                    if (!TextUtils.isEmpty(info.deal_time)) {
                        mViewBinding.infoText8.text = info.deal_time
                    } else {
                        mViewBinding.infoText8.text = getString(R.string.null_nono)
                    }
                    if (!TextUtils.isEmpty(info.user_name)) {
                        mViewBinding.infoText14.text = info.user_name
                    } else {
                        mViewBinding.infoText14.text = getString(R.string.null_nono)
                    }
                    if (!TextUtils.isEmpty(info.create_time)) {
                        mViewBinding.infoText5.text = info.create_time
                    } else {
                        mViewBinding.infoText5.text = getString(R.string.null_nono)
                    }

                    if (!TextUtils.isEmpty(info.user_name)) {
                        mViewBinding.infoText14.text = info.user_name
                    } else {
                        mViewBinding.infoText14.text = getString(R.string.null_nono)
                    }
                    if (!TextUtils.isEmpty(info.create_time)) {
                        mViewBinding.infoText5.text = info.create_time
                    } else {
                        mViewBinding.infoText5.text = getString(R.string.null_nono)
                    }
                    if (!TextUtils.isEmpty(info.deal_title)) {
                        mViewBinding.infoText13.text = info.deal_title
                    } else {
                        mViewBinding.infoText13.text = getString(R.string.null_nono)
                    }
                    if (!TextUtils.isEmpty(info.remarks)) {
                        mViewBinding.infoText12.text = info.remarks
                    } else {
                        mViewBinding.infoText12.text = getString(R.string.null_nono)
                    }

                    // Only status 1 shows the unpaid label and the collect block; any other value
                    // shows the paid label and leaves the block's visibility as it was.
                    if (info.collection_status == 1) {//未收款
                        mViewBinding.infoText2.text = "未收款"
                        mViewBinding.constraintLayout.visibility=View.VISIBLE
                    } else {//已收款
                        mViewBinding.infoText2.text = "已收款"
                    }

                    // A null or empty product list leaves infoText1 untouched.
                    if (!info.product_arr.isNullOrEmpty()) {
                        var productInfo = ""
                        for ((index, value) in info.product_arr!!.withIndex()) {
                            // Each product becomes name(¥price × number) followed by a space, with
                            // a newline after every entry but the last. Two products, A at 10 × 2
                            // and B at 5 × 1, give "A(¥10 × 2) \nB(¥5 × 1) ".
                            productInfo += "${value.name}(¥${value.price} × ${value.number}) ${if (index < info.product_arr!!.size - 1) {
                                "\n"
                            }else{
                                ""
                            }}"
                        }

                        mViewBinding.infoText1.text =productInfo
                    }
                }
            })
    }

    override fun initListener() {

        // 防重复点击：300ms 内只响应一次（Checkable 视图除外）
        val leftImage = mViewBinding.toolbar.leftArrowLayout
        // Uses the per-view time stored by setClickTime: a tap within 300 ms of the last accepted
        // one is ignored unless the view is Checkable.
        leftImage.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - leftImage.getClickTime() > 300L || leftImage is Checkable) {
                leftImage.setClickTime(currentTimeMillis)
                finish()
            }
        }

        val imgMore = mViewBinding.imageLeft
        imgMore.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - imgMore.getClickTime() > 300L || imgMore is Checkable) {
                imgMore.setClickTime(currentTimeMillis)
                // The window and its select listener are made only once; the listener reads
                // menuItems at selection time, so it follows the list from the latest load.
                if (customerWindow == null) {
                    customerWindow = CustomerWindow(this)
                    customerWindow!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    customerWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    customerWindow!!.setOnSelectListener { position ->
                        if (menuItems[position] =="编辑") {
                            // Hands the loaded bill to AddBillActivity under
                            // COMMON_CALL_INTENT_ENTITY; billInfo!! throws if the menu is used
                            // before a load has succeeded.
                            startActivity(
                                Intent(
                                    this@BillInfoActivity,
                                    AddBillActivity::class.java
                                )
                                    .putExtra("COMMON_CALL_INTENT_ENTITY", billInfo!!)
                            )
                        }else if(menuItems[position] =="删除"){
                            // Deletion runs only after the user confirms; cancel does nothing.
                            val confirmDialog = ConfirmDialog(
                                this@BillInfoActivity,
                                "确定删除此签单吗？"
                            )
                            confirmDialog.listener = (object :
                                ConfirmDialog.ConfirmListener {
                                override fun onConfirm2() {
                                    deleteBill()
                                }

                                override fun onCancel() {
                                }
                            })
                            confirmDialog.show()
                        }
                    }
                }

                // Data is set again on every tap so the window shows the current list.
                customerWindow!!.setData(menuItems)
                if (!customerWindow!!.isShowing) {
                    if (customerWindow != null && customerWindow!!.isShowing) {
                        customerWindow!!.dismiss()
                    }
                    //此处设置透明度变化，如果不需要特别效果的可以不写
                    AppUtils.setWindowAlpha(this@BillInfoActivity, 0.8f)
                    val location = IntArray(2)
                    mViewBinding.imageLeft.getLocationOnScreen(location)
                    LogUtils.instance.logInfo(
                        "location[0]===" + location[0] + ", location[1]===" + location[1]
                    )
                    // Anchored to the more icon with a vertical offset of -140 dp converted to
                    // pixels, which lifts the popup above the default drop-down position.
                    customerWindow!!.showAsDropDown(
                        mViewBinding.imageLeft,
                        0,
                        ScreenUtil.dpToPx(this@BillInfoActivity, -140f)
                    )
                    customerWindow!!.setOnDismissListener {
                        AppUtils.setWindowAlpha(
                            this@BillInfoActivity,
                            1f
                        )
                    }
                }
            }
        }

        val button = mViewBinding.button
        button.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - button.getClickTime() > 300L || button is Checkable) {
                button.setClickTime(currentTimeMillis)
                // The picker opens on the current date.
                val date = Date()
                val pickerOptions = PickerUtil.createPickerBuilder(this@BillInfoActivity)
                    ?.setMiddleTitleText("请选择收款日期")?.setVerPadding(50)
                    ?.setRightTitleText("完成")?.setRightTitleColor(ResourceUtil.getColor2(R.color.green))
                    ?.setLeftTitleColor(ResourceUtil.getColor2(R.color.green))?.build()
                DatePicker.show(
                    this@BillInfoActivity, date, pickerOptions,
                object : DateSelectListener { override fun onDateSelected(time: PickedCalendar) {
                    // The picked value is passed on as epoch milliseconds, and collectPayment
                    // converts it to seconds.
                    collectPayment(collectionTime = time.time.time)
                } })
            }
        }
    }

    /**
     * Left empty, so calls to hideLoading have no effect on this screen.
     */
    override fun hideLoading() {

    }

    /**
     * Does the screen setup: default menu, billId, view model and toolbar. It must run before
     * loadBillInfo, which needs viewModel and billId.
     */
    override fun showEmptyView() {

        menuItems.add("编辑")
        val menuItem = EditMenuPermissionUtil.permissionData?.k1294
        val itemEntity = menuItem?.children?.k1311
        val commonChild = itemEntity?.children?.k1322
        val item1799 = commonChild?.children?.k1799
        if (item1799 != null) {
            menuItems.add("删除")
        }
        // The id arrives as an int extra and is kept as text; a missing extra gives "0".
        billId = intent.getIntExtra("id", 0).toString()

        // The factory passes the view model a CompanyApi singleton built on the CompanyRepository
        // singleton.
        viewModel = ViewModelProvider(
            this,
            CompanySeaFactory(CompanyApi.getInstance(CompanyRepository.getInstance()))
        ).get(CompanySeaViewModel::class.java)

        mViewBinding.toolbar.leftArrowLayout.visibility=View.VISIBLE;
        mViewBinding.toolbar.titleText.visibility = View.VISIBLE
        mViewBinding.toolbar.titleText.text = "签单详情"

    }

    /**
     * Reloads the bill each time the screen returns to the foreground, which also rebuilds the
     * menu list.
     */
    override fun onResume() {
        super.onResume()

        loadBillInfo()
    }
}
