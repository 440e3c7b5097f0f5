/*
 * Carries call summary figures: counts stay non-null Int, while rates, durations and consumption
 * values stay nullable String text.
 */
package com.tortevik.module_call.data.entity

/**
 * Every property is a var, so changing one also changes equals and hashCode for instances already
 * used as keys.
 */
data class OverviewInfoBean(
    var count: Int,
    var call_status_0: Int,
    var call_status_2: Int,
    var caller_connected_count: Int,
    var caller_connected_rate: String?,
    var callee_connected_count: Int,
    var callee_connected_rate: String?,
    var call_minutes: Int,
    var call_duration_avg: String?,
    var call_duration_transfer: String?,
    var account_consume: String?,
    var rebate_account_consume: String?,
    var missed_status_1: Int,
    var missed_status_2: Int,
    var missed_status_3: Int,
    var missed_status_4: Int,
    var missed_status_5: Int,
    var missed_status_6: Int,
    var missed_status_9: Int
)
