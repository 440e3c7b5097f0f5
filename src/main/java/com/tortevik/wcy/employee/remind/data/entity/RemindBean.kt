/*
 * Pairs a nullable time with a nullable list of Remind rows.
 */
package com.tortevik.wcy.employee.remind.data.entity

class RemindBean {
    var time: Long? = null
    var list: List<Remind>? = null
}
