/*
 * Read-only staff profile; isCheck is its one mutable field, starting false.
 */
package com.tortevik.wcy.employee.customer.data.entity

class Staff(
    val id:Int,
    val user_status:Int,
    val avatar:String,
    val user_nickname:String,
    val mobile:String,
    val role_name:String,
    val auth_status:Int
    ) {
    var isCheck:Boolean=false

}
