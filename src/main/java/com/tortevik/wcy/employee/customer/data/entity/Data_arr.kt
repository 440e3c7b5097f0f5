/*
 * Serializable, mutable field entry whose field_short is the key that the list filters match.
 */
package com.tortevik.wcy.employee.customer.data.entity

import java.io.Serializable

class Data_arr(
    var field_name:String,
    var field_short:String,
    var value: String
): Serializable
