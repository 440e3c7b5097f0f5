package com.tortevik.module_message.data.entity

import java.io.Serializable

data class MessageDetails(val id:Int,val title:String,val content:String,val create_time:String) :
    Serializable
