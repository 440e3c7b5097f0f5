/*
 * Holds one page of product items with paging counters.
 */
package com.tortevik.wcy.employee.company.data.entity

data class ProductList(
    var total: Int,
    var last_page: Int,
    var current_page: Int,
    var list: List<ProductItem>
)
