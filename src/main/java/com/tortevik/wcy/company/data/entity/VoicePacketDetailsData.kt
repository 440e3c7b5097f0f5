package com.tortevik.wcy.company.data.entity

//语音包
data class VoicePacketDetailsData(
    var list: MutableList<VoicePacketDetailsItem>,
    var volid_time_list : MutableList<ValidTimeList>,
    var unassigned_seats: String
)
