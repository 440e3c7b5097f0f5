/*
 * Mutable, serializable contact entry whose fields all start null, with a helper that filters a
 * ContactsInfo list.
 */
package com.tortevik.wcy.employee.customer.data.entity

import com.tortevik.module_data.call.ContactsInfo
import java.io.Serializable

class Customer_contacts :Serializable{
    var call_number: Int? = null
    var id: Int? = null
    var info: List<ContactsInfo>? = null
    var mobile: String? = null
    var phone_state: Int? = null
    var show_status: Int? = null
    var update_time: Long? = null

    /**
     * Builds a new list of the items whose field_short is neither contact_name nor
     * contact_position, keeping their order. It does not use this object's own info field. For
     * example, contact_name, y gives y.
     */
    fun getCustomerInfoData(list: List<ContactsInfo>)  : List<ContactsInfo>{
        var list1:MutableList<ContactsInfo> = mutableListOf()
        for ( item in list){
            if (item.field_short!="contact_name"&&
                item.field_short!="contact_position")
            {
                list1.add(item)
            }
        }
        return list1
    }
}
