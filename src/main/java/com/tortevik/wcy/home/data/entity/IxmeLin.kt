/*
 * Pairs two Int values, is_real and free_min, and has no other logic.
 */
package com.tortevik.wcy.home.data.entity

data class IxmeLin(
    val is_real : Int,
    val free_min : Int
)
