/*
 * Holds one seat user, with free minutes as text and a mutable is_check flag.
 */
package com.tortevik.wcy.company.data.entity

data class SeatsUser(
    var id: Int,
    var user_nickname: String,
    var mobile: String,
    var role_name: String,
    var free_min: String,
    var is_check: Boolean,
)
