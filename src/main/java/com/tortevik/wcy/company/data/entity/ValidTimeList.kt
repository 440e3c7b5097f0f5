package com.tortevik.wcy.company.data.entity

data class ValidTimeList(
        var id: String,
        var start_time: String,//生效时间
        var valid_time: String,//使用时长 分钟
        var is_valid: Int,//生效状态，0失效 1生效中 2未生效
        var refund_status: Int,    //是否可以打印语音包退款协议，0否 1是
) {
    /**
     * Only 0 and 2 get a hint; 1 and unknown values return an empty string.
     */
    val validHint: String
        get() = when (is_valid) {
            0 -> "（已失效）"
            2 -> "（未生效）"
            else -> ""
        }
}
