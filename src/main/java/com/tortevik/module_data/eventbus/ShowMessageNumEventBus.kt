/*
 * Mutable data class holding one String, messageNum; equality compares that value.
 */
package com.tortevik.module_data.eventbus

data class ShowMessageNumEventBus(var messageNum: String)
