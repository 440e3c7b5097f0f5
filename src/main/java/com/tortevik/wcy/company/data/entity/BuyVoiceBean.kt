/*
 * Not a data class, so equality compares references, not field values.
 */
package com.tortevik.wcy.company.data.entity

class BuyVoiceBean(
    var status: Int,
    var first_data: String,
    var buy_min: String,
    var sc_str: String,
    var message: String,
    var share_id: String,
    var num: Int
)
