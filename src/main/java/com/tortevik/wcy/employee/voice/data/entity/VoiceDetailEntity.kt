/*
 * One page of ItemData with paging counters and status filter options.
 */
package com.tortevik.wcy.employee.voice.data.entity

data class VoiceDetailEntity(
    var list: List<ItemData>?,
    var total: Int,
    var last_page: Int,
    var current_page: Int,
    var status_arr: List<StatusArr>?,
)
