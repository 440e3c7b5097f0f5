package com.tortevik.wcy.company.data.entity

/**
 * As a data class, its equality covers name, num and the mutable rate.
 */
data class Contact(
    val name: String,
    val num: Int,
    var rate : Float
)
