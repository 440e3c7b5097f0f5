package com.tortevik.wcy.company.data.entity

/**
 * Pairs a list of GetPackPay records with a separate total-duration string.
 */
data class GetPackPayListEntity(var list: List<GetPackPay>, var call_duration_all: String)
