/*
 * Builds the JSON body for the next-call request from callData and sends it through
 * CallUtil.callApi.nextCall, with NextCallInfoObserver handling the result. The keys mobile,
 * next_id and next_type are always put in the map. The id key comes from a different CallData
 * field for each page type. The remaining filter keys are added only when their source field is
 * set and non-empty. CallData field names do not match the keys they fill; for example, region
 * goes to keywords and street goes to start_time.
 */
package com.tortevik.module_call.utils

import com.google.gson.Gson
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.help.CallDataHelper
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logError
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import app.util.CollectionUtil

/**
 * @ Description:本类为获取下一个电话的请求
 *
 */
class NextCallRequest(
    val callData: CallData,
    val callback: (Boolean) -> Unit
) : Runnable {

    override fun run() {
        logError("CallUtil - checkNextCall() 被调用 phoneNum = ${callData.phoneNumber}, id = ${callData.duration}, callType = ${callData.callType}")
        // Values are typed Any? because some entries may be null; Gson by default leaves null map
        // entries out of the JSON.
        val map = mutableMapOf<String, Any?>()
        map["mobile"] = callData.phoneNumber
        map["next_id"] = callData.duration
        // next_type is the server code for the current page, looked up in
        // CallDataHelper.pageCodes.
        map["next_type"] = CallDataHelper.pageCodes[callData.page]
        // Each page type keeps its list id in its own CallData field; other pages send no id key
        // at all.
        when (callData.page) {
            CallDataHelper.CallPage.CLUE -> {
                callData.bonus?.let {
                    map["id"] = it
                }
            }
            CallDataHelper.CallPage.UN_CALL -> {
                callData.weight?.let {
                    map["id"] = it
                }
            }
            CallDataHelper.CallPage.NEW_CLUE -> {
                callData.tier?.let {
                    map["id"] = it
                }
            }
            CallDataHelper.CallPage.UN_CONNECT -> {
                callData.score?.let {
                    map["id"] = it
                }
            }
            CallDataHelper.CallPage.CLIENT_CLUE -> {
                callData.level?.let {
                    map["id"] = it
                }
            }
            else -> {

            }
        }

        // Paging values are sent only when they are set.
        callData.count?.let {
            map["page"] = it
        }
        callData.limit?.let {
            map["limit"] = it
        }
        if (callData.region.isNotEmptyString()) {
            map["keywords"] = callData.region
        }
        if (callData.brand.isNotEmptyString()) {
            map["rbac_type"] = callData.brand
        }
        if (callData.source.isNotEmptyString()) {
            map["order"] = callData.source
        }
        if (callData.email.isNotEmptyString()) {
            map["custom_type"] = callData.email
        }
        if (callData.company.isNotEmptyString()) {
            map["call_status"] = callData.company
        }
        // Collections are sent as JSON arrays only when they are non-empty.
        if (CollectionUtil.isCollectionNotEmpty(callData.tagList)) {
            map["custom_grade"] = callData.tagList
        }
        if (CollectionUtil.isCollectionNotEmpty(callData.contactList)) {
            map["custom_status"] = callData.contactList
        }
        if (callData.province.isNotEmptyString()) {
            map["number_source"] = callData.province
        }
        if (callData.district.isNotEmptyString()) {
            map["is_mobile"] = callData.district
        }
        if (callData.street.isNotEmptyString()) {
            map["start_time"] = callData.street
        }
        if (callData.postcode.isNotEmptyString()) {
            map["end_time"] = callData.postcode
        }
        if (callData.extra2.isNotEmptyString()) {
            map["missed_status"] = callData.extra2
        }
        if (callData.extraNote.isNotEmptyString()) {
            map["timetype"] = callData.extraNote
        }
        if (callData.lastNote.isNotEmptyString()) {
            map["sort_type"] = callData.lastNote
        }
        // Subscribing starts the request; the observer fills callData and then invokes callback
        // with true or false.
        CallUtil.callApi.nextCall(
            Gson().toJson(map).toRequestBody("application/json".toMediaType())
        ).subscribe(NextCallInfoObserver(callData, callback))
    }
}
