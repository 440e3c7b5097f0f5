/*
 * Wraps a plain list of strings under the data field.
 */
package com.tortevik.wcy.employee.remind.data.entity

class RemindTimeBean(val data: List<String>)
