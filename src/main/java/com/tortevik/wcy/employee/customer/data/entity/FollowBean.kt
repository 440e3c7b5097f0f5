/*
 * Wraps a read-only list of Follow entries in one field.
 */
package com.tortevik.wcy.employee.customer.data.entity

class FollowBean(
    val data:List<Follow>
) {
}
