/*
 * Declares the employee-side visit plan endpoints for Retrofit, each returning an RxJava
 * Observable of a BaseResponse. Most calls send a map as the body; addPlan sends a
 * CreateClockinSplanClientEntity that the configured converter serializes, and getRunningPlan
 * sends nothing. Customer search is the one form-encoded call: with encoded = true its field names
 * and values go out as given, so anything needing URL encoding must be encoded by the caller
 * beforehand.
 */
package clockin.api

import com.tortevik.module_clockin.data.entity.ClientEntity
import com.tortevik.module_clockin.data.entity.CreateClockinSplanClientEntity
import com.tortevik.module_clockin.data.entity.GetRunningPlanEntity
import com.tortevik.module_clockin.data.entity.PlanDetail
import com.tortevik.module_clockin.data.entity.PlanIndexEntity
import com.tortevik.module_clockin.data.entity.PlanRouteDetail
import com.tortevik.module_common.data.network.BaseResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Keeps Map<String, Any> exact in the generated Java signatures, which Retrofit needs because it
 * rejects wildcard parameter types.
 */
@JvmSuppressWildcards
interface ClockinPlanApi {

    /**
     * 搜索拜访客户
     */
    @FormUrlEncoded
    @POST("filter/search_visit_custom")
    fun searchCustomVisit(@FieldMap(encoded = true) map: Map<String, String>)
            : Observable<BaseResponse<ClientEntity>>

    /**
     * 新增计划
     */
    @POST("visit/plan_add")
    fun addPlan(@Body clockinEntity: CreateClockinSplanClientEntity)
            : Observable<BaseResponse<Any>>

    /**
     * 计划详情
     */
    @POST("visit/plan_detail")
    fun getPlanDetail(@Body params: Map<String, Any>)
            : Observable<BaseResponse<PlanDetail>>

    /**
     * 获取正在执行计划
     */
    @POST("visit/running_plan")
    fun getRunningPlan()
            : Observable<BaseResponse<GetRunningPlanEntity>>

    /**
     * 上传gps
     */
    @POST("visit/plan_gps_record")
    fun uploadPlanGps(@Body params: Map<String, Any>)
            : Observable<BaseResponse<Any>>

    /**
     * 签到签退
     */
    @POST("visit/plan_sign")
    fun signPlan(@Body params: Map<String, Any>)
            : Observable<BaseResponse<Any>>

    /**
     * 计划路线详情
     */
    @POST("visit/plan_route_detail")
    fun getPlanRouteDetail(@Body params: Map<String, Any>)
            : Observable<BaseResponse<PlanRouteDetail>>

    /**
     * 计划列表
     */
    @POST("visit/plan_index")
    fun getPlanIndex(@Body params: Map<String, Any>)
            : Observable<BaseResponse<PlanIndexEntity>>

    /**
     * 计划时间冲突检测
     */
    @POST("visit/check_time_overlapping")
    fun checkTimeOverlap(@Body params: Map<String, Any>)
            : Observable<BaseResponse<Any>>

    /**
     * 计划状态切换
     */
    @POST("visit/change_plan_status")
    fun changePlanStatus(@Body params: Map<String, Any>)
            : Observable<BaseResponse<Any>>
    
}
