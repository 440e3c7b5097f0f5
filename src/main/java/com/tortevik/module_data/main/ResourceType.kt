/*
 * A plain holder of an id and a display name; toString prints both.
 */
package com.tortevik.module_data.main

/**
 * One resource type offered as a filter on clues.
 */
class ResourceType(
    val id: Int,
    val name: String
) {
    override fun toString(): String {
        return "ResourceType(id=" + id + ", name='" + name + "')"
    }
}
