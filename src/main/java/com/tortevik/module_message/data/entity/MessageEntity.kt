package com.tortevik.module_message.data.entity

import androidx.annotation.DrawableRes

/**
 * 消息类型数据
 */
data class MessageEntity(@DrawableRes val icon: Int, val title: String, var content:String?="",var noReadNum: Int=0,val msgType:Int)
