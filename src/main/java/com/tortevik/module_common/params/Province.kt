/*
 * Top level of the address tree: a province holding its cities, shown in pickers by its name.
 */
package com.tortevik.module_common.params

import java.io.Serializable
import picker.PickerItem

class Province @JvmOverloads constructor(
    val name: String="",
    val code: String="",
    val city: MutableList<City> = mutableListOf()
) :Serializable,PickerItem{
    override fun pickDisplayName(): String = name

    override fun toString(): String {
        return "Province(name='$name', code='$code', city=$city)"
    }

}
