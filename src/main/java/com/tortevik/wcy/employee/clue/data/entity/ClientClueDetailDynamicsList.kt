package com.tortevik.wcy.employee.clue.data.entity

/**
 *@Description:

    list 动态 list
 */
data class ClientClueDetailDynamicsList (var list:kotlin.collections.List<ClientClueDetailDynamics>)
