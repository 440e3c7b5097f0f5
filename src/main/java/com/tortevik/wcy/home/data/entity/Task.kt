/*
 * One page of TaskList items, with a mutable list, string total and current_page, and an Int
 * last_page.
 */
package com.tortevik.wcy.home.data.entity

data class Task(
    val total: String,
    val last_page: Int,
    val current_page: String,
    val list: MutableList<TaskList>
)
