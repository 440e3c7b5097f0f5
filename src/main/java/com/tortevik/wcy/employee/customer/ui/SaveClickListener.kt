/*
 * Click handler for the save control. When ActionThrottle.isIntervalElapsed allows it, it hides
 * the keyboard and runs EditCustomerActivity.submitCustomer.
 */
package com.tortevik.wcy.employee.customer.ui

import android.view.View
import app.util.ActionThrottle
import common.ktx.KeyboardUtil

class SaveClickListener(private val intervalMillis: Long, private val activity:EditCustomerActivity) :View.OnClickListener{

        override fun onClick(v: View) {
            if(ActionThrottle.isIntervalElapsed(intervalMillis)){
                KeyboardUtil.hideKeyboard(activity.mViewBinding.root)
                activity.submitCustomer()
            }
        }
}
