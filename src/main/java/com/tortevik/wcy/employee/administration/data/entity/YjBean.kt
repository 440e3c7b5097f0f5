package com.tortevik.wcy.employee.administration.data.entity

//名片打印
class YjBean(
        val user_arr_name:List<String>,//套餐使用人
        val money:String,//花费金额
        val num:String,//购买数量
        val discount_name:String//套餐名字
)
