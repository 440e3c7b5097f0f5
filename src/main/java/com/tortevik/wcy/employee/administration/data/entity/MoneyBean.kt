/*
 * The field named list holds a single UserMoney object, not a collection.
 */
package com.tortevik.wcy.employee.administration.data.entity

class MoneyBean(
    val list: UserMoney
)
