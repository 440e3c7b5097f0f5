/*
 * Serializable wrapper around an optional, mutable list of Communication entries.
 */
package com.tortevik.module_call.data.entity

import com.tortevik.module_data.main.Communication
import java.io.Serializable

class CallCustomerInfoList(
    var infoList: MutableList<Communication>? = null
) : Serializable
