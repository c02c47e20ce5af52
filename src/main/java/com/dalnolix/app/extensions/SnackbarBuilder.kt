/*
 * Assembles a Material Snackbar on a given view and, when a style is configured, replaces its look
 * with an inflated custom layout pinned to the top. Callers set view, duration and either
 * textResId or text, may call configure and addCallback, and then call build or show. During build
 * the style type selects an icon and background pair. The layout's own background and padding are
 * cleared, and the custom view is inserted as the layout's first child. Without a style, the plain
 * empty-text snackbar is returned and the collected callbacks are not attached.
 */
package com.dalnolix.app.extensions

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.dalnolix.DrawableResources
import com.dalnolix.LayoutIds
import com.dalnolix.ViewIds

class SnackbarBuilder() {
    /**
     * Must be assigned before build, or lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View

    @StringRes
    var textResId: Int? = null
    private var text: CharSequence? = null

    /**
     * -1 is the value of Snackbar.LENGTH_SHORT.
     */
    var duration: Int = -1


    private var config: ShimmerStateHolder? = null
    private var callback: BaseTransientBottomBar.BaseCallback<Snackbar>? = null
    /**
     * Collects every non-null callback passed to addCallback, in call order; only this list is
     * attached in build.
     */
    private var callbacks: MutableList<BaseTransientBottomBar.BaseCallback<Snackbar>> = mutableListOf()
    private fun resolveStyleColors(style: SnackBarStyle): Pair<Int, Int> =
        when (style.styleType) {
            ShimmerStateHolder.ShimmerState.Idle.INSTANCE ->
                DrawableResources.idleSnackbarIcon to DrawableResources.idleSnackbarBackground
            // A style without a type (or of any other type) is rejected when the snackbar is built.
            else -> throw IllegalStateException("SnackbarStyle must be set")
        }

    private fun Snackbar.SnackbarLayout.setTopGravity() {
        val lp = layoutParams as FrameLayout.LayoutParams
        lp.gravity = Gravity.TOP
        layoutParams = lp
    }

    private fun bindContent(
        customView: View,
        @DrawableRes iconRes: Int,
        @DrawableRes bgRes: Int,
    ) {
        val title = customView.findViewById<TextView>(ViewIds.snackbarText)
        // textResId takes precedence over text. If both are null, the NullPointerException aborts
        // build.
        title.text = textResId?.let { customView.resources.getString(it) } ?: text
        ?: throw NullPointerException("TextResId or Text must be set")
        customView.findViewById<ImageView>(ViewIds.snackbarIcon).setImageResource(iconRes)
        customView.findViewById<LinearLayout>(ViewIds.snackbarContainer).setBackgroundResource(bgRes)
    }
    fun build(): Snackbar {
        val snackbar = Snackbar.make(view, "", duration)
        // Both the holder and its config must be non-null for the custom styling to apply.
        config?.config?.also { style ->
            val (iconRes, bgRes) = resolveStyleColors(style)
            val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout

            val customView = LayoutInflater.from(snackbarLayout.context)
                .inflate(LayoutIds.customSnackbar, null)

            bindContent(customView, iconRes, bgRes)

            snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
            snackbarLayout.setTopGravity()
            snackbarLayout.setPadding(0, 0, 0, 0)
            // Index 0 places the custom view ahead of the snackbar's default content.
            snackbarLayout.addView(customView, 0)

            callbacks.forEach { snackbar.addCallback(it) }
        }

        return snackbar
    }

    fun addCallback(callback: BaseTransientBottomBar.BaseCallback<Snackbar>?) {
        this.callback = callback
        if (callback != null) {
            callbacks.add(callback)
        }
    }
    fun show() {
        build().show()
    }

    fun configure(block: ShimmerStateHolder.() -> Unit) {
        config = ShimmerStateHolder().apply(block)
    }
}
