/*
 * Reads system UI sizes in pixels, and each function returns 0 when the size cannot be found.
 */
package com.dalnolix.app.extensions

import android.content.Context
import android.content.res.Resources

fun Resources.Theme.getActionBarSize(): Int {
    // The TypedArray is recycled right after the read; getDimension falls back to 0f if the theme
    // lacks the attribute, and toInt drops the fraction.
    val attrs = obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
    val height = attrs.getDimension(0, 0f).toInt()
    attrs.recycle()
    return height
}

fun Context.getStatusBarHeight(): Int {
    var result = 0
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")

    // getIdentifier returns 0 when no such resource exists, so the result stays 0.
    if (resourceId > 0) {
        result = resources.getDimensionPixelSize(resourceId)
    }

    return result
}
