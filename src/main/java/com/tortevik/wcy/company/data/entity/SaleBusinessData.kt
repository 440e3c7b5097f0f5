/*
 * Sums up sales figures: an added count, two Contact values, the order count, and the order money
 * as text.
 */
package com.tortevik.wcy.company.data.entity

data class SaleBusinessData(
    val add_num: Int,
    val c_contact: Contact,
    val t_contact: Contact,
    val order_money: String,
    val order_num: Int,
)
