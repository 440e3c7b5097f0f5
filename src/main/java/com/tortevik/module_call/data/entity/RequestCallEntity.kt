/*
 * Holds one call request result; only custom_name may be null, and every other field must be
 * supplied.
 */
package com.tortevik.module_call.data.entity

data class RequestCallEntity(
    val call_id: String,
    val show_status: Int,
    val custom_name: String?,
    val time: Int,
    val free_min: Int,
    val msg: String,
    val tel_x: String,
    val resumePhone: String,
    val code: Int
)
