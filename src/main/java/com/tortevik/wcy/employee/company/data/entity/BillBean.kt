package com.tortevik.wcy.employee.company.data.entity

/**
 * 订单列表的bean
 */
class BillBean(val list: MutableList<Bill>?)
