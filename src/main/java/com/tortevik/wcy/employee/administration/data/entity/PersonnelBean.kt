/*
 * Wraps a read-only list of Personnel entries under one list field.
 */
package com.tortevik.wcy.employee.administration.data.entity

class PersonnelBean(
        val list:List<Personnel>
)
