package com.tortevik.wcy.employee.company.data.entity

/**
 * An independent sea to switch to: type 1 is a department (role), type 2 a customer group.
 */
data class SeaEntity(val type: Int, val id: Int, val name: String?)
