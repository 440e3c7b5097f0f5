/*
 * Wraps the clue's contact records in one mutable, non-null list.
 */
package com.tortevik.wcy.employee.clue.data.entity

data class ClientClueDetailContactsEntity(
    var list: MutableList<ClientClueDetailContactsInfo>
)
