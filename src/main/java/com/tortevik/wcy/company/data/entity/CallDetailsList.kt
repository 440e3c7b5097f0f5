package com.tortevik.wcy.company.data.entity

/**
 *通话记录对象
 */
data class CallDetailsList(
    var list: List<CallDetaisItem>,
    var sum_total_num: String,//	总呼叫数量
    var sum_connect_num: String//	总接通数量
)
