/*
 * Pairs a non-null integer count with a Long timestamp.
 */
package com.tortevik.module_verify.employee.data.entity

data class VerifyFaceStatus(
    val face_log_num: Int, //当前可人脸识别次数
    val time: Long ,//识别的时间戳
)
