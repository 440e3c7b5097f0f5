package com.tortevik.module_clockin.data.entity

/**
 * CompanyManageCustomVisitIndex
 * 企业管理-企业管理-客户拜访统计（客户拜访统计底下拜访类下）
 */
data class CompanyManageCustomVisitIndex(var custom_detail:CustomDetail,var list:List<CustomVisitItem>)
