/*
 * Fills a chart marker for one highlighted bar: the chart calls refreshContent with the bar's
 * entry, its x value picks a position in the supplied list of per-user statistics, and the
 * marker's three text views show that user's nickname and finished and unfinished counts.
 */
package com.tortevik.module_clockin.widget

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.data.entity.FinishStatisticsItem

/**
 * .description:见面完成情况的markerView
 */
class VisitCompletionMarkerView(context: Context, val data: List<FinishStatisticsItem>) :
    MarkerView(context, R.layout.item_manage_marker_visit_completion) {
    /**
     * Looked up once in the inflated marker layout; each write below is skipped if the view was
     * not found.
     */
    var mTextName: TextView? = findViewById(R.id.tv_marker_user_name)
    var mFinishCount: TextView? = findViewById(R.id.tv_comletion_value)
    var mUnfinishCount: TextView? = findViewById(R.id.tv_uncomletion_value)

    override fun getOffset(): MPPointF {
        return super.getOffset()
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        try {
            // Bar x values start at 1, so x 3.0 shows data[2]; a null entry returns before the
            // super call.
            val index = e?.x?.toInt() ?: return
            //柱状图的index从1开始，需要减去
            val item = data[index - 1]
            mTextName?.text = item.user_nickname
            mFinishCount?.text = "${item.finished}"
            mUnfinishCount?.text = "${item.unfinished}"
        } catch (exception: IndexOutOfBoundsException) {
            // An x of 0 or one past the list end ends up here; the views keep their previous text
            // and the marker still refreshes below.
            exception.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.refreshContent(e, highlight)
    }
}
