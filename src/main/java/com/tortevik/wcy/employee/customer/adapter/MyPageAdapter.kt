/*
 * Pages over a fragment list and a title array that are assigned after construction.
 */
package com.tortevik.wcy.employee.customer.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MyPageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * Both lateinit fields must be set before the pager queries the adapter, and titles needs one
     * entry per fragment.
     */
    lateinit var fragments: List<Fragment>

    lateinit var titles: Array<String>

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

}
