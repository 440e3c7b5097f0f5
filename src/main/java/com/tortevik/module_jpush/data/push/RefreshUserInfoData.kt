/*
 * Holds a user-info refresh push, with Gson reading change_type into dialType.
 */
package com.tortevik.module_jpush.data.push

import com.google.gson.annotations.SerializedName

/**
 * 更新用户信息
 */
data class RefreshUserInfoData(
    @SerializedName("change_type")
    val dialType: String?,
)
{
    /**
     * Builds an equal new copy.
     */
    fun toCallAction(): RefreshUserInfoData {
        return RefreshUserInfoData(dialType)
    }
}
