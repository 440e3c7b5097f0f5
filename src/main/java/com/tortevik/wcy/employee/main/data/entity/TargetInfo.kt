package com.tortevik.wcy.employee.main.data.entity

/**
 *   目标的实体类
 */
data class TargetInfo(val target_arr: DataArr)
