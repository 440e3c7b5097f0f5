/*
 * Lists call records with caller, name, mobile, duration, a play/pause icon and a seek bar for the
 * recording. Seek bar events go to seekListener only while the item is playing. When it is not
 * playing, releasing the thumb stores the position in the item, and the next bind restores it.
 * Rows without record_url hide the playback controls. The diff callback compares playback fields
 * too, so a new list with changed isPlay or progress redraws the row.
 */
package com.tortevik.wcy.company.adapter

import android.text.TextUtils
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.orDefault as safeText
import com.tortevik.wcy.R
import com.tortevik.wcy.company.data.entity.CallHistoryItem1

/**
 * 通话记录列表adapter
 */
class CallHistoryListAdapter (data: MutableList<CallHistoryItem1>) :
    BaseQuickAdapter<CallHistoryItem1, BaseViewHolder>(R.layout.item_call_history, data){
    init{
        setDiffCallback(object : DiffUtil.ItemCallback<CallHistoryItem1>() {
            override fun areItemsTheSame(
                oldItem: CallHistoryItem1,
                newItem: CallHistoryItem1
            ): Boolean {
                // Every old item matches every new one, so differences show up only as content
                // changes.
                return true
            }

            override fun areContentsTheSame(
                oldItem: CallHistoryItem1,
                newItem: CallHistoryItem1
            ): Boolean {
                // Only these fields count. A change elsewhere in the item does not redraw the row.
                return (oldItem.id == newItem.id
                        && oldItem.user_id == newItem.user_id
                        && oldItem.isPlay == newItem.isPlay
                        && oldItem.record_url == newItem.record_url
                        && oldItem.user_name == newItem.user_name
                        && oldItem.mobile == newItem.mobile
                        && oldItem.caller == newItem.caller
                        && oldItem.call_duration == newItem.call_duration
                        && oldItem.maxProgeress == newItem.maxProgeress
                        && oldItem.progress == newItem.progress)
            }

        })
    }
    /**
     * Set by the owner to drive playback from the seek bar of a playing row.
     */
    var seekListener: SeekProgressListener? = null

    override fun convert(holder: BaseViewHolder, item: CallHistoryItem1) {
        holder.setText(R.id.tvCallPhone,item.caller.safeText().toString())
            .setText(R.id.tv_call__name,item.user_name.safeText().toString())
            .setText(R.id.tv_phone,item.mobile.safeText().toString())
            .setText(R.id.tvCallDurationTime,item.call_duration.safeText().toString())
            .setImageResource(R.id.ivAudio,if(item.isPlay)R.drawable.ic_audio_pause else R.drawable.ic_audio_play)
        val seekBar = holder.getView<AppCompatSeekBar>(R.id.seekBar)
        seekBar.isFocusable = false
        // max is set before progress because SeekBar clamps progress to max. With an old max of
        // 100, setting 250 first would keep 100 even after max becomes 300.
        seekBar.max = item.maxProgeress
        seekBar.progress = item.progress

        // A new listener is set on each bind, so a recycled seek bar reports for its current item.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (item.isPlay) {
                    seekListener?.onProgressChanged(seekBar, progress, fromUser)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                if (item.isPlay) {
                    seekListener?.onStartTrackingTouch(seekBar)
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (item.isPlay) {
                    seekListener?.onStopTrackingTouch(seekBar)
                } else {
                    // Keeps the dragged position while paused. A null seek bar stores 0.
                    item.progress = seekBar?.progress?:0
                }
            }

        })

        // Without a record_url the seek bar is GONE, but the audio icon is only INVISIBLE, so it
        // keeps its space.
        holder.setGone(R.id.seekBar,TextUtils.isEmpty(item.record_url))
            .setVisible(R.id.ivAudio,!TextUtils.isEmpty(item.record_url))

    }


    /**
     * Mirrors SeekBar.OnSeekBarChangeListener so that events can be forwarded unchanged.
     */
    interface SeekProgressListener {
        fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean)
        fun onStartTrackingTouch(seekBar: SeekBar?)
        fun onStopTrackingTouch(seekBar: SeekBar?)
    }
}
