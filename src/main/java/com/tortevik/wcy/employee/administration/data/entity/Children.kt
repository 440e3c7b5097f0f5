package com.tortevik.wcy.employee.administration.data.entity

class Children(
    val id: Int, //子账号id
    val parent_id: Int, //父账号id
    val children: Int, //儿子数
    val personnel_num: Int, //小组人数
    val create_time: Long, //创建日期
    val name: String //小组名称
) {
    /**
     * Declared in the body, not the constructor, so every instance starts unchecked.
     */
    var isCheck = false
}
