/*
 * Lazily creates one shared repository. @Synchronized makes concurrent first calls agree on a
 * single instance, and every later call ignores its network argument.
 */
package repository

import network.CallNetwork
import okhttp3.RequestBody

/**
 * 拨号模块的数据仓库，请求都交给 [CallNetwork]
 */
class CallRepository private constructor(private val network: CallNetwork) {

    fun getCustomerInformation(body: RequestBody) = network.getCustomerInformation(body)

    fun submitCallResult(remark: String?, taskContentIds: String?) = network.submitCallResult(remark, taskContentIds)

    companion object {
        private var instance: CallRepository? = null

        @Synchronized
        fun getInstance(network: CallNetwork): CallRepository =
            instance ?: CallRepository(network).also { instance = it }
    }
}
