/*
 * Immutable record where only user_id is an Int; every count and connect_rate are strings that
 * callers must parse before doing arithmetic.
 */
package com.tortevik.wcy.employee.task.data.entity

data class Info(
    val user_id: Int,
    val num: String,
    val user_nickname: String,
    val mobile: String,
    val call_num: String,
    val connect_num: String,
    val connect_rate: String,
    val no_call: String
)
