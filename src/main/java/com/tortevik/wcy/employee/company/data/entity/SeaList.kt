/*
 * Single entry whose id and custom_type are required while its name strings are nullable.
 */
package com.tortevik.wcy.employee.company.data.entity

class SeaList(
    val id: Int, val custom_name: String?,
    val custom_type: Int, val custom_status_name: String?,
    val custom_grade_name: String?
)
