package com.tortevik.wcy.employee.main.data.entity

/**
 *   跟进List
 */
data class NewFollowList(
    val list: List<Follow>, val visit_num: Int
)
