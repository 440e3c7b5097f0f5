/*
 * Holds the display state of one message row: icon, title, optional content, show flags, unread
 * count, divider height and type code.
 */
package com.tortevik.module_message.data.entity

import androidx.annotation.DrawableRes

data class MessageMainEntity(
    @DrawableRes val msgIcon: Int,
    val title: String,
    var content: String? = "",
    var isShowContent: Boolean = true,
    var isShowDot: Boolean = false,
    var messageCount: Int = 0,
    val dividingHeight: Float = 0.6F,
    val msgType: Int
)
