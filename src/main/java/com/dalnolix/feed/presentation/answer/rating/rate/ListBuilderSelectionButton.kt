/*
 * Shows a message next to a Lottie icon inside a padded, backgrounded frame, and animates both the
 * whole view and its parts. animateIn and animateOut run a scale animation on the view itself and
 * share currentAnimator, so each call cancels the one before. animateTextOut fades the message out
 * while the icon plays forwards and fades in; animateTextIn does the opposite, running the icon in
 * reverse and fading it out.
 */
package com.dalnolix.feed.presentation.answer.rating.rate

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.dalnolix.DrawableResources
import com.dalnolix.LayoutIds
import com.dalnolix.app.extensions.DensityUtils
import com.dalnolix.app.extensions.fadeTo
import com.dalnolix.app.extensions.hide
import com.dalnolix.app.extensions.scaleAnimator
import com.dalnolix.app.extensions.show
import com.dalnolix.app.listeners.AnimatorCallbacks
import com.dalnolix.databinding.AnimatedMessageBinding

class ListBuilderSelectionButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Duration in milliseconds shared by the scale-in and scale-out animations.
     */
    private val animDuration = 150L

    private var _binding: AnimatedMessageBinding? = null
    /**
     * Throws if read while _binding is null; init sets it and no shown code clears it.
     */
    val binding get() = _binding!!

    private val verticalPadding = DensityUtils.dpToPxInt(2)
    private val horizontalPadding = DensityUtils.dpToPxInt(2)

    /**
     * Running scale animation, kept so the next animateIn or animateOut can cancel it before
     * starting its own.
     */
    private var currentAnimator: Animator? = null

    init {
        _binding = AnimatedMessageBinding.inflate(LayoutInflater.from(context), this)
        // A second layout is inflated into this same frame after the binding's layout.
        inflate(context, LayoutIds.ratingSelectionButton, this)

        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        setBackgroundResource(DrawableResources.selectionButtonBackground);
    }

    private fun playCloseAppear() {
        binding.animationView.apply {
            // Fade in
            fadeTo(1.0f).start()

            // If the animation is already playing, pause it, set its direction and resume
            if (binding.animationView.isAnimating) {
                // Pausing, flipping the direction and resuming turns the icon around from its
                // current frame instead of restarting it.
                binding.animationView.pauseAnimation()
                setSpeedForCloseAppear(this)
                binding.animationView.resumeAnimation()
            } else {
                // Play the animation
                setSpeedForCloseAppear(this)
                playAnimation()
            }
        }
    }

    private fun playCloseDisappear() {
        binding.animationView.apply {
            // Fade out
            fadeTo(0.0f).start()

            if (binding.animationView.isAnimating) {
                binding.animationView.pauseAnimation()
                setSpeedForCloseDisappear(binding.animationView)
                binding.animationView.resumeAnimation()
            } else {
                setSpeedForCloseDisappear(binding.animationView)
                playAnimation()
            }
        }
    }

    private fun setSpeedForCloseAppear(animationView: LottieAnimationView) {
        // Reverses only when the speed is negative, so repeated calls leave it running forwards
        // rather than toggling each time.
        if (animationView.speed < 0) {
            animationView.reverseAnimationSpeed()
        }
    }

    private fun setSpeedForCloseDisappear(animationView: LottieAnimationView) {
        // Same guard as above, but leaves the speed negative so the icon plays backwards.
        if (animationView.speed > 0) {
            animationView.reverseAnimationSpeed()
        }
    }

    fun animateOut() {
        currentAnimator?.cancel()

        currentAnimator = this.scaleAnimator(0f).apply {
            duration = animDuration

            addListener(object : AnimatorCallbacks {
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Hides the view once scaling out finishes, so it no longer shows.
                    this@ListBuilderSelectionButton.hide()
                }

                override fun onAnimationRepeat(animation: Animator) {
                    super.onAnimationRepeat(animation)
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                }
            })
            start()
        }
    }

    fun animateIn() {
        currentAnimator?.cancel()

        // Must come after the cancel above: cancelling an Android Animator also fires
        // onAnimationEnd, so a pending animateOut would otherwise hide the view again.
        this.show()

        currentAnimator = this.scaleAnimator(1f).apply {
            duration = animDuration
            start()
        }
    }

    fun animateTextOut() {
        binding.messageView.fadeTo(0.0f).apply {
            start()
        }

        // The message fades out while the icon plays forwards.
        playCloseAppear()
    }

    fun animateTextIn() {
        binding.messageView.fadeTo(1.0f).apply {
            start()
        }

        // The message fades in while the icon reverses and fades out.
        playCloseDisappear()
    }

    fun setText(text: String) {
        binding.messageView.text = text
    }
}
