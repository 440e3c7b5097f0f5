/*
 * Three immutable string fields for one wechat payment channel entry.
 */
package com.tortevik.wcy.employee.administration.data.entity

class Wechat(
        val account_name: String,//名称
        val account: String,//详情
        val account_url: String//地址
)
