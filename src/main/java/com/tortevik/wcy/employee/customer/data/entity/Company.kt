/*
 * Read-only company record made up only of integer ids and flags.
 */
package com.tortevik.wcy.employee.customer.data.entity

class Company(
    val id:Int,
    val sea_switch:Int,
    val customer_group_type:Int,
    val user_id:Int
) {
}
