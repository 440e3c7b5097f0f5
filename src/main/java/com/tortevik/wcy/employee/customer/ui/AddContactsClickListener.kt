/*
 * Click handler for EditCustomerActivity's add-contact control. When
 * ActionThrottle.isIntervalElapsed allows it, it refuses once 30 contact groups exist; otherwise
 * it hides the keyboard and appends a blank contact group.
 */
package com.tortevik.wcy.employee.customer.ui

import android.view.View
import app.util.ActionThrottle
import app.util.ToastHelper
import common.ktx.KeyboardUtil

class AddContactsClickListener(private val intervalMillis: Long, private val activity:EditCustomerActivity) :View.OnClickListener{

        override fun onClick(v: View) {
            if(ActionThrottle.isIntervalElapsed(intervalMillis)){
                if(activity.addContactsAdapter.data.size >= 30){
                    ToastHelper.showToast("最多只能添加30个客户")
                    return
                }
                KeyboardUtil.hideKeyboard(activity.mViewBinding.root)
                activity.addContactsFromBean()
            }
        }
}
