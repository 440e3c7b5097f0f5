/*
 * Shows the deal-opportunity details of one customer and a "more" menu with edit and delete
 * entries. newInstance stores the customer id in the arguments; initData reads it and builds the
 * view model, and loadOpportunityInfo then uses both on every resume to fetch the details, fill
 * the text views and cache the result. updateMenu rebuilds the shared menuItems list, which the
 * lazily created popup shows and indexes on selection. Edit opens AddOpportunityActivity with the
 * cached info; delete asks for confirmation and then calls deleteOpportunity, which finishes the
 * host activity on success.
 */
package com.tortevik.wcy.employee.company.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import com.tortevik.module_common.base.BaseFragment
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.module_user.utils.EditMenuPermissionUtil
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.FragmentOpportunityInfoBinding
import com.tortevik.wcy.employee.company.data.entity.OpportunityInfo
import com.tortevik.wcy.employee.company.ui.AddOpportunityActivity
import com.tortevik.wcy.employee.company.vmodel.CompanySeaViewModel
import com.tortevik.wcy.employee.company.vmodel.factory.CompanySeaFactory
import com.tortevik.wcy.employee.customer.widget.CustomerWindow
import app.dialog2.ConfirmDialog
import app.company.api.CompanyRepository
import company.CompanyApi
import common.ktx.bindLifecycle
import app.util.CollectionUtil
import app.util.ToastHelper

class OpportunityInfoFragment : BaseFragment<FragmentOpportunityInfoBinding>() {
    private var customerWindow: CustomerWindow? = null
    private var customerId: String? = null
    /**
     * Menu entries in display order; a popup selection position indexes straight into this list,
     * so it must match the list last passed to setData.
     */
    private val menuItems = ArrayList<String>()
    /**
     * Last successfully loaded details; it stays null until the first load succeeds, and the edit
     * entry asserts it is non-null.
     */
    private var opportunityInfo: OpportunityInfo? = null
    /**
     * Assigned in initData, so that must run before onResume triggers the first load or delete.
     */
    private lateinit var viewMode: CompanySeaViewModel

    companion object {
        /**
         * Puts the id under "customer_id", the same key initData reads back; the load and delete
         * calls assert that id is non-null.
         */
        fun newInstance(id: String): OpportunityInfoFragment {
            val args = Bundle()
            args.putString("customer_id", id)
            val fragment = OpportunityInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun initView() {

    }

    override fun initData() {
        customerId = arguments?.getString("customer_id")
        viewMode = ViewModelProvider(
            this,
            CompanySeaFactory(CompanyApi.getInstance(CompanyRepository.getInstance()))
        ).get(CompanySeaViewModel::class.java)
    }

    override fun createViewBinding(): FragmentOpportunityInfoBinding = FragmentOpportunityInfoBinding.inflate(layoutInflater)


    /**
     * Rebuilds the menu from scratch on each call, so entries are never duplicated: edit is added
     * only when vis is true, and delete only when the permission entry below exists.
     */
    fun updateMenu(vis: Boolean): kotlin.Unit {
        menuItems.clear()
        if(vis){
            menuItems.add("编辑")
        }
        // A safe-call chain, so a null permission tree or any null link yields null and leaves out
        // the delete entry.
        val delete = EditMenuPermissionUtil.permissionData?.k1294?.children?.k1311?.children?.k1321?.children?.k1798
        if(delete != null){
            menuItems.add("删除")
        }
        // With vis false and no delete entry the list is empty and the icon is hidden; any single
        // entry makes it visible.
        if(CollectionUtil.isCollectionNotEmpty(menuItems)){
            mViewBinding.imageView.visibility = View.VISIBLE
        }else{
            mViewBinding.imageView.visibility = View.GONE
        }
    }

    override fun initListener() {
        val imgMore = mViewBinding.imageView
        imgMore.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated clicks within 300 ms
            if (currentTimeMillis - imgMore.getClickTime() > 300L || imgMore is Checkable) {
                imgMore.setClickTime(currentTimeMillis)
                // The popup and its select listener are built on the first accepted tap and then
                // reused for later taps.
                val mCustomerWindow = customerWindow ?: run {
                    val customerWindow = CustomerWindow(activity!!)
                    this@OpportunityInfoFragment.customerWindow = customerWindow
                    customerWindow.setOnSelectListener { position ->
                        if (menuItems[position].equals("删除")) {
                            val confirmDialog = ConfirmDialog(activity!!, "确定删除此成交机会吗？")
                            confirmDialog.listener = (object : ConfirmDialog.ConfirmListener {
                                override fun onConfirm2() {
                                    deleteOpportunity()
                                }

                                override fun onCancel() {

                                }

                            })
                            confirmDialog.show()
                        } else if (menuItems[position].equals("编辑")) {
                            // Passes the cached opportunityInfo to the edit screen; when the user
                            // returns, onResume reloads the details.
                            startActivity(
                                Intent(
                                    activity,
                                    AddOpportunityActivity::class.java
                                ).putExtra("COMMON_CALL_INTENT_ENTITY", opportunityInfo!!)
                            )
                        }
                    }
                    customerWindow
                }
                // Data is set again on every show, because updateMenu may have changed the list
                // since the popup was built.
                mCustomerWindow.setData(menuItems)
                // The popup is shown only when it is not already showing; otherwise the tap only
                // refreshes its data.
                if (!mCustomerWindow.isShowing) {
                    if (mCustomerWindow.isShowing) {
                        mCustomerWindow.dismiss()
                    }
                    // Dims the whole activity window while the popup is open; the dismiss listener
                    // below restores full opacity.
                    setWindowAlpha(0.8f);
                    mCustomerWindow.showAsDropDown(mViewBinding.imageView, -1, -1);
                    mCustomerWindow.setOnDismissListener {
                        setWindowAlpha(1.0f);
                    }
                }
            }
        }
    }

    /**
     * Writes the alpha back through window attributes; it asserts the fragment is attached to an
     * activity.
     */
    fun setWindowAlpha(alpha: Float) {
        val lp = activity!!.window.attributes;
        lp.alpha = alpha;
        activity!!.window.attributes = lp
    }

    override fun onResume() {
        super.onResume()
        // The details are reloaded on every resume, so changes made on the edit screen appear
        // after returning.
        loadOpportunityInfo()
    }

    fun loadOpportunityInfo() {
        viewMode.getOpportunityDetail(customerId!!).bindLifecycle(this@OpportunityInfoFragment)
            .subscribe(object : BaseObserver<OpportunityInfo>() {
                override fun onSuccess(info: OpportunityInfo) {
                    opportunityInfo = info
                    // TextUtils.isEmpty is true for both null and "", so either case shows the
                    // tv_un_saved string; every field below follows the same rule.
                    if (!TextUtils.isEmpty(info.title)) {
                        mViewBinding.seventhText.text = info.title
                    } else {
                        mViewBinding.seventhText.text = getString(R.string.tv_un_saved)
                    }
                    if (!TextUtils.isEmpty(info.money)) {
                        mViewBinding.thirdText.text = info.money
                    } else {
                        mViewBinding.thirdText.text = getString(R.string.tv_un_saved)
                    }
                    if (!TextUtils.isEmpty(info.expect_deal_time)) {
                        mViewBinding.secondText.text = info.expect_deal_time
                    } else {
                        mViewBinding.secondText.text = getString(R.string.tv_un_saved)
                    }
                    if (!TextUtils.isEmpty(info.stage_name)) {
                        mViewBinding.fifthText.text = info.stage_name
                    } else {
                        mViewBinding.fifthText.text = getString(R.string.tv_un_saved)
                    }
                    if (!TextUtils.isEmpty(info.update_time)) {
                        mViewBinding.eighthText.text = info.update_time
                    } else {
                        mViewBinding.eighthText.text = getString(R.string.tv_un_saved)
                    }
                    if (!TextUtils.isEmpty(info.user_name)) {
                        mViewBinding.ninthText.text = info.user_name
                    } else {
                        mViewBinding.ninthText.text = getString(R.string.tv_un_saved)
                    }
                    if (!TextUtils.isEmpty(info.create_time)) {
                        mViewBinding.firstText.text = info.create_time
                    } else {
                        mViewBinding.firstText.text = getString(R.string.tv_un_saved)
                    }
                    if (!TextUtils.isEmpty(info.remarks)) {
                        mViewBinding.fourthText.text = info.remarks
                    } else {
                        mViewBinding.fourthText.text = getString(R.string.tv_un_saved)
                    }
                    // The overdue label is shown only when is_overdue is exactly 1; any other
                    // value hides it.
                    if (info.is_overdue == 1) {
                        mViewBinding.sixthText.visibility = View.VISIBLE
                    } else {
                        mViewBinding.sixthText.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * Sends transferCompanySea for the stored customer id and, on success, finishes the host
     * activity, leaving this screen entirely.
     */
    fun deleteOpportunity() {
        viewMode.transferCompanySea(customerId!!)
            .bindLifecycle(this@OpportunityInfoFragment)
            .subscribe(object : BaseObserver<Any>() {
                override fun onSuccess(any: Any) {
                    activity!!.finish()
                }

                // Runs the base handling first and then shows the server's message as a toast.
                override fun onSuccessData(t: BaseResponse<Any>) {
                    super.onSuccessData(t)
                    ToastHelper.showToast(t.msg)
                }
            })
    }
}
