package com.tortevik.wcy.employee.clue.data.entity

/**
 *@Description:CluePhoneEntity
 */
data class CluePhoneEntity (
    var id: String,
    var custom_name:String,           // 客户名称
    var mobile:String,                // 客户电话
    var phone_state:Int,               // 呼叫状态
    var show_status:Int,
    var trade: String            // 所属行业
)
