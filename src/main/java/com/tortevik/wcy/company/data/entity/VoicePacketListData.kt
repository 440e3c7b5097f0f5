package com.tortevik.wcy.company.data.entity

//语音包
data class VoicePacketListData(
    var list: MutableList<VoicePacketItem>
)
