/*
 * Holds one discount tier tied to a user count, with both money amounts kept as strings.
 */
package com.tortevik.wcy.company.data.entity

class ScArrBean(
    val user_num: Int,
    val discount_id: Int,
    val discount_money: String,
    val money: String,
    val discount_name: String
)
