/*
 * Middle level of the address tree: a city holding its areas, shown in pickers by its name.
 */
package com.tortevik.module_common.params

import java.io.Serializable
import picker.PickerItem

class City @JvmOverloads constructor(val name: String="",
                val code: String="",
                val areas: MutableList<Area>  = mutableListOf(),
                val parent_code: String = "",
) : Serializable,PickerItem{
    override fun pickDisplayName(): String = name

    override fun toString(): String {
        return "City(name='$name', code='$code', areas=$areas)"
    }
}
