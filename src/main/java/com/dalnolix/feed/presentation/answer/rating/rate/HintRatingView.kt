/*
 * A single-line rating hint label that starts invisible and appears or hides by fading while
 * sliding vertically. init fills the private fields and then applies them: a generated id,
 * ConstraintLayout params 30 dp high, font, color, background and a final alpha of 0. animateIn
 * places the view 16 dp down and animates toward alpha 0.9 and offset 0. animateOut animates
 * toward alpha 0 and the 16 dp offset. Both use a 100 ms duration.
 */
package com.dalnolix.feed.presentation.answer.rating.rate

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.dalnolix.ColorResources
import com.dalnolix.DrawableResources
import com.dalnolix.IdResources
import com.dalnolix.app.extensions.DensityUtils.dpToPx
import com.dalnolix.app.extensions.DensityUtils.dpToPxInt
import com.dalnolix.app.extensions.fadeAndTranslateYAnimator

class HintRatingView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Runs in each constructor body, after the field initializers below have set them to zero, so
     * these assignments are the values actually used.
     */
    private fun init() {

        startValue = 0f
        alphaValue = 0.9f
        lineCount = 1
        textSizePx = 14f
        // 30 dp in pixels, used as the fixed height in the layout params below.
        heightPx = dpToPxInt(30)
        backgroundDrawable = DrawableResources.hintBackground
        peakAlphaValue = 0.9f

        slideDistanceD = dpToPx(16f)
        restingOffsetD = dpToPx(0f)

        id = View.generateViewId()
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            heightPx
        )
        // The color resource field is initialized before any constructor body runs, so it is
        // already set here.
        setTextColor(ContextCompat.getColor(context, textColorRes))

        alpha = alphaValue
        maxLines = 1
        setLines(lineCount)
        // The value 14 is applied as scaled pixels, whatever the field name suggests.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizePx)
        typeface = ResourcesCompat.getFont(context, IdResources.ratingFont)
        background = ResourcesCompat.getDrawable(resources, backgroundDrawable, null)

        // Overrides the alpha set above, so the view ends init fully transparent until animateIn
        // runs.
        alpha = startValue
    }

    fun animateOut() {
        val animator = this.fadeAndTranslateYAnimator(
            startValue,
            slideDistanceD
        )
        animator.duration = ANIM_DURATION_MS
        animator.start()
    }

    fun animateIn() {
        // Jumps to the lower, hidden offset first, so the animation always slides up from 16 dp,
        // whatever the current position.
        translationY = slideDistanceD
        val animator = this.fadeAndTranslateYAnimator(
            peakAlphaValue,
            restingOffsetD
        )
        animator.duration = ANIM_DURATION_MS
        animator.start()
    }

    private var startValue = 0f
    private var alphaValue = 0f
    private var lineCount = 0
    private var textSizePx = 0f
    private var heightPx = 0
    private var backgroundDrawable = 0
    private var peakAlphaValue = 0f
    private var slideDistanceD = 0f
    private var restingOffsetD = 0f
    private val textColorRes = ColorResources.ratingText

    private val ANIM_DURATION_MS = 100L
}
