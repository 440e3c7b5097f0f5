/*
 * Binds call-log rows for a RecyclerView. Each row shows the number, caller, customer name and
 * duration, with copy buttons that put a number on the clipboard. When a recording URL exists, the
 * row also gets a play button and a seek bar. Playback runs outside the adapter, which only keeps
 * isPlaying, allDuration and playDuration on the items. playRecord clears every other playing row
 * before starting one and reports through onPlayStateChanged, while drags on the bar go out
 * through onSeekStartCallback and onSeekStopCallback. When the host writes progress back into the
 * items, rebinding redraws the icon and the bar.
 */
package com.tortevik.wcy.employee.task.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.DiffUtil
import app.util.ActionThrottle
import app.util.ToastHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_call.data.entity.GroupCallCallLogItem
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.wcy.R

/**
 * Description: 通话记录适配器
 */
class GroupCallCallLogAdapter(data: MutableList<GroupCallCallLogItem>) :
    BaseQuickAdapter<GroupCallCallLogItem, BaseViewHolder>(
        R.layout.item_group_call_call_log, data
    ) {

    override fun convert(holder: BaseViewHolder, item: GroupCallCallLogItem) {
        // The copy buttons are hidden when their number is empty, and the play button is removed
        // from the layout when there is no recording URL.
        holder.setText(R.id.tvNum, item.mobile)
            .setVisible(R.id.ivCopyNum, isNotEmptyString(item.mobile))
            .setText(R.id.tvCaller, item.caller)
            .setVisible(R.id.ivCopyCaller, isNotEmptyString(item.caller))
            .setText(R.id.tvName, item.custom_name)
            .setText(R.id.tvDuration, item.call_duration)
            .setGone(R.id.ivPlay, isEmptyString(item.record_url))

        // Listeners are set again on every bind because holders are recycled. Each lambda captures
        // this row's item, so a reused holder copies the number of the row it now shows.
        holder.getView<View>(R.id.ivCopyNum).setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300)) {
                val clipboardManager = BaseApplication.getInstance()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                // The toast appears only if the clipboard service was obtained. A null mobile
                // would copy an empty string.
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(
                        ClipData.newPlainText(
                            "phone", item.mobile ?: ""
                        )
                    )
                    ToastHelper.showToast("号码复制成功")
                }
            }
        }
        // This follows the same flow as the number copy, but uses the caller field.
        holder.getView<View>(R.id.ivCopyCaller).setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300)) {
                val clipboardManager = BaseApplication.getInstance()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(
                        ClipData.newPlainText(
                            "phone", item.caller ?: ""
                        )
                    )
                    ToastHelper.showToast("号码复制成功")
                }
            }
        }
        // 等级标签 -- 不显示
        holder.getView<View>(R.id.tvLevel).setVisibility(View.GONE)

        val ivPlay = holder.getView<AppCompatImageButton>(R.id.ivPlay)
        // A row without a recording hides the seek bar and returns here, so no play or seek
        // listener is attached.
        if (isEmptyString(item.record_url)) {
            holder.setGone(R.id.seekBarPlayProgress, true)
            return
        }
        // The icon follows isPlaying, which playRecord changes before calling notifyItemChanged to
        // rebind this row.
        ivPlay.setImageResource(if (item.isPlaying) R.drawable.app_call_log_pause else R.drawable.app_call_log_play)
        ivPlay.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300)) {
                playRecord(holder, item)
            }
        }

        val seekBarPlayProgress =
            holder.getView<AppCompatSeekBar>(R.id.seekBarPlayProgress)
        if (isEmptyString(item.record_url)) {
            return
        }
        // Without a positive total length the bar cannot be scaled, so it stays hidden; for
        // example, allDuration 0 hides it even while the row is playing.
        if (item.allDuration <= 0) {
            seekBarPlayProgress.setVisibility(View.GONE)
            return
        }
        seekBarPlayProgress.setVisibility(View.VISIBLE)
        // Max and progress use the item's own units, so allDuration 120 with playDuration 30 puts
        // the thumb a quarter of the way along.
        seekBarPlayProgress.setMax(item.allDuration)
        seekBarPlayProgress.setProgress(item.playDuration)
        seekBarPlayProgress.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?, progress: Int, fromUser: Boolean
            ) {
                logError("GroupCallCallLogAdapter - onProgressChanged() 被调用 seekBar = $seekBar, progress = $progress, fromUser = $fromUser")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                logError("GroupCallCallLogAdapter - onStartTrackingTouch() 被调用 seekBar = $seekBar")
                // Tells the host that a drag has begun; nothing happens if no callback is set.
                onSeekStartCallback?.invoke()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                logError("GroupCallCallLogAdapter - onStopTrackingTouch() 被调用 seekBar = $seekBar")
                // Reports the row's current adapter position and the value where the thumb was
                // released, or 0 when the SeekBar is null.
                onSeekStopCallback?.invoke(holder.adapterPosition, seekBar?.progress ?: 0)
            }
        })
    }

    /**
     * Toggles playback for the tapped row by scanning data. If this row is already playing, it is
     * stopped, (false, null) is reported and the method returns. Any other playing row is stopped
     * and rebound. Otherwise the item is marked playing, and a recording that had reached its end
     * (allDuration 60, playDuration 60) restarts from 0. The row is then rebound and (true,
     * record_url) is sent.
     */
    private fun playRecord(holder: BaseViewHolder, item: GroupCallCallLogItem) {
        data.forEachIndexed { index, entity ->
            if (entity.isPlaying) {
                if (index == holder.adapterPosition) {
                    entity.isPlaying = false
                    notifyItemChanged(index)
                    onPlayStateChanged?.invoke(false, null)
                    return
                } else {
                    entity.isPlaying = false
                    notifyItemChanged(index)
                }
            }
        }
        item.isPlaying = true
        if (item.allDuration > 0 && item.allDuration == item.playDuration) {
            item.playDuration = 0
        }
        notifyItemChanged(holder.adapterPosition)
        onPlayStateChanged?.invoke(true, item.record_url)
    }

    /**
     * Receives true with the recording URL when a row starts, or false with null when the playing
     * row is tapped again.
     */
    var onPlayStateChanged: ((Boolean, String?) -> Unit)? = null
    var onSeekStartCallback: (() -> Unit)? = null
    /**
     * index is the adapter position of the dragged row, and playDuration is the seek bar value in
     * allDuration units.
     */
    var onSeekStopCallback: ((index: Int, playDuration: Int) -> Unit)? = null

    init {
        // Every old item counts as the same item as any new one, so updates are judged by
        // areContentsTheSame. That check compares the shown fields plus playback state, so a
        // change in isPlaying or playDuration alone is enough to rebind a row.
        setDiffCallback(
            object : DiffUtil.ItemCallback<GroupCallCallLogItem>() {
                override fun areItemsTheSame(
                    oldItem: GroupCallCallLogItem,
                    newItem: GroupCallCallLogItem
                ): Boolean {
                    return true
                }

                override fun areContentsTheSame(
                    oldItem: GroupCallCallLogItem, newItem: GroupCallCallLogItem
                ): Boolean {
                    return (oldItem.id == newItem.id
                            && oldItem.caller == newItem.caller
                            && oldItem.mobile == newItem.mobile
                            && oldItem.custom_name == newItem.custom_name
                            && oldItem.call_duration == newItem.call_duration
                            && oldItem.record_url == newItem.record_url
                            && oldItem.isPlaying == newItem.isPlaying
                            && oldItem.allDuration == newItem.allDuration
                            && oldItem.playDuration == newItem.playDuration)
                }
            })
    }
}
