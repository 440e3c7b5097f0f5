/*
 * Sends the selected labels to the server when submit is clicked, at most once per throttle
 * interval. The JSON body holds the customer id and the selected label ids, the request is bound
 * to the dialog's lifecycle, and the selected labels go to SubmitObserver.
 */
package com.tortevik.wcy.employee.clue.dialog

import android.view.View
import app.util.ActionThrottle
import com.google.gson.Gson
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailCustomColour
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import common.ktx.bindLifecycle

class SubmitClickListener(
    private val throttleMillis: Long,
    private val dialog: LabelDialog
) : View.OnClickListener {


    override fun onClick(v: View?) {
        if (ActionThrottle.isIntervalElapsed(throttleMillis)) {
            val params = mutableMapOf<String, Any>()
            params["id"] = dialog.customerId
            // Keeps only labels with select set, in adapter order; an empty selection still sends
            // an empty custom_colour array.
            val selectList = mutableListOf<ClientClueDetailCustomColour>().apply {
                dialog.adapter.data.forEach {
                    if (it.select) {
                        add(it)
                    }
                }
            }
            params["custom_colour"] = selectList.map {
                it.id
            }
            dialog.clueApi.editCustomerColour(
                Gson().toJson(params)
                    .toRequestBody(
                        "application/json".toMediaType()
                    )
            )
                .bindLifecycle(dialog)
                .subscribe(
                    SubmitObserver(
                        dialog,
                        selectList
                    )
                )
        }
    }


}
