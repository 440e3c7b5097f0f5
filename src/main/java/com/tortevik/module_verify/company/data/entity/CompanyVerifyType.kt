/*
 * Holds the nullable info payload returned for a verify-type request.
 */
package com.tortevik.module_verify.company.data.entity

data class CompanyVerifyType(
    var info: Info?)
