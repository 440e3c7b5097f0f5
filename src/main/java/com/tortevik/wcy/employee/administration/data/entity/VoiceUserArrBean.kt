/*
 * Order summary with three nullable sections that can be reassigned (ScBean, CgBean, YjBean), and
 * with totals, balances, quantity and URL held as strings.
 */
package com.tortevik.wcy.employee.administration.data.entity

class VoiceUserArrBean(
        var sc_arr: ScBean?,
        var cg_arr:CgBean?,
        var yj_arr:YjBean?,
        val yj_money:String,
        val user_money:String,
        val user_balance:String,
        val frozen_balance:String,
        val voice_name:String,
        val total_money:String,
        val pay_money:String,
        val num:String,
        val url:String
)
