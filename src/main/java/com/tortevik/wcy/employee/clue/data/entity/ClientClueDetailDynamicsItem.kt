/*
 * Groups clue dynamics records under one add_time, which may be null.
 */
package com.tortevik.wcy.employee.clue.data.entity

data class ClientClueDetailDynamicsItem(
    var add_time: String?,
    var list: MutableList<ClientClueDetailDynamics>
)
