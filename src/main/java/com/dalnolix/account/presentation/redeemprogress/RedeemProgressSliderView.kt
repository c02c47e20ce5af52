/*
 * Shows a progress bar with a floating label that counts up to the balance while sliding along the
 * bar, plus a message saying either how much more is needed or that the balance is enough.
 * setValues is the only public entry point for data. It sets the bar, label background, balance
 * text and message at once, then waits for two layout passes before starting the two one-second
 * animations. Each animation frame asks SliderPositionCalculator for the label's x, using bar
 * bounds read once when the animation starts.
 */
package com.dalnolix.account.presentation.redeemprogress

import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnolix.app.extensions.applySpans
import com.dalnolix.app.extensions.isRtl
import com.dalnolix.databinding.RedeemProgressSliderViewBinding
import com.dalnolix.mobile.online.R
import java.math.BigDecimal
import java.text.NumberFormat

class RedeemProgressSliderView : ConstraintLayout {

    private val binding: RedeemProgressSliderViewBinding =
        RedeemProgressSliderViewBinding.inflate(LayoutInflater.from(context), this)
    private val sliderPositionCalculator by lazy { SliderPositionCalculator() }

    constructor(context: Context) : super(context) {
        // Lets children draw past this layout's bounds and padding instead of being clipped.
        this.clipChildren = false
        this.clipToPadding = false
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.clipChildren = false
        this.clipToPadding = false
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        this.clipChildren = false
        this.clipToPadding = false
    }

    /**
     * Counts the label from 0 up to the balance over 1000 ms, formatting each frame's Integer or
     * Float with the caller's NumberFormat. A balance of 250L runs 0 to 250 as ints. Any type
     * other than Long or BigDecimal, including Int, throws.
     */
    private fun animateBalance(balance: Number, numberFormat: NumberFormat) {
        val animator: ValueAnimator = when (balance) {
            is Long -> {
                ValueAnimator.ofInt(0, balance.toInt())
            }

            is BigDecimal -> {
                ValueAnimator.ofFloat(0F, balance.toFloat())
            }

            else -> {
                throw IllegalArgumentException("Unsupported number type: ${balance.javaClass}")
            }
        }
        animator.duration = 1000
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener {
            binding.sliderText.text = numberFormat.format(it.animatedValue)
        }
        animator.start()
    }

    /**
     * The bar's x and width and the label's measured width are captured once, so they must already
     * be laid out when this runs. The bar restarts from 0 and climbs to progress, and each frame
     * moves the label to the calculator's position for that value, mirrored when the context is
     * right-to-left.
     */
    private fun animateProgress(progress: Int, maxProgress: Int) {
        val sliderStart = binding.progressBar.x
        val sliderEnd = binding.progressBar.x + binding.progressBar.width
        val sliderWidth = binding.sliderText.measuredWidth
        val sliderBorderWith = context.resources.getDimension(R.dimen.account_progress_slider_border)
        val animator = ValueAnimator.ofInt(0, progress)
        animator.duration = 1000
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener {
            val value = it.animatedValue as Int
            binding.progressBar.progress = value
            binding.sliderText.x = sliderPositionCalculator.calculatePosition(
                sliderStart,
                sliderEnd,
                sliderWidth,
                sliderBorderWith,
                value,
                maxProgress,
                context.isRtl()
            )
        }
        animator.start()
    }

    /**
     * A positive shortfall picks the not-enough string with the formatted shortfall in bold. Zero
     * or less picks the enough message with the formatted balance in bold, using the plural
     * resource when given (quantity = balance).
     */
    private fun buildBalanceMessage(
        balance: Int,
        balanceFormatted: String,
        balanceStillNeeded: Float,
        balanceStillNeededFormatted: String,
        @StringRes enoughBalanceMessageResId: Int?,
        @PluralsRes enoughBalanceMessageResIdPlural: Int?,
        @StringRes notEnoughBalanceMessageResId: Int
    ): SpannableString {
        val boldSpan = TextAppearanceSpan(context, R.style.B1A)
        return if (balanceStillNeeded > 0) {
            val string = SpannableString(
                resources.getString(
                    notEnoughBalanceMessageResId, balanceStillNeededFormatted
                )
            )
            string.applySpans(listOf(boldSpan), balanceStillNeededFormatted)
            string
        } else {
            val msg = enoughBalanceMessageResIdPlural?.let {
                resources.getQuantityString(
                    it, balance, balanceFormatted
                )
            } ?: resources.getString(enoughBalanceMessageResId!!, balanceFormatted)
            val string = SpannableString(msg)
            string.applySpans(listOf(boldSpan), balanceFormatted)
            string
        }
    }

    /**
     * The bar and label background take their final state immediately. The animations that replay
     * them start only after layout.
     */
    fun setValues(values: RedeemProgressValues) {
        val sliderValues = values.sliderValues
        binding.progressBar.max = sliderValues.maxProgress
        binding.progressBar.progress = sliderValues.progress
        setSliderBackground(sliderValues.progress)
        binding.balanceText.text = sliderValues.numberFormat.format(values.balance)
        // Once laid out, give the slider label the width of the full balance text before animating
        binding.balanceText.post {
            binding.sliderText.width = binding.balanceText.width
            // Posting again lets sliderText be re-measured at its new width before animateProgress
            // reads measuredWidth.
            binding.sliderText.post {
                animateProgress(sliderValues.progress, sliderValues.maxProgress)
                animateBalance(
                    values.balance,
                    sliderValues.numberFormat
                )
            }
        }
        // Built right away rather than after layout. The balance is cut to Int only for the plural
        // quantity, and the shortfall becomes a Float only for the sign check.
        binding.messageText.text = buildBalanceMessage(
            values.balance.toInt(),
            sliderValues.numberFormat.format(values.balance),
            values.amountStillNeeded.toFloat(),
            sliderValues.numberFormat.format(values.amountStillNeeded),
            values.enoughBalanceMessageResId,
            values.enoughBalanceMessageResIdPlural,
            values.notEnoughBalanceMessageResId
        )
    }

    /**
     * Only a progress above 0 gets the normal background. Zero or a negative value gets the zero
     * variant.
     */
    private fun setSliderBackground(progress: Int) {
        binding.sliderText.setBackgroundResource(
            when {
                progress > 0 -> {
                    R.drawable.account_progress_slider_background
                }

                else -> {
                    R.drawable.account_progress_slider_zero_background
                }
            }
        )
    }

    /**
     * Passing false leaves the current gravity unchanged rather than resetting it.
     */
    fun setMessageCentered(centered: Boolean) {
        if (centered) {
            binding.messageText.gravity = Gravity.CENTER
        }
    }
}
