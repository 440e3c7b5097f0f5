/*
 * Spaces RecyclerView grid items so that each column gives up the same total width, with
 * verticalSpacing above every row after the first.
 */
package com.tortevik.module_common.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

 class GridSpaceItemDecoration(
    private val spanCount:Int,
    private val verticalSpacing:Float,
    private val horizontalSpacing:Float,
) :RecyclerView.ItemDecoration(){
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        // With spanCount 3 and spacing 30, the columns get left/right insets of 0/20, 10/10 and
        // 20/0, so each loses 20 px and every gap between neighbours totals 30.
        outRect.left = (column * horizontalSpacing/ spanCount).toInt()
        outRect.right = (horizontalSpacing - (column + 1) * horizontalSpacing/ spanCount).toInt()
        if (position >= spanCount) {
            outRect.top = verticalSpacing.toInt()
        }
    }
}
