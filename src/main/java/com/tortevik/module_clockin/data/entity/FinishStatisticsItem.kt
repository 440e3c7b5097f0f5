/*
 * Holds one user's finished and unfinished amounts, both as Float values.
 */
package com.tortevik.module_clockin.data.entity

data class FinishStatisticsItem(
    var user_nickname: String,
    var user_id: String,
    var finished: Float,
    var unfinished: Float)
