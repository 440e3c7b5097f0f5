/*
 * Per-user call statistics row; every count, duration and proportion is a String, so arithmetic
 * needs parsing first.
 */
package com.tortevik.wcy.company.data.entity

data class CallDetaisItem(
    var id: String,
    var user_id: String,
    var user_nickname: String,
    var mobile: String,
    var total_num: String,   //	通话次数
    var connect_num: String,//	有效接通次数
    var valid_duration: String,  //	有效接通时长
    var call_duration: String,//	总通话时长
    var proportion: String   //	接通占比
)
