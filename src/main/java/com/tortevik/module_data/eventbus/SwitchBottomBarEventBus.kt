/*
 * Mutable data class holding one String, barName; equality compares that value.
 */
package com.tortevik.module_data.eventbus

data class SwitchBottomBarEventBus(var barName: String)
