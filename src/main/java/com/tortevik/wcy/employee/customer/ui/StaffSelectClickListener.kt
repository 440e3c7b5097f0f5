/*
 * Debounced click listener for the add button: it collects the ids of checked rows from the
 * activity's adapter and opens StaffListActivity with them through the activity's launcher, using
 * the same stored click-time check as DebounceClickListener.
 */
package com.tortevik.wcy.employee.customer.ui

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import app.util.ToastHelper

class StaffSelectClickListener(
    private val target: View,
    private val interval: Long,
    private val activity: CustomerListActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val currentMillis = System.currentTimeMillis()
        // The time check is skipped when target is Checkable; the click time is recorded before
        // the selection check, so a tap that hits the empty-selection toast still starts a new
        // interval.
        if (currentMillis - target.getClickTime() > interval || target is Checkable) {
            target.setClickTime(currentMillis)
            target.let {
                (target as Button).let {
                    val checkedList =
                        activity.adapter.data.filter { it.check }

                    // Ids keep the list order; for example, checked rows with ids 7 and 12 are
                    // sent as [7, 12] under the extra "id".
                    val checkedIds = checkedList.map { it.id }.toIntArray()
                    if (checkedIds.isEmpty()) {
                        ToastHelper.showToast("至少选择1个客户")
                        return
                    }

                    val intent = Intent(
                        activity,
                        StaffListActivity::class.java
                    ).apply {
                        putExtra("id", checkedIds)
                    }
                    // Launching through the activity's launcher means a result code of 100 from
                    // StaffListActivity also closes the customer list.
                    activity.launcher.launch(intent)
                }
            }
        }
    }
}
