package com.tortevik.module_clockin.data.entity

/**
 * CompanyManageFinishStatisticsEntity
 * 企业管理(企业管理，主页)-完成统计-list
 */
data class CompanyManageFinishStatisticsEntity(var list:List<FinishStatisticsItem>)
