/*
 * Shows a toast saying call forwarding needs system version 6.0 or higher.
 */
package com.tortevik.module_call.manager

import app.util.ToastHelper

object CallCoreManagerTransferCall1 : Function0<Unit> {
    override fun invoke() {
        ToastHelper.showToast("当前系统版本低于6.0，无法使用呼转功能！")
    }
}
