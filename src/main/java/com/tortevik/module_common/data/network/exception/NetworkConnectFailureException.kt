package com.tortevik.module_common.data.network.exception

/**
 * 无网络。
 */
class NetworkConnectFailureException(var msg : String): RuntimeException(msg) {
}
