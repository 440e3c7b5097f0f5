/*
 * Serializable record of one menu entry, carrying route strings, flags and ordering ints, and an
 * optional nested ChildrenK.
 */
package com.tortevik.module_user.data.entity

import java.io.Serializable

/**
 * Every field except children is non-null with no default, so all nineteen must be passed when
 * constructing.
 */
data class K(
    var `_level`: Int,         //菜单层级
    var action: String,
    var app: String,
    var children: ChildrenK?,
    var controller: String,
    var icon: String,
    var id: Int,
    var is_add: Int,
    var is_set: Int,
    var is_shared: Int,
    var list_order: Int,
    var menu_type: Int,
    var name: String,
    var param: String,
    var parent_id: Int,
    var remark: String,
    var show_type: Int,
    var status: Int,
    var type: Int,
    var user_category: Int
) : Serializable
