/*
 * Groups CommonScreenItem entries under a name, with chooseType giving their selection rule.
 */
package com.tortevik.module_common.entity

data class CommonScreenData(
    val name: String,
    val chooseType: CommonScreenSelectType,
    val list: List<CommonScreenItem>
)
