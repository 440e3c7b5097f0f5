package com.tortevik.wcy.employee.company.data.entity

import java.io.Serializable

/**
 *订单详情
 */
class BillInfo(
  val id: Int,
  val user_id: Int,
  val contacts_id: Int,
  val customer_id: Int,
  val show_status: Int,
  val contract_number: String,//合同编号
  val create_time: String,//创建时间
  val deal_time: String,//成交时间
  val deal_money: String,//成交金额
  var collection_status: Int,//是否回款
  var collection_time: String,//回款时间
  val custom_name: String,//客户名称
  val custom_type: Int,//客户类型 1 个人客户 2 企业客户
  val remarks: String,//订单备注
  val deal_title: String,//订单唯一标识
  val mobile: String,//客户电话
  val update_time: String,//修改时间
  val user_name: String,//负责人名字
  val contact_name: String,//联系人名称
  val custom_status_name: String,//客户状态名称
  val custom_grade_name: String,//客户等级名称
 var product_arr: MutableList<ProductItem>? //订单中的产品信息
) : Serializable
