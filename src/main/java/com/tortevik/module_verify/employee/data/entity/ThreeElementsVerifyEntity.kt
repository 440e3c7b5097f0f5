/*
 * Pairs an optional message with a mutable integer code.
 */
package com.tortevik.module_verify.employee.data.entity

data class ThreeElementsVerifyEntity (
    var msg: String?,
    var code: Int
)
