package com.tortevik.module_common.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 筛选弹窗数据
 */
data class FilterPopwParams(
    var name: String,//筛选条件名称
    // 对应请求参数
    var submitParamName: String,
    var isDefaultFirst: Boolean,//是否默认选中第一项
    var isMulti: Boolean,//是否多选还是单选
    var isInvertSelection: Boolean,//是否反选
    var list: MutableList<FilterCheckItem>,
    var hintVal: String,
    var inputVal: String,//input输入框的内容
    var startDate: String,
    var endDate: String,
    override val itemType: Int,
) : MultiItemEntity
