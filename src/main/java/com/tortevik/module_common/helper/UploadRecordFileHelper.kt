/*
 * Uploads a call recording as a multipart request and tracks each file's state in a shared map
 * keyed by its absolute path. Every state change is mirrored into a notification and sent to the
 * registered listeners. The start code stores an UPLOADING entry, onProgress updates it in place,
 * and onSuccess or onFailure replace it with a success or failure entry. When the server accepts
 * the file and returns a non-empty url, the caller's block decides the final outcome by invoking
 * one of its two lambdas. Notification ids come from three counters with different bases: 2000,
 * 5000 and 8000.
 */
package com.tortevik.module_common.helper

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.widget.ProgressRequestBody
import com.tortevik.module_data.user.UrlBean
import app.util.CollectionUtil
import app.util.NotificationUtil
import app.util.RecordUtil
import app.util.ToastHelper
import service.RecordApi
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import upload.ProgressObserver
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 通话录音文件上传辅助类
 *
 */
object UploadRecordFileHelper {

    // 按录音文件路径保存上传状态
    val uploadStatusMap = ConcurrentHashMap<String, UploadRecordFileStatus>()

    /**
     * Post-incremented each time the caller's success lambda runs, and offset by 2000 to form the
     * notification id: the first success uses 2000, the next 2001. It is a plain Int with no
     * synchronisation.
     */
    var successCount = 0

    /**
     * Post-incremented on every failure path and offset by 5000, so the first failure gets
     * notification id 5000.
     */
    var failCount = 0

    /**
     * Gives uploading ids (counter + 8000), both when an upload starts and when onProgress moves
     * an entry back to UPLOADING.
     */
    var notificationIdCounter = 0

    /**
     * The service is created on first access, which is the first upload.
     */
    val api: RecordApi by lazy {
        ServiceCreator().create(RecordApi::class.java)
    }

    // 保存所有监听器
    val listeners = CopyOnWriteArrayList<UploadListener>()

    /**
     * Picks one of three notification calls by status. Only the uploading call receives the
     * entry's notificationId; the success and failure calls get only the progress value.
     */
    private fun handleStatus(fileStatus: UploadRecordFileStatus) {
        when (fileStatus.status) {
            UploadStatus.UPLOAD_FAILED -> NotificationUtil.sendUploadRecordFileFailedNotification2(fileStatus.progress)
            UploadStatus.UPLOAD_SUCCESS -> NotificationUtil.sendUploadRecordFileSuccessNotification2(fileStatus.progress)
            UploadStatus.UPLOADING -> NotificationUtil.sendUploadingRecordFileNotification2(fileStatus.progress, fileStatus.notificationId)
        }
    }

    /**
     * 上传通话录音文件，通过通知栏和监听器反馈上传进度与结果
     *
     * @param callType Int
     * @param callId String
     * @param phoneNum String
     * @param duration Long
     * @param recordFile File
     * @param block 上传成功后的回调，参数为录音 url 以及成功、失败时的处理
     */
    fun uploadRecordFile(
        callType: Int,
        callId: String,
        phoneNum: String,
        duration: Long,
        recordFile: File,
        block: (String, finalUrl: () -> Unit, errorUrl: () -> Unit) -> Unit
    ) {
        logError("UploadRecordFileHelper - uploadRecordFile() 被调用，开始判断通话录音文件是否存在")
        // The upload runs only when the file exists and its path is non-empty. Otherwise only a
        // debug line is logged, and no notification or listener call happens.
        if (recordFile.exists() && !recordFile.absolutePath.isEmptyString()) {
            logError("UploadRecordFileHelper - uploadRecordFile() 通话录音文件存在，准备上传通话录音文件 ${recordFile.absolutePath}，大小是 ${recordFile.length()}")

            // 上传进度、成功与失败的回调
            val uploadObserver = object : ProgressObserver() {
                override fun onSuccess(responseBody: ResponseBody) {
                    responseBody.apply {
                        // string() reads the whole response body, so the body is consumed here and
                        // parsed only from resultStr.
                        val resultStr = string()
                        logError("UploadRecordFileHelper - uploadRecordFile() 上传通话录音文件成功，后端返回的内容为 resultStr = $resultStr")
                        // The TypeToken keeps the generic BaseResponse<UrlBean> type, which a
                        // plain class literal would lose.
                        Gson().fromJson<BaseResponse<UrlBean>>(resultStr, object : TypeToken<BaseResponse<UrlBean>>() {}.type).apply {
                            val url = data.url
                            logError("UploadRecordFileHelper - uploadRecordFile() 上传通话录音文件成功，查看后端返回参数是否也成功 code = $code, url = $url")

                            // 取消上传中的通知
                            uploadStatusMap[recordFile.absolutePath]?.let {
                                // The uploading notification is cancelled before any outcome is
                                // shown, using the id stored at start or reassigned in onProgress.
                                NotificationUtil.cancelNotification(notificationId = it.notificationId)
                            }

                            // 同时判断 url 是否可用
                            if (isSuccess() && url.isNotEmptyString()) {
                                // 记录曾经上传成功过
                                BaseApplication.getBaseUrl2().getSharedPreferences("CommonSP", Context.MODE_PRIVATE).edit().putBoolean("upload_record_success", true).apply()

                                // 将录音 url 提交给后端
                                RecordUtil.uploadRecordInfo(callType, callId, recordUrl = url)
                                // The url has already been sent through RecordUtil, but the
                                // success state, toast and notification appear only when the
                                // caller invokes the first lambda. The second lambda records a
                                // failure instead.
                                block(
                                    url ?: "",
                                    {
                                        // 记录成功状态，显示通知
                                        uploadStatusMap[recordFile.absolutePath] = UploadRecordFileStatus(UploadStatus.UPLOAD_SUCCESS, 100, successCount++ + 2000)
                                        ToastHelper.showToast("通话录音上传成功")
                                        // The entry just stored is shown and then removed, so a
                                        // succeeded file has no entry left in the map.
                                        uploadStatusMap[recordFile.absolutePath]?.let { handleStatus(it) }
                                        uploadStatusMap.remove(recordFile.absolutePath)

                                        // onUploadSucceeded is called only from this
                                        // caller-confirmed success path.
                                        if (CollectionUtil.isCollectionNotEmpty(listeners)) {
                                            listeners.forEach {
                                                it.onUploadSucceeded(recordFile.absolutePath)
                                            }
                                        }
                                    }, {
                                        // 记录失败状态，显示通知
                                        uploadStatusMap[recordFile.absolutePath] = UploadRecordFileStatus(UploadStatus.UPLOAD_FAILED, 0, failCount++ + 5000)
                                        // Unlike the success lambda, this keeps the FAILED entry
                                        // in the map, and listeners get the server url rather than
                                        // null.
                                        ToastHelper.showToast("通话录音上传失败，请前往个人中心页面的通话录音文件上传管理中重新上传！")
                                        uploadStatusMap[recordFile.absolutePath]?.let { handleStatus(it) }
                                        if (CollectionUtil.isCollectionNotEmpty(listeners)) {
                                            listeners.forEach {
                                                it.onUploadFinished(recordFile.absolutePath, data.url)
                                            }
                                        }
                                    }
                                )
                            } else {
                                // 记录失败状态，显示通知
                                uploadStatusMap[recordFile.absolutePath] = UploadRecordFileStatus(UploadStatus.UPLOAD_FAILED, 0, failCount++ + 5000)
                                // Reached when the server reply is not a success or carries an
                                // empty url. It follows the same failure steps as onFailure, and
                                // listeners get a null url.
                                ToastHelper.showToast("通话录音上传失败，请前往个人中心页面的通话录音文件上传管理中重新上传！")
                                uploadStatusMap[recordFile.absolutePath]?.let { handleStatus(it) }
                                if (CollectionUtil.isCollectionNotEmpty(listeners)) {
                                    listeners.forEach {
                                        it.onUploadFinished(recordFile.absolutePath, null)
                                    }
                                }
                            }
                        }
                    }
                }

                // It acts only if an entry exists for this path. The entry is set to UPLOADING
                // just before subscribing, so normally only progress changes.
                override fun onProgress(progress: Int) {
                    logError("UploadRecordFileHelper - uploadRecordFile() 上传通话录音文件中，上传进度为 $progress%")
                    uploadStatusMap[recordFile.absolutePath]?.let {
                        // If the entry is in another state, the old notification is cancelled and
                        // a fresh 8000-based id is assigned, so progress never shows under a
                        // success or failure id.
                        if (it.status != UploadStatus.UPLOADING) {
                            it.status = UploadStatus.UPLOADING
                            // 取消原来的通知
                            NotificationUtil.cancelNotification(notificationId = it.notificationId)
                            // 更换上传中的通知id
                            it.notificationId = notificationIdCounter++ + 8000
                        }
                        // Progress is changed in place on the object held by the map, which is why
                        // the status class has var fields.
                        it.progress = progress
                        handleStatus(it)
                        if (CollectionUtil.isCollectionNotEmpty(listeners)) {
                            listeners.forEach {
                                // callId, phoneNum and duration are captured from the enclosing
                                // call, so every progress event carries the call it belongs to.
                                it.onUploadProgress(callId, phoneNum, duration, recordFile.absolutePath, progress)
                            }
                        }
                    }
                }

                // Any error raised while sending the request ends here. A FAILED entry with the
                // next 5000-based id replaces the current one, and listeners get a null url.
                override fun onFailure(e: Throwable) {
                    logDebug("UploadRecordFileHelper - uploadRecordFile() 上传通话录音文件过程中发生异常 message = ${e.message}, e = $e")
                    uploadStatusMap[recordFile.absolutePath] = UploadRecordFileStatus(UploadStatus.UPLOAD_FAILED, 0, failCount++ + 5000)
                    ToastHelper.showToast("通话录音上传失败，请前往个人中心页面的通话录音文件上传管理中重新上传！")
                    uploadStatusMap[recordFile.absolutePath]?.let { handleStatus(it) }
                    if (CollectionUtil.isCollectionNotEmpty(listeners)) {
                        listeners.forEach {
                            it.onUploadFinished(recordFile.absolutePath, null)
                        }
                    }
                }
            }

            // 包装上传文件体，以便回调上传进度
            val requestBody = ProgressRequestBody(recordFile, uploadObserver)

            // The file is sent under the form field "image" with its own file name. The same
            // observer is passed to the request body and later to subscribe.
            val body = MultipartBody.Part.createFormData(
                "image", recordFile.name, requestBody
            )

            // 先取消之前的通知，再在下面替换通知id
            uploadStatusMap[recordFile.absolutePath]?.let {
                // A previous attempt for the same path may still hold a notification. Its id would
                // be lost once the entry below overwrites it, so it is cancelled first.
                NotificationUtil.cancelNotification(notificationId = it.notificationId)
            }
            // 默认状态开始上传，进度为0
            uploadStatusMap[recordFile.absolutePath] = UploadRecordFileStatus(UploadStatus.UPLOADING, 0, notificationIdCounter++ + 8000)
            // Shows the uploading notification at 0% with the id just assigned.
            uploadStatusMap[recordFile.absolutePath]?.let { handleStatus(it) }

            ToastHelper.showToast("开始上传通话录音，可通过通知栏查看上传进度")
            // Listeners get progress 0 before the request is sent.
            if (CollectionUtil.isCollectionNotEmpty(listeners)) {
                listeners.forEach {
                    it.onUploadProgress(callId, phoneNum, duration, recordFile.absolutePath, 0)
                }
            }

            logError("UploadRecordFileHelper - uploadRecordFile() 开始上传通话录音文件 ${recordFile.absolutePath}，大小是 ${recordFile.length()}")
            // Subscribing starts the request. From here on, all state changes happen in the
            // observer callbacks above.
            api.upload(body).subscribe(uploadObserver)
        } else {
            logDebug("UploadRecordFileHelper - uploadRecordFile() 通话录音文件不存在")
        }
    }

    enum class UploadStatus { UPLOAD_SUCCESS, UPLOAD_FAILED, UPLOADING }

    /**
     * One mutable entry per file path. The fields are var so onProgress can update the same object
     * stored in uploadStatusMap.
     */
    data class UploadRecordFileStatus(
        var status: UploadStatus, var progress: Int, var notificationId: Int
    )

    /**
     * Listener callbacks are delivered in insertion order from a copy-on-write list.
     * onUploadSucceeded fires only from the caller's success lambda. onUploadFinished fires on
     * every failure path, with a url only in the caller's failure lambda and null otherwise.
     */
    interface UploadListener {
        /**
         * 通话录音上传开始或上传中时的回调方法
         *
         * @param callId String
         * @param phoneNum String
         * @param duration Long
         * @param path String 通话录音文件路径
         * @param progress Int 通话录音上传进度
         */
        fun onUploadProgress(callId: String, phoneNum: String, duration: Long, path: String, progress: Int)

        fun onUploadSucceeded(path: String)

        fun onUploadFinished(path: String, url: String?)
    }
}
