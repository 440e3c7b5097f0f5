package com.tortevik.module_clockin.data.entity

/**
 * CompanyManageSearch
 * 企业管理-企业管理-搜索(快速调动按搜索下拉)
 */
data class CompanyManageSearch(var list:List<ManagerSearchItem>)
