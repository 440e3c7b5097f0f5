/*
 * Holds a label id with its name and colour strings; toString quotes both strings.
 */
package com.tortevik.module_data.main

class Labels(
    val id : Int,
    val name : String,
    val colour : String
) {
    override fun toString(): String {
        return "Labels(id=" + id + ", name='" + name + "', colour='" + colour + "')"
    }
}
