/*
 * Receives location-upload results and drops the success payload without storing anything.
 */
package com.tortevik.module_clockin.service

import com.tortevik.module_common.data.network.handler.error.ObserverImpl

class LocationUploadObserver : ObserverImpl<Any>(){
    override fun onSuccess(data: Any) {
        // 不做处理
    }
}
