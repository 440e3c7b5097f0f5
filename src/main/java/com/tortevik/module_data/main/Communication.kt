/*
 * Describes one form field: metadata set through the constructor, plus a value and province, city
 * and area ids that start empty or zero and are filled in later. newCommunication copies only the
 * constructor metadata, so the copy starts with a blank value and zero region ids.
 */
package com.tortevik.module_data.main

import java.io.Serializable

class Communication(
    var id: Int,
    var field_name: String,
    var field_short: String,
    var is_look: Int,
    var is_required: Int,
    var field_type: String,
) : Serializable {

    /**
     * True only when is_look is exactly 1; any other number, including 0 or 2, gives false.
     */
    val isLook: Boolean
        get() {
            return is_look == 1
        }

    // Contact and customer name/mobile fields are always required
    val isRequired: Boolean
        get() {
            return (field_short == "contact_mobile" || field_short == "contact_name" || field_short == "mobile"
                    || field_short == "custom_name" || is_required == 1)
        }


    var value: String = ""

    var province: Int = 0

    var city: Int = 0

    var area: Int = 0

    fun newCommunication(): Communication {
        return Communication(id, field_name, field_short, is_look, is_required, field_type)
    }

    override fun toString(): String {
        return "Communication = [id = " + id + ", field_name = " + field_name + ", field_short = " + field_short +
                ", is_look = " + is_look + ", is_required = " + is_required + ", field_type = " + field_type +
                ", value = " + value + ", province = " + province + ", city = " + city + ", area = " + area + "]"
    }
}
