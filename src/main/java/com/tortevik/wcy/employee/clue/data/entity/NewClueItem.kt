package com.tortevik.wcy.employee.clue.data.entity

import java.io.Serializable

/**
 * 线索公海 新线索
 *
 */
data class NewClueItem(
    var id: Int,
    var company_name: String,
    var call_number: Int,
    var call_status:Int
): Serializable
