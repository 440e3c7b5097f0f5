package com.tortevik.wcy.company.data.entity

/**
 * 分配坐席成员
 */
data class AllocationOfSeatsUser(
        var list: List<SeatsUser>,
        var unassigned_seats: String
)
