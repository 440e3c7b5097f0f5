package com.tortevik.module_data.message

// 模块的数据类
data class ModuleData(
    val iconRes: Int,  // 图标资源ID
    val name: String,  // 模块名称
    var isVisible: Boolean = true // 默认显示
)
