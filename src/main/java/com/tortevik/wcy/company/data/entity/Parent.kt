/*
 * Gives a named group its own id and parent_id, plus a replaceable list of UserItem members.
 */
package com.tortevik.wcy.company.data.entity

class Parent(
    val id: Int,
    val parent_id: Int,
    val create_time: Long,
    val name: String,
    var user_list: List<UserItem>,
)
