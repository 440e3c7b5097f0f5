/*
 * Hosts two child pages in a ViewPager, the call log at index 0 and the dial keyboard at index 1.
 * A tab group switches between them, and the fragment opens on the keyboard.
 */
package com.tortevik.wcy.employee.quickcall.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.tortevik.module_common.base.BaseFragment
import com.tortevik.wcy.databinding.FragmentQuickCallBinding
import com.tortevik.wcy.employee.quickcall.adapter.FragmentAdapter
import java.util.ArrayList

class QuickCallFragment : BaseFragment<FragmentQuickCallBinding>() {
    /**
     * The order of insertion sets page indexes, and selectTab relies on those indexes.
     */
    private val mFragments: MutableList<Fragment> = ArrayList()
    override fun showEmptyView() {
        mFragments.add(CallLogFragment())
        mFragments.add(DialUpKeyboardFragment())
        mViewBinding.viewPager.adapter = FragmentAdapter(childFragmentManager, mFragments)
        // A limit of 2 covers both pages, so neither child fragment's view is destroyed when the
        // other page is shown.
        mViewBinding.viewPager.offscreenPageLimit = 2
        selectTab(1)
    }

    override fun showErrorView() {
        mViewBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {}
        })

        mViewBinding.firstTab.setOnClickListener(placeHolderClickListener)

        mViewBinding.firstTab.setOnClickListener(placeHolderClickListener)

        // Maps each checked tab id to its page index, and any other id leaves the current page
        // unchanged.
        mViewBinding.tabGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                mViewBinding.firstTab.id -> selectTab(0)
                mViewBinding.secondTab.id -> selectTab(1)
                else -> {}
            }
        }
    }

    override fun createViewBinding(): FragmentQuickCallBinding {
        return FragmentQuickCallBinding.inflate(layoutInflater)
    }

    /**
     * Takes a page index, where 0 is the call log and 1 is the keyboard.
     */
    fun selectTab(p: Int) {
        mViewBinding.viewPager.currentItem = p
    }

    override fun hideLoading() {}

    private val placeHolderClickListener = View.OnClickListener { }
}
