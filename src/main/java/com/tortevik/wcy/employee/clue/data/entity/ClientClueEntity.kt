package com.tortevik.wcy.employee.clue.data.entity

/**
 *@Description:

    list 列表 list
 */
data class ClientClueEntity(var list:kotlin.collections.List<List>)
