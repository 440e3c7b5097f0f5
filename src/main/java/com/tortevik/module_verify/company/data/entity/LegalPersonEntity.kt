/*
 * Pairs one LegalPersonArr record with a url string, both declared non-null.
 */
package com.tortevik.module_verify.company.data.entity

data class LegalPersonEntity(
	val data_arr: LegalPersonArr,
	val url: String
)
