/*
 * One call-log entry; the body fields hold playback state and are left out of equals, hashCode and
 * toString.
 */
package com.tortevik.module_call.data.entity

data class GroupCallCallLogItem(
    var id: Int?,
    var caller: String?,
    var mobile: String?,
    var custom_name: String?,
    var call_duration: String?,
    var record_url: String?,
) {
    var allDuration: Int = 0
    var playDuration: Int = 0
    var isPlaying: Boolean = false
}
