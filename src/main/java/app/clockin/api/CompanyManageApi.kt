/*
 * Forwards company-management queries to the imported ClockinManageApi service, aliased as
 * CompanyManageApiService, passing each request map through unchanged. Every method returns the
 * service's Observable of BaseResponse directly, typed with the entity that call yields.
 * Subscription, threading and error handling are left to the caller.
 */
package app.clockin.api

import com.tortevik.module_clockin.data.entity.CompanyCustomVisitStatisticsEntity
import com.tortevik.module_clockin.data.entity.CompanyManageCustomVisitIndex
import com.tortevik.module_clockin.data.entity.CompanyManageFinishStatisticsEntity
import com.tortevik.module_clockin.data.entity.CompanyManageSearch
import com.tortevik.module_clockin.data.entity.CompanyManageVisitRecordEntity
import com.tortevik.module_clockin.data.entity.CompanyPlanIndexEntity
import com.tortevik.module_clockin.data.entity.ManageStaffVisitIndexEntity
import com.tortevik.module_common.data.network.BaseResponse

import io.reactivex.Observable

import clockin.api.ClockinManageApi as CompanyManageApiService

import retrofit2.http.Body

/**
 * Holds no state besides the injected service, so each call is a single delegation with no
 * ordering between calls.
 */
class CompanyManageApi(private val network: CompanyManageApiService) {

    fun getManageCustomVisitIndex(
        @Body requestBody: Map<String, Any>) : Observable<BaseResponse<CompanyManageCustomVisitIndex>> = network.getManageCustomVisitIndex(requestBody)

    fun getCustomVisitStatistics(
        @Body requestBody: Map<String, Any>) : Observable<BaseResponse<CompanyCustomVisitStatisticsEntity>> = network.getCustomVisitStatistics(requestBody)

    fun getManageFinishStatistics(
        @Body requestBody: Map<String, Any>) : Observable<BaseResponse<CompanyManageFinishStatisticsEntity>> = network.getManageFinishStatistics(requestBody)

    fun getManageVisitRecords(
        @Body requestBody: Map<String, Any>) : Observable<BaseResponse<CompanyManageVisitRecordEntity>> = network.getManagePlanDetail(requestBody)

    fun getCompanyPlanIndex(
        @Body requestBody: Map<String, Any>) : Observable<BaseResponse<CompanyPlanIndexEntity>> = network.getManagePlanIndex(requestBody)

    fun searchManage(
        @Body requestBody: Map<String, Any>) : Observable<BaseResponse<CompanyManageSearch>> = network.searchManage(requestBody)

    fun getStaffVisitIndex(
        @Body requestBody: Map<String, Any>) : Observable<BaseResponse<ManageStaffVisitIndexEntity>> = network.getStaffVisitIndex(requestBody)

    /**
     * Declares the same entity type as getCustomVisitStatistics but is backed by the service's
     * getStaffVisitStatistics call, so callers can read either result with one model.
     */
    fun getCustomVisitSummary(
        @Body requestBody: Map<String, Any>) : Observable<BaseResponse<CompanyCustomVisitStatisticsEntity>> = network.getStaffVisitStatistics(requestBody)

    /**
     * The payload is typed Any, so callers can inspect only the BaseResponse wrapper and get no
     * typed result.
     */
    fun submitManageRequest(@Body requestBody: Map<String, Any>) : Observable<BaseResponse<Any>> = network.checkManagePlan(requestBody)
}
