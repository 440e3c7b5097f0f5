/*
 * A read-only price entry keyed by an Int id. Its money field stays a String.
 */
package com.tortevik.wcy.employee.administration.data.entity

class Discount(
    val id: Int,
    val voice_id: String, // 语音编号
    val money: String // 价格
)
