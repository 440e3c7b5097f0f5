/*
 * Groups money amounts held as strings, text fields, a cycle count, remaining days as an Int, and
 * four nested beans.
 */
package com.tortevik.wcy.company.data.entity

/**
 * A plain class rather than a data class, so it has no generated equals or copy.
 */
class VoiceMoneyBean(
    var yj_money:String,
    var pay_money:String,
    var total_money:String,
    var discount_money:String,
    var sc_str:String,
    var cg_str:String,
    var buy_str:String,
    var cycle_num:String,
    var surplus_day:Int,
    var sc_arr: ScArrBean,
    var cg_arr: CgArrBean,
    var yj_arr: YjArrBean,
    var voice_info: VoiceInfoBean
)
