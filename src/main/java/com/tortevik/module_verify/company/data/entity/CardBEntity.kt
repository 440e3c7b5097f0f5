/*
 * Carries only a url, unlike CardFEntity, which adds card and name.
 */
package com.tortevik.module_verify.company.data.entity

data class CardBEntity(
    val url: String
)
