/*
 * Package option with its price as a string and a nullable discount that can be reassigned;
 * isCheck starts false.
 */
package com.tortevik.wcy.employee.administration.data.entity

class Voice(
        val id:Int,
        val voice_name:String,
        val money:String,
        val status:Int,
        val minute:Int,
        val valid_day:Int,
        val line_status:Int,
        var discount: Discount?
){
    var isCheck = false
}
