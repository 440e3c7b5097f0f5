package com.tortevik.wcy.employee.clue.data.entity

//联系人
data class ClientClueDetailContactsInfo(
    var id: Int,
    var contact_mobile: String,//电话
    var contact_name: String?,//联系人
    var contact_position: String?,//职务
    var contact_wechat: String?,//微信号
    var contact_email: String?,//邮箱
    var call_number:Int,//呼叫次数
    //1 主要联系人 0没有
    var show_status:Int
)
