package com.tortevik.module_message.data.entity

data class MessageListEntity(val list:List<MessageList>,val total:Int,val last_page:Int,val current_page:Int)
