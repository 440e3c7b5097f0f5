/*
 * Read-only customer group entry: id, owning company id and name.
 */
package com.tortevik.wcy.employee.customer.data.entity

class Customers(
val id:Int,
val company_id:Int,
val name:String
) {
}
