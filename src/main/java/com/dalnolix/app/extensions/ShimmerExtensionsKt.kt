/*
 * Builds Shimmer configurations from one shared set of defaults: 30 degree tilt, 800 ms duration,
 * 0.8 width ratio and dropoff, and full base alpha. Alpha-highlight shimmers add a 0.7 highlight
 * alpha. Color-highlight shimmers take base and highlight colors and are set on a ShimmerDrawable.
 */
package com.dalnolix.app.extensions

import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable
import com.facebook.shimmer.ShimmerFrameLayout

fun ShimmerDrawable.applyShimmer(
    baseColor: Int,
    highlightColor: Int,
    autoStart: Boolean = true
): ShimmerDrawable =
    apply { setShimmer(buildShimmerWithSize(baseColor, highlightColor, autoStart)) }

fun buildDefaultShimmer(autoStart: Boolean = true): Shimmer =
    Shimmer.AlphaHighlightBuilder().applyHighlightAlpha(autoStart).build()!!

/**
 * The defaults are applied first and the colors after them, on the same builder, before build is
 * asserted non-null.
 */
fun buildShimmerWithSize(baseColor: Int, highlightColor: Int, autoStart: Boolean): Shimmer =
    Shimmer.ColorHighlightBuilder()
        .applyShimmerDefaults(autoStart)
        .setBaseColor(baseColor)
        .setHighlightColor(highlightColor)
        .build()!!

fun Shimmer.AlphaHighlightBuilder.applyHighlightAlpha(autoStart: Boolean): Shimmer.AlphaHighlightBuilder =
    applyShimmerDefaults(autoStart)
        .setHighlightAlpha(0.7f)

/**
 * The generic self type lets each chained setter return T, so alpha-specific or color-specific
 * setters can follow the defaults.
 */
fun <T : Shimmer.Builder<T>> T.applyShimmerDefaults(autoStart: Boolean): T =
    setTilt(30f)
        .setDuration(800L)
        .setWidthRatio(0.8f)
        .setAutoStart(autoStart)
        .setBaseAlpha(1f)
        .setDropoff(0.8f)

fun ShimmerFrameLayout.startShimmer() {
    setShimmer(buildDefaultShimmer())
    startShimmer()
}

fun ShimmerFrameLayout.stopShimmer() {
    stopShimmer()
    setShimmer(null)
}
