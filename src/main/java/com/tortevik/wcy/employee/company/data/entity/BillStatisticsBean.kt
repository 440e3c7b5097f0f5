package com.tortevik.wcy.employee.company.data.entity

/**
 * 订单汇总信息
 */
class BillStatisticsBean(
  val order_total: String,
  val collection_num: String,
  val no_collection_num: String,
  val collection_money: String,
  val order_total_money: String,
  val no_collection_money: String
)
