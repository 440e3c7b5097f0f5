/*
 * Wraps one non-null list of VisitStatisticsItem entries and holds no other properties.
 */
package com.tortevik.module_clockin.data.entity

data class CompanyVisitStatistics(
    var list: List<VisitStatisticsItem>
)
