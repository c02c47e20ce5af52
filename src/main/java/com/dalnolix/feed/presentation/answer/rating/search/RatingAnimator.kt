/*
 * Runs fade-in animations on three rating text views plus an optional fourth that always moves
 * with the first. Each setter either primes its view at zero alpha, shifted by the fixed offset,
 * and starts fadeInWithTranslation, or snaps the view to full alpha and no shift without
 * animating. Instances come only from the nested builder, and the first three views must be set
 * before build is called.
 */
package com.dalnolix.feed.presentation.answer.rating.search

import android.widget.TextView
import com.dalnolix.app.extensions.DensityUtils
import com.dalnolix.app.extensions.fadeInWithTranslation

class RatingAnimator private constructor(
    private val firstView: TextView,
    private val secondView: TextView,
    private val thirdView: TextView,
    private val optionalView: TextView?,
) {
    /**
     * The value is negative, so a primed view starts 16dp above its laid-out position; it is
     * converted to pixels once per instance.
     */
    private val translationOffset = DensityUtils.dpToPx(-16f)

    private fun applyToSecondView(alpha: Float, translationY: Float) {
        secondView.alpha = alpha
        secondView.translationY = translationY
    }

    /**
     * The optional view gets the same values so that it stays in step with the first view.
     */
    private fun applyToFirstView(alpha: Float, translationY: Float) {
        firstView.alpha = alpha
        firstView.translationY = translationY
        optionalView?.let {
            it.alpha = alpha
            it.translationY = translationY
        }
    }

    private fun applyToThirdView(alpha: Float, translationY: Float) {
        thirdView.alpha = alpha
        thirdView.translationY = translationY
    }

    private fun startSecondViewAnimator() {
        secondView.fadeInWithTranslation().start()
    }

    private fun startFirstViewAnimator() {
        firstView.fadeInWithTranslation().start()
        optionalView?.fadeInWithTranslation()?.start()
    }

    private fun startThirdViewAnimator() {
        thirdView.fadeInWithTranslation().start()
    }

    /**
     * With false the view is set fully opaque and unshifted at once, so both branches end with the
     * view shown.
     */
    fun setThirdViewVisible(visible: Boolean) {
        if (visible) {
            applyToThirdView(0f, translationOffset)
            startThirdViewAnimator()
        } else {
            applyToThirdView(1f, 0f)
        }
    }

    fun setSecondViewVisible(visible: Boolean) {
        if (visible) {
            applyToSecondView(0f, translationOffset)
            startSecondViewAnimator()
        } else {
            applyToSecondView(1f, 0f)
        }
    }

    fun setFirstViewVisible(visible: Boolean) {
        if (visible) {
            applyToFirstView(0f, translationOffset)
            startFirstViewAnimator()
        } else {
            applyToFirstView(alpha = 1f, translationY = 0f)
        }
    }

    class RatingAnimatorBuilder {
        private var firstView: TextView? = null
        private var secondView: TextView? = null
        private var thirdView: TextView? = null
        private var optionalView: TextView? = null

        /**
         * Throws NullPointerException if the first, second or third view was never set or was set
         * to null; only the optional view may stay null.
         */
        fun build(): RatingAnimator =
            RatingAnimator(firstView!!, secondView!!, thirdView!!, optionalView)

        fun setOptionalView(optionalView: TextView?) {
            this.optionalView = optionalView
        }

        fun setThirdView(thirdView: TextView?) {
            this.thirdView = thirdView
        }

        fun setSecondView(secondView: TextView?) {
            this.secondView = secondView
        }

        fun setFirstView(firstView: TextView?) {
            this.firstView = firstView
        }

    }
}
