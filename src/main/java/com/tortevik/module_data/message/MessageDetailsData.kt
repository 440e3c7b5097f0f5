package com.tortevik.module_data.message

// 消息明细的数据类
data class MessageDetailsData(
    val id: String, // ID
    val type: Int   // 类型
)
