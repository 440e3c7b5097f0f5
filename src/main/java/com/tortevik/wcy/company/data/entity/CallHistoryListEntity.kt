/*
 * Pairs a list of call records with a separate total-duration string.
 */
package com.tortevik.wcy.company.data.entity

data class CallHistoryListEntity(var list: List<CallHistoryItem1>, var call_duration_all: String)
