package com.tortevik.wcy.employee.administration.data.entity

/**
 * person is a list, so a role can have several heads or none.
 */
class RoleInfoBean(
    val id: Int,//角色ID
    val parent_id: Int,//父级ID
    val create_time: Long,//分组时间
    val name: String,//职位名称
    val parent_name: String,//父级名称
    val personnel_num: Int,//人员数量
    val person: List<Person> //职位的负责人
)
