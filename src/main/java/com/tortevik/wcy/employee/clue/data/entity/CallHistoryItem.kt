/*
 * Describes a single call history entry, with nullable remarks and recording link, plus a list of
 * colour tags.
 */
package com.tortevik.wcy.employee.clue.data.entity

import kotlin.collections.List
import com.tortevik.module_data.customer.TagData

data class CallHistoryItem(
    var user_nickname: String,
    var create_time: Long,
    var mobile: String,
    var call_duration: String,
    var custom_status: String,
    var custom_grade: String,
    var remarks: String?,
    var record_url: String?,
    var show_status:Int,
    var custom_colour_name: List<TagData>
)
