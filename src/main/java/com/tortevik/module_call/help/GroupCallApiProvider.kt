/*
 * Callback that builds a new GroupCallApi through a new ServiceCreator each time it is invoked.
 */
package com.tortevik.module_call.help

import app.call.api.GroupCallApi
import com.tortevik.module_common.data.network.ServiceCreator

object GroupCallApiProvider : () -> GroupCallApi {
    override fun invoke(): GroupCallApi {
        return ServiceCreator().create(GroupCallApi::class.java)
    }
}
