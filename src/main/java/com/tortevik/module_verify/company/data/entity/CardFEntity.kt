/*
 * Carries card and name strings with a url, unlike CardBEntity.
 */
package com.tortevik.module_verify.company.data.entity

data class CardFEntity(
    val card: String,
    val name: String,
    val url: String
)
