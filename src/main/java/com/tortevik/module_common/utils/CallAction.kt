/*
 * Serializable description of one call: the number, its DialType, and optional source, tag, list
 * and call identifiers and display seconds, all printed by toString.
 */
package com.tortevik.module_common.utils

import java.io.Serializable

class CallAction(
	val number: String,
	val dialType: DialType?,
	val source: String? = null,
	var tag: Any? = null,
	var list_id: Int? = null,
	var list_type: String? = null,
	var call_id: String? = null,

	/**
	 * 展示时长
	 */
	var show_seconds: Int? = null
) : Serializable {

	override fun toString(): String {
		return "CallAction(number = $number, dialType = $dialType, source = $source, tag = $tag," +
				" list_id = $list_id, list_type = $list_type), call_id = $call_id), show_seconds = $show_seconds)"
	}
}
