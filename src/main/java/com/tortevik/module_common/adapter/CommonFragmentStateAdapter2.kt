/*
 * Backs a ViewPager2 with the fragment list handed in at construction: each page returns the
 * fragment at its index, the page count is the list size, and each page's id is its position.
 */
package com.tortevik.module_common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * .description:ViewPage2适配器,FragmentStateAdapter实现的
 */
class CommonFragmentStateAdapter2(
    fragmentActivity: FragmentActivity,
    fragmentList: List<Fragment>
) : FragmentStateAdapter(fragmentActivity) {
    private var fragments: List<Fragment> = ArrayList()

    init {
        fragments = fragmentList
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
