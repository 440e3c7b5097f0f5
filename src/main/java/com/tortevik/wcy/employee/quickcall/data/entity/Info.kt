/*
 * One record from the number-info query, carried inside NumberInfo to the call info dialog.
 */
package com.tortevik.wcy.employee.quickcall.data.entity

data class Info(
        val id: Int,
        val mobile: String,
        val custom_name: String,
        val custom_type: Int,
        val show_status: Int,
        val call_status: Int,
        val call_duration: Int,
        val create_time: Long,
        val type: Int
)
