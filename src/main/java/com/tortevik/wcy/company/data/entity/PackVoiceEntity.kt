/*
 * Describes a voice package, with price, minutes and valid days as text and its options as integer
 * codes. It also carries its cycle list and one discount.
 */
package com.tortevik.wcy.company.data.entity

class PackVoiceEntity(
    val id: Int,
    val voice_name: String,
    val money: String,
    val minute: String,
    val valid_day: String,
    val type: Int,
    val purchase_limit: Int,
    val line_type: Int,
    val min_type: Int,
    val line_status: Int,
    val cycle_num: Int,
    val buy_num: Int,
    val describe: String,
    val charge_model: Int,
    val voice_buy_num: Int,
    val is_buy: Int,
    var cycle_list: List<PackVoiceCycle>,
    var discount: PackVoiceDiscount,
) {
    /**
     * This is not a constructor parameter, so every instance starts at 0 and callers set it
     * afterwards.
     */
    var isShow = 0
    var discount_money = ""
}
