package com.tortevik.wcy.home.data.entity

/**
 * Timestamps are Long, but distribution_time is held as a String.
 */
data class TaskList(
    val id: String,
    val company: Long,
    val task_name: String,
    val task_type: Int,//任务类型
    val resource_type: Int,//资源类型
    val task_state: Int,//任务状态
    val iphone_num: Int,//总号码数
    val show_status: Int,//显示状态
    val distribution_type: Int,//分配方式
    val user_id: Int,
    val ascription_type: Int,//资源归属类型
    val create_time: Long,//创建时间
    val update_time: Long,//修改时间
    val station_id: String,//岗位id
    val distribution_tmethod: Int,//分配方式
    val import_status: Int,//导入状态
    val nocall_num: Int,//未拨打数量
    val distribution_time: String,//自动分配生效时间
)
