/*
 * Uploads one GPS record for a plan in the background. Callers enqueue an Intent carrying a
 * RecordPlanGpsData under "record_plan_gps_data". onHandleWork reads it, and uploadLocation
 * flattens it into a map, sends it through updatePlan and subscribes with LocationUploadObserver.
 */
package com.tortevik.module_clockin.service

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import clockin.api.ClockinPlanApi as ClockinApiService
import app.clockin.api.ClockinPlanApi
import app.util.LogUtils
import com.tortevik.module_clockin.data.params.RecordPlanGpsData
import com.tortevik.module_common.data.network.ServiceCreator
import dagger.hilt.android.AndroidEntryPoint
import common.ktx.RxHelper

@AndroidEntryPoint
class UploadLocationJobService : JobIntentService() {
    /**
     * Built directly from ServiceCreator when the service instance is created, rather than
     * supplied by Hilt.
     */
    private val repository = ClockinPlanApi(ServiceCreator().create(ClockinApiService::class.java))
    companion object{
        // Every enqueue uses job ID 1, which JobIntentService expects to stay the same for one
        // service class.
        fun enqueue(context: Context, work: Intent) {
            JobIntentService.enqueueWork(context, UploadLocationJobService::class.java, 1, work)
        }
    }

    override fun onHandleWork(intent: Intent) {
        // If the extra is absent, casting null to this non-null type throws, so callers must
        // always set it.
        val paramData = intent.getSerializableExtra("record_plan_gps_data") as RecordPlanGpsData
        uploadLocation(paramData)
    }


    private fun uploadLocation(paramData: RecordPlanGpsData) {
        LogUtils.logInfo("uploadLocation===$paramData")
        // Builds the request body field by field; status stays an Int while the other values are
        // strings.
        val params = mapOf(
            "id" to paramData.id,
            "lng" to paramData.lng,
            "lat" to paramData.lat,
            "addr" to paramData.addr,
            "action" to paramData.action,
            "status" to paramData.status
        )
        val observable = repository.updatePlan(params)
        RxHelper.wrap(observable)
            .subscribe(LocationUploadObserver())
    }
}
