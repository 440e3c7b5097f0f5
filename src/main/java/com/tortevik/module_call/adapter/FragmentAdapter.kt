/*
 * Adapts a list of fragments to a pager: each position returns the fragment at that index, and the
 * count is the list size. Page titles are read from a separate list and are null when no title
 * exists at that position.
 */
package com.tortevik.module_call.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The manager is force-unwrapped, so passing null throws a NullPointerException during
 * construction.
 */
class FragmentAdapter<T : Fragment>(manager: FragmentManager?,
                                    list: List<T>?) : FragmentPagerAdapter(manager!!) {
    private val fragments = mutableListOf<T>()
    private val titles = mutableListOf<String>()

    init {
        setFragments(list)
    }

    /**
     * A null or empty list is ignored, so the existing fragments stay in place rather than being
     * cleared.
     */
    fun setFragments(list: List<T>?) = apply {
        if (list != null && list.isNotEmpty()) {
            fragments.clear()
            fragments.addAll(list)
        }
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles.getOrNull(position)
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
