/*
 * Company name, legal person and license code, nested in BusinessLicenseEntity.
 */
package com.tortevik.module_verify.company.data.entity

data class BusinessLicenseArr(
    val business_license_code: String,
    val company_name: String,
    val legal_person: String
)
