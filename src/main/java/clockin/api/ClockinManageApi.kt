/*
 * Declares the manager-side visit endpoints as Retrofit POST calls, each sending a map as the
 * request body and returning an RxJava Observable of a BaseResponse wrapper. The paths are
 * relative, so they resolve against the base URL of the Retrofit instance that creates the
 * service. Methods map one to one onto endpoints and share no state, and the interface imposes no
 * call order. The staff and customer visit statistics calls both decode into
 * CompanyCustomVisitStatisticsEntity, so the two responses share one shape.
 */
package clockin.api

import com.tortevik.module_clockin.data.entity.CompanyCustomVisitStatisticsEntity
import com.tortevik.module_clockin.data.entity.CompanyManageCustomVisitIndex
import com.tortevik.module_clockin.data.entity.CompanyManageFinishStatisticsEntity
import com.tortevik.module_clockin.data.entity.CompanyManageSearch
import com.tortevik.module_clockin.data.entity.CompanyManageVisitRecordEntity
import com.tortevik.module_clockin.data.entity.CompanyPlanIndexEntity
import com.tortevik.module_clockin.data.entity.ManageStaffVisitIndexEntity
import com.tortevik.module_common.data.network.BaseResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Keeps Kotlin from emitting Map<String, ? extends Object> for Map<String, Any> in the Java
 * signatures, which Retrofit would reject as a wildcard parameter type.
 */
@JvmSuppressWildcards
interface ClockinManageApi {

    /**
     * 管理搜索
     */
    @POST("visit/manage_search")
    fun searchManage(@Body params: Map<String, Any>)
            : Observable<BaseResponse<CompanyManageSearch>>

    /**
     * 管理计划列表
     */
    @POST("visit/manage_plan_index")
    fun getManagePlanIndex(@Body params: Map<String, Any>)
            : Observable<BaseResponse<CompanyPlanIndexEntity>>

    /**
     * 计划详情
     */
    @POST("visit/manage_plan_detail")
    fun getManagePlanDetail(@Body params: Map<String, Any>)
            : Observable<BaseResponse<CompanyManageVisitRecordEntity>>

    /**
     * 拜访记录
     */
    @POST("visit/manage_custom_visit_index")
    fun getManageCustomVisitIndex(@Body params: Map<String, Any>)
            : Observable<BaseResponse<CompanyManageCustomVisitIndex>>

    /**
     * 查看计划
     */
    @POST("visit/manage_plan_check")
    fun checkManagePlan(@Body params: Map<String, Any>)
            : Observable<BaseResponse<Any>>

    /**
     * 员工拜访列表
     */
    @POST("visit/manage_staff_visit_index")
    fun getStaffVisitIndex(@Body params: Map<String, Any>)
            : Observable<BaseResponse<ManageStaffVisitIndexEntity>>

    /**
     * 员工拜访统计
     */
    @POST("visit/manage_staff_visit_statistics")
    fun getStaffVisitStatistics(@Body params: Map<String, Any>)
            : Observable<BaseResponse<CompanyCustomVisitStatisticsEntity>>

    /**
     * 完成数据统计
     */
    @POST("visit/manage_finish_statistics")
    fun getManageFinishStatistics(@Body params: Map<String, Any>)
            : Observable<BaseResponse<CompanyManageFinishStatisticsEntity>>

    /**
     * 客户拜访统计
     */
    @POST("visit/manage_custom_visit_statistics")
    fun getCustomVisitStatistics(@Body params: Map<String, Any>)
            : Observable<BaseResponse<CompanyCustomVisitStatisticsEntity>>

}
