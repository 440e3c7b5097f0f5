/*
 * Wraps the list of follow-up records.
 */
package com.tortevik.wcy.employee.company.data.entity

class FollowRecordBean(val list: MutableList<FollowRecord>)
