/*
 * Groups three payment channel values: the public account, alipay and wechat.
 */
package com.tortevik.wcy.employee.administration.data.entity

class PaywayBean(
        val public_account: Account,
        val alipay: Alipay,
        val wechat: Wechat
)
