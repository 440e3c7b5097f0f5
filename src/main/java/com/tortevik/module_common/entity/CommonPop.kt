/*
 * Groups a list of Order entries under a single name.
 */
package com.tortevik.module_common.entity

data class CommonPop(val name: String,val list: List<Order>)
