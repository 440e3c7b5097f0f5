/*
 * Holds money, balance, frozen balance and a URL, each as a string.
 */
package com.tortevik.wcy.employee.administration.data.entity

class UserMoney(
        val user_money:String,
        val user_balance:String,
        val frozen_balance:String,
        val url:String
)
