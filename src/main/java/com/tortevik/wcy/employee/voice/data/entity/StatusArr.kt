/*
 * One status filter option with its code, label and selection flag.
 */
package com.tortevik.wcy.employee.voice.data.entity

data class StatusArr(
    var status: Int,
    var text: String,
    var isSelect: Boolean = false,
)
