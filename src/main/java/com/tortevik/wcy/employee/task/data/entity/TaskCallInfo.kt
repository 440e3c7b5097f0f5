/*
 * Immutable record of five Int counts and three rates kept as strings.
 */
package com.tortevik.wcy.employee.task.data.entity

data class TaskCallInfo(
    val total_num: Int,
    val no_call_num: Int,
    val custom_num: Int,
    val connect_num: Int,
    val call_num: Int,
    val call_rate: String,
    val complete_rate: String,
    val conversion_rate: String
) {
    /**
     * Replaces the generated toString so the three rate strings appear in single quotes, making an
     * empty rate visible as call_rate=''.
     */
    override fun toString(): String {
        return "TaskCallInfo(total_num=$total_num, no_call_num=$no_call_num, custom_num=$custom_num, connect_num=$connect_num, call_num=$call_num, call_rate='$call_rate', complete_rate='$complete_rate', conversion_rate='$conversion_rate')"
    }
}
