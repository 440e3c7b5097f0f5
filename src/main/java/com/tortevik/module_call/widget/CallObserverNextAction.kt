/*
 * Shows the message carried by a server response as a toast.
 */
package com.tortevik.module_call.widget

import app.util.ToastHelper
import com.tortevik.module_common.data.network.BaseResponse

class CallObserverNextAction(
    private val response: BaseResponse<*>
) : () -> Unit {

    override fun invoke() {
        ToastHelper.showToast(response.msg)
    }

}
