/*
 * Read-only opportunity: an integer id, with title, dates, money, creator, stage and contact as
 * strings.
 */
package com.tortevik.wcy.employee.customer.data.entity

class Opportunity(
    val id:Int,
    val title:String,
    val expect_deal_time:String,
    val money:String,
    val create_time:String,
    val update_time:String,
    val user_nickname:String,
    val stage_name:String,
    val contact_name:String
) {
}
