/*
 * Makes a grid RecyclerView size itself from the first item alone, so it can wrap its content.
 * onMeasure runs the normal measure, then calls measureChild once per item; measureChild always
 * measures item 0 and writes its size, margins included, into the shared measuredSize array. Along
 * the scroll axis one cell is added for each started row or column. Across it, the cell size is
 * multiplied by spanCount. For example, vertical with spanCount 4, 10 items and an 80x100 cell
 * gives 320 wide and 300 high. An EXACTLY spec then replaces the computed size on that axis.
 */
package com.tortevik.wcy.common.main.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

@SuppressLint("WrongConstant")
 class WorkbenchMenuGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    /**
     * Shared output buffer: [0] is width and [1] is height, both including margins. Each
     * successful measureChild overwrites it. If measureChild returns early or throws, it keeps the
     * last values.
     */
    var measuredSize = IntArray(2)
    /**
     * The position is only bounds-checked: every call measures item 0, so all cells are assumed to
     * share one size.
     */
    fun measureChild(recycler: RecyclerView.Recycler, position: Int, widthSize: Int, heightSize: Int, measuredDimension: IntArray) {
        if (position >= getItemCount()) {
            return
        }
        // Any failure is printed and swallowed, which leaves measuredDimension unchanged.
        try {
            // 始终以第一个条目的尺寸为准
            val view = recycler.getViewForPosition(0)
            val lp = view.layoutParams as RecyclerView.LayoutParams
            // The parent spec minus this layout manager's padding is combined with the item's own
            // layout size.
            val widthSpec = ViewGroup.getChildMeasureSpec(widthSize, paddingLeft + paddingRight, lp.width)
            val hSpec = ViewGroup.getChildMeasureSpec(heightSize, paddingTop + paddingBottom, lp.height)
            view.measure(widthSpec, hSpec)
            measuredDimension[0] = view.measuredWidth + lp.leftMargin + lp.rightMargin
            measuredDimension[1] = view.measuredHeight + lp.bottomMargin + lp.topMargin
            // The measured view goes back to the recycler, so the next layout pass can reuse it.
            recycler.recycleView(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        super.onMeasure(recycler, state, widthSpec, heightSpec)
        val widthMode = View.MeasureSpec.getMode(widthSpec)
        val heightMode = View.MeasureSpec.getMode(heightSpec)
        val widthSize = View.MeasureSpec.getSize(widthSpec)
        val heightSize = View.MeasureSpec.getSize(heightSpec)
        var width: Int
        var height: Int
        val count = getItemCount()
        val spanCount = getSpanCount()
        if (count > 0) {
            width = 0
            height = 0
            for (i in 0 until count) {
                // Both specs have UNSPECIFIED mode, so the item takes its own wanted size unless
                // its layout params fix one.
                measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measuredSize)
                if (getOrientation() == HORIZONTAL) {
                    // i % spanCount == 0 picks the first item of each row or column, so the cell
                    // is added ceil(count / spanCount) times: 10 items with span 4 add it at i =
                    // 0, 4 and 8.
                    if (i % spanCount == 0) {
                        width = width + measuredSize[0]
                    }
                    if (i == 0) {
                        height = measuredSize[1] * spanCount
                    }
                } else {
                    if (i % spanCount == 0) {
                        height = height + measuredSize[1]
                    }
                    if (i == 0) {
                        width = measuredSize[0] * spanCount
                    }
                }
            }
        } else {
            // With no items the size is 0x0 unless the spec is EXACTLY.
            width = 0
            height = 0
        }
        // AT_MOST does not clamp the computed size; only EXACTLY changes it.
        when (widthMode) {
            View.MeasureSpec.EXACTLY -> width = widthSize
            View.MeasureSpec.AT_MOST, View.MeasureSpec.UNSPECIFIED -> {
            }
        }
        when (heightMode) {
            View.MeasureSpec.EXACTLY -> height = heightSize
            View.MeasureSpec.AT_MOST, View.MeasureSpec.UNSPECIFIED -> {
            }
        }
        // This replaces the dimension that super.onMeasure set.
        setMeasuredDimension(width, height)
    }
}
