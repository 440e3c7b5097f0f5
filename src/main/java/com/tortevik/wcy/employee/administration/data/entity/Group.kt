/*
 * A read-only pairing of an Int group id with its group_name.
 */
package com.tortevik.wcy.employee.administration.data.entity

class Group(
    val id: Int,
    val group_name: String
)
