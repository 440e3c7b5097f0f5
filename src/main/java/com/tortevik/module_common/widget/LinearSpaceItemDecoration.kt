/*
 * Gives every RecyclerView item the same left and right inset and a top gap, with adapter position
 * 0 taking its own top gap, so the list can start at a different distance from the edge than the
 * distance between items.
 */
package com.tortevik.module_common.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Description: 间距分割线
 */
 class LinearSpaceItemDecoration(
    firstItemTopSpacing: Number,
    topSpacing: Number,
    sideSpacing: Number,
):RecyclerView.ItemDecoration() {
    // Callers pass whole pixels or floats.
    private val firstItemTopSpacing = firstItemTopSpacing.toFloat()
    private val topSpacing = topSpacing.toFloat()
    private val sideSpacing = sideSpacing.toFloat()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Fractional values are truncated when they are written to the integer Rect.
        outRect.top = (if (position == 0) firstItemTopSpacing else topSpacing).toInt()
        outRect.left = sideSpacing.toInt()
        outRect.right = sideSpacing.toInt()
    }
}
