package com.tortevik.wcy.employee.administration.data.entity

/**
 * 职能列表-详情-负责人列表对象
 */
class Person(
        val user_nickname: String  //人员名称
)
