/*
 * Read-only record with an id, creation time, remarks and user nickname.
 */
package com.tortevik.wcy.employee.company.data.entity

class Proposal(val id: Int,
               val create_time: String,
               val remarks: String,
               val user_nickname: String)
