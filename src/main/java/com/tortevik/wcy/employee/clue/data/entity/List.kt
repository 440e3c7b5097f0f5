/*
 * Plain mutable, serializable record of one entry's mobile, custom names, type and call counts.
 */
package com.tortevik.wcy.employee.clue.data.entity

import java.io.Serializable

/**
 * Only the grade and status names may be null.
 */
data class List(
    var id: Int,
    var mobile: String,
    var custom_grade_name: String?,
    var custom_status_name: String?,
    var custom_name: String,
    var custom_type: Int,
    var fallsea_time: String,
    var contact_num: Int,
    var call_number: Int,
) : Serializable
