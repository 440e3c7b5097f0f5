/*
 * Describes one cycle of a voice package: start and validity times as Long, seat and minute
 * counts, and buy_min as text.
 */
package com.tortevik.wcy.company.data.entity

class PackVoiceCycle(
    val id: Int,
    val start_time: Long,
    val valid_time: Long,
    val unassigned_seats: Int,
    val free_min: Int,
    val consume_min: Int,
    val buy_min: String)
