/*
 * Holds one page of call history items with their paging counters.
 */
package com.tortevik.wcy.employee.clue.data.entity

import kotlin.collections.List

data class CallHistoryEntity(
    var list: List<CallHistoryItem>,
    var total: Int,
    var last_page: Int,
    var current_page: Int,
)
