/*
 * Wraps a read-only list of Voice entries under one list field.
 */
package com.tortevik.wcy.employee.administration.data.entity

class IxmeLinBean(
    val list:List<Voice>
)
