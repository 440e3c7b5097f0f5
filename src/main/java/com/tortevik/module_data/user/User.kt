package com.tortevik.module_data.user

/**
 * The user-info answer: the signed-in account in [data].
 */
data class User(val data: UserInfo)
