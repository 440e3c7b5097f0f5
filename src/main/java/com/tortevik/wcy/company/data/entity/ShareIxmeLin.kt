package com.tortevik.wcy.company.data.entity

/**
 * isCheck is a constructor property, so toggling it changes equals and hashCode.
 */
data class ShareIxmeLin(
        var id: Int,//展示单位用这个（列表里的id，查询费用和提交设置时提交）
        var voice_pack_id: Int,//跳转用这个（调接口时需要用到）
        var oil_name: String,//语音包名
        var money: String,//语音包金额
        var minute: Int,    //语音包时长
        var describe: String,//（共享模式 + 标签（热销）
        var isCheck: Boolean = false,//是否选中
)
