/*
 * Holds one search result row pairing a staff member with a customer and branch; count is kept as
 * a String.
 */
package com.tortevik.module_clockin.data.entity

data class ManagerSearchItem (
    var user_id: String,
    var user_nickname: String,
    var count: String,
    var role_name:String,//外销专员
    var custom_id:String,//客户id
    var custom_name:String,//客户名
    var company_name:String,//分公司名
    var custom_addr :String,//客户地址
)
