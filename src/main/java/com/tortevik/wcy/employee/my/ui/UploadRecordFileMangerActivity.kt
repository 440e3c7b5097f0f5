/*
 * Lists the current user's locally stored call records and lets the user re-send a call's
 * recording or its call duration to the server. Rows are built from RecordUtil's local data in
 * reversed order, and any status already held in UploadRecordFileHelper.uploadStatusMap for the
 * same file path is copied onto them. Only after the rows are set does the activity add
 * uploadListener to the helper's listeners. From then on, every upload event reported there goes
 * through updateUploadStatus, which edits, inserts or removes rows on the UI thread. Row status is
 * an integer code: 0 not uploaded, 1 uploading, 2 success, 3 failed, 4 no recording found.
 */
package com.tortevik.wcy.employee.my.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ActionThrottle
import app.util.CollectionUtil
import app.util.RecordUtil
import app.util.ResourceUtil as ResUtils
import app.util.ScreenUtil
import app.util.ThreadPoolManager
import app.util.ToastHelper
import com.tortevik.module_call.utils.CallUtil
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.helper.UploadRecordFileHelper
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import com.tortevik.module_user.help.UserHelper
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityUploadRecordFileManagerBinding
import com.tortevik.wcy.employee.my.adapter.UploadRecordFileMangerAdapter
import com.tortevik.wcy.employee.my.data.entity.UploadRecordFileMangerData
import java.io.File

/**
 * The overrides hideLoading, showEmptyView and showErrorView act as setup steps here. hideLoading
 * loads the rows and registers the listener, showEmptyView configures the header, the list and its
 * empty view, and showErrorView wires the click handlers.
 */
class UploadRecordFileMangerActivity :
    BaseActivity<ActivityUploadRecordFileManagerBinding>() {

    /**
     * Starts with an empty list. setList in hideLoading fills it, and updateUploadStatus and the
     * click handler add or remove rows on this same instance.
     */
    private val adapter: UploadRecordFileMangerAdapter by lazy { UploadRecordFileMangerAdapter(ArrayList()) }

    override fun createViewBinding(): ActivityUploadRecordFileManagerBinding {
        return ActivityUploadRecordFileManagerBinding.inflate(layoutInflater)
    }

    /**
     * 上传监听器
     */
    private val uploadListener = object : UploadRecordFileHelper.UploadListener {

        /**
         * 上传中
         */
        override fun onUploadProgress(
            callId: String,
            phoneNum: String,
            startTime: Long,
            localFilePath: String,
            progress: Int
        ) {
            // Only progress events carry callId, phone number and start time. updateUploadStatus
            // needs these to match a row that has no file path yet, or to insert a new row.
            updateUploadStatus(
                localFilePath,
                UploadRecordFileHelper.UploadStatus.UPLOADING,
                progress,
                callId,
                phoneNum,
                startTime,
                null
            )
        }

        /**
         * 上传成功
         */
        override fun onUploadSucceeded(localFilePath: String) {
            // Success is forced to 100 percent. successFilePath is passed as null, so any server
            // URL stored on the row is cleared.
            updateUploadStatus(
                localFilePath,
                UploadRecordFileHelper.UploadStatus.UPLOAD_SUCCESS,
                100,
                null,
                null,
                null,
                null
            )
        }

        /**
         * 上传失败
         */
        override fun onUploadFinished(localFilePath: String, successFilePath: String?) {
            // This callback is recorded as a failure with progress 0. The server URL it receives
            // is kept on the row, so a later retryUpload can take its first branch and resend only
            // the URL instead of the whole file.
            updateUploadStatus(
                localFilePath,
                UploadRecordFileHelper.UploadStatus.UPLOAD_FAILED,
                0,
                null,
                null,
                null,
                successFilePath
            )
        }
    }

    /**
     * Can be called from any thread, because all list work is posted to the UI thread and skipped
     * once the activity is finishing or destroyed. Rows are matched by file path, with a callId
     * fallback for progress events. An unmatched progress event inserts a new row at the top,
     * while an unmatched success or failure event is dropped. A row that succeeds is removed two
     * seconds later.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateUploadStatus(
        filePath: String,
        status: UploadRecordFileHelper.UploadStatus,
        progress: Int,
        callId: String? = null,
        phoneNum: String? = null,
        cardCallStartTime: Long? = null,
        successFilePath: String? = null
    ) {
        logError("${logTag}updateUploadStatus()  被调用，更新 $filePath 的状态为 $status, 进度为 $progress%, adapter.data.size = ${adapter.data.size}, callId = $callId, phoneNum = $phoneNum, cardCallStartTime = $cardCallStartTime, successFilePath = $successFilePath")
        runOnUiThread {
            if (isFinishing || isDestroyed) return@runOnUiThread

            // With no rows nothing can match, so only a progress event creates a row. A success or
            // failure for a file not in the list is ignored.
            if (!CollectionUtil.isNotEmpty(adapter.data)) {
                logError("${logTag}updateUploadStatus() 在列表中没有找到，说明是新上传的")
                if (status == UploadRecordFileHelper.UploadStatus.UPLOADING) {
                    logError("${logTag}updateUploadStatus() 列表是空的，手动新添加一个 $filePath 的状态为 $status, 进度为 $progress%, callId = $callId, phoneNum = $phoneNum, cardCallStartTime = $cardCallStartTime")
                    // userId falls back to 0 when no user info is available. A missing callId or
                    // phone number becomes an empty string, and times the event does not carry
                    // stay 0.
                    val userInfo = UserHelper.getUserInfo()?.data
                    adapter.addData(
                        0,
                        UploadRecordFileMangerData(
                            userId = userInfo?.id ?: 0,
                            callId = callId ?: "",
                            requestCallTime = 0,
                            startCallTime = cardCallStartTime ?: 0,
                            endCallTime = 0,
                            mobile = phoneNum ?: "",
                            filePath = filePath,
                            // 1: 上传中
                            uploadStatus = 1,
                            uploadProgress = progress
                        )
                    )
                }
                return@runOnUiThread
            }

            // indexOfLast takes the matching row nearest the end of the list when the same path
            // appears more than once.
            var index = adapter.data.indexOfLast { it.filePath == filePath }
            // Fall back to callId only for UPLOADING events. A row whose recording was located
            // during retry (third branch of retryUpload) has no filePath yet, so the path match
            // fails and the callId finds it.
            if (status == UploadRecordFileHelper.UploadStatus.UPLOADING && isNotEmptyString(callId) && index == -1) {
                logError("${logTag}updateUploadStatus() 上传中但是没有通过文件路径匹配到，可能是上一通电话 App 在后台被系统杀死了，重启 App，用户手动点击的上传 callId = $callId")
                index = adapter.data.indexOfLast { it.callId == callId }
            }

            // Same rule as for the empty list: only a progress event inserts a row at index 0, and
            // other statuses for an unknown row do nothing.
            if (index == -1) {
                logError("${logTag}updateUploadStatus() 在列表中没有找到，说明是新上传的")
                if (status == UploadRecordFileHelper.UploadStatus.UPLOADING) {
                    logError("${logTag}updateUploadStatus() 列表是空的，手动新添加一个 $filePath 的状态为 $status, 进度为 $progress%, callId = $callId, phoneNum = $phoneNum, cardCallStartTime = $cardCallStartTime")
                    val userInfo = UserHelper.getUserInfo()?.data
                    adapter.addData(
                        0,
                        UploadRecordFileMangerData(
                            userId = userInfo?.id ?: 0,
                            callId = callId ?: "",
                            requestCallTime = 0,
                            startCallTime = cardCallStartTime ?: 0,
                            endCallTime = 0,
                            mobile = phoneNum ?: "",
                            filePath = filePath,
                            // 1: 上传中
                            uploadStatus = 1,
                            uploadProgress = progress
                        )
                    )
                }
                return@runOnUiThread
            }

            logError("${logTag}updateUploadStatus() 找到了，是列表第 ${index + 1} 条数据 index = $index")
            // Maps the helper's enum onto the row's integer codes. Code 4 is never produced here;
            // only retryUpload sets it.
            val item = adapter.data[index]
            // 2: 上传成功, 3: 上传失败, 1: 上传中
            item.uploadStatus = when (status) {
                UploadRecordFileHelper.UploadStatus.UPLOAD_SUCCESS -> {
                    2
                }
                UploadRecordFileHelper.UploadStatus.UPLOAD_FAILED -> {
                    3
                }
                UploadRecordFileHelper.UploadStatus.UPLOADING -> {
                    1
                }
            }
            item.uploadProgress = progress
            // The row adopts the event's path. Example: a row with no path and callId c2 gets a
            // progress event for /r with c2. The path match fails, the callId fallback finds the
            // row, and its path becomes /r, so later success or failure events, which carry no
            // callId, match it by path.
            item.filePath = filePath
            // Overwritten on every event. Progress and success events pass null, so only a failure
            // leaves a URL on the row for retryUpload.
            item.successFilePath = successFilePath
            adapter.notifyItemChanged(index)

            if (status == UploadRecordFileHelper.UploadStatus.UPLOAD_SUCCESS) {
                // The index is looked up again after the delay because rows may have shifted.
                // Example: the row succeeds at index 1, then within two seconds a new upload is
                // inserted at index 0. The row now sits at index 2, and the path lookup still
                // finds it.
                mViewBinding.recyclerView.postDelayed({
                    // Runs two seconds later, so the activity may have closed in the meantime.
                    if (isFinishing || isDestroyed) return@postDelayed
                    logError("${logTag}updateUploadStatus() 成功上传后的延迟删除 adapter.data.size = ${adapter.data.size}")
                    if (CollectionUtil.isNotEmpty(adapter.data)) {
                        val index = adapter.data.indexOfLast { it.filePath == filePath }
                        if (index != -1) {
                            logError("${logTag}updateUploadStatus() 删除 adapter 第 ${index + 1} 条数据 index = $index, callId = ${adapter.data[index].callId}")
                            adapter.removeAt(index)
                        }
                    }
                }, 2000)
            }
        }
    }

    /**
     * 手动重新上传
     */
    private fun retryUpload(item: UploadRecordFileMangerData) {
        // Picks a branch by what the row already holds. A server URL means the file reached the
        // server and only the call record still needs it. A local path means the file itself must
        // be uploaded again. With neither, the recording must first be located on the device.
        // Network and file work runs on ThreadPoolManager.
        logError("${logTag}retryUpload() 失败重新上传 callId = ${item.callId}, filePath = ${item.filePath}, successFilePath = ${item.successFilePath}")
        if (isNotEmptyString(item.successFilePath)) {
            logError("${logTag}retryUpload() 已经上传过文件了，本地有保存后端返回的 Url = ${item.successFilePath}")
            // Sets the shared status map and every registered listener to 99 percent. This row,
            // through uploadListener, and any reopened screen show the upload as nearly done while
            // only the URL is sent.
            UploadRecordFileHelper.uploadStatusMap[item.filePath ?: ""] =
                UploadRecordFileHelper.UploadRecordFileStatus(UploadRecordFileHelper.UploadStatus.UPLOADING, 99, 0)
            if (CollectionUtil.isNotEmpty(UploadRecordFileHelper.listeners)) {
                UploadRecordFileHelper.listeners.forEach {
                    it.onUploadProgress(
                        item.callId,
                        item.mobile,
                        item.startCallTime,
                        item.filePath ?: "",
                        99
                    )
                }
            }
            // UpdateCallStatusTask gets only the callId and the server URL; the other fields are
            // null. It runs on a pool thread with separate success and failure callbacks.
            ThreadPoolManager.execute2(
                CallUtil.UpdateCallStatusTask(
                    item.callId,
                    null,
                    null,
                    null,
                    item.successFilePath,
                    {
                        logError("${logTag}retryUpload() 上传 ${item.successFilePath} 成功")
                        RecordUtil.removeCallId2(item.userId, item.callId)
                        if (isNotEmptyString(item.filePath)) {
                            // Dropping the map entry on success stops hideLoading from later
                            // copying a stale uploading status onto this path.
                            if (UploadRecordFileHelper.uploadStatusMap.containsKey(item.filePath ?: "")) {
                                UploadRecordFileHelper.uploadStatusMap.remove(item.filePath ?: "")
                            }
                        }
                        ToastHelper.showToast("通话录音上传成功")
                        item.filePath?.let {
                            try {
                                val oldFile = File(it)
                                // result is either delete()'s Boolean or a message string when the
                                // file is already gone, and it is only logged. A failed delete is
                                // never shown to the user.
                                val result = if (oldFile.exists()) oldFile.delete() else "文件不存在"
                                logError("${logTag}retryUpload() 删除 ${oldFile.absolutePath} 文件返回结果 = $result")
                            } catch (e: Exception) {
                                logDebug("${logTag}retryUpload() 删除 $it 文件发生了异常 e.message = ${e.message}, e = $e")
                            }
                        }
                        if (CollectionUtil.isNotEmpty(UploadRecordFileHelper.listeners)) {
                            UploadRecordFileHelper.listeners.forEach {
                                // Reaches uploadListener as well, so the row turns to success and
                                // is removed two seconds later.
                                it.onUploadSucceeded(item.filePath ?: "")
                            }
                        }
                    },
                    {
                        logDebug("${logTag}retryUpload() 上传 ${item.successFilePath} 失败")
                        // Storing FAILED makes a reopened screen show the row as failed. Passing
                        // successFilePath back keeps the URL on the row, so the next retry again
                        // takes this branch.
                        UploadRecordFileHelper.uploadStatusMap[item.filePath ?: ""] =
                            UploadRecordFileHelper.UploadRecordFileStatus(UploadRecordFileHelper.UploadStatus.UPLOAD_FAILED, 0, 0)
                        ToastHelper.showToast("通话录音上传失败")
                        if (CollectionUtil.isNotEmpty(UploadRecordFileHelper.listeners)) {
                            UploadRecordFileHelper.listeners.forEach {
                                it.onUploadFinished(item.filePath ?: "", item.successFilePath)
                            }
                        }
                    })
            )
        } else if (isNotEmptyString(item.filePath)) {
            logError("${logTag}retryUpload() 之前上传本地录音文件的时候失败了，重新上传本地录音文件 item.filePath = ${item.filePath}")
            // 对录音文件进行上传
            ThreadPoolManager.execute2 {
                // The third argument hands back the server URL together with success and failed
                // functions. Each is called once the call record update has either succeeded or
                // failed.
                UploadRecordFileHelper.uploadRecordFile(
                    item.userId,
                    item.callId,
                    item.mobile,
                    item.startCallTime,
                    File(item.filePath ?: ""),
                    { successFilePath, success, failed ->
                        CallUtil.UpdateCallStatusTask(
                            item.callId,
                            null,
                            null,
                            null,
                            successFilePath,
                            {
                                logError("${logTag}retryUpload() 上传 $successFilePath 成功")
                                RecordUtil.removeCallId2(item.userId, item.callId)
                                // 上传成功，要删除本地录音文件
                                success()
                                // The local file is deleted only after both the upload and the
                                // call record update succeeded. On failure it stays, so a later
                                // retry can use it again.
                                item.filePath?.let {
                                    try {
                                        val oldFile = File(it)
                                        val result =
                                            if (oldFile.exists()) oldFile.delete() else "文件不存在"
                                        logError("${logTag}retryUpload() 删除 ${oldFile.absolutePath} 文件返回结果 = $result")
                                    } catch (e: Exception) {
                                        logDebug("${logTag}retryUpload() 删除 $it 文件发生了异常 e.message = ${e.message}, e = $e")
                                    }
                                }
                            },
                            {
                                logDebug("${logTag}retryUpload() 上传 $successFilePath 失败")
                                failed()
                            }).run()
                    })
            }
        } else {
            logError("${logTag}retryUpload() 没有本地录音文件地址和 Url，需要查找本地通话录音文件 startCallTime = ${item.startCallTime}, endCallTime = ${item.endCallTime}")
            // Marks every row with this callId as uploading at 0 percent right away, because
            // finding the file on the pool thread can take time.
            if (CollectionUtil.isNotEmpty(adapter.data)) {
                adapter.data.forEachIndexed { index, uploadRecordFileMangerData ->
                    if (uploadRecordFileMangerData.callId == item.callId) {
                        logError("${logTag}retryUpload() 手动修改列表第 ${index + 1} 条数据为上传中状态 index = $index")
                        // 1: 上传中
                        uploadRecordFileMangerData.uploadStatus = 1
                        uploadRecordFileMangerData.uploadProgress = 0
                        adapter.notifyItemChanged(index)
                    }
                }
            }
            ThreadPoolManager.execute2 {
                // Searches the device for the recording by the called number and the call's start
                // and end times. It returns null when none is found.
                val file = RecordUtil.getRecordFile2(
                    item.mobile,
                    item.startCallTime,
                    item.endCallTime
                )
                logError("${logTag}retryUpload() 获取被叫号码 ${item.mobile} 的通话录音文件地址的结果为 ${file?.absolutePath}")
                if (file != null) {
                    // Stores the located path against this call before the upload starts.
                    RecordUtil.saveEndInfo(
                        item.userId,
                        item.callId,
                        recordFilePath = file.absolutePath
                    )
                    UploadRecordFileHelper.uploadRecordFile(
                        item.userId,
                        item.callId,
                        item.mobile,
                        item.startCallTime,
                        file,
                        { successFilePath, success, failed ->
                            CallUtil.UpdateCallStatusTask(
                                item.callId,
                                null,
                                null,
                                null,
                                successFilePath,
                                {
                                    logError("${logTag}retryUpload() 上传 $successFilePath 成功")
                                    RecordUtil.removeCallId2(item.userId, item.callId)
                                    success()
                                    // 上传成功，要删除本地录音文件
                                    try {
                                        // Deletes the located file, not item.filePath, which is
                                        // still empty in this branch.
                                        val result =
                                            if (file.exists()) file.delete() else "文件不存在"
                                        logError("${logTag}retryUpload() 删除 ${file.absolutePath} 文件返回结果 = $result")
                                    } catch (e: Exception) {
                                        logDebug("${logTag}retryUpload() 删除 ${file.absolutePath} 文件发生了异常 e.message = ${e.message}, e = $e")
                                    }
                                },
                                {
                                    logDebug("${logTag}retryUpload() 上传 $successFilePath 失败")
                                    failed()
                                }).run()
                        })
                } else {
                    logError("${logTag}retryUpload() 没有获取到被叫号码 ${item.mobile} 的通话录音文件地址")
                    // The search ran on a pool thread, so the row update is posted back to the UI
                    // thread and guarded against a closed activity.
                    runOnUiThread {
                        if (isFinishing || isDestroyed) return@runOnUiThread
                        if (CollectionUtil.isNotEmpty(adapter.data)) {
                            adapter.data.forEachIndexed { index, uploadRecordFileMangerData ->
                                if (uploadRecordFileMangerData.callId == item.callId) {
                                    logError("${logTag}retryUpload() 手动修改列表第 ${index + 1} 条数据为上传失败状态 index = $index")
                                    // 4: 没有录音文件
                                    uploadRecordFileMangerData.uploadStatus = 4
                                    uploadRecordFileMangerData.uploadProgress = 0
                                    adapter.notifyItemChanged(index)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 上传通话时长
     */
    private fun uploadDuration(item: UploadRecordFileMangerData) {
        // Works only when both request and start times are positive, since the duration is derived
        // from them. The lookup runs on a pool thread. A result of 0 or less is not sent.
        logError("${logTag}uploadDuration() 上传通话时长 callId = ${item.callId}, requestCallTime = ${item.requestCallTime}, startCallTime = ${item.startCallTime}")
        if (item.requestCallTime > 0 && item.startCallTime > 0) {
            ThreadPoolManager.execute2 {
                val callDuration = CallUtil.getCallDurationByStartTime(
                    this,
                    item.mobile,
                    item.requestCallTime,
                    item.startCallTime
                )
                logError("${logTag}uploadDuration() 获取被叫号码 ${item.mobile} 的通话时长为 $callDuration 秒")
                // 如果通话时长有值，上传
                if (callDuration > 0) {
                    // Only the duration field, as text, is sent; the other fields and both
                    // callbacks are null, so the outcome is neither logged nor shown.
                    CallUtil.UpdateCallStatusTask(item.callId, callDuration.toString(), null, null, null, null).run()
                }
            }
        }
    }

    override fun hideLoading() {
        // Collects the rows for the current user, then registers uploadListener. Each outcome
        // other than a missing user adds the listener exactly once.
        val list = ArrayList<UploadRecordFileMangerData>()
        val user = UserHelper.getUserInfo()
        // Without user info there is no id to load records for, so the screen closes.
        if (user == null) {
            logError("${logTag}initData() 用户信息出现异常，请重新登录")
            ToastHelper.showToast("用户信息出现异常，请重新登录")
            finish()
            return
        }
        // The callback is posted to the UI thread, and the activity state is checked before the
        // adapter is touched.
        RecordUtil.getLocalDataByUserId(user.data.id) {
            logError("${logTag}initData() 获取到用户 ${user.data.id} 共有 ${it.size} 条数据")
            runOnUiThread {
                if (isFinishing || isDestroyed) return@runOnUiThread

                // The adapter stays empty, so the empty view shows. The listener is still
                // registered so new uploads appear as rows.
                if (CollectionUtil.isEmpty(it)) {
                    logError("${logTag}initData() 没有找到用户 ${user.data.id} 的本地数据")
                    UploadRecordFileHelper.listeners.add(uploadListener)
                } else {
                    // 倒序排列
                    val reversed = it.reversed()
                    val list2 = reversed.map { localData ->
                        UploadRecordFileMangerData(
                            userId = user.data.id,
                            callId = localData.callId,
                            requestCallTime = localData.requestCallTime,
                            startCallTime = localData.startTime,
                            endCallTime = localData.endTime,
                            mobile = localData.mobile,
                            filePath = localData.recordFilePath
                        )
                    }
                    list.addAll(list2)
                    logError("${logTag}initData() 当前下载列表有 ${UploadRecordFileHelper.uploadStatusMap.size} 条数据")
                    // With no known upload state the rows are shown as built, with their default
                    // status.
                    if (CollectionUtil.isMapEmpty(UploadRecordFileHelper.uploadStatusMap)) {
                        logError("${logTag}initData() 当前没有任何上传记录")
                        adapter.setList(list)
                        UploadRecordFileHelper.listeners.add(uploadListener)
                    } else {
                        // Copies known status onto the rows. Example: the map holds /r1 as
                        // UPLOADING at 40 and a row has path /r1, so that row becomes status 1 at
                        // 40. Map entries with no matching row are ignored and add no rows.
                        UploadRecordFileHelper.uploadStatusMap.forEach { (filePath, detail) ->
                            logError("${logTag}initData() 当前 $filePath 正处于上传列表中， 上传状态为 $detail")
                            // Only the first row with the path gets the status, while
                            // updateUploadStatus later matches the last one. The two differ only
                            // when a path appears twice.
                            val listIndex = list.indexOfFirst { item ->
                                item.filePath == filePath
                            }
                            if (listIndex != -1) {
                                // 2: 上传成功, 3: 上传失败, 1: 上传中
                                list[listIndex].uploadStatus = when (detail.status) {
                                    UploadRecordFileHelper.UploadStatus.UPLOAD_SUCCESS -> {
                                        2
                                    }
                                    UploadRecordFileHelper.UploadStatus.UPLOAD_FAILED -> {
                                        3
                                    }
                                    UploadRecordFileHelper.UploadStatus.UPLOADING -> {
                                        1
                                    }
                                }
                                list[listIndex].uploadProgress = detail.progress
                            }
                        }
                        adapter.setList(list)
                        // Registered after setList so that incoming events find the rows they
                        // refer to.
                        UploadRecordFileHelper.listeners.add(uploadListener)
                    }
                }
            }
        }
    }

    /**
     * Sets up the header, the list and its empty view. Until setList or addData fills the adapter,
     * the empty view is shown.
     */
    override fun showEmptyView() {
        mViewBinding.header.leftArrowLayout.visibility = View.VISIBLE
        mViewBinding.header.titleText.visibility = View.VISIBLE
        mViewBinding.header.titleText.text = "通话录音文件上传管理"

        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The 12 dp and 8 dp spacings are converted to pixels for the item decoration.
        mViewBinding.recyclerView.addItemDecoration(
            LinearSpaceItemDecoration(
                ScreenUtil.dpToPx(this, 12f),
                ScreenUtil.dpToPx(this, 8f),
                0f
            )
        )
        mViewBinding.recyclerView.adapter = adapter
        val emptyView = layoutInflater.inflate(
            R.layout.common_data_empty_view,
            mViewBinding.root,
            false
        ).apply {
            findViewById<TextView>(R.id.tv_fragment_employee_main_workbench_txt).text = "暂无上传记录~"
            setBackgroundColor(ResUtils.getColor(R.color.common_bgcolor_f8f8f8))
        }
        // The adapter shows this view whenever its data is empty, including after the last row is
        // removed.
        adapter.setEmptyView(emptyView)
    }

    /**
     * Wires the back arrow and the two row buttons. Each action is gated by ActionThrottle with a
     * 300 ms interval, so a rapid second tap is ignored.
     */
    override fun showErrorView() {
        mViewBinding.header.leftArrowLayout.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                finish()
            }
        }

        // 设置子item的点击事件
        adapter.addChildClickViewIds(R.id.tv_item_upload_record_file_manager_upload, R.id.tv_item_upload_record_file_manager_upload_status)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (position >= 0 && position < adapter.data.size && !CollectionUtil.isEmpty(adapter.data)) {
                if (view.id == R.id.tv_item_upload_record_file_manager_upload || view.id == R.id.tv_item_upload_record_file_manager_upload_status) {
                    if (ActionThrottle.isIntervalElapsed(300L)) {
                        val item = adapter.data[position]
                        logError("${logTag}initListener() 当前 ${item.callId} 状态是 ${item.uploadStatus}, position = $position, callId = ${item.callId}")
                        // Rows that are uploading (1) or succeeded (2) do nothing when tapped.
                        when (item.uploadStatus) {
                            // 0: 未上传, 3: 上传失败
                            0, 3 -> {
                                // The duration and the recording are sent independently.
                                // uploadDuration returns at once, and its work runs on a pool
                                // thread.
                                uploadDuration(item)
                                // 手动重新上传
                                retryUpload(item)
                            }
                            // 4: 没有录音文件
                            4 -> {
                                // 删除没有录音文件的数据
                                RecordUtil.removeCallId2(item.userId, item.callId)
                                // Removes the row nearest the end with this callId. Example: rows
                                // [A, B, C] where C has the tapped callId gives index 2, and C is
                                // removed.
                                val index = adapter.data.indexOfLast { it.callId == item.callId }
                                if (index != -1) {
                                    logError("${logTag}initListener() 删除 adapter 第 ${index + 1} 条数据 index = $index, callId = ${adapter.data[index].callId}")
                                    adapter.removeAt(index)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // 移除上传监听
        UploadRecordFileHelper.listeners.remove(uploadListener)
        super.onDestroy()
    }
}
