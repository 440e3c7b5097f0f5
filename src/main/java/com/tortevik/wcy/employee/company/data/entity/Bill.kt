package com.tortevik.wcy.employee.company.data.entity

/**
 * 订单列表中的bean
 */
class Bill(
  val id: Int,
  val deal_time: String?,
  val custom_name: String?,
  val contract_number: String?,
  val deal_money: String?,
  val collection_status: Int,
  val user_nickname: String?
)
