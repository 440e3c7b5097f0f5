/*
 * Holds an expiry reminder push with a title and two whole-number durations. Its copy, string and
 * equality members all use these three fields.
 */
package com.tortevik.module_jpush.data.push

/**
 * 到期提醒
 * title:标题
 * voice_valid_time:有效时长
 * voice_free_min:剩余时长
 */
data class RemindToRenewData(
    val title: String? = "", val voice_valid_time: Int, val voice_free_min: Int
) {
    fun toRenewData(): RemindToRenewData =
        RemindToRenewData(title, voice_valid_time, voice_free_min)

    override fun toString(): String {
        return "RemindToRenewData: [ title = $title, voice_valid_time = $voice_valid_time, voice_free_min = $voice_free_min]"
    }

    /**
     * Instances are equal when title and both durations match, and two null titles count as a
     * match.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is RemindToRenewData) return false

        if (this.title != other.title) return false
        if (this.voice_free_min != other.voice_free_min) return false
        if (this.voice_valid_time != other.voice_valid_time) return false
        return true
    }

    override fun hashCode(): Int {
        // A null title hashes to 0, so null, 2, 3 gives (0*31+2)*31+3 = 65.
        var result = title?.hashCode() ?: 0
        result = 31 * result + voice_valid_time
        result = 31 * result + voice_free_min
        return result
    }
}
