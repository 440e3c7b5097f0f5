package com.tortevik.wcy.employee.administration.data.entity

/**
 * Read-only list of IxmeLinPersonnelInfo; Kotlin types make each element non-null.
 */
class IxmeLinPersonnelInfoBean(
    val list:List<IxmeLinPersonnelInfo>
)
