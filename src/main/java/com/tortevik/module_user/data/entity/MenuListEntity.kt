/*
 * Wraps one non-null Data; unlike the classes it holds, it is not Serializable.
 */
package com.tortevik.module_user.data.entity

data class MenuListEntity(
    var data: Data,
)
