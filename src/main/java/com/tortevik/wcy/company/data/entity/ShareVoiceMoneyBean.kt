package com.tortevik.wcy.company.data.entity

/**
 * Amounts stay strings; oil_pack nests a ShareVoiceInfoBean, not a ShareIxmeLin.
 */
class ShareVoiceMoneyBean(
        var pay_money: String,
        var total_money: String,
        var buy_str: String,
        var oil_pack: ShareVoiceInfoBean)
