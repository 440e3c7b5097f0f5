package com.tortevik.wcy.employee.customer.ui

import android.view.View
import app.util.ActionThrottle
import ext.KeyboardUtil

class BackClickListener(private val intervalMillis: Long, private val activity:EditCustomerActivity) :View.OnClickListener{

        override fun onClick(v: View) {
            // Acts only when ActionThrottle reports that intervalMillis has elapsed, so rapid taps
            // do not close the screen twice.
            if(ActionThrottle.isIntervalElapsed(intervalMillis)){
                KeyboardUtil.hideKeyboard(activity.mViewBinding.root)
                activity.finish()
            }
        }
}
