/*
 * Carries the sip_host, telUser and telPwd strings, each nullable and fixed once constructed.
 */
package com.tortevik.module_call.data.entity

data class UpdateDirectSipInfoEntity(
    val sip_host: String?,
    val telUser: String?,
    val telPwd: String?
)
