/*
 * Supplies the two tabs of the opinions screen. Each page is an OpinionsFragment created with its
 * tab index and titled from string resources. Only the visible page is moved to resumed, and the
 * other pages stop at started.
 */
package com.dalnolix.opinion.main

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dalnolix.AppStrings
import com.dalnolix.opinion.list.OpinionsFragment

class OpinionsPagerAdapter(
    fragmentManager: FragmentManager,
    private val context: Context
) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        // Positions 0 and 1 give the same fragment type and differ only by the index passed in.
        // Any other position throws, because getCount reports 2.
        return when (position) {
            0 -> OpinionsFragment.newInstance(position)
            1 -> OpinionsFragment.newInstance(position)
            else -> throw IllegalArgumentException("Invalid position: $position")
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> context.getString(AppStrings.opinionsFirstTabTitle)
            1 -> context.getString(AppStrings.opinionsSecondTabTitle)
            else -> throw IllegalArgumentException("Invalid position: $position")
        }
    }

    override fun getCount() = 2

    companion object {
        const val pageLimit = 8
    }
}
