/*
 * Shows a toast asking the user to set a forwarding mode in app settings first.
 */
package com.tortevik.module_call.manager

import app.util.ToastHelper

object CallCoreManagerTransferCall2 : Function0<Unit> {
    override fun invoke() {
        ToastHelper.showToast("请先前往App设置中设置呼转模式！")
    }
}
