/*
 * Pairs an optional id, null by default, with a mutable list of Communication entries. Java
 * serialization of it also needs each Communication to be serializable.
 */
package com.tortevik.module_common.entity

import com.tortevik.module_data.main.Communication
import java.io.Serializable

class CommonAddContactsInfo(
    var id: Int? = null,var contactsList: MutableList<Communication>) : Serializable {
    override fun toString(): String {
        return "CommonAddContactsInfo = [id = $id, contactsList = $contactsList]"
    }
}
