/*
 * Builds navigation options that replace the current destination with the target and animate the
 * change with the default pop animations.
 */
package com.dalnolix.passivetracking.presentation.onboarding

import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.ui.R

internal class NavOptionsProvider {

    private fun createNavOptionsBuilder(destId: Int) = NavOptions.Builder()
        .setPopUpTo(destId, true)
        .setLaunchSingleTop(true)
        .setEnterAnim(R.anim.nav_default_pop_enter_anim)
        .setExitAnim(R.anim.nav_default_pop_exit_anim)

    fun createNavOptions(current: NavDestination) = createNavOptionsBuilder(current.id).build()
}
