/*
 * Builds the card for one attitude question by inflating the rating answer layout into itself. It
 * applies the card background, the card elevation and 16 dp padding on every side, and gives its
 * rating view a HorizontalScalableList. All three constructors repeat the same setup, so a change
 * to one must be copied to the other two. setEnabled also drives the child views and shows the
 * counter text only while the card is disabled.
 */
package com.dalnolix.survey.question.attitude.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnolix.DimenResources
import com.dalnolix.DrawableResources
import com.dalnolix.app.extensions.DensityUtils
import com.dalnolix.app.extensions.hide
import com.dalnolix.app.extensions.show
import com.dalnolix.app.presentation.HorizontalScalableList
import com.dalnolix.databinding.RatingAnswerBinding

class AttitudeCardView : ConstraintLayout {

    //region properties

    private val padding = DensityUtils.dpToPxInt(16)

    /**
     * Property initializers run before each constructor body, so binding.ratingView already exists
     * when the constructors configure it.
     */
    private val binding = RatingAnswerBinding.inflate(LayoutInflater.from(context), this)

    //endregion

    //region constructors
    constructor(context: Context) : super(context) {
        background =
            getContext().getDrawable(DrawableResources.cardBackground)
        elevation = resources.getDimension(DimenResources.cardElevation)
        setPaddingRelative(padding, padding, padding, padding)
        binding.ratingView.setHorizontalScalableList(HorizontalScalableList(getContext()))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        background =
            getContext().getDrawable(DrawableResources.cardBackground)
        elevation = resources.getDimension(DimenResources.cardElevation)
        setPaddingRelative(padding, padding, padding, padding)
        binding.ratingView.setHorizontalScalableList(HorizontalScalableList(getContext()))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        background =
            getContext().getDrawable(DrawableResources.cardBackground)
        elevation = resources.getDimension(DimenResources.cardElevation)
        setPaddingRelative(padding, padding, padding, padding)
        binding.ratingView.setHorizontalScalableList(HorizontalScalableList(getContext()))
    }
    //endregion

    //region methods
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // The counter is the reverse of the card's state: hidden while enabled and shown while
        // disabled, while the header and rating view simply follow the flag.
        if (enabled) {
            binding.counterText.hide()
        } else {
            binding.counterText.show()
        }
        binding.headerSection.root.isEnabled = enabled
        binding.ratingView.isEnabled = enabled
    }
    //endregion
}
