package com.tortevik.wcy.company.data.entity

import java.io.Serializable

/**
 * Serializable data class of five strings, with the duration also kept as a string.
 */
data class GetPackPay(
    var id: String, var user_id: String, var user_nickname: String,
    var mobile: String, var call_duration_all: String):Serializable
