/*
 * Pairs a list of Follow entries with an Int visit_num count.
 */
package com.tortevik.wcy.home.data.entity

data class NewFollowList(
    val list: List<Follow>,
    val visit_num: Int
)
