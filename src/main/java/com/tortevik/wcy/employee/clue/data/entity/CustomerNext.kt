package com.tortevik.wcy.employee.clue.data.entity

import java.io.Serializable

/**
 *@Description:

    customer_next object 上一个下一个 对象

    last_id 上一个客户ID
    next_id 下一个客户ID

 */
data class CustomerNext(var last_id:Int,var next_id:Int):Serializable
