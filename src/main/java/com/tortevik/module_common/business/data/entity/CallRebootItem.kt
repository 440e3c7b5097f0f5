/*
 * Pairs a type string with its description, as one entry in CallRebootList.
 */
package com.tortevik.module_common.business.data.entity

data class CallRebootItem(
    var type: String,
    var desc: String,
)
