package com.tortevik.wcy.company.data.entity

/**
 * cycle_num and buy_num are strings and need parsing before any arithmetic.
 */
class VoiceInfoBean(
        val id: Int,//语音包Id
        val charge_model: Int,//计费模式（1：周计费，2：月计费，3：年计费）
        val voice_name: String,//（语音包名）
        val money: String,//开通金额
        val cycle_num: String,//开通周期（总的2周）
        val buy_num: String//周期数量（0，1，2，3）
)
