/*
 * Forwards clockin plan requests to the imported clockin ClockinPlanApi service, aliased as
 * ClockinApiService so it does not clash with this class's name. Each method passes its body
 * through unchanged and returns whatever the service call returns.
 */
package app.clockin.api

import com.tortevik.module_clockin.data.entity.CreateClockinSplanClientEntity

import clockin.api.ClockinPlanApi as ClockinApiService

class ClockinPlanApi(private val network: ClockinApiService) {
    fun listPlans(requestBody: Map<String, Any>) = network.changePlanStatus(requestBody)
    fun queryPlans(requestBody: Map<String, Any>) = network.checkTimeOverlap(requestBody)
    fun createPlan(requestBody: CreateClockinSplanClientEntity) = network.addPlan(requestBody)
    fun getPlanDetail(requestBody: Map<String, Any>) = network.getPlanDetail(requestBody)
    fun updatePlan(requestBody: Map<String, Any>) = network.uploadPlanGps(requestBody)
    fun getPlanIndex(requestBody: Map<String, Any>) = network.getPlanIndex(requestBody)
    fun getPlanRouteDetail(requestBody: Map<String, Any>) = network.getPlanRouteDetail(requestBody)
    fun deletePlan(requestBody: Map<String, Any>) = network.signPlan(requestBody)
    /**
     * Takes a map of String values only, unlike the other methods, which take Map<String, Any> or
     * an entity.
     */
    fun getClient(requestBody: Map<String, String>) = network.searchCustomVisit(requestBody)

}
