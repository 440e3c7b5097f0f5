/*
 * Holds one page of call records plus total and page counters.
 */
package com.tortevik.wcy.employee.quickcall.data.entity

data class CallBean(
        val list: List<CallList>,
        val total: Int,
        val last_page: Int,
        val current_page: Int
)
