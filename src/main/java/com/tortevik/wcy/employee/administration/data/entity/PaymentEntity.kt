/*
 * Data class holding one payment URL string that can be changed, with generated equals and copy.
 */
package com.tortevik.wcy.employee.administration.data.entity

data class PaymentEntity(var pay_url: String)
