/*
 * Holds one payment record: the amount as text, the status, and the pay type both as a string and
 * as an Int. Its timestamps are held as Long.
 */
package com.tortevik.wcy.company.data.entity

data class PayRecordItem(
    var id: String,
    var create_time: Long,
    var money: String,
    var receiving_subject: String,
    var status: Int,
    var cancel_time: Long,
    var msg: String,
    var pay_type: String,
    var pay_type_int: Int,
    var pay_url: String,
)
