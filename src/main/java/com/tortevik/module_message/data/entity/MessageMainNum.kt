package com.tortevik.module_message.data.entity

data class MessageMainNum(var remind_num:Int=0,val list:List<MessageMainNumList>)
