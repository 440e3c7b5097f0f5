/*
 * Holds a call push payload, with Gson reading call_type into dialType, and turns it into a
 * CallAction with source push_call that also carries call_id and show_seconds.
 */
package com.tortevik.module_jpush.data.push

import com.google.gson.annotations.SerializedName
import com.tortevik.module_common.utils.CallAction
import com.tortevik.module_common.utils.DialType

/**
 * 电话推送
 */
data class PushCallData(
    val mobile: String?,  //回电手机号
    @SerializedName(value = "call_type")
    val dialType: String?, //拨打类型
    val id: String?,      //拨打ID
    val list_id: Int?,
    val list_type: String?,
    val call_id: String?,
    val show_seconds: Int?
) {
    fun toCallAction(): CallAction? {
        // No action is built without a number, or without a dial type that DialType.fromType
        // recognises.
        mobile ?: return null

        val type = DialType.fromType(dialType) ?: return null

        // Selection info is passed only when both list values are non-null, so zero values still
        // count as present.
        return if (list_id == null || list_type == null) {
            CallAction(
                number = mobile,
                dialType = type,
                source = "push_call",
                tag = id,
                call_id = call_id,
                show_seconds = show_seconds
            )
        } else CallAction(mobile, type, "push_call", id, list_id, list_type, call_id, show_seconds)
    }
}
