/*
 * Holds an Alipay account name, account and account URL as read-only strings.
 */
package com.tortevik.wcy.employee.administration.data.entity

class Alipay(
    val account_name: String,
    val account: String,
    val account_url: String
)
