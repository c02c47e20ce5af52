/*
 * Shows feed content in a scroll view inflated from ShimmerCardBinding, alongside a shimmer
 * placeholder and a transition card. Content is placed in the frame after index 0: setContent
 * hides the card and replaces those children. setTransitionCardContent fills the card without
 * showing it, so showTransitionCard must follow. Both reset scrolling to the top.
 */
package com.dalnolix.daily.domain

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.dalnolix.app.extensions.buildDefaultShimmer
import com.dalnolix.app.extensions.makeInvisible
import com.dalnolix.app.extensions.show
import com.dalnolix.app.extensions.startShimmer
import com.dalnolix.app.extensions.stopShimmer
import com.dalnolix.databinding.ShimmerCardBinding

class FeedItemView : FrameLayout {

    /**
     * Inflate the root layout
     */
    private val binding: ShimmerCardBinding =
        ShimmerCardBinding.inflate(LayoutInflater.from(context), this)

    private val questionContainer: ViewGroup = binding.frame

    val transitionCard: CardView = binding.card

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        binding.shimmer.setShimmer(buildDefaultShimmer())
    }

    fun setContent(view: View) {
        hideTransitionCard()
        clearExtraViews()
        questionContainer.addView(view)
        binding.scrollView.scrollY = 0
    }

    fun setTransitionCardContent(view: View) {
        clearExtraViews()
        transitionCard.removeAllViews()
        transitionCard.addView(view)
        binding.scrollView.scrollY = 0
    }

    fun hasExtraViews() = questionContainer.childCount > 1

    fun isQuestionView(view: View): Boolean {
        if (hasExtraViews()) {
            // Compares only index 1, the first slot clearExtraViews empties, so it matches the
            // view placed there by the latest setContent.
            return questionContainer.getChildAt(1) == view
        }
        return false
    }

    fun showTransitionCard() {
        transitionCard.show()
    }

    private fun hideTransitionCard() {
        transitionCard.makeInvisible()
    }

    fun startShimmer() {
        binding.shimmer.startShimmer()
    }

    fun stopShimmer() {
        binding.shimmer.stopShimmer()
    }

    fun clearExtraViews() {
        // Walks downward so each removal leaves the indices still to visit unchanged; index 0 is
        // never removed.
        for (i in questionContainer.childCount - 1 downTo 1) {
            questionContainer.removeViewAt(i)
        }
    }

    /**
     * Answers with the inner scroll view's state, so a parent asking this view gets the content's
     * scrollability rather than the frame's.
     */
    override fun canScrollVertically(direction: Int) =
        binding.scrollView.canScrollVertically(direction)
}
