package com.tortevik.wcy.company.data.entity

//语音包
data class VoicePacketItem(
    var id: String,
    var seats: String,
    var unassigned_seats: String,
    var charge_model: Int,
    var valid_time: Long,
    var free_min: String,
    var buy_min: String,
    var warning_num: String,
    var normal_num: String,
    var voice_id: String,
    var voice_buy_num: Int,
    var valid_name: String,
    var voice_pack: PackVoiceEntity
)
