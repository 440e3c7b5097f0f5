/*
 * Wraps a read-only list of strings in a single holder object.
 */
package com.tortevik.wcy.employee.my.data.entity

class UrlsBean constructor(val list: List<String>)
