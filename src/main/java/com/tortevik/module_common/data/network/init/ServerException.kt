package com.tortevik.module_common.data.network.init

/**
 * The server answered with a code other than success; [code] and the message are the server's.
 */
class ServerException(val code: String, message: String) : RuntimeException(message)
