/*
 * Serializable wrapper around an optional, mutable list of contact entries.
 */
package com.tortevik.module_call.data.entity

import com.tortevik.module_common.entity.CommonAddContactsInfo
import java.io.Serializable

class CallContactsList(
    var contacts: MutableList<CommonAddContactsInfo>? = null
) : Serializable
