/*
 * Stateless singleton that shows the generic network error toast.
 */
package com.tortevik.module_call.widget

import app.util.ToastHelper
import com.tortevik.module_common.R

object CallObserverRxFailureAction : () -> Unit {

    override fun invoke() {
        ToastHelper.showToastResId(R.string.connect_network_error)
    }

}
