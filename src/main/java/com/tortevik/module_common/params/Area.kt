/*
 * Leaf of the address tree: a named, coded area that a picker shows by its name.
 */
package com.tortevik.module_common.params

import java.io.Serializable
import picker.PickerItem

/**
 * The countries list is private and read only by toString.
 */
class Area @JvmOverloads constructor(val name: String="",
           val code: String="",
           private val countries: List<Any> = mutableListOf()):Serializable,PickerItem{

    override fun pickDisplayName(): String = name

    override fun toString(): String {
        return "Area(name='$name', code='$code', countries=$countries)"
    }
}
