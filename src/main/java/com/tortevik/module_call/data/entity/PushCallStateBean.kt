/*
 * Holds a pushed call's overtime flag; only 1 counts as effective.
 */
package com.tortevik.module_call.data.entity

data class PushCallStateBean(
    val is_overtime: Int? = null
) {
    fun isEffective(): Boolean {
        return is_overtime == 1
    }
}
