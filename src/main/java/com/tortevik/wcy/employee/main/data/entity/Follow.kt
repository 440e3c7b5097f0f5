package com.tortevik.wcy.employee.main.data.entity

/**
 *   跟进实体类
 */
data class Follow(
    val id: Int,
    val start_time: Int,
    val end_time: Int,
    val title: String,
    val num: Int
)
