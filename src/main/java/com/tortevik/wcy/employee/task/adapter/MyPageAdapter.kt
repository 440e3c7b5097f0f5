/*
 * Serves a fixed list of fragments to a ViewPager. The page count and fragments come from the list
 * and each title comes from tabs at the same index, so tabs needs at least as many entries as
 * fragments.
 */
package com.tortevik.wcy.employee.task.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MyPageAdapter(
    fragments: MutableList<out Fragment>,
    private val tabs: Array<String>,
    fragmentManager: FragmentManager,
) : FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabs[position]
    }

    private val fragments: MutableList<Fragment>

    init {
        // The cast keeps the caller's list object itself rather than a copy.
        this.fragments = fragments as MutableList<Fragment>
    }
}
