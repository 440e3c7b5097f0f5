/*
 * Wraps the list of connect log entries for a clue detail.
 */
package com.tortevik.wcy.employee.clue.data.entity

import kotlin.collections.List

data class ClientClueDetailConnectLog(

    var list: List<ClientClueDetailConnectLogInfo>,


    )
