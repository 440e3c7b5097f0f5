/*
 * Exposes company-level visit, statistics and plan queries from CompanyManageApi to the UI layer.
 * Most methods pass the request map straight to a single repository call and return its Observable
 * unchanged. getCustomVisitStatistics is the one place with logic: a type flag picks between the
 * daily and the monthly statistics calls. No state is kept besides the injected repository.
 */
package com.tortevik.module_clockin.data.vmodel

import androidx.lifecycle.ViewModel
import app.clockin.api.CompanyManageApi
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

class CompanyClockinViewModel(private val mRepository: CompanyManageApi) : ViewModel() {


    /**
     * Generic submit for management requests, with a response typed only as Any.
     */
    fun submitCompanyClockin(@Body requestBody: Map<String, Any>): Observable<BaseResponse<Any>> {
        return mRepository.submitManageRequest(requestBody)
    }

    fun getCompanyCustomVisitIndex(@Body requestBody: Map<String, Any>):Observable<BaseResponse<CompanyManageCustomVisitIndex>>{
        return mRepository.getManageCustomVisitIndex(requestBody)
    }

    /**
     * Daily statistics come from the repository's getCustomVisitStatistics.
     */
    fun getCustomVisitStatisticsDaily(@Body requestBody: Map<String, Any>):Observable<BaseResponse<CompanyCustomVisitStatisticsEntity>>{
        return mRepository.getCustomVisitStatistics(requestBody)
    }

    fun getCompanyFinishStatistics(@Body requestBody: Map<String, Any>):Observable<BaseResponse<CompanyManageFinishStatisticsEntity>>{
        return mRepository.getManageFinishStatistics(requestBody)
    }

    fun getCompanyVisitRecords(@Body requestBody: Map<String, Any>):Observable<BaseResponse<CompanyManageVisitRecordEntity>>{
        return mRepository.getManageVisitRecords(requestBody)
    }

    fun getCompanyPlanIndex(@Body requestBody: Map<String, Any>):Observable<BaseResponse<CompanyPlanIndexEntity>>{
        return mRepository.getCompanyPlanIndex(requestBody)
    }

    fun searchCompanyManage(@Body requestBody: Map<String, Any>):Observable<BaseResponse<CompanyManageSearch>>{
        return mRepository.searchManage(requestBody)
    }

    fun getStaffVisitIndex(@Body requestBody: Map<String, Any>):Observable<BaseResponse<ManageStaffVisitIndexEntity>>{
        return mRepository.getStaffVisitIndex(requestBody)
    }

    /**
     * Monthly variant that uses getCustomVisitSummary yet yields the same
     * CompanyCustomVisitStatisticsEntity as the daily call, so callers parse one shape for both.
     */
    fun getCustomVisitStatisticsMonthly(@Body requestBody: Map<String, Any>):Observable<BaseResponse<CompanyCustomVisitStatisticsEntity>>{
        return mRepository.getCustomVisitSummary(requestBody)
    }

    /**
     * Routes on type. For example, type=0 goes to getCustomVisitStatisticsDaily and then
     * repository.getCustomVisitStatistics, while any other value, such as 1 or -1, goes to the
     * monthly getCustomVisitSummary.
     */
    fun getCustomVisitStatistics(type:Int,@Body requestBody: Map<String, Any>):Observable<BaseResponse<CompanyCustomVisitStatisticsEntity>>{
        return if (type == 0) {
            getCustomVisitStatisticsDaily(requestBody)
        } else {
            getCustomVisitStatisticsMonthly(requestBody)
        }
    }

}
