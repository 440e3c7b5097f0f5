/*
 * Login result; onLoginSuccess treats user_type 3 as a company account.
 */
package com.tortevik.module_login.data.entity

data class LoginData(val token: String, val user_id: Long, val user_type: Int, var mobile: String)
