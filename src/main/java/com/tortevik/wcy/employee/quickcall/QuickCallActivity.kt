/*
 * Quick-dial screen: a ViewPager with two pages, the call log at index 0 and the dial keyboard at
 * index 1, driven by a TabLayout. showEmptyView builds the pages and opens the keyboard page.
 * initListener wires up the close button with a 300 ms click guard and moves the pager whenever a
 * tab is selected. Tab selection drives the pager; no code here moves the tab when the pager
 * changes.
 */
package com.tortevik.wcy.employee.quickcall

import android.content.res.ColorStateList
import android.widget.Checkable
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.helper.GpsHelper
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.databinding.ActivityQuickCallBinding
import com.tortevik.wcy.employee.quickcall.adapter.FragmentAdapter
import com.tortevik.wcy.employee.quickcall.fragment.CallLogFragment
import com.tortevik.wcy.employee.quickcall.fragment.DialUpKeyboardFragment

/**
 *
 *快速拨号
 *
 */
class QuickCallActivity: BaseActivity<ActivityQuickCallBinding>() {

    val gpsHelper = GpsHelper(this)

    override fun createViewBinding(): ActivityQuickCallBinding =
        ActivityQuickCallBinding.inflate(layoutInflater)

    private val fragments: MutableList<Fragment> = ArrayList()

    /**
     * Page indices follow the order the fragments are added in showEmptyView.
     */
    fun setCurrentPage(page: Int) {
        viewBinding.nvpTranslationContainer.currentItem = page
    }

    override fun showEmptyView() {
        // The order of these two adds fixes the page indices that the tabs and setCurrentPage rely
        // on.
        fragments.add(CallLogFragment())
        fragments.add(DialUpKeyboardFragment())
        viewBinding.nvpTranslationContainer.adapter = FragmentAdapter(supportFragmentManager, fragments)
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // between them.
        viewBinding.nvpTranslationContainer.offscreenPageLimit = 2
        // The !! throws if the tab layout has fewer than two tabs; index 1 is the keyboard page.
        viewBinding.tab.getTabAt(1)!!.select()
        // The pager is moved to page 1 as well, so the tab and the page start out matching.
        setCurrentPage(1)
        // A transparent ripple turns off the tab touch highlight.
        viewBinding.tab.tabRippleColor =
            ColorStateList.valueOf(resources.getColor(android.R.color.transparent))
    }

    override fun initListener() {
        val imageView = viewBinding.imageView
        imageView.setOnClickListener {
            // 300ms 内的重复点击不响应
            val currentTimeMillis = System.currentTimeMillis()
            // Example: a tap at 1000 ms after one at 800 ms is 200 ms apart (not over 300), so it
            // is ignored. Checkable views skip the time check.
            if (currentTimeMillis - imageView.getClickTime() > 300L || imageView is Checkable) {
                imageView.setClickTime(currentTimeMillis)
                finish()
            }
        }
        viewBinding.nvpTranslationContainer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Left empty, so swiping to another page does not update the selected tab from here.
            override fun onPageSelected(position: Int) {
            }
        })
        viewBinding.tab.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab position is used directly as the page index.
                setCurrentPage(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    override fun hideLoading() {

    }
}
