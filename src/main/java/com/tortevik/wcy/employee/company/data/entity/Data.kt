package com.tortevik.wcy.employee.company.data.entity

/**
 * 商机阶段（销售阶段列表 SaleData 的一项）
 */
class Data(val id: Int, val name: String)
