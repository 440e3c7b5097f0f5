/*
 * Holds seat and balance figures as strings, with a separate count that can change.
 */
package com.tortevik.wcy.employee.administration.data.entity

//余额 跟单账号
class SeatBean(
        val total_num:String,
        val seat_num:String,
        val day:String,
        val seat_cost:String,
        val balance:String
){
    /**
     * Starts at 0 and is not set from the constructor.
     */
    var num = 0
}
