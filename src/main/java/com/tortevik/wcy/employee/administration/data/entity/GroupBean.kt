/*
 * Wraps a non-null list of Group entries under the field named data.
 */
package com.tortevik.wcy.employee.administration.data.entity

class GroupBean(
    val data: List<Group>
)
