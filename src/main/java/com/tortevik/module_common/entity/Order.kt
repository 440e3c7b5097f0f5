/*
 * Describes a named, typed option with a mutable check flag and code.
 */
package com.tortevik.module_common.entity

data class Order(val name: String, val type: String, var check: Boolean, var code: Int) {
}
