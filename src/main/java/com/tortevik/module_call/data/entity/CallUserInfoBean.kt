/*
 * Serializable holder of a customer type with base-info and contact lists, both starting empty
 * rather than null.
 */
package com.tortevik.module_call.data.entity

import com.tortevik.module_common.entity.CommonAddContactsInfo
import com.tortevik.module_data.main.Communication
import java.io.Serializable

data class CallUserInfoBean(
        var customType: String? = null,
        var baseInfoList: MutableList<Communication> = ArrayList(),
        var contactsInfoList: MutableList<CommonAddContactsInfo> = ArrayList(),
): Serializable
