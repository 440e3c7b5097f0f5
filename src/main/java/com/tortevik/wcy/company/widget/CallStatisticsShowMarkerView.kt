/*
 * Chart marker that, for the highlighted entry, shows two counts taken from the CallLogItem whose
 * position matches the entry's x value. x is read as a 1-based index, so x = 3 reads data[2].
 */
package com.tortevik.wcy.company.widget

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.administration.data.entity.CallLogItem

class CallStatisticsShowMarkerView(context: Context,val data: List<CallLogItem>) : MarkerView(context, R.layout.custom_marker_view_layout) {
    /**
     * Filled once in init from the marker layout, then only updated in refreshContent.
     */
    var mFinishCount: TextView? = null
    var mUnfinishCount: TextView? = null
    init {
        mFinishCount = this.findViewById<TextView>(R.id.finish_call_count)
        mUnfinishCount = this.findViewById<TextView>(R.id.unfinish_call_count)
    }

    override fun getOffset(): MPPointF {
        return super.getOffset()
    }


    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        try {
            // When the entry is null this returns from the whole method, so super.refreshContent
            // is skipped and the marker is not refreshed.
            val value = e?.x ?: return
            // x is truncated toward zero before the minus one: x = 1.0 reads data[0], and x = 0.5
            // gives -1. Indices out of range are caught below and leave the previous text shown.
            val callLogItem = data[value.toInt() - 1]
            // finish_call_count shows total_num and unfinish_call_count shows connect_num.
            mFinishCount?.setText(callLogItem.total_num.toString() + "")
            mUnfinishCount?.setText(callLogItem.connect_num.toString() + "")

        }catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs after the text is set; MarkerView's refreshContent measures and lays out the
        // marker, so the new text is sized.
        super.refreshContent(e, highlight)

    }

}
