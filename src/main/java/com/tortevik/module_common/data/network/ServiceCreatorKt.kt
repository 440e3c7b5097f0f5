/*
 * Timeout seconds for the clients, and the log tag.
 */
package com.tortevik.module_common.data.network

internal const val CONNECT_TIMEOUT = 20L

internal const val READ_TIMEOUT = 20L

internal const val WRITE_TIMEOUT = 10L

internal const val TAG = "ServiceCreator -"
