/*
 * Holds a status code, a message and an Areas payload as one object.
 */
package com.tortevik.module_common.entity

class AreaData(val code: Int,val msg: String,val data: Areas)
