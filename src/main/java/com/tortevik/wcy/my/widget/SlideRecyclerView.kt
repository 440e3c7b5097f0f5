/*
 * Lets the user drag a row left to uncover its last child, then snaps the row open or shut on
 * release. onInterceptTouchEvent takes over a gesture only once it is clearly horizontal over a
 * row that has such a child, and onTouchEvent then scrolls that row's content by the drag
 * distance. openedItem is the one open row; it closes when a touch starts on any other row or when
 * closeMenu is called.
 */
package com.tortevik.wcy.my.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 可侧滑的列表：向左滑动一行露出该行最后一个子 View（如删除按钮），同一时刻只打开一行。
 */
class SlideRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var sliding = false
    private var touchedItem: View? = null
    private var openedItem: View? = null

    private fun menuWidth(item: View?): Int {
        val group = item as? ViewGroup ?: return 0
        // A row needs at least two children to slide; for example, content plus an 80 px button
        // gives 80, and a single child gives 0.
        return if (group.childCount > 1) group.getChildAt(group.childCount - 1).width else 0
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                sliding = false
                touchedItem = findChildViewUnder(e.x, e.y)
                if (openedItem != null && openedItem != touchedItem) closeMenu()
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = downX - e.x
                // dx is positive for a leftward drag. Taking the gesture needs dx past the touch
                // slop and larger than the vertical movement, so vertical scrolling still reaches
                // the list.
                if (!sliding && abs(dx) > touchSlop && abs(dx) > abs(e.y - downY) && menuWidth(touchedItem) > 0) {
                    sliding = true
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val item = touchedItem
        if (!sliding || item == null) return super.onTouchEvent(e)
        val max = menuWidth(item)
        when (e.action) {
            MotionEvent.ACTION_MOVE -> {
                // An open row starts from max; for example, with max 200, dragging right by 50
                // gives 150, and the result is kept within 0..max.
                val start = if (openedItem == item) max else 0
                item.scrollTo((start + (downX - e.x).toInt()).coerceIn(0, max), 0)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                sliding = false
                // On release, a row past half the width opens and any other closes: with max 200,
                // 120 opens and 90 closes.
                if (item.scrollX > max / 2) {
                    item.scrollTo(max, 0)
                    openedItem = item
                } else {
                    item.scrollTo(0, 0)
                    if (openedItem == item) openedItem = null
                }
            }
        }
        return true
    }

    /** 收起已打开的一行 */
    fun closeMenu() {
        openedItem?.scrollTo(0, 0)
        openedItem = null
    }
}
