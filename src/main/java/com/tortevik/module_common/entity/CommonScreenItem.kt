/*
 * Pairs a name and a Labels value with a mutable check flag.
 */
package com.tortevik.module_common.entity

import com.tortevik.module_data.main.Labels

data class CommonScreenItem(
    val name: String,
    var check: Boolean,
    val labels: Labels
)
