package com.tortevik.wcy.employee.clue.data.entity

//线索动态
data class ClientClueDetailDynamics(
    var id: Int,
    var title:String?,//标签
    var content: String?,//内容
    var create_time:String?,//首次跟进
    var user_nickname:String?,//负责人
    var add_time:String?
)
