/*
 * Holds a plan being created; by default plan_config has one blank client item and plan_time is
 * null.
 */
package com.tortevik.module_clockin.data.entity

data class CreateClockinSplanClientEntity(
    var id:String = "",
    var name: String = "",
    var plan_time: Long? = null,
    var type: Int = 0,
    var plan_config: MutableList<CreateClockinSplanClientItem> = mutableListOf(CreateClockinSplanClientItem())
  )
