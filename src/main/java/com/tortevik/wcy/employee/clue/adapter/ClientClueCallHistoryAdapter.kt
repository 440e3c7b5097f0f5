/*
 * Binds call-log entries to list rows showing mobile, customer name, call duration, service
 * nickname and time, plus a play button and seek bar when a recording URL exists. Audio is not
 * played here. A tap goes through togglePlay, which flips isPlaying flags in the backing list,
 * redraws the affected rows and reports the new state and URL through playCallback. Seek bar drags
 * go out through startTrackingCallback and stopTrackingCallback, and the owner writes allDuration
 * and playDuration back into the items before redrawing.
 */
package com.tortevik.wcy.employee.clue.adapter

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailConnectLogInfo

class ClientClueCallHistoryAdapter(data: MutableList<ClientClueDetailConnectLogInfo>) : BaseQuickAdapter<ClientClueDetailConnectLogInfo, BaseViewHolder>(
    R.layout.client_clue_call_history_item,
    data
) {
    /** 播放按钮被点击回调 */
    var playCallback: ((Boolean, String?) -> Unit)? = null
    /** 进度条开始触摸 */
    var startTrackingCallback: (() -> Unit)? = null
    /** 进度条结束触摸 */
    var stopTrackingCallback: ((adapterPosition: Int, progress: Int) -> Unit)? = null

    init {
        // Content equality covers every bound field plus isPlaying, allDuration and playDuration,
        // so a new list that differs only in playback progress still counts as changed and rebinds
        // the row.
        setDiffCallback(object : DiffUtil.ItemCallback<ClientClueDetailConnectLogInfo>() {
            override fun areItemsTheSame(
                oldItem: ClientClueDetailConnectLogInfo,
                newItem: ClientClueDetailConnectLogInfo
            ): Boolean = true

            override fun areContentsTheSame(
                oldItem: ClientClueDetailConnectLogInfo,
                newItem: ClientClueDetailConnectLogInfo
            ): Boolean {
                return oldItem.id == newItem.id
                        && oldItem.mobile == newItem.mobile
                        && oldItem.custom_name == newItem.custom_name
                        && oldItem.call_duration == newItem.call_duration
                        && oldItem.user_nickname == newItem.user_nickname
                        && oldItem.record_url == newItem.record_url
                        && oldItem.create_time == newItem.create_time
                        && oldItem.isPlaying == newItem.isPlaying
                        && oldItem.allDuration == newItem.allDuration
                        && oldItem.playDuration == newItem.playDuration
            }
        })
    }

    /**
     * Runs on every bind and rebind, so listeners set below are replaced each time and capture the
     * current holder and item.
     */
    override fun convert(holder: BaseViewHolder, item: ClientClueDetailConnectLogInfo) {
        holder.setText(R.id.call_history_item_call_init_mobile, item.mobile)
        holder.setText(R.id.call_history_item_customer_name, item.custom_name)
        holder.setText(R.id.call_history_item_call_duration, item.call_duration)
        holder.setText(R.id.call_history_item_service, item.user_nickname)
        holder.setText(R.id.call_history_item_call_time, item.create_time)

        val recordLayout = holder.getView<LinearLayout>(R.id.call_history_item_record_layout)
        // Rows without a recording hide the whole record area, and no click or seek listener is
        // attached to them.
        if (item.record_url.isEmptyString()) {
            recordLayout.visibility = View.GONE
        } else {
            recordLayout.visibility = View.VISIBLE
            recordLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The last click time is stored on the view itself, so for example a tap at
                    // 1000 ms followed by one at 1200 ms is ignored (200 is not above 300) unless
                    // the view is Checkable.
                    val currentClickTime = System.currentTimeMillis()
                    //只有设置的间隔时间大于间隔时间，才允许点击
                    if (currentClickTime - v.getClickTime() > 300L || v is Checkable) {
                        v.setClickTime(currentClickTime)
                        togglePlay(holder, item)
                    }
                }
            })

            val playImageButton = holder.getView<AppCompatImageButton>(R.id.call_history_item_play_image_button)
            // A playing item gets R.drawable.play, and any other item gets R.drawable.pause.
            val drawable = if (item.isPlaying) ContextCompat.getDrawable(context, R.drawable.play)
                else ContextCompat.getDrawable(context, R.drawable.pause)
            playImageButton.setImageDrawable(drawable)

            val seekBar = holder.getView<AppCompatSeekBar>(R.id.call_history_item_seek_bar)
            // While allDuration is zero or negative the seek bar is hidden and only the button
            // shows.
            if (item.allDuration <= 0) {
                seekBar.visibility = View.GONE
            } else {
                seekBar.visibility = View.VISIBLE
                // Max and progress share the same unit, so allDuration 120 with playDuration 30
                // shows the thumb a quarter of the way along.
                seekBar.max = item.allDuration
                seekBar.progress = item.playDuration
                seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar?,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        // Also fires for the programmatic progress set just above, not only for
                        // user drags.
                        logError("ClientClueCallHistoryAdapter - onProgressChanged() 被调用 seekBar = $seekBar, progress = $progress, fromUser = $fromUser")
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                        logError("ClientClueCallHistoryAdapter - onStartTrackingTouch() 被调用 seekBar = $seekBar")
                        startTrackingCallback?.invoke()
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        logError("ClientClueCallHistoryAdapter - onStopTrackingTouch() 被调用 seekBar = $seekBar")
                        // The position is read when the touch ends, and progress falls back to 0
                        // if the SeekBar argument is null; RecyclerView reports NO_POSITION (-1)
                        // for a holder no longer in the list.
                        stopTrackingCallback?.invoke(holder.adapterPosition, seekBar?.progress ?: 0)
                    }
                })
            }
        }
    }

    /**
     * Stops every playing row and redraws it; if the playing row is the tapped one, this acts as
     * pause: it reports (false, null) and leaves no row playing. Otherwise the given item becomes
     * the only playing row and (true, record_url) is reported.
     */
    fun togglePlay(holder: BaseViewHolder, info: ClientClueDetailConnectLogInfo) {
        data.forEachIndexed { index, d ->
            if (d.isPlaying) {
                if (index == holder.adapterPosition) {
                    d.isPlaying = false
                    notifyItemChanged(index)
                    playCallback?.invoke(false, null)
                    // forEachIndexed is inline, so this return leaves togglePlay itself and skips
                    // the start-playing steps below.
                    return
                }
                d.isPlaying = false
                notifyItemChanged(index)
            }
        }
        info.isPlaying = true
        // A finished recording restarts from the beginning: allDuration 90 with playDuration 90 is
        // reset to 0 before playback is reported.
        if (info.allDuration > 0 && info.allDuration == info.playDuration) {
            info.playDuration = 0
        }
        notifyItemChanged(holder.adapterPosition)
        playCallback?.invoke(true, info.record_url)
    }
}
