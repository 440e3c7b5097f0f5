package com.tortevik.wcy.company.data.entity

/**
 * 坐席分配结果
 */
data class AllocationOfSeatsResult(
    var status: Int,
    var unassigned_seats: String,   //您未分配的坐席数量
    var num: String,
    var message: String
)
