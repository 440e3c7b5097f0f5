/*
 * One sales opportunity (商机) with its stage, title, amount, owner and contact.
 */
package com.tortevik.wcy.employee.company.data.entity

class Opportunity(
  val id: Int,
  val expect_deal_time: String?,
  val create_time: String?,//创建时间
  val stage_new_id: Int,//当前阶段
  val stage_id: String?, //商机阶段
  val title: String?,//标题
  val money: String?,
  val user_name: String?,
  val contact_name: String?
)
