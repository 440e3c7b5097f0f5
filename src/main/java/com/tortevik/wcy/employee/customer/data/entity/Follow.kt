/*
 * A mutable id and title pair, both null until assigned.
 */
package com.tortevik.wcy.employee.customer.data.entity

class Follow {
    var id:Int? =null
    var title:String?=null
}
