/*
 * Wraps a list of SaleTarge entries holding monthly target and completion figures.
 */
package com.tortevik.wcy.employee.company.data.entity

class SaleTargeBean(val list: List<com.tortevik.wcy.employee.company.data.entity.SaleTarge>)
