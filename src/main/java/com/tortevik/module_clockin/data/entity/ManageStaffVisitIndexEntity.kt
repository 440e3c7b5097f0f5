/*
 * Wraps a list of ManageStaffVisitIndexEntityItem values in one list property.
 */
package com.tortevik.module_clockin.data.entity

data class ManageStaffVisitIndexEntity(var list: List<ManageStaffVisitIndexEntityItem>)
