/*
 * Staff row for StaffInfoAdapter, where is_show 0 selects the first status label.
 */
package com.tortevik.wcy.employee.remind.data.entity

class Staff(
    val is_show: Int,
    val avatar: String,
    val user_nickname: String,
)
