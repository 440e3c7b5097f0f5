/*
 * Non-null product line for submission; only number is var, so quantity can change after
 * construction.
 */
package com.tortevik.wcy.employee.company.data.entity

import java.math.BigDecimal

data class SubmitProductItem(val product_id: Int,
                             var number: Int,
                             val total_price: BigDecimal,
                             val name :String)
