/*
 * Gives every item in the grid 4dp of space on its left and right, and 8dp of space above it,
 * except for the first four adapter positions.
 */
package com.tortevik.wcy.employee.voice.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.ScreenUtil

class ItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val sideSpacing = ScreenUtil.dpToPx(context, 4f)
    private val topSpacing = ScreenUtil.dpToPx(context, 8f)
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Positions 0 to 3 get no top gap, so the first row of the four-column grid sits flush at
        // the top. A view with no adapter position (-1) also falls into this case.
        outRect.top = if (parent.getChildAdapterPosition(view) < 4) 0 else topSpacing
        outRect.left = sideSpacing
        outRect.right = sideSpacing
    }
}
