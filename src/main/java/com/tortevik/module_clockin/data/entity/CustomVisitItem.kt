/*
 * Holds one visit record: who visited, on which route, with remark, image and address text.
 */
package com.tortevik.module_clockin.data.entity

/**
 * Both times are Long; all eleven properties are non-null vars, so each must be supplied.
 */
data class CustomVisitItem(var id: String,
                          var name: String,
                          var plan_time: Long,
                          var user_id: String,
                          var route_id: String,
                          var remark: String,
                          var visit_img: String,
                          var visit_addr: String,
                          var user_nickname: String,
                          var role_name: String,
                          var actual_visit_time: Long)
