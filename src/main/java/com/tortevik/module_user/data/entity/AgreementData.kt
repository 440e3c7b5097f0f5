/*
 * Immutable value holder for two agreement text strings, compared by content.
 */
package com.tortevik.module_user.data.entity

data class AgreementData(val agreement: String, val relief_agreement: String)
