/*
 * Mutable product row whose isChecked defaults to false and number to 1.
 */
package com.tortevik.wcy.employee.company.data.entity

import java.io.Serializable
import java.math.BigDecimal

/**
 * Equality compares all eight properties.
 */
data class ProductItem(
    var id: Int?,
    var name: String?,
    var price: BigDecimal?,
    var is_edit_price: Int?,
    var isChecked: Boolean = false,
    //表示是是否选中的
    var number: Int = 1,
    //数量
    var total_price: BigDecimal?,
    //总价
    var product_id: Int?, //提交的时候ID
) : Serializable
