package com.tortevik.wcy.employee.clue.data.entity

import java.io.Serializable

//跟进状态，跟进条件
data class ClientClueDetailCustomColour(
    var id: Int,
    var name: String
) : Serializable {
    //默认不选中
    var select: Boolean = false
}
