/*
 * Pairs one NumberInfo with a mutable Field list that callers may change.
 */
package com.tortevik.wcy.employee.task.data.entity

data class TaskNumberInfo(
    val info: NumberInfo,
    val field_name: MutableList<Field>
)
