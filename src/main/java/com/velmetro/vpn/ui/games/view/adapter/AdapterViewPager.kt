/*
 * Feeds a view pager from two parallel lists given at construction: the page count comes from the
 * fragment list, and each position indexes both lists.
 */
package com.velmetro.vpn.ui.games.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class AdapterViewPager(fm: FragmentManager,_listFragment:List<Fragment>,_listTitle:List<String>) : FragmentStatePagerAdapter(fm) {
    lateinit var listFragment :List<Fragment>
    lateinit var listTitle :List<String>
    init {
        listFragment = _listFragment
        listTitle = _listTitle
    }

    /**
     * A title list shorter than the fragment list makes getPageTitle throw for the extra
     * positions.
     */
    override fun getCount(): Int {
        return listFragment.size
    }

    override fun getItem(position: Int): Fragment {
        return listFragment[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return listTitle[position]
    }
}
