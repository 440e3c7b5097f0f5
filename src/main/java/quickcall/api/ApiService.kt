package quickcall.api

import app.call.ApiConfig
import app.service.QuickCallService
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.wcy.employee.quickcall.data.entity.CallBean
import com.tortevik.wcy.employee.quickcall.data.entity.NumberInfo
import io.reactivex.Observable

/**
 * 快捷拨号网络层：每次调用按当前线路创建 QuickCallService
 */
class ApiService {

    companion object {
        private val shared by lazy { ApiService() }

        fun getInstance(): ApiService = shared
    }

    fun getCallList(limit: String, page: String): Observable<BaseResponse<CallBean>> = getService().getCallList(limit, page)

    fun queryNumberInfo(mobile: String): Observable<BaseResponse<NumberInfo>> = getService().queryNumberInfo(mobile)

    fun queryNumberDetail(mobile: String): Observable<BaseResponse<NumberInfo>> = getService().queryNumberDetail(mobile)

    private fun getService(): QuickCallService = ServiceCreator().create(QuickCallService::class.java, ApiConfig.getCurrentBaseUrl())
}
