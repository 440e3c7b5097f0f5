/*
 * Serializable record of a named field, its short name and a nullable value.
 */
package com.tortevik.wcy.employee.clue.data.entity

import java.io.Serializable

data class BaseInfoData(
    var field_name: String,
    var field_short: String,
    var value: String?,
):Serializable
