/*
 * One follow entry: an Int id, start and end times, a title and a count.
 */
package com.tortevik.wcy.home.data.entity

data class Follow(
    val id: Int,
    val start_time: Int,
    val end_time: Int,
    val title: String,
    val num: Int
)
