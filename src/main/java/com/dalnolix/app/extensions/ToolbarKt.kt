/*
 * Toolbar helpers that extend the bar under the status bar and set up a tinted back arrow.
 */
package com.dalnolix.app.extensions

import androidx.annotation.ColorRes
import androidx.appcompat.R
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.dalnolix.DrawableResources

fun Toolbar.addStatusBarPadding() {
    val statusBarHeight = context.getStatusBarHeight()
    val actionBarSize = context.theme.getActionBarSize()
    fitsSystemWindows = true

    // The height is action bar size plus status bar height, and the top padding equals the status
    // bar height: with 168px and 72px the toolbar becomes 240px tall, and its content keeps 168px
    // below the padding.
    layoutParams = layoutParams.apply {
        height = actionBarSize + statusBarHeight
    }
    setPaddingRelative(paddingStart, statusBarHeight, paddingEnd, paddingBottom)
}

fun Toolbar.setUpNavigationIcon(@ColorRes colorRes: Int) {
    // The icon has to be set before tintNavigationIcon runs, because tinting works on the current
    // navigationIcon and does nothing when it is null.
    setNavigationIcon(R.drawable.abc_ic_ab_back_material)
    tintNavigationIcon(colorRes)
    setNavigationContentDescription(R.string.abc_action_bar_up_description)
}

fun Toolbar.tintNavigationIcon(@ColorRes color: Int) {
    navigationIcon?.tint(ContextCompat.getColor(context, color))
}
