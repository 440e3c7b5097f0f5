package com.tortevik.wcy.company.data.entity

/**
 * Data class holding only a mutable integer status code.
 */
data class IsSetResourceEntity(
 var status_code: Int
)
