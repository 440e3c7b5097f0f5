/*
 * Observer for updateCallState's report that ignores the successful result.
 */
package com.tortevik.module_call.ui

import com.tortevik.module_call.data.entity.PushCallStateBean
import com.tortevik.module_common.data.network.BaseObserver

class PushCallStateObserver : BaseObserver<PushCallStateBean>() {
    override fun onSuccess(pushCallStateBean: PushCallStateBean) {}
}
