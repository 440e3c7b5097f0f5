/*
 * Maps each product item, in order, to a submit item.
 */
package com.tortevik.wcy.employee.company.data.entity

object ProductDataProcesor {
    fun processSubmitProductData(localData: List<ProductItem>): List<SubmitProductItem> {
        val rr = localData.map {
            // Throws NullPointerException on a null product_id, total_price or name.
            SubmitProductItem(
                it.product_id!!,
                it.number,
                it.total_price!!,
                it.name!!
            )
        }
        return rr;
    }
}
