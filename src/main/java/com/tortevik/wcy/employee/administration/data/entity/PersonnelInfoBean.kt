/*
 * Flat record of one person's ids, contact, role and status values; all thirteen fields are vals,
 * so an instance never changes after construction.
 */
package com.tortevik.wcy.employee.administration.data.entity

class PersonnelInfoBean(
    val id: Int,//人员ID
    val user_type: Int,//用户类型
    val parent_id: Int,//上级ID
    val role_parent_id: Int,
    val user_id: Int,//用户ID
    val mobile: String,//手机号
    val user_nickname: String,//用户名字
    val role_name: String,//角色名字
    val auth_status: Int,
    val user_status: Int,
    val role_id: Int,//角色ID
    val rbac_id: Int,
    val is_superior: Int

    )
