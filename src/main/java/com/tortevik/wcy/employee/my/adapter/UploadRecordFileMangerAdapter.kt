/*
 * Binds records of call-recording uploads to list rows, showing the phone number, call start time,
 * file path and an upload status. The status text, its color and the optional remark line depend
 * on uploadStatus. The DiffUtil callback lets the base adapter work out row changes when a new
 * list goes through its diff support. Because any two records count as the same item, only the
 * fields compared in areContentsTheSame decide whether a row is rebound.
 */
package com.tortevik.wcy.employee.my.adapter

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.util.DateFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.my.data.entity.UploadRecordFileMangerData

class UploadRecordFileMangerAdapter(data: MutableList<UploadRecordFileMangerData>) :
    BaseQuickAdapter<UploadRecordFileMangerData, BaseViewHolder>(R.layout.my_item_upload_record, data){

    init {
        setDiffCallback(object : DiffUtil.ItemCallback<UploadRecordFileMangerData>() {
            override fun areItemsTheSame(
                oldItem: UploadRecordFileMangerData,
                newItem: UploadRecordFileMangerData
            ): Boolean {
                // Every pair is reported as the same item, so rows are told apart only by the
                // content check below.
                return true
            }

            override fun areContentsTheSame(
                oldItem: UploadRecordFileMangerData,
                newItem: UploadRecordFileMangerData
            ): Boolean {
                // A row stays untouched only if all nine fields are equal. A change in
                // uploadProgress alone, for example from 40 to 41, rebinds the row and refreshes
                // the percentage.
                return (oldItem.userId == newItem.userId
                        && oldItem.callId == newItem.callId
                        && oldItem.startCallTime == newItem.startCallTime
                        && oldItem.endCallTime == newItem.endCallTime
                        && oldItem.mobile == newItem.mobile
                        && oldItem.filePath == newItem.filePath
                        && oldItem.successFilePath == newItem.successFilePath
                        && oldItem.uploadStatus == newItem.uploadStatus
                        && oldItem.uploadProgress == newItem.uploadProgress )
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: UploadRecordFileMangerData) {
        holder.apply {
            setText(R.id.phone_Text,item.mobile)
            // startCallTime goes to DateFormatter.formatMillis with a pattern precise to the
            // second.
            setText(R.id.call_time_Text,DateFormatter.formatMillis(item.startCallTime,"yyyy-MM-dd HH:mm:ss"))
            setText(R.id.record_file_path_Text,item.filePath)
            // Going by the shown texts: 1 means uploading, 2 succeeded, 3 failed with a retry
            // hint, and 4 failed because the recording file is missing, with a delete hint. Any
            // other value, including 0, shows the prompt to start the upload.
            when (item.uploadStatus) {
                1 -> {
                    setTextColor(R.id.upload_status_Text, ContextCompat.getColor(context,R.color.upload_ing))
                    setText(R.id.upload_status_Text,"正在上传中")
                    // setGone(false) shows the remark. Every branch sets the remark's visibility
                    // explicitly because a recycled holder keeps the previous row's state.
                    setGone(R.id.remark_Text, false)
                    setTextColor(
                        R.id.remark_Text,
                        ContextCompat.getColor(context, R.color.upload_ing)
                    )
                    // The remark shows the progress as a percent; for example, uploadProgress 35
                    // gives 35%.
                    setText(R.id.remark_Text, "上传进度：${item.uploadProgress}%")
                }
                2 -> {
                    setTextColor(R.id.upload_status_Text, ContextCompat.getColor(context,R.color.upload_success))
                    setText(R.id.upload_status_Text,"上传成功")
                    // Success hides the remark, so the progress line from an earlier uploading
                    // bind does not remain.
                    setGone(R.id.remark_Text, true)
                }
                3 -> {
                    setTextColor(R.id.upload_status_Text, ContextCompat.getColor(context,R.color.upload_failed))
                    setText(R.id.upload_status_Text,"上传失败")
                    setGone(R.id.remark_Text, false)
                    setTextColor(
                        R.id.remark_Text,
                        ContextCompat.getColor(context, R.color.upload_failed)
                    )
                    // Statuses 3 and 4 share the failure label and color and differ only in this
                    // remark text.
                    setText(R.id.remark_Text, "点击重新上传")
                }
                4 -> {
                    setTextColor(R.id.upload_status_Text, ContextCompat.getColor(context,R.color.upload_failed))
                    setText(R.id.upload_status_Text,"上传失败")
                    setGone(R.id.remark_Text, false)
                    setTextColor(
                        R.id.remark_Text,
                        ContextCompat.getColor(context, R.color.upload_failed)
                    )
                    setText(R.id.remark_Text, "没有找到录音文件，\n点击删除这条记录")
                }
                else -> {
                    // The fallback also hides the remark, so a holder reused from a failed or
                    // uploading row shows no old hint.
                    setTextColor(R.id.upload_status_Text, ContextCompat.getColor(context,R.color.upload_ready))
                    setText(R.id.upload_status_Text,"点击开始上传")
                    setGone(R.id.remark_Text, true)
                }
            }

        }
    }
}
