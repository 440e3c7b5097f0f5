/*
 * One page of task rows kept as raw JSON objects; list may be null.
 */
package com.tortevik.wcy.employee.task.data.entity

import com.google.gson.JsonObject

data class TaskDetail(
    var total: String,
    var last_page: Int,
    var current_page: String,
    var list: List<JsonObject>?,
    var field: List<DynamicField>
)
