/*
 * Pairs an Info record with a list of Data_arr field entries, and can pick out the entries whose
 * key lies outside a fixed set. The class is Serializable, and Info and Data_arr both implement
 * Serializable as well.
 */
package com.tortevik.wcy.employee.customer.data.entity

import java.io.Serializable

class CustomData(
    val info:Info,
    val data_arr:List<Data_arr>
): Serializable {
    /**
     * Returns a new list, in input order, of the entries whose field_short matches none of the
     * fifteen keys below. It reads only the argument, not this object's data_arr. For example,
     * keys mobile, x, x give x, x; empty input gives an empty list.
     */
    fun getShareData(list: List<Data_arr>)  : List<Data_arr>{
     var list1:MutableList<Data_arr> =mutableListOf()
    for ( item in list){
        if (item.field_short!="mobile"&&
            item.field_short!="custom_name"&&
            item.field_short!="custom_status_name"&&
            item.field_short!="custom_grade_name"&&
            item.field_short!="sex"&&
            item.field_short!="wechat"&&
            item.field_short!="birthday"&&
            item.field_short!="company_name"&&
            item.field_short!="contact_position"&&
            item.field_short!="trade"&&
            item.field_short!="scale"&&
            item.field_short!="number_source"&&
            item.field_short!="custom_addr"&&
            item.field_short!="remarks"&&
            item.field_short!="connect_result"
        ){
            list1.add(item)
        }
    }
        return list1
    }
}
