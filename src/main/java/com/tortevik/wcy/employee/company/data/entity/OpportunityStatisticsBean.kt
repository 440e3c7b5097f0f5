package com.tortevik.wcy.employee.company.data.entity

/**
 * 商机统计
 */
class OpportunityStatisticsBean(
    val funnel_list: List<com.tortevik.wcy.employee.company.data.entity.Funnel>,
    val stage_list: MutableList<Stage>
)
