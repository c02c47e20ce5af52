/*
 * Hides a feed question's header, content and footer views as soon as the animator is built, then
 * reveals them in animateIn, either at once or through a staggered entrance animation. Both paths
 * start from the hidden state set in init, so animateIn is meant to run after construction, while
 * the views still hold those values.
 */
package com.dalnolix.feed.presentation.answer

import android.animation.AnimatorSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.dalnolix.app.extensions.DensityUtils
import com.dalnolix.app.extensions.fadeIn
import com.dalnolix.app.extensions.fadeInWithTranslation
import com.dalnolix.app.extensions.isVisible

/**
 * Role that specializes in animating views on presenting feed question.
 */
class QuestionEntranceAnimator(
    private val headerView: FeedQuestionHeaderView,
    private val contentView: View,
    private val footerView: FeedQuestionFooterView
) {
    /**
     * The value is negative, so hidden views sit 16 dp above their resting position, because a
     * negative translationY moves a view up. It is converted to pixels once, when the animator is
     * built.
     */
    private val offset = DensityUtils.dpToPx(-16f)
    private val delayMs = 150L

    init {
        hideElements()
    }

    private fun hideElements() {
        arrayOf(
            headerView.binding.dividerView,
            footerView.binding.animation,
            footerView.binding.button
        ).forEach { it.alpha = 0f }

        // Only these three are also shifted by offset, so their fade-in can slide them down to
        // zero; the divider, footer animation and button only fade.
        arrayOf(headerView.binding.subtitleView, headerView.binding.titleView, contentView).forEach {
            it.alpha = 0f
            it.translationY = offset
        }
    }

    /**
     * Jumps straight to the final state with no delay and no animator.
     */
    private fun showElements() {
        arrayOf(
            headerView.binding.dividerView,
            headerView.binding.subtitleView,
            headerView.binding.titleView,
            contentView
        ).forEach {
            it.alpha = 1f
            it.translationY = 0f
        }
        footerView.binding.button.alpha = 1f
    }

    private fun playEntranceAnimation() {
        // Starts the divider a full measured height above its place. The height is read when this
        // runs, which is after the post delay, not at construction.
        headerView.binding.dividerView.translationY =
            -headerView.binding.dividerView.measuredHeight.toFloat()

        val title = headerView.binding.subtitleView
        val titleAnim = title.fadeInWithTranslation()
        val backgroundAnim = headerView.binding.dividerView.fadeInWithTranslation()
        val questionAnim = headerView.binding.titleView.fadeInWithTranslation()
        val contentAnim = contentView.fadeInWithTranslation()
        val submitAnim = footerView.binding.button.fadeIn()

        val featureAnim = AnimatorSet().apply {
            playTogether(contentAnim, submitAnim)
        }
        AnimatorSet().apply {
            // A visible subtitle joins the chain between the divider and the title; otherwise it
            // is skipped. Content and button always play last, together.
            when {
                title.isVisible() -> {
                    playSequentially(backgroundAnim, titleAnim, questionAnim, featureAnim)
                }
                else -> playSequentially(backgroundAnim, questionAnim, featureAnim)
            }
            // An interpolator set on an AnimatorSet is applied to each child animation.
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    /**
     * Initial animation on the item content.
     */
    fun animateIn(hasInitialAnimation: Boolean) {
        if (hasInitialAnimation) {
            // Posting to headerView runs the animation on the UI thread 150 ms later.
            headerView.postDelayed({ playEntranceAnimation() }, delayMs)
        } else {
            showElements()
        }
    }
}
