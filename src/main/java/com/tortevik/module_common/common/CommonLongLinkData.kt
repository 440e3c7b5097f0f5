package com.tortevik.module_common.common

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 长连接数据结构
 *
 * type : 类型
 * time : 时间
 * eventType : 事件类型
 * data : 主要数据
 *
 */
@StabilityInferred(parameters = 1)
data class CommonLongLinkData<T>(
    val type: String?,
    val time: String?,
    val eventType: String?,
    val data: T
)
