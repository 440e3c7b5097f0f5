/*
 * Retrofit interface of the dialing endpoints. Each method POSTs and returns an Observable of
 * BaseResponse. The body is either a RequestBody built by the caller, a FieldMap, or named form
 * fields.
 */
package network

import com.tortevik.module_call.data.entity.CallCardBean
import com.tortevik.module_call.data.entity.MunberStatusBean
import com.tortevik.module_call.data.entity.NextCallInfo
import com.tortevik.module_call.data.entity.RequestCallEntity
import com.tortevik.module_call.data.entity.UpdateDirectSipInfoEntity
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_data.call.CallCustomerInformationBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 拨号模块的接口
 */
interface CallApi {

    @POST("task/getMobileInfo")
    fun getCustomerInformation(@Body body: RequestBody): Observable<BaseResponse<CallCustomerInformationBean>>

    @POST("call/backCall")
    fun requestBackCall(@Body body: RequestBody): Observable<BaseResponse<RequestCallEntity>>

    /**
     * Every map entry becomes one form field, so mapOf("a" to "1") sends a=1.
     */
    @FormUrlEncoded
    @POST("call/updateCardCall")
    fun updateCardCall(@FieldMap params: Map<String, String>): Observable<BaseResponse<CallCardBean>>

    @FormUrlEncoded
    @POST("call/updateDirectCall")
    fun updateDirectCall(@FieldMap params: Map<String, String>): Observable<BaseResponse<Any?>>

    /**
     * Takes no parameters and sends no body.
     */
    @POST("call/sipInfo")
    fun getDirectSipInfo(): Observable<BaseResponse<UpdateDirectSipInfoEntity>>

    /**
     * Nullable fields are left out of the form when null, so only call_id is always sent.
     */
    @FormUrlEncoded
    @POST("call/updateCallStatus")
    fun updateCallStatus(
        @Field("call_id") callId: String,
        @Field("call_duration") callDuration: String?,
        @Field("number_id") numberId: String?,
        @Field("koios_mobile_id") koiosMobileId: String?,
        @Field("record_url") recordUrl: String?
    ): Observable<BaseResponse<Any>>

    /**
     * callee is always sent, while mobile and message are omitted when null.
     */
    @FormUrlEncoded
    @POST("call/callRecord")
    fun callRecord(
        @Field("mobile") mobile: String?,
        @Field("callee") callee: String,
        @Field("message") message: String?
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("call/numberStatus")
    fun getNumberStatus(@Field("mobile") mobile: String): Observable<BaseResponse<MunberStatusBean>>

    @POST("call/nextCall")
    fun nextCall(@Body body: RequestBody): Observable<BaseResponse<NextCallInfo>>

    @POST("call/pushCardCallStatus")
    fun uploadPushCardCall(@Body body: RequestBody): Observable<BaseResponse<Any>>

    @POST("call/quickRegistration")
    fun quickUploadCallRegistration(@Body body: RequestBody): Observable<BaseResponse<Any>>

    @POST("call/registration")
    fun uploadCallRegistration(@Body body: RequestBody): Observable<BaseResponse<Any>>

    /**
     * Both fields are nullable, so with both null the form carries no fields.
     */
    @FormUrlEncoded
    @POST("call/callState")
    fun submitCallResult(
        @Field("remark") remark: String?,
        @Field("task_content_ids") taskContentIds: String?
    ): Observable<BaseResponse<Any>>
}
