/*
 * Pairs a url with the license fields held in data_arr.
 */
package com.tortevik.module_verify.company.data.entity

data class BusinessLicenseEntity(
    val data_arr: BusinessLicenseArr,
    val url: String
)
