/*
 * Holds one call record as mutable strings and is Serializable, while playback state sits in
 * properties declared in the body.
 */
package com.tortevik.wcy.company.data.entity

import java.io.Serializable

data class CallHistoryItem1(
    var id: String,
    var caller: String,
    var mobile: String,
    var user_id: String,
    var call_duration: String,
    var record_url: String,
    var call_id: String,
    var user_name: String
) : Serializable {
    /**
     * Body properties are left out of equals, hashCode, toString and copy.
     */
    var isPlay: Boolean = false
    var maxProgeress = 0
    var progress = 0
    var call_duration_all: String = ""
}
