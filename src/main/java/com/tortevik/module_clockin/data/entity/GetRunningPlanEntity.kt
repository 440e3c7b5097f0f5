/*
 * Wraps a plain list of strings in a single items property.
 */
package com.tortevik.module_clockin.data.entity

data class GetRunningPlanEntity(var items: List<String>)
