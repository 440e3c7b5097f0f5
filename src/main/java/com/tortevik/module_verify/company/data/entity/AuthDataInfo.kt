/*
 * Holds one company verification record: business license, card_f and card_b, legal person
 * details, user and company ids, and create and update times. Because it implements Serializable,
 * it can be placed whole in a Bundle or Intent extra.
 */
package com.tortevik.module_verify.company.data.entity

import java.io.Serializable

data class AuthDataInfo(
    val auth_type: Int,
    val business_license: String,
    val business_license_code: String,
    val card_b: String,
    val card_f: String,
    val company_id: Int,
    val company_name: String,
    val create_time: Long,
    val id: Long,
    val idcard: String,
    val legal_person: String,
    val legal_person_photo: String,
    val truename: String,
    val update_time: Long,
    val user_id: String,
    val is_auth: Int,
    val legal_name: String,
    val legal_card:String,
    val is_show: Int, //授权书是否展示
): Serializable
