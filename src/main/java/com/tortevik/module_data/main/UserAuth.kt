/*
 * Holds an id and name pair; both properties stay mutable after construction.
 */
package com.tortevik.module_data.main

class UserAuth(
    var id: Int, var name: String
) {
    override fun toString(): String {
        return "UserAuth[id = " + id + ", name = " + name + "]"
    }
}
