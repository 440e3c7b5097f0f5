/*
 * A read-only bean with a list of user names plus money, num and discount_name strings.
 */
package com.tortevik.wcy.employee.administration.data.entity

class CgBean(
    val user_arr_name: List<String>,
    val money: String,
    val num: String,
    val discount_name: String
)
