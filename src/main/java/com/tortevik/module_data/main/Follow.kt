/*
 * Holds an id and title pair; toString prints both in brackets.
 */
package com.tortevik.module_data.main

class Follow(
    var id: Int, var title: String
) {
    override fun toString(): String {
        return "Follow[id = " + id + ", title = " + title + "]"
    }
}
