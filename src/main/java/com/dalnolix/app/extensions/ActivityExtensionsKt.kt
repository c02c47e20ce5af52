/*
 * Extension functions for window and keyboard handling. setImmersiveMode and
 * setTransparentStatusBar both OR new flags into the decor view's systemUiVisibility, so flags set
 * earlier stay in place. The keyboard helpers get the InputMethodManager system service each time
 * they run, and they keep no state between calls.
 */
package com.dalnolix.app.extensions

import android.app.Activity
import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * LAYOUT_STABLE combined with LAYOUT_FULLSCREEN lets content draw behind the status bar, while the
 * insets reported to the layout stay the same when the bars show or hide.
 */
fun Activity.setImmersiveMode() {
    window.decorView.apply {
        systemUiVisibility = systemUiVisibility or (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )
    }
}

/**
 * The window background and colour are set first, and then the light-status-bar flag makes the
 * status bar icons dark so they can be seen on a light background.
 */
fun Activity.setTransparentStatusBar(@DrawableRes drawable: Int) {
    applyTransparentWindow(drawable)
    window.setLightStatusBar()
}

private fun Activity.applyTransparentWindow(@DrawableRes drawableRes: Int) {
    window.run {
        // The window only paints statusBarColor while this flag is set, so the transparent colour
        // has no effect without it.
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = ContextCompat.getColor(this@applyTransparentWindow, android.R.color.transparent)

        // The status bar is transparent, so this window background shows through behind it.
        setBackgroundDrawable(ContextCompat.getDrawable(this@applyTransparentWindow, drawableRes))
    }
}

private fun Window.setLightStatusBar() {
    decorView.run {
        systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

private fun Activity.hideSoftInput(windowToken: IBinder): Boolean {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    return inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * A view passed in is always used, and a false result from it is returned as it is, because only
 * null falls through the elvis chain; when no view is given, the focused view's token is used, and
 * the result is false when nothing has focus or that view has no token.
 */
fun Activity.hideKeyboard(view: View? = null): Boolean =
    view?.let {
        hideSoftInput(it.windowToken)
    } ?: currentFocus?.let { focus ->
        focus.windowToken?.let {
            hideSoftInput(it)
        }
    } ?: false


fun Activity.showKeyboard(view: View) {
    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // With flags set to 0, the request is an explicit show and not SHOW_IMPLICIT.
    inputManager.showSoftInput(view, 0)
}
