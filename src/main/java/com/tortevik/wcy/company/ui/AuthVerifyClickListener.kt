/*
 * Debounced tap handler for the header verification badge. When the state passed in is verified it
 * only shows a toast. Otherwise the fragment starts a verification screen with request code 1101,
 * and the fragment's onActivityResult later updates the badge.
 */
package com.tortevik.wcy.company.ui

import android.content.Intent
import android.view.View
import android.widget.Checkable
import com.tortevik.module_common.ktx.getLastClickTime
import com.tortevik.module_common.ktx.setLastClickTime
import com.tortevik.module_verify.company.ui.CompanyVerifyActivity
import com.tortevik.module_verify.employee.ui.SelectDocumentsActivity
import constant.GlobalConstant
import app.util.ToastHelper as ToastUtil

class AuthVerifyClickListener(
    private val target: View,
    private val intervalMs: Long,
    private val isVerifyState: Boolean,
    private val self: CompanyWorkbenchFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimestamp = System.currentTimeMillis()
        // Checkable views pass every time. Other views need more than intervalMs since the last
        // accepted tap: with 300 ms, a tap accepted at 1000 means one at 1250 is dropped and one
        // at 1301 passes.
        if (currentTimestamp - target.getLastClickTime() > intervalMs || target is Checkable) {
            target.setLastClickTime(currentTimestamp)
            if (this.isVerifyState) {
                ToastUtil.show("您已认证通过!")
            } else {
                this.self.startActivityForResult(
                    Intent(
                        self.context,
                        if (!GlobalConstant.IS_COMPANY_VERIFY_OPEN) {
                            SelectDocumentsActivity::class.java
                        } else {
                            CompanyVerifyActivity::class.java
                        }
                    ), 1101
                )
                return
            }
            return
        }
    }
}
