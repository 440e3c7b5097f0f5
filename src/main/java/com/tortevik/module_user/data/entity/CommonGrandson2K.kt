/*
 * A leaf entry like CommonChildrenK, but every field except isVisible may be null.
 */
package com.tortevik.module_user.data.entity

import java.io.Serializable

data class CommonGrandson2K(
    var id: String?,
    var name: String?,
    var icon: String?,
    var defaultIcon: Int?,
    var isVisible: Boolean = true
) : Serializable
