/*
 * Thin layer between the clockin screens and ClockinPlanApi. Each method hands its request body
 * unchanged to one repository call and returns that call's Observable without subscribing, so the
 * caller chooses threading and handles results. The ViewModel keeps no state of its own, and the
 * repository given to the constructor is its only dependency.
 */
package com.tortevik.module_clockin.data.vmodel

import androidx.lifecycle.ViewModel
import app.clockin.api.ClockinPlanApi
import com.tortevik.module_clockin.data.entity.ClientEntity
import com.tortevik.module_clockin.data.entity.CreateClockinSplanClientEntity
import com.tortevik.module_clockin.data.entity.PlanDetail
import com.tortevik.module_clockin.data.entity.PlanIndexEntity
import com.tortevik.module_clockin.data.entity.PlanRouteDetail
import com.tortevik.module_common.data.network.BaseResponse
import io.reactivex.Observable

/**
 * 打卡仓库 ViewModel
 *
 **/
class ClockinViewModel(private val repository: ClockinPlanApi) : ViewModel() {

    /**
     * Forwards to the repository's listPlans, and the response body is typed only as Any.
     */
    fun submitClockinRecord(requestBody: Map<String, Any>): Observable<BaseResponse<Any>> {
        return repository.listPlans(requestBody)
    }

    /**
     * Forwards to queryPlans, and the response is again untyped.
     */
    fun updateClockinRecord(requestBody: Map<String, Any>): Observable<BaseResponse<Any>> {
        return  repository.queryPlans(requestBody)
    }

    fun createClockinPlan(requestBody: CreateClockinSplanClientEntity): Observable<BaseResponse<Any>> {
        return  repository.createPlan(requestBody)
    }

    fun getPlanDetail(requestBody: Map<String, Any>): Observable<BaseResponse<PlanDetail>> {
        return  repository.getPlanDetail(requestBody)
    }

    fun getPlanIndex(requestBody: Map<String, Any>): Observable<BaseResponse<PlanIndexEntity>> {
        return  repository.getPlanIndex(requestBody)
    }

    fun getPlanRouteDetail(requestBody: Map<String, Any>): Observable<BaseResponse<PlanRouteDetail>> {
        return  repository.getPlanRouteDetail(requestBody)
    }

    /**
     * Calls the repository's deletePlan with the body as given and returns its untyped response.
     */
    fun getClockinStatus(requestBody: Map<String, Any>): Observable<BaseResponse<Any>> {
        return  repository.deletePlan(requestBody)
    }

    /**
     * Unlike the other methods, this one accepts only String values in the request map.
     */
    fun getClientInfo(requestBody: Map<String, String>): Observable<BaseResponse<ClientEntity>> {
        return  repository.getClient(requestBody)
    }


}
