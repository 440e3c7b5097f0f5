package com.tortevik.wcy.employee.administration.data.entity

/**
 * Read-only list of IxmeLinInfo; element order is kept as given.
 */
class IxmeLinInfoBean(
    val list:List<IxmeLinInfo>
)
