package com.tortevik.wcy.company.data.entity

/**
 * Wraps a single list of PackPayOneItem, and equality follows that list's contents.
 */
data class GetPackPayOneEntity(var list: List<PackPayOneItem>)
