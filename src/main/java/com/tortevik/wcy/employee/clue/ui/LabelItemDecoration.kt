/*
 * Puts an 8dp gap on the left of every item except the item at adapter position 0, which sits
 * flush against the edge.
 */
package com.tortevik.wcy.employee.clue.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.ScreenUtil

class LabelItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val spacing = ScreenUtil.dpToPx(context, 8f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // A view whose adapter position is unknown is not 0, so it also gets the gap.
        outRect.left = if (parent.getChildAdapterPosition(view) == 0) {
            0
        } else {
            spacing
        }
    }
}
