package com.tortevik.wcy.employee.administration.data.entity

/**
 * Shares Children's id, parent_id, create_time and name, without counts or isCheck.
 */
class Parent(
    val id: Int, //子账号id
    val parent_id: Int, //父账号id
    val create_time: Long, //创建日期
    val name: String //小组名称
)
