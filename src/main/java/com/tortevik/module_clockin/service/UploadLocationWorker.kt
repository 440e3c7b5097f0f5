/*
 * WorkManager task that only writes a log line and always reports success; logUpload is public, so
 * it can also be called directly.
 */
package com.tortevik.module_clockin.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.util.LogUtils

class UploadLocationWorker(appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        logUpload()
        // Indicate whether the task finished successfully with the Result
        return Result.success()
    }

    fun logUpload(){
        LogUtils.logInfo("uploadLocation...")
    }
}
