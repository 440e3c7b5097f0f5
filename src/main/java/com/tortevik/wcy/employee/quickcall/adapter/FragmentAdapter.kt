/*
 * Pager adapter that serves fragments from its own list, which is filled once at construction and
 * can be replaced through setFragments. Titles are never filled in this class, so every page title
 * is null.
 */
package com.tortevik.wcy.employee.quickcall.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The !! throws at construction if no FragmentManager is given.
 */
class FragmentAdapter<T:Fragment>(fm: FragmentManager?, list: List<T>?) : FragmentPagerAdapter(fm!!) {

    private val fragments = mutableListOf<T>()
    private val titles = mutableListOf<String>()

    init {
        setFragments(list)
    }

    /**
     * 填充数据
     *
     * @param fragments
     */
    fun setFragments(fragments: List<T>?): FragmentAdapter<*> {
        // A null or empty list leaves the current pages unchanged instead of clearing them.
        if (fragments != null && fragments.size > 0) {
            this.fragments.clear()
            this.fragments.addAll(fragments)
        }
        // Returns the adapter so calls can be chained.
        return this
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        // The position must be below getCount, or the list lookup throws.
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // getOrNull keeps an out-of-range position from throwing; since titles stays empty, this
        // is always null.
        return titles.getOrNull(position)
    }
}
