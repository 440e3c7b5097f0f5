/*
 * Person record with free package minutes, plus an isCheck flag that can change and starts false.
 */
package com.tortevik.wcy.employee.administration.data.entity

class IxmeLinPersonnel(
    val id:Int,
    val user_nickname:String,
    val mobile:String,
    val pack_free_min:Int,
    val role_name:String,
    ){
var isCheck = false
}
