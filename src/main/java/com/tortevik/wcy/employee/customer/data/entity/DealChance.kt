/*
 * One page of Opportunity items, with the total count and page numbers.
 */
package com.tortevik.wcy.employee.customer.data.entity

class DealChance(
    val list: List<Opportunity>,
    val total:Int,
    val last_page:Int,
    val current_page:Int
) {
}
