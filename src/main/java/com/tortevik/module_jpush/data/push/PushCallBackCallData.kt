/*
 * Holds a call-back push payload, with Gson reading call_type into dialType, and turns it into a
 * CallAction with source push_call.
 */
package com.tortevik.module_jpush.data.push

import com.google.gson.annotations.SerializedName
import com.tortevik.module_common.utils.CallAction
import com.tortevik.module_common.utils.DialType

/**
 * 电话推送（回拨方式）
 */
data class PushCallBackCallData(
    val mobile: String?,  //回电手机号
    @SerializedName(value = "call_type")
    val dialType: String?, //拨打类型
    val id: String?,      //拨打ID
    val list_id: Int?,    //选号ID
    val list_type: Int?    //选号类型
) {
    fun toCallAction(): CallAction? {    //返回拨号操作事件
        // Returns null when mobile is missing or when DialType.fromType gives null for dialType.
        mobile ?: return null
        val type = DialType.fromType(dialType) ?: return null
        // 选号ID与选号类型都为0时不带选号信息
        if (list_id == 0 && list_type == 0) {
            return CallAction(
                number = mobile,
                dialType = type,
                source = "push_call",
                tag = id
            )
        }
        // Reached when either list value is nonzero or null; for example, list_id 3 and list_type
        // 0 pass 3 and "0".
        return CallAction(mobile, type, "push_call", id, list_id, list_type.toString())
    }
}
