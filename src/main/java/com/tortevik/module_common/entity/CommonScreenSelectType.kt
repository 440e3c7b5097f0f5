package com.tortevik.module_common.entity

/**
 * Every exhaustive when over this enum must handle any added constant.
 */
enum class CommonScreenSelectType {
    //只能单选
    SINGLE,
    //只能多选
    MULTI,
    //即能多选又能单选
    ALL_AND_MULTI
}
