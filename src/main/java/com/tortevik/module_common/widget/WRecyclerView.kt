/*
 * RecyclerView subclass with the three standard view constructors. Its dispatchTouchEvent override
 * passes events straight to RecyclerView, so touch handling is unchanged.
 */
package com.tortevik.module_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class WRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?,defStyleAttr:Int) : super(context, attributeSet,defStyleAttr)


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }
}
