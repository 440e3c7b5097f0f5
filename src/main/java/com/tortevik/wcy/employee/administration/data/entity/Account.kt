/*
 * Holds an account's holder name, bank and account as read-only strings.
 */
package com.tortevik.wcy.employee.administration.data.entity

class Account(
    val account_name: String,
    val bank: String,
    val account: String
)
