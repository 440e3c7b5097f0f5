/*
 * Handles the export button. After a tap guard, it counts the checked customers and either warns
 * that at least one must be chosen or shows a loading dialog and runs ExportRunnable on a new
 * thread.
 */
package com.tortevik.wcy.employee.customer.ui

import android.view.View
import android.widget.Checkable
import app.util.ToastHelper
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime

class ExportClickListener(private val view:View, private val duration:Long, private val activity:ExportCustomerActivity):
    View.OnClickListener {
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // The click passes when more than duration ms have passed since the last accepted click,
        // or always for Checkable views. For example, with duration 300 a tap 250 ms later is
        // ignored.
        if(now - view.getClickTime() >  duration || view is Checkable)
        {
            view.setClickTime(now)
            var c = 0
            for(i in 0..activity.customers.size - 1){
                if(activity.customers[i].check)c++
            }
            if(c == 0){
                ToastHelper.showToast("至少选择1个客户")
            }else{
                activity.showLoading("正在导出")
                Thread(ExportRunnable(activity)).start()
            }
        }
    }
}
