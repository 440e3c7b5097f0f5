/*
 * Shows the mode-switch toast when invoked and does nothing else.
 */
package com.tortevik.module_call.manager

import app.util.ToastHelper

/**
 * - 弹窗吐司行为对象
 */
object IntellectToastAction : () -> Unit {

    override fun invoke() {
        ToastHelper.showToast("呼叫受限切换模式中，请稍等！")
    }
}
