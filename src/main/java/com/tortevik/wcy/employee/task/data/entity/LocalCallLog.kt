/*
 * Mutable holder whose five properties all start null and are set one by one after construction.
 */
package com.tortevik.wcy.employee.task.data.entity

/**
 * A plain class, not a data class, so equals and hashCode compare identity rather than contents.
 */
class LocalCallLog {
    var caller: String? = null
    var mobile: String? =  null
    var call_duration: String? = null
    var call_time: Long? = null
    var type: String? = null

    /**
     * Written by hand because a plain class has no generated toString.
     */
    override fun toString(): String {
        return "LocalCallLog(caller=$caller, mobile=$mobile, call_duration=$call_duration, call_time=$call_time, type=$type)"
    }
}
