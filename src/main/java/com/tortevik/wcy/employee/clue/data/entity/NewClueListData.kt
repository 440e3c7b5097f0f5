package com.tortevik.wcy.employee.clue.data.entity

/**
 * 线索公海 新线索
 *
 */
data class NewClueListData(
    var current_page:Int,
    var last_page:Int,
    var total:Int,
    var list:kotlin.collections.List<NewClueItem>?
)
