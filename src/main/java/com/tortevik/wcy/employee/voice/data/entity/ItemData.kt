/*
 * One voice package row, where status may be null.
 */
package com.tortevik.wcy.employee.voice.data.entity

data class ItemData(
    var id: Long,
    var free_min: Int,
    var buy_min: Int,
    var start_time: Long,
    var valid_time: String,
    var status: String?,
    var voice_name: String,
)
