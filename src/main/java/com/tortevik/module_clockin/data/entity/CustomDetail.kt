/*
 * Holds a customer's id, name, mobile and address, all non-null strings.
 */
package com.tortevik.module_clockin.data.entity

data class CustomDetail(
    var id: String,
    var custom_name: String,
    var mobile: String,
    var custom_addr: String
)
