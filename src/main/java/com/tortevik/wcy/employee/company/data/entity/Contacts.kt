/*
 * A customer's contact person: id, name, position, mobile and visibility status.
 */
package com.tortevik.wcy.employee.company.data.entity

import java.io.Serializable

class Contacts : Serializable {
    var id: Int? = null
    var name: String? = null
    var position: String? = null
    var mobile: String? = null
    var show_status: Int? = null
}
