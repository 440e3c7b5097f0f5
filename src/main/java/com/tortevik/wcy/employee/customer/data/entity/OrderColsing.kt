/*
 * One page of Bill items, with the total count and page numbers.
 */
package com.tortevik.wcy.employee.customer.data.entity

class OrderColsing(
    val list: List<Bill>,
    val total:Int,
    val last_page:Int,
    val current_page:Int
) {
}
