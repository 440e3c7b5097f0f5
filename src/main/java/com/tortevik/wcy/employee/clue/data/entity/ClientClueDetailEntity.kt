package com.tortevik.wcy.employee.clue.data.entity

import java.io.Serializable

/**
 *@Description: ClientClueDetailEntity
 */
data class ClientClueDetailEntity (
    var info: ClientClueDetailInfo,
    var data_arr: kotlin.collections.List<BaseInfoData>,
    var customer_next: CustomerNext
    ):Serializable
