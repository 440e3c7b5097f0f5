/*
 * Holds a nullable integer code and a message, both reassignable.
 */
package com.tortevik.wcy.employee.customer.data.entity

data class AddSeaNumber(
    var code:Int?,
    var msg:String?
)
