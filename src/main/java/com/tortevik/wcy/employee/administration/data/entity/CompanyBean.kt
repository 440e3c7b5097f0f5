/*
 * Holds the Parent and Children lists together. Neither list is nullable.
 */
package com.tortevik.wcy.employee.administration.data.entity

class CompanyBean(
    val parent_list: List<Parent>,
    val children_list: List<Children>
)
