/*
 * Self-contained toolbar spinner. On construction it sizes itself to 48dp square with 12dp padding
 * on every side, loads the "progress_circle" Lottie animation and starts it repeating forever, so
 * callers only add it to a layout.
 */
package com.dalnolix.opinion.opiniondetails

import android.content.Context
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.dalnolix.app.extensions.DensityUtils.dpToPxInt
import com.dalnolix.app.extensions.setLottieAnimation

class ToolbarProgressView(context: Context) : LottieAnimationView(context) {

    private val sizePx = dpToPxInt(48)
    private val paddingPx = dpToPxInt(12)
    private val animationName = "progress_circle"

    init {
        val layoutParams = ViewGroup.MarginLayoutParams(sizePx, sizePx)
        setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        this@ToolbarProgressView.layoutParams = layoutParams
        setLottieAnimation(animationName)
        repeatCount = LottieDrawable.INFINITE
        playAnimation()
    }

}
