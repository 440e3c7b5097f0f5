/*
 * Runs on the UI thread after an export to hide the loading dialog, show a completion toast and
 * close the screen.
 */
package com.tortevik.wcy.employee.customer.ui

import app.util.ToastHelper

class ExportDoneRunnable(private val activity:ExportCustomerActivity):
    Runnable {
    override fun run() {
        activity.dismissLoading()
        ToastHelper.showToast("导出完成")
        activity.finish()
    }
}
