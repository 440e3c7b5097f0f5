/*
 * Wraps a MutableList of Staff that holders can change in place.
 */
package com.tortevik.wcy.employee.customer.data.entity

class StaffData(
    val list:MutableList<Staff>
) {
}
