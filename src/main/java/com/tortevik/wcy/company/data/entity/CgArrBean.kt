package com.tortevik.wcy.company.data.entity

/**
 * Immutable holder of a user count, a discount id and name, and money amounts kept as strings.
 */
class CgArrBean(
    val user_num: Int,
    val discount_id: Int, val discount_money: String,
    val money: String, val discount_name: String)
