/*
 * Pager tab indicator from the DynamicPagerIndicator library that builds every tab as a
 * MoreIconPagerTabView, so tab titles containing an asterisk show the triangle icon from
 * MoreIconTextView.
 */
package com.tortevik.module_common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import com.kcrason.dynamicpagerindicatorlibrary.BasePagerTabView
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator

/**
 * Description: 自定义带箭头的Tab指示器
 */
 class MoreIconDynamicPagerIndicator @JvmOverloads constructor(context: Context,
 attrs: AttributeSet? = null,
  defStyleRes: Int = 0): DynamicPagerIndicator(context, attrs, defStyleRes) {

    override fun createTabView(context: Context, pagerAdapter: PagerAdapter, position: Int): BasePagerTabView {
        return MoreIconPagerTabView(context)
    }

}
