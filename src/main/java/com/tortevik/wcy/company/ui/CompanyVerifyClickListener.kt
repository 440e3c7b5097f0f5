/*
 * Debounced badge tap handling like AuthVerifyClickListener. The fragment installs this one from
 * onActivityResult once the stored user reports auth_status 1, so in that case a tap only shows
 * the already-verified toast.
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

class CompanyVerifyClickListener(
    private val target: View,
    private val intervalMs: Long,
    private val isVerified: Boolean,
    private val self: CompanyWorkbenchFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimestamp = System.currentTimeMillis()
        // The last-click time is only updated on accepted taps, so dropped taps do not extend the
        // waiting window.
        if (currentTimestamp - target.getLastClickTime() > intervalMs || target is Checkable) {
            target.setLastClickTime(currentTimestamp)
            if (this.isVerified) {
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
            }
        }
    }
}
