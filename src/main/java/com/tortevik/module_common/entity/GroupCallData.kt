/*
 * Wraps a single nullable GroupCallTask as a data holder.
 */
package com.tortevik.module_common.entity

data class GroupCallData(
    var task: GroupCallTask?,
)
