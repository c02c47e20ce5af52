/*
 * Context shortcuts that resolve colours and drawables through ContextCompat, plus a right-to-left
 * check based on the current configuration's layout direction.
 */
package com.dalnolix.app.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun Context.getCompatColor(@ColorRes colorRes: Int): Int =
    ContextCompat.getColor(this, colorRes)

/**
 * The !! turns a null drawable from ContextCompat into a NullPointerException, so callers always
 * get a non-null Drawable.
 */
fun Context.getCompatDrawable(@DrawableRes drawableRes: Int): Drawable =
    ContextCompat.getDrawable(this, drawableRes)!!

fun Context.isRtl() = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
