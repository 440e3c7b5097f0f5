package com.tortevik.wcy.employee.clue.data.entity

import java.io.Serializable

/**
 *@Description: 客户基本信息
 */
data class ClientClueDetailInfo (
    var id: Int,
    var mobile: String?,
    var custom_name: String?,
    var call_number: Int,
    var custom_type: Int,
    var contact_num: Int,
    var fallsea_time : String?,
    var custom_colour_name : kotlin.collections.List<ClientClueDetailCustomColour>?,  //  客户颜色标签
    var custom_status_name : String?,
    var custom_grade_name : String?,
    var user_nickname : String?,
    var follow_name : String?,
    var follow_time : String?,
    var create_name : String?,
    var create_time : String?,
    var update_time : String?,
    var sea_number: Int?
) : Serializable
