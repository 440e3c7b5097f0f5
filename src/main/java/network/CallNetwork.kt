/*
 * Process-wide, lazily created object that forwards three CallApi calls to one CallApiProvider.
 */
package network

import com.tortevik.module_call.help.CallApiProvider
import okhttp3.RequestBody

/**
 * 拨号模块的网络请求
 */
class CallNetwork {

    /**
     * CallApiProvider is assigned as a CallApi, so it implements that interface itself, and it is
     * built once per CallNetwork.
     */
    private val api: CallApi = CallApiProvider()

    fun getCustomerInformation(body: RequestBody) = api.getCustomerInformation(body)

    fun submitCallResult(remark: String?, taskContentIds: String?) = api.submitCallResult(remark, taskContentIds)

    fun uploadCallRegistration(body: RequestBody) = api.uploadCallRegistration(body)

    companion object {
        private var instance: CallNetwork? = null

        // @Synchronized stops two first callers from creating two instances.
        @Synchronized
        fun getInstance(): CallNetwork = instance ?: CallNetwork().also { instance = it }
    }
}
