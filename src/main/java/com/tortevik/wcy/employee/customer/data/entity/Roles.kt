package com.tortevik.wcy.employee.customer.data.entity

/**
 * A department (role) the customer can be put back under; only id and name are read.
 */
class Roles(
val id:Int,
val name:String
) {
}
