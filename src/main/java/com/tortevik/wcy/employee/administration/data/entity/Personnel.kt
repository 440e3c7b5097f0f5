package com.tortevik.wcy.employee.administration.data.entity

/**
 * Status fields are plain Int codes; their meanings are listed beside each field.
 */
class Personnel(
        val id: Int,//人员ID
        val user_status: Int,//职位类型：0：普通成员；1：负责人；2：账号负责人
        val avatar: String,//用户图像
        val user_nickname: String,//名字
        val auth_status: Int,//账号状态：0：待激活；1：启用成功；2：停用
        val mobile: String,//手机号
        val user_id: Int,//用户ID
        val role_name: String//职位名字
)
