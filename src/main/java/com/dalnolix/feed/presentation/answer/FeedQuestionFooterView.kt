/*
 * Drives the footer under a question: a submit button that shrinks while the user scrolls, while a
 * label and Lottie animation fade and play in its place. The host calls setScrollProgress with the
 * scroll progress and restoreSubmitWidth when the button should grow back. setSkipping chooses
 * between the skip and submit label and animation. The button's full width is captured once on the
 * first global layout and stored in measuredWidth. Both the shrink calculation and the restore
 * animation read that stored width, and the restore animation only runs once it has been captured.
 */
package com.dalnolix.feed.presentation.answer

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dalnolix.AppStrings
import com.dalnolix.ColorResources
import com.dalnolix.DrawableResources
import com.dalnolix.app.extensions.hide
import com.dalnolix.app.extensions.show
import com.dalnolix.databinding.LottieButtonBinding
import kotlin.math.max

class FeedQuestionFooterView : ConstraintLayout {

    val binding = LottieButtonBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Sentinel for "full width not captured yet", checked before starting the restore animation.
     */
    private val noWidth = -1
    /**
     * Full button width from the first layout. It is both the starting point for shrinking and the
     * target for restoring.
     */
    private var measuredWidth: Int = noWidth
    private var skipping = false

    private val animationDuration = 300L
    private val overshootTension = 2.0f

    private val skipAnimationPath: String = "lottie/skip.json"
    private val submitAnimationPath: String = "lottie/submit.json"


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Selects the submit label and animation at construction. The listener removes itself on its
     * first callback, so the width is recorded exactly once, after the first layout has measured
     * the button.
     */
    init {
        setSkipping(false)

        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)

                measuredWidth = binding.button.measuredWidth
            }
        })
    }

    private fun resetIndicator() {
        setIndicatorProgress(0f)
    }

    private fun startSubmitAnimation() {
        // Animates from the current width back to the full width. With an overshoot tension of 2
        // the button briefly grows past full width before settling over 300 ms.
        val animator = ValueAnimator.ofInt(binding.button.width, measuredWidth)
        animator.addUpdateListener {
            setSubmitButtonWidth(it.animatedValue as Int)
        }
        animator.interpolator = OvershootInterpolator(overshootTension)
        animator.duration = animationDuration
        animator.start()
    }

    /**
     * Only the label text and the animation asset change here; progress and visibility are handled
     * by setIndicatorProgress.
     */
    private fun setIndicator(isSkipping: Boolean) {
        // set the label
        val labelText = if (isSkipping) AppStrings.skipIndicatorText
        else AppStrings.submitIndicatorText
        binding.label.setText(labelText)

        // set the animation
        val animationFile = if (isSkipping) skipAnimationPath
        else submitAnimationPath
        binding.animation.apply {
            setAnimation(animationFile)
        }
    }


    /**
     * The label's alpha follows progress directly. Any positive value replaces the button text
     * with the playing animation. A value of exactly 0 restores the scroll text and hides the
     * animation.
     */
    private fun setIndicatorProgress(progress: Float) {
        // drive the alpha of the label
        // drive the animation
        binding.label.alpha = progress
        if (progress > 0) {
            // remove the main button text when label starts showing
            binding.button.text = null
            binding.animation.show()
            // update the animation progress
            binding.animation.progress = progress
        } else {
            // reset to the scroll indicator text
            binding.button.setText(AppStrings.scrollIndicatorText)
            binding.animation.hide()
        }
    }

    /**
     * Reassigning layoutParams makes the new width take effect on the next layout pass.
     */
    private fun setSubmitButtonWidth(width: Int) {
        binding.button.apply {
            layoutParams = layoutParams.apply {
                this.width = width
            }
        }
    }

    /**
     * The width shrinks linearly. With measuredWidth 400 and progress 0.25 it is 300; at progress
     * 1 it would be 0.
     */
    private fun setSubmitProgress(progress: Float) {
        val currentWidth = (measuredWidth - (progress * measuredWidth)).toInt()
        // set the button width
        setSubmitButtonWidth(max(currentWidth, binding.button.height))
    }

    /**
     * Both effects use the same progress value, so the label fades in at the same rate as the
     * button narrows.
     */
    fun setScrollProgress(progress: Float) {
        setIndicatorProgress(progress)

        setSubmitProgress(progress)
    }

    fun setSkipping(value: Boolean) {
        skipping = value
        setIndicator(skipping)
    }


    /**
     * Resetting the indicator to 0 brings back the scroll text and hides the animation before the
     * width grows back.
     */
    fun restoreSubmitWidth() {
        resetIndicator()

        if (measuredWidth != noWidth) {
            startSubmitAnimation()
        }
    }

    fun setSubmitButtonEnabled(enabled: Boolean) {
        binding.button.isEnabled = enabled
    }

    /**
     * Sets the background, the text color state list and the label color. applyFeedColors uses the
     * same resources.
     */
    private fun applyDailyColors() {
        binding.button.apply {
            setBackgroundResource(DrawableResources.submitButtonBackground)
            setTextColor(
                ContextCompat.getColorStateList(
                    context,
                    ColorResources.submitButtonTextColor
                )
            )
        }
        binding.label.setTextColor(
            ContextCompat.getColor(
                context,
                ColorResources.indicatorLabelColor
            )
        )
    }

    private fun applyFeedColors() {
        binding.button.apply {
            setBackgroundResource(DrawableResources.submitButtonBackground)
            setTextColor(
                ContextCompat.getColorStateList(
                    context,
                    ColorResources.submitButtonTextColor
                )
            )
        }
        binding.label.setTextColor(
            ContextCompat.getColor(
                context,
                ColorResources.indicatorLabelColor
            )
        )
    }

    /**
     * Only colors change per mode; the label and animation stay as chosen by setSkipping.
     */
    fun setStyle(questionStyle: FeedMode) {
        when (questionStyle) {
            FeedMode.FEED -> applyFeedColors()
            FeedMode.DAILY -> applyDailyColors()
        }
    }
}
