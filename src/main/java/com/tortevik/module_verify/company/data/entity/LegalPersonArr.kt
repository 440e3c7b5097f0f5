/*
 * Groups a company name, legal person and idcard as three non-null strings.
 */
package com.tortevik.module_verify.company.data.entity

data class LegalPersonArr(
	val company_name: String,
	val legal_person: String,
	val legal_person_idcard: String
)
