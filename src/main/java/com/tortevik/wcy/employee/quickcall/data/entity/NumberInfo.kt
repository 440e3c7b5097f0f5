/*
 * Wraps the list of Info entries the call info dialog receives.
 */
package com.tortevik.wcy.employee.quickcall.data.entity

data class NumberInfo(
        val list: List<Info>
)
