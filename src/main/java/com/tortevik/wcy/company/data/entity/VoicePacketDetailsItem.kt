/*
 * One user's row: free, consumed and bought minutes as strings, plus nickname, role and mobile.
 */
package com.tortevik.wcy.company.data.entity

data class VoicePacketDetailsItem(
    var user_nickname: String,
    var user_id: String,
    var free_min: String,
    var consume_min: String,
    var buy_min: String,
    var role_name: String,
    var mobile: String
)
