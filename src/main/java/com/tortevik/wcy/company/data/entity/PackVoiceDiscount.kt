/*
 * Holds one discount with its own id, a voice_id reference, a name, and money as text.
 */
package com.tortevik.wcy.company.data.entity

class PackVoiceDiscount(
    val id: Int,
    val voice_id: Int,
    val money: String,
    val discount_name: String
)
