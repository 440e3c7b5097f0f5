/*
 * Wraps a read-only list of Data items from this package.
 */
package com.tortevik.wcy.employee.company.data.entity

class SaleData(val list: List<com.tortevik.wcy.employee.company.data.entity.Data>)
