/*
 * One named entry with an icon, visible by default, with an optional CommonGrandsonK beneath it.
 */
package com.tortevik.module_user.data.entity

import java.io.Serializable

data class CommonChildrenK(
    var id: String,
    var name: String,
    var icon: String,
    var defaultIcon: Int,
    var isVisible: Boolean = true,
    var children: CommonGrandsonK?
) : Serializable
