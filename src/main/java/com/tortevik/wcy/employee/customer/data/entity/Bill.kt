/*
 * Read-only record: an integer collection status, with contract, times, amount and nickname as
 * strings.
 */
package com.tortevik.wcy.employee.customer.data.entity

class Bill(
    val collection_status:Int,
    val contract_number:String,
    val deal_time:String,
    val deal_money:String,
    val create_time:String,
    val user_nickname:String
)
