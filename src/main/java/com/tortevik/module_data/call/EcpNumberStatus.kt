/*
 * Holds one dial result: the dialed and called numbers, two descriptions and a code.
 */
package com.tortevik.module_data.call

data class EcpNumberStatus(
    //拨号号码
    var resumePhone: String,

    //被叫电话
    var bindNbr: String,

    //描述
    var resultdesc: String,

    //描述
    var msg: String,

    var code: String,
)
