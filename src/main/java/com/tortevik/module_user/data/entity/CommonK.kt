/*
 * Serializable data holder with a nullable Children2K, nullable icon and id, an Int defaultIcon,
 * and isDefault defaulting to true.
 */
package com.tortevik.module_user.data.entity

import java.io.Serializable

data class CommonK(
    var children: Children2K?,
    var icon: String?,
    var id: String?,
    var name: String,
    var defaultIcon:Int,
    var isDefault:Boolean=true,
):Serializable
