/*
 * Wraps a list of color strings, with no parsing done here.
 */
package com.tortevik.wcy.employee.remind.data.entity

class RemindColorBean(
    val list: List<String>
)
