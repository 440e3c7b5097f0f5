/*
 * Every field is a val, so the values are fixed once it is constructed.
 */
package com.tortevik.wcy.company.data.entity

class YjArrBean(
    val user_num: Int,
    val discount_id: Int,
    val discount_money: String,
    val money: String,
    val discount_name: String
)
