/*
 * Feeds a ViewPager with fragments and tab titles taken by index from two parallel lists. The page
 * count comes from the fragment list alone, so a shorter title list makes getPageTitle throw
 * IndexOutOfBoundsException.
 */
package com.dalsazo.core.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPagerAdapter(
    fm: FragmentManager,
    private val userFragments: List<Fragment>,
    private val userTitleList: List<String>
) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return userFragments[position]
    }

    override fun getCount(): Int {
        return userFragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return userTitleList[position]
    }

}
