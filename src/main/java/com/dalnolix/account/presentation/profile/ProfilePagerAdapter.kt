/*
 * Supplies the two profile pages to a view pager. Position 0 is the ratings page and position 1
 * the attitudes page, and the tab titles come from string resources in the same order.
 */
package com.dalnolix.account.presentation.profile

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dalnolix.AppStrings
import com.dalnolix.account.presentation.profile.attitude.AttitudesFragment
import com.dalnolix.account.presentation.profile.rating.RatingsProfileFragment

class ProfilePagerAdapter(
    fragmentManager: FragmentManager,
    private val context: Context
) : FragmentPagerAdapter(fragmentManager) {
    override fun getCount() = 2

    /**
     * Positions outside 0..1 throw, so getCount, this method and getPageTitle must stay in step if
     * a page is added.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> RatingsProfileFragment()
        1 -> AttitudesFragment()
        else -> throw IllegalArgumentException("Unsupported position: $position")
    }

    override fun getPageTitle(position: Int): CharSequence? = when (position) {
        0 -> context.getString(AppStrings.ratingsTitle)
        1 -> context.getString(AppStrings.attitudesTitle)
        else -> throw IllegalArgumentException("Unsupported position: $position")
    }
}
