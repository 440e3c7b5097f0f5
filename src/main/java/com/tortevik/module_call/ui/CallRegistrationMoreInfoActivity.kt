/*
 * Shows a caller's extra registration details in a pager and returns the edited data to the
 * caller. The CallUserInfoBean arrives as the serializable extra CALL_USER_INFO_BEAN, which
 * showEmptyView reads. hideLoading then builds the pager from it, so it must run after that read
 * or it does nothing. The customer-info page is always present. A contacts page and the
 * tab-switching radio group are added only when customType is "2". On save, the fragments' lists
 * are validated and written back into the bean, which is returned under the same extra key with
 * result code 1001.
 */
package com.tortevik.module_call.ui

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.tortevik.module_call.R
import com.tortevik.module_call.data.entity.CallCustomerInfoList
import com.tortevik.module_call.data.entity.CallContactsList
import com.tortevik.module_call.data.entity.CallUserInfoBean
import com.tortevik.module_call.databinding.ActivityCallRegistrationMoreInfoBinding
import com.tortevik.module_call.fragment.ContactsInfoFragment
import com.tortevik.module_call.fragment.CustomerInfoFragment
import com.tortevik.module_common.adapter.CommonFragmentStateAdapter2
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logError
import app.util.ActionThrottle
import app.util.CollectionUtil
import app.util.StatusBarHelper
import app.util.ToastHelper
import common.ktx.KeyboardUtil

class CallRegistrationMoreInfoActivity constructor() : BaseActivity<ActivityCallRegistrationMoreInfoBinding>() {
    override fun getViewBinding(): ActivityCallRegistrationMoreInfoBinding {
        return ActivityCallRegistrationMoreInfoBinding.inflate(layoutInflater)
    }

    /**
     * Null until showEmptyView reads the launching intent. The lazy fragments below copy their
     * lists from it on first access, so they must not be touched before it is set.
     */
    private var infoBean: CallUserInfoBean? = null

    /**
     * Built on first access from baseInfoList. Later changes to infoBean do not reach a fragment
     * that has already been created.
     */
    private val customerInfoFragment: CustomerInfoFragment by lazy {
        CustomerInfoFragment().apply {
            arguments = Bundle().apply {
                putSerializable("args_call_customer_info_list", CallCustomerInfoList(infoBean?.baseInfoList))
            }
        }
    }

    private val contactsInfoFragment: ContactsInfoFragment by lazy {
        ContactsInfoFragment().apply {
            arguments = Bundle().apply {
                putSerializable("args_call_contacts_list",
                    CallContactsList(infoBean?.contactsInfoList)
                )
            }
        }
    }

    /**
     * The comparison is null-safe: a missing bean or customType yields false, so only the customer
     * page is shown.
     */
    private fun isCustomerTypeTwo(): Boolean {
        return "2" == infoBean?.customType
    }

    override fun setStatusBarColor() {
        StatusBarHelper.setStatusBarColor(R.color.color_666666, this@CallRegistrationMoreInfoActivity)
    }

    override fun hideLoading() {
        if (infoBean != null) {
            val list: MutableList<Fragment> = mutableListOf()
            list.add(customerInfoFragment)
            // Page order matters: index 0 is customer info and index 1 is contacts, which matches
            // the radio group listener in showErrorView.
            if (isCustomerTypeTwo()) {
                list.add(contactsInfoFragment)
            }

            mViewBinding.viewPager2.adapter = CommonFragmentStateAdapter2(
                this@CallRegistrationMoreInfoActivity,
                list,
            )

            // Swiping is disabled, so pages change only through the radio group.
            mViewBinding.viewPager2.isUserInputEnabled = false

            // With a single page there is nothing to switch to, so the group is hidden.
            mViewBinding.radioGroup.isVisible = isCustomerTypeTwo()
        }
    }

    override fun showEmptyView() {
        // A missing or wrongly typed extra gives null through the safe cast, and the activity then
        // finishes instead of showing an empty pager.
        infoBean = intent.getSerializableExtra("CALL_USER_INFO_BEAN") as? CallUserInfoBean
        logError("${logTag}initView() infoBean = $infoBean")
        if (infoBean == null) {
            finish()
        }
    }

    override fun showErrorView() {
        mViewBinding.ivClose.setOnClickListener {
            // Taps are ignored whenever ActionThrottle.isIntervalElapsed(300L) returns false.
            if (ActionThrottle.isIntervalElapsed(300L)) {
                KeyboardUtil.hideKeyboard(mViewBinding.root)
                finish()
            }
        }

        mViewBinding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            KeyboardUtil.hideKeyboard(mViewBinding.root)
            // Any other checked id leaves the current page unchanged.
            when (checkedId) {
                mViewBinding.rbCustomerInfo.id -> mViewBinding.viewPager2.setCurrentItem(0)
                mViewBinding.rbContactsInfo.id -> mViewBinding.viewPager2.setCurrentItem(1)
            }
        }

        mViewBinding.btnSave.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                KeyboardUtil.hideKeyboard(mViewBinding.root)
                // Validation stops at the first required field with an empty value, shows one
                // toast and returns without setting a result.
                customerInfoFragment.getCustomerList().let { customerList ->
                    for (communication in customerList) {
                        if (communication.isRequired && communication.value.isEmptyString()) {
                            // Because this branch runs only for required fields, the message
                            // always drops the first character of field_name, so a field named
                            // XName is reported as Name.
                            ToastHelper.showToast(
                                "请填写${
                                    if (communication.isRequired) communication.field_name.substring(
                                        1
                                    ) else communication.field_name
                                }"
                            )
                            return@setOnClickListener
                        }
                    }
                    // Written only after every customer field passes. If a contact check later
                    // fails, this new list stays in infoBean even though no result is sent.
                    infoBean?.baseInfoList = customerList

                    if (isCustomerTypeTwo()) {
                        contactsInfoFragment.getContactsList().let { contactsList ->
                            contactsList.forEachIndexed { index, contactsInfoBean ->
                                val position = index + 1
                                // Only contacts with at least one filled value are validated
                                if (CollectionUtil.isCollectionNotEmpty(contactsInfoBean.contactsList) && contactsInfoBean.contactsList.any { it.value.isNotEmptyString() }) {
                                    for (communication in contactsInfoBean.contactsList) {
                                        if (communication.isRequired && communication.value.isEmptyString()) {
                                            // The message uses position, the 1-based index, so the
                                            // first contact in the list is reported as contact 1.
                                            ToastHelper.showToast(
                                                "请填写联系人${position}的${
                                                    if (communication.isRequired) communication.field_name.substring(
                                                        1
                                                    ) else communication.field_name
                                                }"
                                            )
                                            return@setOnClickListener
                                        }
                                    }
                                }
                            }
                            // Assigned only when every contact with a filled value has passed.
                            // Contacts with no filled values stay in the list unchanged.
                            infoBean?.contactsInfoList = contactsList
                        }
                    }

                    Intent().apply {
                        putExtra("CALL_USER_INFO_BEAN", infoBean)
                    }.also {
                        // Returns result code 1001 with the updated bean under the same key it
                        // arrived with.
                        setResult(1001, it)
                    }
                    finish()
                }
            }
        }
    }


    override fun onDestroy() {
        // The keyboard is hidden before super.onDestroy() so that it does not stay open once the
        // screen closes.
        KeyboardUtil.hideKeyboard(mViewBinding.root)
        super.onDestroy()
    }
}
