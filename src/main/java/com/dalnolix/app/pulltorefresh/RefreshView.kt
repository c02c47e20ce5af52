/*
 * Shows a loading indicator: one tinted icon centred over a background view, stepping through six
 * drawables in an endless drop-and-rise cycle. start() runs initialAnimator. When it ends, and
 * each time loopAnimator ends, the shared animationListener runs: if stopped is set it resets to
 * the first icon, otherwise it swaps in the next icon and runs loopAnimator again. All three
 * translation animators call applyAlpha on every frame, so opacity follows the icon's distance
 * from rest. stop(), which also runs on detach, sets stopped before cancelling so that no callback
 * restarts the loop.
 */
package com.dalnolix.app.pulltorefresh

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.ViewCompat
import com.dalnolix.ColorResources
import com.dalnolix.DrawableResources
import com.dalnolix.app.extensions.DensityUtils
import com.dalnolix.app.extensions.createTintedLayerDrawable
import com.dalnolix.app.extensions.translateYAnimator
import com.dalnolix.app.extensions.translateYAnimatorFromTo
import kotlin.math.abs
import kotlin.math.min

@StabilityInferred(parameters = 0)
class RefreshView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    // ----------
    // Constants
    // ----------
    private val iconSize = DensityUtils.dpToPxInt(32)
    private val containerSize = DensityUtils.dpToPxInt(48)

    /**
     * Travel in pixels for each move, and also the distance at which applyAlpha reaches zero.
     */
    private val translationDistance = DensityUtils.dpToPx(12.0f)
    private val elevation = DensityUtils.dpToPx(12.0f)

    private val animDuration = 200L
    private val animStartDelay = 250L

    private val iconResIds = arrayOf(
        DrawableResources.refreshIconFirst,
        DrawableResources.refreshIconSecond,
        DrawableResources.refreshIconThird,
        DrawableResources.refreshIconFourth,
        DrawableResources.refreshIconFifth,
        DrawableResources.refreshIconSixth
    )

    /**
     * Paired with iconResIds by index, so it needs at least as many entries; the three tints
     * repeat across the six icons.
     */
    private val iconTints = arrayOf(
        ColorResources.refreshTintFirst,
        ColorResources.refreshTintSecond,
        ColorResources.refreshTintThird,
        ColorResources.refreshTintFirst,
        ColorResources.refreshTintSecond,
        ColorResources.refreshTintThird
    )

    // -----------------
    // Member variables
    // -----------------
    private var currentIconIndex = 0
    /**
     * Read by animationListener when an animation ends: true resets to the first icon, false
     * continues the loop.
     */
    private var stopped = false

    // ----------
    // Animators
    // ----------
    private var initialAnimator: ObjectAnimator
    private var dropAnimator: ObjectAnimator
    private var riseAnimator: ObjectAnimator
    private lateinit var loopAnimator: AnimatorSet

    // ------
    // Icons
    // ------
    private val icons = iconResIds.indices.map { index ->
        iconResIds[index].createTintedLayerDrawable(
            context, iconTints[index]
        )
    }

    private val updateListener = ValueAnimator.AnimatorUpdateListener {
        onIconAnimationUpdate(it)

    }
    /**
     * Attached only to initialAnimator and loopAnimator, not to the drop and rise animators, so it
     * fires once per full cycle.
     */
    private val animationListener = object : SimpleAnimatorListener() {

        override fun onAnimationEnd(animation: Animator) {
            if (stopped) {
                showFirstIcon()
            } else {
                showNextIcon()
                loopAnimator.start()
            }
        }

        // The framework follows a cancel with an end callback; with stopped set, that call also
        // lands on showFirstIcon.
        override fun onAnimationCancel(animation: Animator) {
            showFirstIcon()
        }
    }

    private val icon = createIconView(iconSize, iconSize)

    init {
        // The container is added before the icon; with equal elevation, the later child draws on
        // top.
        val containerView = createIconView(containerSize, containerSize)
        containerView.setBackgroundResource(DrawableResources.refreshIconBackground)
        addView(containerView)

        icon.setImageDrawable(icons[currentIconIndex])
        addView(icon)

        initialAnimator =
            icon.translateYAnimator(-translationDistance)
                .configureAnimator()
        initialAnimator.addListener(animationListener)

        dropAnimator =
            icon.translateYAnimatorFromTo(translationDistance, 0.0f)
                .configureAnimator()
        riseAnimator =
            icon.translateYAnimatorFromTo(0.0f, -translationDistance)
                .configureAnimator()
        // Holds the icon visible at rest for animStartDelay before it rises and fades.
        riseAnimator.startDelay = animStartDelay

        loopAnimator = AnimatorSet().apply {
            // Drop then rise: translationDistance to 0, then 0 to -translationDistance, giving 400
            // ms of motion plus the 250 ms hold.
            playSequentially(dropAnimator, riseAnimator)
            addListener(animationListener)
        }
    }

    // ----------------------------
    // Private function definitions
    // ----------------------------
    private fun onIconAnimationUpdate(animator: ValueAnimator) {
        applyAlpha()
    }

    /**
     * Sets the shared 200 ms duration, the per-frame alpha listener and the easing on the
     * receiver, then returns it so init can chain the call.
     */
    private fun ObjectAnimator.configureAnimator(): ObjectAnimator {
        this.apply {
            duration = animDuration
            addUpdateListener(updateListener)
            interpolator = AccelerateDecelerateInterpolator()
        }
        return this
    }

    private fun createIconView(width: Int, height: Int): ImageView =
        ImageView(context).apply {
            layoutParams = LayoutParams(
                width,
                height,
                Gravity.CENTER
            )
            ViewCompat.setElevation(this, this@RefreshView.elevation)
        }

    private fun showNextIcon() {
        // Wraps past the last icon: from index 5, (5 + 1) % 6 gives 0.
        currentIconIndex = (currentIconIndex + 1) % iconResIds.size
        icon.apply {
            setImageDrawable(icons[currentIconIndex])
            // Places the new icon below rest and fully transparent, so dropAnimator fades it in
            // from there without a visible flash.
            this.translationY = translationDistance
            this.alpha = 0.0f
        }
    }

    private fun showFirstIcon() {
        currentIconIndex = 0
        icon.apply {
            setImageDrawable(icons[currentIconIndex])
            this.translationY = 0.0f
            alpha = 1.0f
        }
    }

    // ---------------------------
    // Public function definitions
    // ---------------------------
    fun start() {
        stopped = false
        initialAnimator.start()
    }

    fun stop() {
        // Set before cancelling so the end callbacks reset the icon instead of restarting
        // loopAnimator.
        stopped = true
        val animators = arrayOf(
            initialAnimator,
            dropAnimator,
            riseAnimator,
            loopAnimator
        )
        for (animator in animators) {
            animator.cancel()
            animator.end()
        }
        icon.clearAnimation()
    }

    // Fades the view out as it moves further than maxTranslation from its rest position
    fun applyAlpha(view: View = icon, maxTranslation: Float = translationDistance) {
        // With translationDistance at 12 dp, a translationY of -6 dp gives alpha 0.5; at 12 dp or
        // further in either direction, alpha is 0.
        view.alpha = 1.0f - min(maxTranslation, abs(view.translationY)) / maxTranslation
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Halts the endless loop once the view leaves the window.
        stop()
    }

    fun setIconAlpha(alpha: Float) {
        // While any animator runs, its next frame overwrites this value through applyAlpha.
        icon.alpha = alpha
    }
}
