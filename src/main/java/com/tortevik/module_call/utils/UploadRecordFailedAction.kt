/*
 * Logs the path of a recording whose upload failed, then runs the failure callback.
 */
package com.tortevik.module_call.utils

import com.tortevik.module_common.ktx.logDebug

class UploadRecordFailedAction(
    private val successFilePath: String,
    private val failed: () -> Unit
) : () -> Unit {

    override fun invoke() {
        logDebug("CallUtil - uploadRecord() 上传 $successFilePath 失败")
        failed.invoke()
    }

}
