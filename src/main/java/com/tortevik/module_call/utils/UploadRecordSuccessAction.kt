/*
 * Handles a successful recording upload. It drops the call id from RecordUtil for this user and
 * runs the success callback. Then it deletes the local file.
 */
package com.tortevik.module_call.utils

import app.util.RecordUtil
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import java.io.File

class UploadRecordSuccessAction(
    private val successFilePath: String,
    private val userId: Int,
    private val callId: String,
    private val success: () -> Unit,
    private val file: File
) : () -> Unit {

    override fun invoke() {
        logError("CallUtil - uploadRecord() 上传 $successFilePath 成功")
        RecordUtil.removeCallId2(userId = userId, callId = callId)
        // The success callback runs before the deletion, so a failed delete doesn't affect it.
        success.invoke()

        try {
            // The result is the Boolean from delete, or a fixed message when the file is missing;
            // both are only logged.
            val result = if (file.exists()) {
                file.delete()
            } else {
                "文件不存在"
            }
            logError("CallUtil - uploadRecord() 删除 ${file.absolutePath} 文件返回结果 = $result")
        } catch (e: Exception) {
            logDebug("CallUtil - uploadRecord() 删除 ${file.absolutePath} 文件发生了异常 e.message = ${e.message}, e = $e")
        }
    }

}
