/*
 * Holds one call's upload record: user and call ids, request, start and end times, the mobile
 * number, local and uploaded file paths, and upload status and progress.
 */
package com.tortevik.wcy.employee.my.data.entity

/**
 * The paths default to null, and status and progress default to 0.
 */
data class UploadRecordFileMangerData (var userId: Int,
                                       var callId: String,
                                       var requestCallTime: Long,
                                       var startCallTime: Long,
                                       var endCallTime: Long,
                                       var mobile: String,
                                       var filePath: String? = null,
                                       var successFilePath: String? = null,
                                       var uploadStatus: Int? = 0,
                                       var uploadProgress: Int? = 0)
