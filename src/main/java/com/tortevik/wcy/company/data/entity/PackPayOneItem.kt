/*
 * Holds one record's id, creation time and call duration, all kept as strings.
 */
package com.tortevik.wcy.company.data.entity

data class PackPayOneItem(
    var id: String,
    var create_time: String,
    var call_duration: String,
)
