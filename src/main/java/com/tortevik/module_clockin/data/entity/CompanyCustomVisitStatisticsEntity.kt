package com.tortevik.module_clockin.data.entity

/**
 * CompanyCustomVisitStatisticsEntity
 * 企业管理-企业管理-客户拜访统计-list
 */
data class CompanyCustomVisitStatisticsEntity(var list:List<CustomVisitStatisticsItem>)
