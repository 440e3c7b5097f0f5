package com.tortevik.wcy.employee.administration.data.entity

/**
 * A mutable data class holding order_id and need_pay, both as Strings.
 */
data class NewRechargBean(
    var order_id:String,
    var need_pay:String
)
