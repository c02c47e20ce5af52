/*
 * Fragment helpers that delegate to the host activity; each depends on the fragment currently
 * having an activity.
 */
package com.dalnolix.app.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun Fragment.requireAppCompatActivity() = activity as AppCompatActivity

/**
 * Returns null when the fragment has no activity.
 */
fun Fragment.hideKeyboardFromFragment() = activity?.hideKeyboard()
