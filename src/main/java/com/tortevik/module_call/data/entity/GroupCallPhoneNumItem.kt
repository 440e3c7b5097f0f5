/*
 * One record where mobile and custom_name may be null, while the three integer fields never are.
 */
package com.tortevik.module_call.data.entity

data class GroupCallPhoneNumItem(
    var id: Int,
    var mobile: String?,
    var custom_name: String?,
    var phone_state: Int,
    var show_status: Int
)
