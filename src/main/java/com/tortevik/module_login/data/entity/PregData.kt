/*
 * Holds one string field named preg.
 */
package com.tortevik.module_login.data.entity

data class PregData(val preg: String)
