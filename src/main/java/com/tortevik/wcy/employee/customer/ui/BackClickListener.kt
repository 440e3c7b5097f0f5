/*
 * Handles a back tap for any BaseActivity. When ActionThrottle.isIntervalElapsed(interval) allows
 * the click, it hides the soft keyboard from the binding's root view, then finishes the activity.
 */
package com.tortevik.wcy.employee.customer.ui

import android.view.View
import com.tortevik.module_common.base.BaseActivity
import common.ktx.KeyboardUtil
import app.util.ActionThrottle

/**
 * Description: <返回点击>
 * Serves ContactsActivity and EditCustomerActivity.
 */
class BackClickListener(
    private val interval: Long,
    private val activity: BaseActivity<*>
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ActionThrottle.isIntervalElapsed(interval)) {
            KeyboardUtil.hideKeyboard(activity.mViewBinding.root)
            activity.finish()
        }
    }
}
