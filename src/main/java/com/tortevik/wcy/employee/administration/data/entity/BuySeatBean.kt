/*
 * A read-only result with an Int code; num and seat_num are kept as text, not numbers.
 */
package com.tortevik.wcy.employee.administration.data.entity

class BuySeatBean(
    val code: Int,
    val num: String,
    val seat_num: String // 可购买座席数
)
