/*
 * A customer record that SelectCustomerListAdapter renders, with isCheck holding its selection
 * state in the picker.
 */
package com.tortevik.wcy.employee.company.data.entity

import java.io.Serializable

class CustomerBean : Serializable {
    var id: Int? = null
    var customer_name: String? = null
    var user_id: Int? = null
    var custom_type: Int? = null
    var user_nickname: String? = null
    var custom_grade_name: String? = null
    var custom_status_name: String? = null
    /**
     * When set, its name and mobile fill the contact line of a selected company row.
     */
    var contacts: Contacts? = null

    var mobile: String? = null

    var show_status: Int? = null

    //在线选择的标志位
    var isCheck = false
}
