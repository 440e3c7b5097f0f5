/*
 * Mutable, serializable customer record. Most fields default to null, but area, city, province and
 * sex default to 0, so a missing value for those reads as 0 rather than null.
 */
package com.tortevik.wcy.employee.customer.data.entity

import com.tortevik.module_data.customer.TagData
import java.io.Serializable

class Info : Serializable {
    var area: Int = 0
    var birthday: String? = null
    var city: Int = 0
    var custom_addr: String? = null
    var custom_colour_name: List<TagData>? = null
    var custom_name: String? = null
    var custom_grade: String? = null
    var custom_status: String? = null
    var custom_status_name: String? = null
    var custom_grade_name: String? = null
    var custom_type: Int? = null
    /**
     * Customer_contacts implements Serializable, which Java serialization of this record needs for
     * these elements.
     */
    var customer_contacts: List<Customer_contacts>? = null
    var id: Int? = null
    var mobile: String? = null
    var number_source: Int? = null
    var phone_state: Int? = null
    var province: Int = 0
    var remarks: String? = null
    var scale: String? = null
    var sex: Int = 0
    var show_status: Int? = null
    var time_stamp: Long? = null
    var trade: String? = null
    var user_id: Int? = null
    var wechat: String? = null

    /**
     * These three fields also default to null and sit apart from the alphabetical block above.
     */
    var task_id: Int? = null
    var number_mobile:String?=null
    var source_name:String?=null
}
