/*
 * Carries the fields of a face verification session, such as order number, face id, signature and
 * nonce, and only log_id may be null.
 */
package com.tortevik.module_verify.employee.data.entity

data class VerifyFaceData(
    val bizSeqNo: String,
    val transactionTime: String,
    val orderNo: String,
    val faceId: String,
    val success: Boolean,
    val sign: String,
    val appid: String,
    val nonce: String,
    val user_id: String,
    val licence: String,
    val log_id: String?
)
