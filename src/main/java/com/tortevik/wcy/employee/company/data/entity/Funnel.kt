package com.tortevik.wcy.employee.company.data.entity

import java.math.BigDecimal

/**
 *商机的漏斗信息
 */
class Funnel(
  val id: Int,
  val name: String, //阶段名字
  val num: String,
  val rate: BigDecimal //转化率
)
