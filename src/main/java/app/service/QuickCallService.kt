/*
 * Form-encoded lookups under call/: a paged call list, and two number queries keyed by mobile
 * whose replies are both parsed into NumberInfo.
 */
package app.service

import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.wcy.employee.quickcall.data.entity.CallBean
import com.tortevik.wcy.employee.quickcall.data.entity.NumberInfo
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 快捷拨号接口：通话记录、号码信息
 */
interface QuickCallService {
    /**
     * limit and page are strings, so the caller formats them; for example, page 2 with 20 per page
     * is sent as "20" and "2".
     */
    @FormUrlEncoded
    @POST("call/callList")
    fun getCallList(@Field("limit") limit: String, @Field("page") page: String): Observable<BaseResponse<CallBean>>

    @FormUrlEncoded
    @POST("call/numberInfo")
    fun queryNumberInfo(@Field("mobile") mobile: String): Observable<BaseResponse<NumberInfo>>

    @FormUrlEncoded
    @POST("call/numberDetail")
    fun queryNumberDetail(@Field("mobile") mobile: String): Observable<BaseResponse<NumberInfo>>
}
