package com.tortevik.module_clockin.data.entity

/**
 * ClientEntity
 * 签到-签到客户
 */
data class ClientEntity(var list:List<ClientItem>)
