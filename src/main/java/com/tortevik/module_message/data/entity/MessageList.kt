package com.tortevik.module_message.data.entity

data class MessageList(val id:Int,val title:String,val type:Int,var is_show:Int)
