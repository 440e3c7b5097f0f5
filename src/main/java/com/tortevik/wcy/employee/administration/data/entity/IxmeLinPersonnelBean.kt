package com.tortevik.wcy.employee.administration.data.entity

/**
 * Read-only list of IxmeLinPersonnel; each entry has its own isCheck flag.
 */
class IxmeLinPersonnelBean(
    val list:List<IxmeLinPersonnel>
)
