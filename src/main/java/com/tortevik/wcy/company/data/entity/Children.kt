package com.tortevik.wcy.company.data.entity

/**
 * Holds one entry with a parent id and a user list; only user_list and isCheck can change.
 */
class Children(
    val id: String,
    val parent_id: Int,
    val children: Int,
    val personnel_num: String,
    val create_time: Long,
    val name: String,
    var user_list: List<UserItem>
) {
    var isCheck = false
}
