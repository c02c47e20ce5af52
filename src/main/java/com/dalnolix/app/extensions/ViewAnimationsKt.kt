/*
 * View helpers for visibility, enabled state, scale and position, plus builders for
 * ObjectAnimators. None of the animator functions starts its animator, so the caller must call
 * start() or add it to an AnimatorSet. Some builders fix the start value when they are built, by
 * reading the view's current alpha, translationY or y. Others pass only a target value, and those
 * read the current value when the animation starts.
 */
package com.dalnolix.app.extensions

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.annotation.FloatRange

/**
 * getLocationOnScreen fills a two-element array of x and y in pixels, and only the y value is
 * returned.
 */
fun View.getScreenY(): Int {
    val array = IntArray(2)
    getLocationOnScreen(array)
    return array[1]
}

/**
 * The start alpha is read when the animator is built, so changes made before start() are
 * overwritten.
 */
fun View.fadeTo(@FloatRange(from = 0.0, to = 1.0) alpha: Float): ObjectAnimator = fadeAnimator(this.alpha, alpha)

fun View.fadeAnimator(
    @FloatRange(from = 0.0, to = 1.0) from: Float,
    @FloatRange(from = 0.0, to = 1.0) to: Float
): ObjectAnimator = ObjectAnimator.ofFloat(
    this,
    View.ALPHA,
    from,
    to
)

/**
 * Only end values are given, so alpha and translationY each animate from whatever value the view
 * has when the animation starts.
 */
fun View.fadeAndTranslateYAnimator(
    @FloatRange(from = 0.0, to = 1.0) alpha: Float,
    translationY: Float
): ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
    this,
    PropertyValuesHolder.ofFloat(View.ALPHA, alpha),
    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, translationY)
)

fun View.disable() {
    isEnabled = false
}

fun View.enable() {
    isEnabled = true
}

fun View.fadeIn() = fadeTo(1f)

fun View.fadeOut() = fadeTo(0f)

/**
 * The cast throws if the layout params are null or are not MarginLayoutParams.
 */
fun View.getMarginLayoutParams(): ViewGroup.MarginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams

fun View.isLandscape() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * Tells if the [View] is visible.
 * Internally uses the [View.getVisibility] method.
 */
fun View.isVisible() = visibility == View.VISIBLE

/**
 * Creates an animator that fades the [View] in
 * and moves it back to a zero Y translation.
 */
fun View.fadeInWithTranslation() = fadeAndTranslateYAnimator(1f, 0f)

/**
 * Both axes go to the same target, starting from the current scale values when the animation
 * starts.
 */
fun View.scaleAnimator(scale: Float): ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
    this,
    PropertyValuesHolder.ofFloat(View.SCALE_X, scale),
    PropertyValuesHolder.ofFloat(View.SCALE_Y, scale)
)

/**
 * Animates the [View] back to its natural scale.
 */
fun View.scaleUp() = scaleAnimator(1f)

fun List<View>.hideAll() {
    this.forEach { it.hide() }
}

/**
 * GONE removes the view from layout, while makeInvisible keeps its space.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.setScale(@FloatRange(fromInclusive = true) scale: Float) {
    scaleX = scale
    scaleY = scale
}

fun View.show() {
    visibility = View.VISIBLE
}

fun List<View>.showAll() {
    this.forEach { it.show() }
}

fun View.slideToZeroYAnimator(): ObjectAnimator = translateYAnimator(0f)

/**
 * translationY is an offset from the layout position, so 0f puts the view back where layout placed
 * it.
 */
fun View.translateYAnimator(translationY: Float): ObjectAnimator = translateYAnimatorFromTo(this.translationY, translationY)

fun View.translateYAnimatorFromTo(
    from: Float,
    to: Float
): ObjectAnimator = ObjectAnimator.ofFloat(
    this,
    View.TRANSLATION_Y,
    from,
    to
)

/**
 * View.Y is the top position plus translationY, so animating it changes translationY and leaves
 * layout unchanged.
 */
fun View.yAnimator(y: Float): ObjectAnimator {
    return yAnimatorFromTo(getY(), y)
}

fun View.yAnimatorFromTo(from: Float, to: Float): ObjectAnimator {
    return ObjectAnimator.ofFloat(this, View.Y, from, to)
}
