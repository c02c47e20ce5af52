/*
 * Builds the feed's error card: a CardView that inflates the placeholder-button layout into itself
 * and takes its elevation from the feed card dimension. It sets match-parent FrameLayout params
 * with 16 dp horizontal and 24 dp vertical margins. All three constructors run the same setup, so
 * the card looks the same whether created in code or inflated from XML with attributes or a style.
 */
package com.dalnolix.feed.presentation.answer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.dalnolix.DimenResources
import com.dalnolix.app.extensions.DensityUtils
import com.dalnolix.databinding.PlaceholderButtonBinding

class FeedAnswerErrorView : CardView {
    /**
     * Nullable so that each secondary constructor body can assign it after the superclass
     * constructor has run.
     */
    private var _binding: PlaceholderButtonBinding? = null

    constructor(context: Context) : super(context) {
        _binding = PlaceholderButtonBinding.inflate(LayoutInflater.from(context), this)
        cardElevation = resources.getDimension(DimenResources.feedCardElevation)
        // The margins are given in dp and converted to pixels first, because setMargins takes
        // pixel values.
        val horizontalMargin = DensityUtils.dpToPxInt(16)
        val verticalMargin = DensityUtils.dpToPxInt(24)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        params.setMargins(
            horizontalMargin,
            verticalMargin,
            horizontalMargin,
            verticalMargin
        )
        layoutParams = params
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        _binding = PlaceholderButtonBinding.inflate(LayoutInflater.from(context), this)
        cardElevation = resources.getDimension(DimenResources.feedCardElevation)
        val horizontalMargin = DensityUtils.dpToPxInt(16)
        val verticalMargin = DensityUtils.dpToPxInt(24)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        params.setMargins(
            horizontalMargin,
            verticalMargin,
            horizontalMargin,
            verticalMargin
        )
        layoutParams = params
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        _binding = PlaceholderButtonBinding.inflate(LayoutInflater.from(context), this)
        cardElevation = resources.getDimension(DimenResources.feedCardElevation)
        val horizontalMargin = DensityUtils.dpToPxInt(16)
        val verticalMargin = DensityUtils.dpToPxInt(24)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        params.setMargins(
            horizontalMargin,
            verticalMargin,
            horizontalMargin,
            verticalMargin
        )
        layoutParams = params
    }

    /**
     * _binding is assigned in every constructor, so the !! here can fail only if binding is read
     * during the CardView superclass constructor, before that assignment.
     */
    val binding: PlaceholderButtonBinding
        get() = _binding!!
}
