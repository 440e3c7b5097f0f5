package com.tortevik.module_message.data.entity

data class MessageMainNumList(val title:String,val num:Int)
