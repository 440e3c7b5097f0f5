package com.tortevik.wcy.employee.company.data.entity

/**
 * 销售目标
 */

class SaleTarge(val month: String,
                val target_money: String,
                val completion_money: String,
                val completion_rate: String)
