package com.tortevik.wcy.company.data.entity

/**
 * Money and minute are strings here, unlike the Int minute in ShareIxmeLin.
 */
class ShareVoiceInfoBean(
        val id: Int,//语音包Id
        val voice_pack_id: Int,//语音包Id
        val oil_name: String,//（语音包名）
        val money: String,//开通金额
        val minute: String,//语音包时长
        val describe: String//（共享模式 + 标签（热销）
)
