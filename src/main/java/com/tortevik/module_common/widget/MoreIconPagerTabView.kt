/*
 * Tab view whose text view is a MoreIconTextView; onCreateTabView creates it and keeps the
 * reference that getTabTextView returns, so that reference is null until the library calls
 * onCreateTabView.
 */
package com.tortevik.module_common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.kcrason.dynamicpagerindicatorlibrary.BasePagerTabView

/**
 * Description: 自定义带小箭头的Tab
 */
 class MoreIconPagerTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
 defStyleRes: Int = 0
): BasePagerTabView(context, attrs, defStyleRes) {

     private var tabTextView: MoreIconTextView? = null

    override fun onCreateTabView(context: Context): TextView {
        tabTextView = MoreIconTextView(context)
        return tabTextView!!
    }

    override fun getTabTextView(): MoreIconTextView? = tabTextView
}
