/*
 * Holds a name, a typeVal string and a mutable isCheck flag.
 */
package com.tortevik.module_common.entity

data class FilterCheckItem(var name: String,var typeVal: String,var isCheck: Boolean)
