/*
 * Declares the Retrofit endpoints for group-call tasks and extensions. Every method is a POST to a
 * relative path resolved against the base URL the service is built with. Each returns an RxJava
 * Observable of BaseResponse, and nothing is sent until it is subscribed. Requests take one of
 * three shapes: no parameters, a caller-built RequestBody for the list queries, or form-encoded
 * fields for statistics, extension status reports and lookups.
 */
package app.call.api

import com.tortevik.module_call.data.entity.GroupCallCallLogBean
import com.tortevik.module_call.data.entity.GroupCallInComingInfoBean
import com.tortevik.module_call.data.entity.GroupCallLoginInfoBean
import com.tortevik.module_call.data.entity.GroupCallOperateLogBean
import com.tortevik.module_call.data.entity.GroupCallPhoneNumBean
import com.tortevik.module_call.data.entity.GroupCallSeatBean
import com.tortevik.module_call.data.entity.GroupCallTaskBean
import com.tortevik.module_call.data.entity.GroupCallTaskFuncOpenBean
import com.tortevik.module_call.data.entity.OverviewInfoBean
import com.tortevik.module_call.data.entity.RunningTaskBean
import com.tortevik.module_common.data.network.BaseResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface GroupCallApi{
    @POST("qc_task/panel")
    fun fetchTaskPanel():Observable<BaseResponse<GroupCallTaskFuncOpenBean>>

    /**
     * The caller builds the RequestBody, so the caller also sets its content type and
     * serialization; Retrofit sends it unchanged.
     */
    @POST("qc_task/index")
    fun fetchTaskIndex(@Body request: RequestBody):Observable<BaseResponse<GroupCallTaskBean>>

    @POST("qc_task/process")
    fun fetchProcess():Observable<BaseResponse<RunningTaskBean>>

    @POST("qc_task/callLogList")
    fun fetchCallLogList(@Body request: RequestBody):Observable<BaseResponse<GroupCallCallLogBean>>

    @POST("qc_task/extensionList")
    fun fetchExtensionList(@Body request: RequestBody):Observable<BaseResponse<GroupCallSeatBean>>

    @POST("qc_task/numberIndex")
    fun fetchNumberIndex(@Body request: RequestBody):Observable<BaseResponse<GroupCallPhoneNumBean>>

    @POST("qc_task/operateLogIndex")
    fun fetchOperateLogIndex(@Body params: RequestBody):Observable<BaseResponse<GroupCallOperateLogBean>>

    @FormUrlEncoded
    @POST("qc_task/statistics")
    fun fetchStatistics(@Field("task_id")params: Int):Observable<BaseResponse<OverviewInfoBean>>

    /**
     * The five qc_extension report methods take the same id and user_agent fields and differ only
     * in path, so a caller chooses the reported status by choosing the method.
     */
    @FormUrlEncoded
    @POST("qc_extension/reportRegister")
    fun reportRegister(@Field("id")id: Int,@Field("user_agent")user_agent: String):Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("qc_extension/reportFree")
    fun reportFree(@Field("id")id: Int,@Field("user_agent")user_agent: String):Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("qc_extension/reportBusy")
    fun reportBusy(@Field("id")id: Int,@Field("user_agent")user_agent: String):Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("qc_extension/reportTalking")
    fun reportTalking(@Field("id")id: Int,@Field("user_agent")user_agent: String):Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("qc_extension/reportOffline")
    fun reportOffline(@Field("id")id: Int,@Field("user_agent")user_agent: String):Observable<BaseResponse<Any>>

    /**
     * Two form fields are sent together, task_id and mobile, and both are non-null Kotlin types.
     */
    @FormUrlEncoded
    @POST("qc_task/taskNumberDetail")
    fun fetchTaskNumberDetail(@Field("task_id")task_id: Int,@Field("mobile")mobile: String):Observable<BaseResponse<GroupCallInComingInfoBean>>

    /**
     * Only group_id is sent, so the login info returned depends on that one form field.
     */
    @FormUrlEncoded
    @POST("qc_extension/getLoginInfo")
    fun fetchLoginInfo(@Field("group_id")group_id: Int):Observable<BaseResponse<GroupCallLoginInfoBean>>

}
