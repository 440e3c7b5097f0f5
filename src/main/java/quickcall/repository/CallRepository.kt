/*
 * Forwards call-list and phone-number queries to ApiService unchanged and returns its Rx
 * Observables. The private constructor leaves getInstance as the only way to get a repository, and
 * the first ApiService passed in is the one every caller shares.
 */
package quickcall.repository

import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.wcy.employee.quickcall.data.entity.CallBean
import com.tortevik.wcy.employee.quickcall.data.entity.NumberInfo

import io.reactivex.Observable

import quickcall.api.ApiService

class CallRepository private constructor(private val apiService: ApiService) {

    fun getCallList(limit: String, page: String): Observable<BaseResponse<CallBean>> {
        return apiService.getCallList(limit, page)
    }

    fun queryNumberInfo(mobile: String): Observable<BaseResponse<NumberInfo>> {
        return apiService.queryNumberInfo(mobile)
    }

    fun queryNumberDetail(mobile: String): Observable<BaseResponse<NumberInfo>> {
        return apiService.queryNumberDetail(mobile)
    }

    companion object {
        private var instance: CallRepository? = null
        private val lock = Any()

        // Double-checked lazy singleton
        fun getInstance(network: ApiService): CallRepository = instance ?: synchronized(lock) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a repository. Once instance is set, the ApiService passed by later calls is
            // ignored.
            instance ?: CallRepository(network).also { instance = it }
        }
    }
}
