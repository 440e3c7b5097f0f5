/*
 * Holds one company's details, its next_id, up_id and page values, and its phone entries.
 */
package com.tortevik.wcy.employee.clue.data.entity

/**
 * The same-package List class hides Kotlin's, so the phone list is typed as
 * kotlin.collections.List.
 */
data class NewClueDetailsEntity(
    var id: String,
    var company_name: String,
    var registe_date: String,
    var contact: String,
    var trade: String,
    var company_address: String,
    var next_id: Int,
    var up_id: Int,
    var page: Int,
    var koios_mobile: kotlin.collections.List<CluePhoneEntity>
)
