/*
 * Bundles a Company, lists of Roles and Customers, and two selected integer ids.
 */
package com.tortevik.wcy.employee.customer.data.entity

class ComSeaBean(
    val company_info:Company,
    val role_list:List<Roles>,
    val customer_group:List<Customers>,
    val role_id:Int,
    val customer_group_id:Int
) {
}
