/*
 * Opens AddEditContactsDialog for the ContactsActivity's current customer when a click passes
 * ActionThrottle, and calls the activity's loadContacts when the dialog's callback fires.
 * customerId must parse as an Int.
 */
package com.tortevik.wcy.employee.customer.ui

import android.view.View
import com.tortevik.wcy.employee.clue.dialog.AddEditContactsDialog
import app.util.ActionThrottle

/**
 * Description: <添加联系人点击>
 */
class AddContactClickListener(
    private val interval: Long,
    private val activity: ContactsActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ActionThrottle.isIntervalElapsed(interval)) {
            val dialog =
                AddEditContactsDialog.newInstance(1, activity.customerId.toInt(), null) {
                    activity.loadContacts()
                }
            dialog.show2(activity)
        }
    }
}
