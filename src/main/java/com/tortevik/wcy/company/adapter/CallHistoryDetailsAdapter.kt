/*
 * Lists label/value pairs of one call record. The copy button is shown only for the two
 * phone-number labels. Tapping it puts the value on the clipboard and shows a toast.
 */
package com.tortevik.wcy.company.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.util.ActionThrottle
import app.util.ToastHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R

/**
 * 通话记录详情adapter
 */
class CallHistoryDetailsAdapter (data: MutableList<Pair<String, String>>) :
    BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(R.layout.item_call_hidtory_details, data){

    init {
        setDiffCallback(object : DiffUtil.ItemCallback<Pair<String, String>>() {
            override fun areItemsTheSame(
                oldItem: Pair<String, String>,
                newItem: Pair<String, String>
            ): Boolean {
                // Since every old item matches every new one, DiffUtil reports changed contents
                // instead of moves, inserts or removals.
                return true
            }

            override fun areContentsTheSame(
                oldItem: Pair<String, String>,
                newItem: Pair<String, String>
            ): Boolean {
                return (oldItem.first == newItem.first && oldItem.second == newItem.second)
            }

        })
    }
    override fun convert(holder: BaseViewHolder, item: Pair<String, String>) {
        holder.setText(R.id.tv_title,item.first)
        holder.setText(R.id.tv_text,item.second)
        // The labels must match the pair's first string exactly, or the copy button stays hidden.
        holder.setGone(R.id.tv_copy,!arrayOf("主叫号码", "被叫号码").contains(item.first))
        holder.getView<View>(R.id.tv_copy).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The copy is skipped when ActionThrottle.isIntervalElapsed(300) returns false.
                if (!ActionThrottle.isIntervalElapsed(300)) return
                // If the service is not a ClipboardManager, nothing is copied and no toast is
                // shown.
                context.getSystemService(Context.CLIPBOARD_SERVICE).let {
                    if(it is ClipboardManager){
                        it.setPrimaryClip(ClipData.newPlainText("phone",item.second))
                        ToastHelper.showToast("号码复制成功")
                    }
                }

            }

        })
    }
}
